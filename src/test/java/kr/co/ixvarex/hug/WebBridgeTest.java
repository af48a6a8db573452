/*
 * Tests MainActivity's WebViewClient and its "hugMobile" JsBridge through Robolectric shadows.
 * @Before takes both from the WebView's shadow. Each test calls them directly and then inspects
 * the loaded URL, the started intents or the queued DownloadManager requests. nextStarted pops one
 * intent per call, so assertions must consume intents in the order they were started.
 */
package kr.co.ixvarex.hug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import kr.co.ixvarex.hug.guide.GuideActivity;
import kr.co.ixvarex.hug.webview2.JsBridge;

public class WebBridgeTest extends AppTestBase {

    private MainActivity main;
    private WebView webView;
    private WebViewClient client;
    private JsBridge bridge;

    @Before
    public void startMain() {
        main = start(MainActivity.class, null);
        webView = main.findViewById(R.id.wv_webview);
        client = shadowOf(webView).getWebViewClient();
        bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("hugMobile");
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void linksStayInsideOrOpenTheDialerTheGuideOrOutside() {
        String portal = "http://www.portal.example/mb/m/cc/nn/ccnn000001.jsp";
        // Portal links are handled by loading them into the same WebView, which is why the call
        // returns true and the last loaded URL matches.
        assertTrue(client.shouldOverrideUrlLoading(webView, portal));
        assertEquals(portal, shadowOf(webView).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:15661234"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:15661234", dial.getDataString());

        // This path on the portal host opens GuideActivity instead of being loaded.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.portal.example/callGuide"));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/page"));
        assertEquals("https://elsewhere.example/page", nextStarted().getDataString());

        // With checkActivities(true), Robolectric throws for an intent that no activity resolves.
        // The call still returning true shows the client absorbs that failure for an unknown
        // scheme.
        shadowOf(main.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "nosuchapp://open"));
    }

    @Test
    public void progressShowsWhileLoadingAndTheMainPageCallsTheScript() {
        View progress = main.findViewById(R.id.pb_progress);
        client.onPageStarted(webView, "http://www.portal.example/mb/m/x.jsp", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // A load error hides the progress bar, just as a finished page does.
        client.onReceivedError(webView, -2, "failed", "http://www.portal.example/mb/m/x.jsp");
        assertEquals(View.GONE, progress.getVisibility());

        client.onPageStarted(webView, MainActivity.MAIN_URL, null);
        client.onPageFinished(webView, MainActivity.MAIN_URL);
        assertEquals(View.GONE, progress.getVisibility());
        // Finishing MAIN_URL clears the history, calls settingUUID through a javascript: URL with
        // '1' as its first argument, and hides the toolbar back button.
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:settingUUID('1','"));
        assertEquals(View.GONE, main.findViewById(R.id.iv_tool_bar_back).getVisibility());
    }

    @Test
    public void downloadsGoIntoDownloadsOnly() {
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // A ".." in either the URL or the file name, or an empty name, must queue nothing.
        bridge.fileDownload("http://files.example/../x.pdf", "../outside.pdf");
        bridge.fileDownload("http://files.example/x.pdf", "");
        assertEquals(0, shadowOf(downloads).getRequestCount());

        bridge.fileDownload("http://files.example/legacycms/form.pdf", "form.pdf");
        assertEquals(1, shadowOf(downloads).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        // The "legacycms" path segment is replaced by "currentcms" before the request is queued.
        assertEquals("http://files.example/currentcms/form.pdf", request.getUri().toString());
        File expected = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "form.pdf");
        // The destination is the public Downloads directory joined with the given name, so the
        // name alone decides the file.
        assertEquals(expected.getPath(), request.getDestination().getPath());
    }

    @Test
    public void versionIsTheManifestsVersionName() {
        // Compared against the versionName the test build's manifest carries.
        assertEquals("1.0.0", bridge.getVersion());
    }

    @Test
    public void storePagesAndAppLaunch() {
        bridge.sendPlayStore();
        assertEquals("market://details?id=kr.co.ixvarex.hug", nextStarted().getDataString());

        bridge.sendKakaoTalk();
        // With the app absent, sendKakaoTalk falls back to its store page.
        assertEquals("market://details?id=com.kakao.talk", nextStarted().getDataString());

        ComponentName talk = new ComponentName("com.kakao.talk", "com.kakao.talk.Main");
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        packages.addActivityIfNotPresent(talk);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a MAIN/LAUNCHER filter makes the package resolvable, so the
        // next call launches that activity directly.
        packages.addIntentFilterForActivity(talk, launcher);
        bridge.sendKakaoTalk();
        assertEquals(talk, nextStarted().getComponent());

        shadowOf(main.getApplication()).checkActivities(true);
        // No activity handles the store intent now; this passes as long as sendPlayStore does not
        // throw.
        bridge.sendPlayStore();
    }
}
