/*
 * Tests the main screen's buttons and toolbar through its real views. Footer buttons load their
 * pages and leave the main screen open; the same buttons on the login sub-screen load the page in
 * the main screen's web view and finish the sub-screen. Back walks the web history before it
 * leaves. The toolbar changes form as pages finish, and a title set from a background thread
 * through the JavaScript bridge reaches the toolbar.
 */
package kr.co.ixvarex.hug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import kr.co.ixvarex.hug.login.activity.LoginActivity;
import kr.co.ixvarex.hug.webview2.JsBridge;

public class MainScreenTest extends AppTestBase {

    /**
     * These must match the URLs that BaseActivity posts, so a change there must be made here too.
     */
    private static final String LOGO_URL = "http://www.portal-guarantee.example/khmb/m/ma/in/main000001.jsp";
    private static final String CERTIFICATE_URL = "http://www.portal-guarantee.example/khmb/m/my/yc/hugiFS.jsp";

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.wv_webview);
    }

    @Test
    public void footerButtonsLoadTheirPagesAndTheMainScreenStays() {
        MainActivity main = start(MainActivity.class, null);

        main.findViewById(R.id.iv_tool_bar_logo).performClick();
        assertEquals(LOGO_URL, shadowOf(webView(main)).getLastLoadedUrl());
        main.findViewById(R.id.iv_tool_certificate).performClick();
        assertEquals(CERTIFICATE_URL, shadowOf(webView(main)).getLastLoadedUrl());
        assertFalse(main.isFinishing());
    }

    @Test
    public void subScreenButtonsLoadThePageInTheMainScreenAndClose() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.iv_tool_bar_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, intent);

        // The click posts on the bus, and the main screen, still registered behind the login
        // screen, loads the page.
        login.findViewById(R.id.iv_tool_bar_logo).performClick();

        assertEquals(LOGO_URL, shadowOf(webView(main)).getLastLoadedUrl());
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backWalksTheWebHistoryThenLeaves() {
        MainActivity main = start(MainActivity.class, null);
        WebView webView = webView(main);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Robolectric's web view records what it is told to load; the history is what it loaded.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "http://www.portal.example/mb/m/cc/nn/ccnn000001.jsp");
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.canGoBack());

        // The click goes through MainActivity's onClick to onBackPressed, and the screen stays
        // because there is an earlier page.
        main.findViewById(R.id.iv_tool_bar_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void toolbarFollowsMainPageAndOtherPages() {
        MainActivity main = start(MainActivity.class, null);
        WebView webView = webView(main);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View back = main.findViewById(R.id.iv_tool_bar_back);
        ImageView share = main.findViewById(R.id.btn_reco_app);

        // Any page other than the main page counts as a sub-page.
        client.onPageFinished(webView, "http://www.portal.example/mb/m/cc/nn/ccnn000001.jsp");
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(R.mipmap.subtop_ico_recommend, shadowOf(share.getDrawable()).getCreatedFromResId());

        client.onPageFinished(webView, MainActivity.MAIN_URL);
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(R.mipmap.maintop_ico_recommend, shadowOf(share.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pageTitleReachesTheToolbar() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        final JsBridge bridge = (JsBridge) shadowOf(webView(main)).getJavascriptInterface("hugMobile");

        // The bridge is called off the UI thread, as page JavaScript would call it. updateTitle
        // posts the change, and idling the main looper runs it.
        Thread page = new Thread(new Runnable() {
            @Override
            public void run() {
                bridge.setTitle("보증 안내");
            }
        });
        page.start();
        page.join();
        ShadowLooper.idleMainLooper();

        assertEquals("보증 안내", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
