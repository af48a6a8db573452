package kr.co.ixvarex.hug;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import kr.co.ixvarex.hug.main.MainActivity2;
import kr.co.ixvarex.hug.webview.WebViewFragment;

public class MainActivity extends MainActivity2 {

    /** The portal's main page, the one CustomWebViewClient treats as the main screen. */
    public static final String MAIN_URL = "http://www.portal.example/m/ma/in/main000001.jsp";

    /**
     * Shows the title of the page in the toolbar. The JavaScript bridge calls it from the page's
     * thread, so the view changes on the UI thread.
     *
     * @param title the title
     */
    public void updateTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(title);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        bindClickListeners();
        setupDrawer(toolbar);
        updateToolbarState(false);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_webview, WebViewFragment.getInstance())
                .commit();
        WebViewFragment.getInstance().loadUrl(MAIN_URL);
    }
}
