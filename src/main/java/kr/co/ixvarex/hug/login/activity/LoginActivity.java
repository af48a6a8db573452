/*
 * Login screen with two tab images above a ViewPager. onCreate binds the views, sets the toolbar
 * as action bar and routes clicks on the back button, two footer icons and both tabs to onClick,
 * which passes each click to the BaseActivity handler first. The first tab is refused with a toast
 * when the LoginSession is both logged in and authorized. The second tab is allowed only in that
 * same state, and otherwise a toast is shown.
 */
package kr.co.ixvarex.hug.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.main.BaseActivity;
import kr.co.ixvarex.hug.core.LoginSession;

public class LoginActivity extends BaseActivity {

    private ViewPager viewPager;
    private ImageView tab01, tab02;

    /**
     * Swaps both tab images to their on or off drawables for position 0 or 1; any other position
     * leaves the images as they are but still calls resetPage.
     */
    private void selectTab(int position) {
        if (position == 0) {
            tab01.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_login_01_on));
            tab02.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_login_02_off));
        } else if (position == 1) {
            tab01.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_login_01_off));
            tab02.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_login_02_on));
        }
        resetPage(position);
    }

    public void resetPage(int position) {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // Runs before the tab checks, so the base class sees every click, including the footer
        // icons that this method does not test for.
        super.onClick(v);
        if (v.getId() == R.id.iv_login_web) {
            // Example: logged in but not authorized makes the condition false, so the first tab is
            // selected; logged in and authorized gets only the toast.
            if (LoginSession.getInstance().isLoggedIn() && LoginSession.getInstance().isAuthorized()) {
                Toast.makeText(getApplicationContext(), "일반계정으로 로그인하였셨습니다.", Toast.LENGTH_SHORT).show();
                return;
            }
            selectTab(0);
        } else if (v.getId() == R.id.iv_login_xecure) {
            // Same test as for the first tab but with the opposite outcome, so exactly one of the
            // two tabs can be selected for any session state.
            if (LoginSession.getInstance().isLoggedIn() && LoginSession.getInstance().isAuthorized()) {
                selectTab(1);
                return;
            }
            Toast.makeText(getApplicationContext(), "일반계정으로 로그인후에 사용가능합니다.", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.iv_tool_bar_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        LinearLayout footer = (LinearLayout) findViewById(R.id.footer);
        viewPager = (ViewPager) findViewById(R.id.vp_login);
        tab01 = (ImageView) findViewById(R.id.iv_login_web);
        tab02 = (ImageView) findViewById(R.id.iv_login_xecure);

        setSupportActionBar(toolbar);

        updateToolbarState(true);

        bindClickListeners();

        // Every listener set here is this activity, so all these clicks end up in onClick.
        toolbar.findViewById(R.id.iv_tool_bar_back).setOnClickListener(this);
        footer.findViewById(R.id.iv_tool_certificate).setOnClickListener(this);
        footer.findViewById(R.id.iv_tool_bar_login).setOnClickListener(this);
        tab01.setOnClickListener(this);
        tab02.setOnClickListener(this);

        setupDrawer(toolbar);
    }
}
