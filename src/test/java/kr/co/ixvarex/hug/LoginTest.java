/*
 * Tests the login screen's two tabs and how a saved login survives restarts. Each tab refuses,
 * with a toast, the login state it does not match, and the tab images show which tab is chosen. A
 * saved login is restored when MainActivity starts and loads the member page with the id and
 * password in the query. An empty password or missing member info leaves the app logged out, and
 * logout through the page's JavaScript bridge clears the saved login.
 */
package kr.co.ixvarex.hug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kr.co.ixvarex.hug.core.LoginSession;
import kr.co.ixvarex.hug.login.activity.LoginActivity;
import kr.co.ixvarex.hug.webview2.JsBridge;

public class LoginTest extends AppTestBase {

    /**
     * Reads the drawable resource an ImageView was given, so tab state is checked by its image.
     */
    private static int imageOf(LoginActivity login, int id) {
        return shadowOf(((ImageView) login.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String lastLoaded(MainActivity main) {
        return shadowOf((WebView) main.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    @Test
    public void loggedOutTheWebTabIsChosenAndTheCertificateTabRefused() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.iv_tool_bar_login).performClick();
        LoginActivity login = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());

        login.findViewById(R.id.iv_login_xecure).performClick();
        assertEquals("일반계정으로 로그인후에 사용가능합니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.tab_login_02_off, imageOf(login, R.id.iv_login_xecure));

        login.findViewById(R.id.iv_login_web).performClick();
        assertEquals(R.mipmap.tab_login_01_on, imageOf(login, R.id.iv_login_web));
        assertEquals(R.mipmap.tab_login_02_off, imageOf(login, R.id.iv_login_xecure));

        login.findViewById(R.id.iv_tool_bar_back).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void loggedInTheCertificateTabIsChosenAndTheWebTabRefused() throws Exception {
        // Saving the login and then restarting the process lets MainActivity restore it before the
        // login screen opens.
        saveLogin("member01", "secret");
        freshProcess();
        start(MainActivity.class, null);
        LoginActivity login = start(LoginActivity.class, null);

        login.findViewById(R.id.iv_login_xecure).performClick();
        assertEquals(R.mipmap.tab_login_01_off, imageOf(login, R.id.iv_login_web));
        assertEquals(R.mipmap.tab_login_02_on, imageOf(login, R.id.iv_login_xecure));

        login.findViewById(R.id.iv_login_web).performClick();
        assertEquals("일반계정으로 로그인하였셨습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.tab_login_01_off, imageOf(login, R.id.iv_login_web));
    }

    @Test
    public void aSavedLoginComesBackAtTheNextStart() throws Exception {
        saveLogin("member01", "se&cret+1");
        freshProcess();
        MainActivity main = start(MainActivity.class, null);

        assertTrue(LoginSession.getInstance().isLoggedIn());
        // The query is URL-encoded: & becomes %26 and + becomes %2B.
        assertEquals(MEMBER_URL + "?mmbr_id=member01&pswd=se%26cret%2B1", lastLoaded(main));
    }

    @Test
    public void aLoginSavedWhileTheAppRunsOpensAtTheNextStartOfTheSameProcess() throws Exception {
        MainActivity first = start(MainActivity.class, null);
        saveLogin("member01", "secret");
        // Only the activity is destroyed, not the process, and the next start must still load the
        // member page.
        controllerOf(first).pause().stop().destroy();

        MainActivity main = start(MainActivity.class, null);
        assertEquals(MEMBER_URL + "?mmbr_id=member01&pswd=secret", lastLoaded(main));
    }

    @Test
    public void anEmptySavedPasswordOrMemberInfoStaysLoggedOut() throws Exception {
        saveLogin("member01", "");
        freshProcess();
        MainActivity main = start(MainActivity.class, null);

        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertEquals(MainActivity.MAIN_URL, lastLoaded(main));

        // A login with no member info is not restored either.
        LoginSession.getInstance().saveLogin(main, "member01", "secret", null);
        freshProcess();
        main = start(MainActivity.class, null);
        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertEquals(MainActivity.MAIN_URL, lastLoaded(main));
    }

    @Test
    public void logoutFromThePageClearsTheSavedLogin() throws Exception {
        saveLogin("member01", "secret");
        freshProcess();
        MainActivity main = start(MainActivity.class, null);
        // The page reaches this bridge under the name hugMobile.
        JsBridge bridge = (JsBridge) shadowOf((WebView) main.findViewById(R.id.wv_webview))
                .getJavascriptInterface("hugMobile");

        bridge.logout();
        // settle runs whatever the logout left on the main looper before the checks.
        settle();
        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertEquals(MainActivity.MAIN_URL, lastLoaded(main));

        // Restarting shows that the stored login is gone, not only the session in memory.
        freshProcess();
        start(MainActivity.class, null);
        assertFalse(LoginSession.getInstance().isLoggedIn());
    }
}
