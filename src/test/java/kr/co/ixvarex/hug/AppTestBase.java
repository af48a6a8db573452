/*
 * Resets the app's static singletons by reflection and stores the guide-skip flag before each
 * test, so MainActivity starts without the guide. start keeps every controller, so controllerOf
 * can find it and destroyActivities can end whatever is still alive after the test. saveLogin
 * stores a login through LoginSession with member info parsed from JSON; a test then calls
 * freshProcess and starts MainActivity to see the login restored.
 */
package kr.co.ixvarex.hug;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.ixvarex.hug.core.ApiClient;
import kr.co.ixvarex.hug.core.LoginSession;
import kr.co.ixvarex.hug.core.PrefsManager;
import kr.co.ixvarex.hug.model.MemberInfoResponse;
import kr.co.ixvarex.hug.webview.WebViewFragment;

/**
 * Starts activities as Android does, and gives each test the fresh process that a device would:
 * Robolectric keeps the app's static singletons from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The member page carried in the saved member info. A restored login loads it with the id and
     * password appended as query parameters.
     */
    protected static final String MEMBER_URL = "http://www.portal.example/mb/m/my/mypage.jsp";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Public so that a test can call it midway to mimic a restart while the stored preferences
     * remain.
     */
    @Before
    public void freshProcess() throws Exception {
        clearStatic(WebViewFragment.class, "instance");
        clearStatic(LoginSession.class, "instance");
        clearStatic(PrefsManager.class, "instance");
        clearStatic(ApiClient.class, "instance");
    }

    /** A returning user: the guide was skipped. The guide's own test starts as a first run. */
    @Before
    public void guideSkipped() {
        // commit writes synchronously, so the flag is in place before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_NAME, 0).edit()
                .putBoolean(Constants.PREF_KEY_GUIDE_SKIP, true).commit();
    }

    /**
     * Saves a login as the login page does, with the member info that the portal sends as JSON.
     * The next start of MainActivity restores it.
     */
    protected static void saveLogin(String id, String password) throws Exception {
        MemberInfoResponse info = new ObjectMapper().readValue("{\"mmbrNm\":\"홍길동\",\"mmbrDcd\":\"1\","
                + "\"gourl\":\"" + MEMBER_URL + "\",\"encgourl\":\"\",\"lastModifyDiffMonth\":0,\"petitionCnt\":0}",
                MemberInfoResponse.class);
        LoginSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), id, password, info);
    }

    /** Lets the main looper run for a while, as the screen's frames would. */
    protected static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            // Skips activities that a test has already destroyed itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Starts an activity as Android does, with the intent that started it (or none). */
    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup drives create, start, resume and visible, as a launch does.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The controller that started the activity: it can close it, or make it again as a rotation does. */
    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException("not started here: " + activity);
    }

    /**
     * Sets a static field to null by reflection, and throws when the class has no field of that
     * name.
     */
    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
