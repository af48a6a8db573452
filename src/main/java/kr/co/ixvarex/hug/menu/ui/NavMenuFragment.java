/*
 * Shows the side navigation menu: a RecyclerView laid out by NonScrollLayouManager over the
 * MenuData tree, plus login and share buttons. onViewCreated wires the views through initViews and
 * then hides the login button. Row taps go to onItemClick: groups with children toggle in the
 * adapter, leaf rows store the selection and post a RefreshEvent and a StringConfig page URL on
 * the shared EventBus, and groups without children open the mobile site in a browser. Button
 * clicks go to onClick, which posts a RefreshEvent after handling each one, and a MenuEvent from
 * the bus rebinds every row.
 */
package kr.co.ixvarex.hug.menu.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.common.view.recyclerview.NonScrollLayouManager;
import kr.co.ixvarex.hug.common.view.recyclerview.OnItemClickListener;
import kr.co.ixvarex.hug.config.StringConfig;
import kr.co.ixvarex.hug.main.EventBusFragment;
import kr.co.ixvarex.hug.main.BaseActivity;
import kr.co.ixvarex.hug.core.EventBus;
import kr.co.ixvarex.hug.core.LoginSession;
import kr.co.ixvarex.hug.login.activity.LoginActivity;
import kr.co.ixvarex.hug.menu.MenuAdapter;
import kr.co.ixvarex.hug.menu.data.MenuData;
import kr.co.ixvarex.hug.event.MenuEvent;
import kr.co.ixvarex.hug.event.RefreshEvent;
import kr.co.ixvarex.hug.model2.NavItem;

public class NavMenuFragment extends EventBusFragment implements OnItemClickListener,
        View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView loginButton;

    /**
     * Cast from getActivity in initViews, so the hosting activity must be a BaseActivity; onClick
     * calls shareApp on it.
     */
    private BaseActivity host;

    private void openItem(NavItem item) {
        item.getGroup();
    }

    /**
     * Built only when null, so each new view of this fragment reuses the fragment's first
     * adapter, along with its expanded rows and last selected position.
     */
    private MenuAdapter adapter;

    /**
     * Runs for every new view: views and listeners are looked up afresh, while the adapter
     * survives from the first call.
     */
    private void initViews(View rootView) {

        host = (BaseActivity) getActivity();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_menu);
        if (adapter == null) {
            adapter = new MenuAdapter(getContext(), MenuData.menuItems(), this);
        }

        NonScrollLayouManager layouManager = new NonScrollLayouManager(getContext());
        recyclerView.setLayoutManager(layouManager);

        recyclerView.setAdapter(adapter);
        // Add and remove animations each run 300 ms; this relies on the default item animator
        // being present, because getItemAnimator is not null-checked.
        recyclerView.getItemAnimator().setAddDuration(300L);
        recyclerView.getItemAnimator().setRemoveDuration(300L);

        loginButton = (ImageView) rootView.findViewById(R.id.iv_login);
        loginButton.setOnClickListener(this);

        // All share buttons report to this fragment's onClick.
        rootView.findViewById(R.id.iv_menu_recommend_kakao).setOnClickListener(this);
        rootView.findViewById(R.id.iv_menu_recommend_facebook).setOnClickListener(this);
        rootView.findViewById(R.id.iv_menu_recommend_twitter).setOnClickListener(this);
        rootView.findViewById(R.id.iv_menu_recommend_email).setOnClickListener(this);
        rootView.findViewById(R.id.btn_reco_app).setOnClickListener(this);

    }

    public static NavMenuFragment newInstance() {
        return new NavMenuFragment();
    }

    private void shareByEmail() {
        String subject = "";
        String text = "";
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");

        startActivity(intent);
    }

    private void updateLoginButton() {
        LoginSession.getInstance().isLoggedIn();
        // 로그인 버튼은 항상 숨긴다.
        loginButton.setVisibility(View.GONE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_menu_layout, container, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        NavItem item = adapter.getItem(position);
        // A row opens something when it is a leaf or a group with no children; only a group with
        // at least one child reaches the toggle branch. For example, a group with two children
        // toggles, while a group with an empty list opens the mobile site.
        if (item.isLeaf() || (!item.isLeaf() && item.getChildren().size() == 0)) {
            if (item.isLeaf()) {
                // Stored on this fragment's adapter, so the selection outlives this fragment's
                // view.
                adapter.setLastPosition(position);
                EventBus.getBus().post(new RefreshEvent());
                if (item.getUrl() == null) {
                    openItem(item);
                } else {
                    // Appending nanoTime makes each posted string distinct, for example
                    // url?land=123456789, so tapping the same item again still posts a new
                    // value.
                    EventBus.getBus().post(new StringConfig(item.getUrl() + "?land="+System.nanoTime()));
                }
            } else {
                // 하위 메뉴가 없는 항목은 모바일 웹페이지를 연다.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.portal.example/")));
            }
        } else {
            // Group rows with children are passed by position to the adapter's toggleItem.
            adapter.toggleItem(position);
        }
    }

    /**
     * There are three cases by session state. Signed out shows a toast; signed in and not pending
     * opens LoginActivity; signed in while pending posts a fixed page URL on the bus. It is
     * reached from the login button's click, and updateLoginButton hides that button.
     */
    public void handleLoginClick() {
        //해당계정으로만 가능
        if(LoginSession.getInstance().isLoggedIn() == false) {
            Toast.makeText(getActivity(), "일반계정으로 로그인후에 사용가능합니다.", Toast.LENGTH_SHORT).show();
        } else if (LoginSession.getInstance().isLoggedIn() == true && LoginSession.getInstance().isPending() == false) {
            startActivity(new Intent(getActivity(), LoginActivity.class));


        } else {
            EventBus.getBus().post(new StringConfig("http://www.portal.example/mb/m/pb/ob/new_pbob000001.jsp"));
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_login) {
            handleLoginClick();
        } else if (v.getId() == R.id.iv_menu_recommend_kakao ||
                v.getId() == R.id.iv_menu_recommend_facebook ||
                v.getId() == R.id.iv_menu_recommend_twitter) {
            // SNS 공유 버튼은 별도 동작이 없다.
        } else if (v.getId() == R.id.iv_menu_recommend_email) {
            shareByEmail();
        } else if (v.getId() == R.id.btn_reco_app) {
            host.shareApp();
        }
        // Posted after every click, including the share buttons that do nothing else.
        EventBus.getBus().post(new RefreshEvent());
    }

    /** Posted when the member's stats arrive: the rows are bound again. */
    @Subscribe
    public void onMenuEvent(MenuEvent event) {
        // Rebinds all rows from the adapter's existing data; no items are added or removed here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because it assigns loginButton, which updateLoginButton
        // dereferences.
        initViews(view);
        updateLoginButton();
    }

}
