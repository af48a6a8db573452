/*
 * Hosts one WebView in a single fragment handed out by getInstance, so its fields, pendingUrl
 * included, outlive each view it creates. Callers use loadUrl and the navigation helpers, which
 * act on webView only while a view exists and otherwise return defaults; a URL requested with no
 * view is kept in pendingUrl. onViewCreated sets up the settings, a chrome client,
 * CustomWebViewClient with the progress bar and the hugMobile JavaScript bridge, then opens
 * pendingUrl. onDestroyView stores the shown URL back into it and drops the view.
 */
package kr.co.ixvarex.hug.webview;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import kr.co.ixvarex.hug.MainActivity;
import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.main.EventBusFragment;
import kr.co.ixvarex.hug.webview2.CustomWebViewClient;
import kr.co.ixvarex.hug.webview2.JsBridge;

public class WebViewFragment extends EventBusFragment {
    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * share one instance.
     */
    private static WebViewFragment instance = null;
    private ProgressBar progressBar = null;
    private WebView webView = null;
    /**
     * URL for the next view to open; set by loadUrl when there is no view and by onDestroyView.
     */
    private String pendingUrl = null;

    public static synchronized WebViewFragment getInstance() {
        if (instance == null) {
            instance = new WebViewFragment();
        }
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void clearWebHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    public String getCurrentUrl() {
        if (webView != null) {
            return webView.getUrl();
        }
        return "";
    }

    public void goBackPage() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * With a view, the load starts and clearHistory runs at once; without one, only the latest URL
     * is kept, so two calls before the view exists open just the second.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            webView.clearHistory();
        } else {
            // 뷰가 만들어지기 전이면 onViewCreated 에서 로드한다.
            pendingUrl = url;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.pb_progress);
        webView = view.findViewById(R.id.wv_webview);
        // Scripts, DOM storage and databases are on, and file and content URLs may load, but pages
        // from file URLs get no access to other files or origins; text zoom is pinned at 100 so
        // the system font scale leaves pages unchanged.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Only below KitKat is the database path set, under the app's data directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setDatabasePath("/data/data/" + webView.getContext().getPackageName() + "/databases/");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Logs message text, source line and source id; returning true marks the message
                // handled.
                Log.d("ConsoleMessage", String.format("%s @ %d: %s", cm.message(), cm.lineNumber(), cm.sourceId()));
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A page's request for a new window gets a fresh WebView with a plain
                // WebViewClient, not added to any layout, and handed back through the transport
                // message; returning true reports that a window was supplied.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new CustomWebViewClient(getContext(), progressBar));
        // Exposes JsBridge to page scripts as hugMobile; the cast needs the host activity to be
        // MainActivity.
        webView.addJavascriptInterface(new JsBridge((MainActivity)getActivity()), "hugMobile");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only a debuggable build lets a debugger attach to the pages and the bridge.
            if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // The pending URL loads without clearHistory and stays in pendingUrl until replaced.
        if (pendingUrl != null) {
            webView.loadUrl(pendingUrl);
        }
    }

    /** The next view opens the page that this one shows, or one asked for after it is gone. */
    @Override
    public void onDestroyView() {
        // The URL must be read before webView is nulled, since getCurrentUrl returns "" once it is
        // gone.
        pendingUrl = getCurrentUrl();
        webView = null;
        super.onDestroyView();
    }
}
