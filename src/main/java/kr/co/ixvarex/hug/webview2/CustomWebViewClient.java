/*
 * Drives the in-app WebView. It shows a progress bar while a page loads and hides it on finish or
 * error. It saves cookies after each load. On the main page it passes the device ID to the page's
 * script and posts a BooleanConfig on the EventBus that tells whether the main page is showing.
 * Link taps are routed to the dialer, GuideActivity, in-place loading for portal URLs, or an
 * external app.
 */
package kr.co.ixvarex.hug.webview2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import kr.co.ixvarex.hug.MainActivity;
import kr.co.ixvarex.hug.core.EventBus;
import kr.co.ixvarex.hug.config.BooleanConfig;
import kr.co.ixvarex.hug.guide.GuideActivity;

public class CustomWebViewClient extends WebViewClient {

    private Context context;
    private ProgressBar progressBar;

    public CustomWebViewClient(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    /**
     * Below Android 10 it prefers the telephony device ID and falls back to ANDROID_ID when that
     * is null; from Android 10 on it reads only ANDROID_ID.
     */
    public static String getDeviceId(Context context){
        String deviceId = null;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId() != null ? telephonyManager.getDeviceId(): Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }else{
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }

    /**
     * Any URL containing MAIN_URL clears the back history, so Back cannot return past the main
     * page, and then calls the page's settingUUID function with the device ID. The event posted
     * afterwards uses startsWith instead, so it is true only when the URL begins with MAIN_URL.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        CookieManager.getInstance().getCookie(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // flush writes cookies from memory to storage, so the session survives the app being
            // closed.
            CookieManager.getInstance().flush();
        }

        if (url.contains(MainActivity.MAIN_URL)) {
            view.clearHistory();
            view.loadUrl("javascript:settingUUID('1','"+getDeviceId(context)+"')");
        }

        progressBar.setVisibility(View.GONE);

        if(url != null && url.startsWith(MainActivity.MAIN_URL)) {
            EventBus.getBus().post(new BooleanConfig(true));
        }else{
            EventBus.getBus().post(new BooleanConfig(false));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Older error callback; hiding the bar here keeps it from staying visible after a failed load.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Newer error callback; both paths hide the bar, and hiding an already hidden bar has no
     * effect.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent;

        Log.d("Check", url);

        if (url.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else if (url.contains("callGuide")) {
            intent = new Intent(context, GuideActivity.class);
        } else {
            if(url.contains("http://www.portal.example/")){
                view.loadUrl(url);
                return true;
            }

            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        // Every intent except GuideActivity needs an installed app that can view the URL.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles the link: the page stays as it is.
            e.printStackTrace();
        }
        return true;
    }
}
