/*
 * A plain start must build the toolbar, fill the side menu with seven entries that are all laid
 * out as children, and load the main page.
 */
package kr.co.ixvarex.hug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsToolbarMenuAndMainPage() {
        MainActivity activity = start(MainActivity.class, null);

        assertNotNull(activity.findViewById(R.id.toolbar));
        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        assertEquals(7, menu.getAdapter().getItemCount());
        // A child count equal to the item count means every entry was laid out and none was left
        // off screen.
        assertEquals(7, menu.getChildCount());
        WebView webView = activity.findViewById(R.id.wv_webview);
        assertEquals(MainActivity.MAIN_URL, shadowOf(webView).getLastLoadedUrl());
    }
}
