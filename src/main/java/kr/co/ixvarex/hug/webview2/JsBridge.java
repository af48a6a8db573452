/*
 * Exposes native actions to the page's JavaScript through a WebView interface. Image viewing,
 * login, guide and link handling start activities with FLAG_ACTIVITY_NEW_TASK. WebView calls these
 * methods on a background thread, not the UI thread, which is why logout posts its event through
 * runOnUiThread.
 */
package kr.co.ixvarex.hug.webview2;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.IOException;

import kr.co.ixvarex.hug.Constants;
import kr.co.ixvarex.hug.MainActivity;
import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.core.EventBus;
import kr.co.ixvarex.hug.core.LoginSession;
import kr.co.ixvarex.hug.common.crypto.AppUtils;
import kr.co.ixvarex.hug.guide.GuideActivity;
import kr.co.ixvarex.hug.login.activity.LoginActivity;
import kr.co.ixvarex.hug.model.base.BaseResponse;
import kr.co.ixvarex.hug.photoview.PhotoViewActivity;

public class JsBridge {

    private MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void detailImage(String imageUrl) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra(Constants.EXTRA_IMAGE_URL, imageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Replaces every "legacycms" in the URL with "currentcms" and checks that fileName stays
     * inside the public Downloads folder. It then queues the file with the system DownloadManager,
     * whose notification stays visible during and after the download. A rejected name queues
     * nothing and the page gets no feedback.
     */
    @JavascriptInterface
    public void fileDownload(String url, String fileName) {
        url = url.replace("legacycms", "currentcms");

        if (!isInsideDownloads(fileName)) {
            return;
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);


        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    /**
     * Resolves both paths canonically, so ".." and symbolic links are followed before comparing.
     * "reports/a.pdf" passes, while "../a.pdf" resolves outside the folder and "." resolves to the
     * folder itself; both fail because the target must start with the folder path plus a
     * separator. Null, empty or unresolvable names return false.
     */
    private static boolean isInsideDownloads(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Closes this activity and those below it in the task that share its affinity.
     */
    @JavascriptInterface
    public void finishApp() {
        activity.finishAffinity();
    }

    @JavascriptInterface
    public String getAuthKey() {
        return "";
    }

    @JavascriptInterface
    public String getVersion() {
        return AppUtils.getVersion(activity);
    }

    /**
     * Clears the in-memory session first and then saves empty credentials; the BaseResponse is
     * posted on the UI thread because this method runs on the bridge thread.
     */
    @JavascriptInterface
    public void logout() {
        LoginSession.getInstance().clear();
        LoginSession.getInstance().saveLogin(activity, "", "", null);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getBus().post(new BaseResponse());
            }
        });

    }

    @JavascriptInterface
    public void sendHelpLineApp() {
        // Opens the store listing for the given package ID.
        AppUtils.openStore(activity, "org.kbeikhgc");
    }

    /**
     * A failure to launch the app is logged and swallowed, so the page's call returns normally.
     */
    @JavascriptInterface
    public void sendKakaoTalk() {
        try {
            AppUtils.launchApp(activity, "com.kakao.talk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void sendLoginPage() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void sendPlayStore() {
        // Opens the store listing for this app's own package.
        AppUtils.openStore(activity, activity.getPackageName());
    }

    /**
     * Sends the recommendation text and subject from string resources through the system chooser;
     * any failure is only logged.
     */
    @JavascriptInterface
    public void sendShare() {
        try {
            String subject = activity.getString(R.string.reco_app_subject);
            String text = activity.getString(R.string.reco_app_text);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(Intent.EXTRA_TITLE, subject);
            intent.setType("text/plain");

            activity.startActivity(Intent.createChooser(intent, "공유할 앱 선택"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any URL the page passes, of any scheme, is handed to ACTION_VIEW; a missing handler or
     * malformed URL is only logged.
     */
    @JavascriptInterface
    public void sendUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the bridge thread, so updateTitle receives the call off the UI thread.
     */
    @JavascriptInterface
    public void setTitle(String title) {
        activity.updateTitle(title);
    }

    @JavascriptInterface
    public void showGuide() {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
