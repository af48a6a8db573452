/*
 * Exercises MainActivity's drawer menu, a RecyclerView whose groups expand in place. The @Before
 * method opens the drawer without animation and settles it. tap and label then address rows by
 * adapter position, so every expected position depends on which group is open at that moment. The
 * tests check labels and visibility, one-group-at-a-time expansion, that a leaf entry loads its
 * page and closes the drawer, and the share buttons.
 */
package kr.co.ixvarex.hug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

public class SideMenuTest extends AppTestBase {

    private MainActivity main;
    private DrawerLayout drawer;
    private RecyclerView menu;

    @Before
    public void openDrawer() {
        main = start(MainActivity.class, null);
        drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        menu = main.findViewById(R.id.rv_menu);
        settle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which would fail
     * here with a NullPointerException. The settle after the click lays out the adapter change
     * before the next lookup.
     */
    private void tap(int position) {
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private String label(int position) {
        return ((TextView) menu.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_nav_list_item_text)).getText().toString();
    }

    @Test
    public void rowsShowTheirLabelsAndTheLoginButtonIsHidden() {
        assertEquals(main.getString(R.string.nav_menu_constr), label(0));
        assertEquals(main.getString(R.string.nav_menu_cs), label(6));
        assertEquals(View.GONE, main.findViewById(R.id.iv_login).getVisibility());
    }

    @Test
    public void groupsExpandAndCollapseOneAtATime() {
        tap(1);
        // Seven top-level rows, plus the three entries of the group at position 1.
        assertEquals(7 + 3, menu.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.nav_menu_psell_sub1), label(2));

        // A group below the open one moves up by the open group's entries once they close.
        tap(2 + 3);
        // Before this tap, position 5 held top-level row 2, after group 1's three entries. Group 1
        // closes and row 2 opens at position 2, with four entries at 3 to 6, which pushes
        // top-level row 3 to position 7.
        assertEquals(7 + 4, menu.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.nav_menu_news_sub1), label(3));
        assertEquals(main.getString(R.string.nav_menu_product), label(7));

        // Tapping the open group again closes it, leaving only the seven top-level rows.
        tap(2);
        assertEquals(7, menu.getAdapter().getItemCount());
    }

    @Test
    public void anEntryLoadsItsPageAndClosesTheDrawer() {
        tap(0);
        // Row 0 has just opened, so position 1 is now its first entry rather than the next group.
        tap(1);

        WebView webView = main.findViewById(R.id.wv_webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl()
                .startsWith("http://www.portal.example/mb/m/si/at/siat000003.jsp?land="));
        // Each pass settles and calls computeScroll to advance the drawer's close animation. The
        // 60-pass cap keeps the loop bounded, and the assertion below catches a drawer that never
        // closes.
        for (int frame = 0; frame < 60 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            settle();
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void emailSendsAndSnsButtonsDoNothing() {
        main.findViewById(R.id.iv_menu_recommend_kakao).performClick();
        // Null means the click started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.iv_menu_recommend_email).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
    }
}
