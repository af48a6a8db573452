/*
 * Hosts the single web view fragment and reacts to events on the app's bus. Posted page requests
 * load into the web view. A finished-page flag switches the toolbar between its main and sub-page
 * forms, a menu refresh closes the drawer, and a login change reloads either the member's page or
 * the main page. At creation it builds the toolbar, drawer and web view, loads the main page,
 * restores any saved login, and opens the guide unless the skip flag is stored. Back walks the web
 * history before it leaves the activity.
 */
package kr.co.ixvarex.hug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.squareup.otto.Subscribe;

import kr.co.ixvarex.hug.config.BooleanConfig;
import kr.co.ixvarex.hug.config.StringConfig;
import kr.co.ixvarex.hug.core.LoginSession;
import kr.co.ixvarex.hug.core.PrefsManager;
import kr.co.ixvarex.hug.event.RefreshEvent;
import kr.co.ixvarex.hug.guide.GuideActivity;
import kr.co.ixvarex.hug.main.BaseActivity;
import kr.co.ixvarex.hug.model.base.BaseResponse;
import kr.co.ixvarex.hug.webview.WebViewFragment;

public class MainActivity extends BaseActivity {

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

    /** Loads a page that a menu entry, a toolbar or footer button, or a sub-screen posted. */
    @Subscribe
    public void onPageRequested(StringConfig config) {
        WebViewFragment.getInstance().loadUrl(config.getValue());
    }

    /** True on the portal's main page: the toolbar then shows no back button. */
    @Subscribe
    public void onPageFinished(BooleanConfig isMainPage) {
        updateToolbarState(!isMainPage.getValue());
    }

    /** Posted by the side menu after each entry tap and button: the drawer closes. */
    @Subscribe
    public void onMenuRefresh(RefreshEvent event) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    /** Posted after a saved login is applied, and after logout. */
    @Subscribe
    public void onLoginChanged(BaseResponse response) {
        LoginSession session = LoginSession.getInstance();
        // A restored login opens the member's own page; a logged-out session falls back to the
        // main page.
        WebViewFragment.getInstance().loadUrl(session.isLoggedIn() ? session.getUrl() : MAIN_URL);
    }

    @Override
    public void onClick(View view) {
        // Handled here so that back walks the web history; in the base class this button only
        // reaches closeSubScreen.
        if (view.getId() == R.id.iv_tool_bar_back) {
            onBackPressed();
            return;
        }
        super.onClick(view);
    }

    @Override
    protected void closeSubScreen() {
        // The main screen shows the posted page itself.
    }

    @Override
    public void onBackPressed() {
        // When the web view has no earlier page, the default back runs and finishes this activity.
        if (WebViewFragment.getInstance().canGoBack()) {
            WebViewFragment.getInstance().goBackPage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        bindClickListeners();
        setupDrawer(toolbar);
        // Starts in main-page form, so the back button stays hidden until a finished page reports
        // that it is not the main page.
        updateToolbarState(false);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_webview, WebViewFragment.getInstance())
                .commit();
        // The main page is requested before the saved login is read, so the member page that a
        // restored login requests comes later and replaces it.
        WebViewFragment.getInstance().loadUrl(MAIN_URL);
        LoginSession.getInstance().loadSavedLogin(this);

        // False is the default, so a first run with no stored flag opens the guide over this
        // screen.
        if (!PrefsManager.getInstance(this, Constants.PREFS_NAME).getBoolean(Constants.PREF_KEY_GUIDE_SKIP, false)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
    }
}
