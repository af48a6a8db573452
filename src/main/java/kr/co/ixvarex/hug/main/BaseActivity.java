/*
 * Shared base for the app's screens. Each activity is registered on the event bus for its
 * lifetime, and the toolbar and footer buttons go to one click handler. Most buttons post a page
 * request as a StringConfig and then call closeSubScreen, which finishes a sub-screen so the main
 * screen behind it loads the page; MainActivity overrides it to stay open. Opening the drawer
 * while logged in fetches the member's stats and posts a MenuEvent so the menu redraws. A subclass
 * must set its content view before it calls bindClickListeners or setupDrawer, because both look
 * up views by id.
 */
package kr.co.ixvarex.hug.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.config.StringConfig;
import kr.co.ixvarex.hug.core.ApiClient;
import kr.co.ixvarex.hug.core.EventBus;
import kr.co.ixvarex.hug.core.LoginSession;
import kr.co.ixvarex.hug.event.MenuEvent;
import kr.co.ixvarex.hug.login.activity.LoginActivity;
import kr.co.ixvarex.hug.menu.ui.NavMenuFragment;
import kr.co.ixvarex.hug.model.ModifyStats;
import kr.co.ixvarex.hug.network.MemberApi;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Asks the member API for the logged-in member's stats asynchronously. Only a non-null body
     * changes anything: the month difference goes into memberType and the petition count into
     * memberLevel, and then a MenuEvent asks the menu to redraw.
     */
    private void fetchUserInfo() {
        ApiClient.getInstance().create(MemberApi.class).fetchLastModify(LoginSession.getInstance().getId()).enqueue(new Callback<ModifyStats>() {
            @Override
            public void onResponse(Call<ModifyStats> call, Response<ModifyStats> response) {
                ModifyStats stats = response.body();

                if( stats != null ) {
                    LoginSession.getInstance().setMemberType (stats.getModifyDiffMonth());
                    LoginSession.getInstance().setMemberLevel(stats.getPetitionCount());
                    EventBus.getBus().post(new MenuEvent());
                }
            }

            // A failed request leaves the session and the menu as they were.
            @Override
            public void onFailure(Call<ModifyStats> call, Throwable t) {

            }
        });
    }

    public void shareApp() {
        final String infoTitle = getString(R.string.reco_app_subject);
        final String infoText  = getString(R.string.reco_app_text);
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendIntent.putExtra(Intent.EXTRA_TEXT , infoText);
        sendIntent.putExtra(Intent.EXTRA_TITLE, infoTitle);
        sendIntent.setType("text/plain");

        startActivity(Intent.createChooser(sendIntent, "공유할 앱 선택"));


    }

    /**
     * Logged out, this opens the login screen. Logged in, it posts the member page and closes a
     * sub-screen, as the other page buttons do.
     */
    public void handleLoginClick() {
        if( !LoginSession.getInstance().isLoggedIn() ) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            EventBus.getBus().post(new StringConfig("http://www.portal-guarantee.example/khmb/m/pb/ob/new_pbob000001.jsp"));
            closeSubScreen();
        }
    }

    public void openInfoPage() {
        EventBus.getBus().post(new StringConfig("http://www.portal-guarantee.example/khmb/m/ma/dc/madc000001.jsp"));
    }

    public DrawerLayout.DrawerListener createDrawerListener() {
        return new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // The stats are fetched again on every opening; while logged out, opening the
                // drawer does nothing more.
                if( LoginSession.getInstance().isLoggedIn() ) {
                    fetchUserInfo();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) { }
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) { }
            @Override
            public void onDrawerClosed(View drawerView) { }
        };
    }

    public void setupDrawer(Toolbar toolbar) {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Both listeners are added, so every open event reaches the toggle and the stats fetch.
        drawerLayout.addDrawerListener(toggle);
        drawerLayout.addDrawerListener(createDrawerListener());

        toggle.syncState();
        // The drawer indicator is turned off after syncing, so the drawer opens from the toolbar's
        // menu button through onClick.
        toggle.setDrawerIndicatorEnabled(false);

        Fragment  navDrawerFragment = NavMenuFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing rather than adding means a second call does not stack menus in the container.
        transaction.replace(R.id.fl_menu_layout, navDrawerFragment);
        transaction.commit();
    }

    /**
     * Every view may be missing from a given layout and is null-checked. isSubPage true shows back
     * and the sub-page share icon; false hides back. This is the only place the menu button gets
     * its click listener, so it must run once for the drawer button to work.
     */
    public void updateToolbarState(boolean isSubPage) {
        LinearLayout   menuLayout = (LinearLayout) findViewById(R.id.iv_tool_bar_menu);
        ImageView      backButton = (ImageView)   findViewById(R.id.iv_tool_bar_back);
        ImageView      recoButton = (ImageView)   findViewById(R.id.btn_reco_app);

        if( menuLayout != null )
            menuLayout.setOnClickListener(this);

        if( backButton != null )
            backButton.setVisibility( (isSubPage) ? View.VISIBLE : View.GONE );

        if( recoButton != null )
            recoButton.setImageResource((isSubPage) ? R.mipmap.subtop_ico_recommend : R.mipmap.maintop_ico_recommend);
    }

    /**
     * Unlike updateToolbarState, this makes no null checks: the layout must hold the toolbar, the
     * footer and all five buttons, or this throws.
     */
    public void bindClickListeners() {
        Toolbar       toolbar = (Toolbar)        findViewById(R.id.toolbar);
        LinearLayout  footer  = (LinearLayout)   findViewById(R.id.footer);

        toolbar.findViewById(R.id.btn_reco_app   ).setOnClickListener(this);
        toolbar.findViewById(R.id.iv_tool_bar_back).setOnClickListener(this);
        footer.findViewById (R.id.iv_tool_certificate).setOnClickListener(this);
        footer.findViewById (R.id.iv_tool_bar_login  ).setOnClickListener(this);
        footer.findViewById (R.id.iv_tool_bar_logo   ).setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Certificate, logo and back fall through to closeSubScreen at the end. Login, share and menu
     * return early, and unknown views do nothing.
     */
    @Override
    public void onClick(View view) {
        if( view.getId() == R.id.iv_tool_bar_back ) {
            // back only closes this screen
        } else if( view.getId() == R.id.iv_tool_certificate ) {
            EventBus.getBus().post(new StringConfig("http://www.portal-guarantee.example/khmb/m/my/yc/hugiFS.jsp"));

        } else if( view.getId() == R.id.iv_tool_bar_login ) {
            handleLoginClick(); return;

        } else if( view.getId() == R.id.iv_tool_bar_logo ) {
            EventBus.getBus().post(new StringConfig("http://www.portal-guarantee.example/khmb/m/ma/in/main000001.jsp"));

        } else if( view.getId() == R.id.btn_reco_app) {
            shareApp(); return;

        } else if( view.getId() == R.id.iv_tool_bar_menu ) {
            DrawerLayout navLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            navLayout.openDrawer(Gravity.START);
            return;

        } else {
            return;
        }

        closeSubScreen();
    }

    /**
     * A sub-screen closes after it posts a page, so that the main screen behind it shows the page.
     * The main screen shows the page itself and stays open.
     */
    protected void closeSubScreen() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen stays registered while it is stopped behind another one, and this is how the
        // main screen loads a page that a sub-screen posted.
        EventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId() == android.R.id.home) {
            // The home item goes through onBackPressed, so MainActivity's web-history back applies
            // to it as well.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
