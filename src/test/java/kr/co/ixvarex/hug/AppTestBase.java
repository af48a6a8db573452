package kr.co.ixvarex.hug;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kr.co.ixvarex.hug.core.LoginSession;
import kr.co.ixvarex.hug.core.PrefsManager;
import kr.co.ixvarex.hug.menu.ui.NavMenuFragment;
import kr.co.ixvarex.hug.webview.WebViewFragment;

/**
 * Starts activities as Android does, and gives each test the fresh process that a device would:
 * Robolectric keeps the app's static singletons from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        clearStatic(WebViewFragment.class, "instance");
        clearStatic(LoginSession.class, "instance");
        clearStatic(PrefsManager.class, "instance");
        clearStatic(NavMenuFragment.class, "adapter");
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Starts an activity as Android does, with the intent that started it (or none). */
    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
