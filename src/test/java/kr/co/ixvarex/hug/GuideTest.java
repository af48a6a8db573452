/*
 * Tests the first-run guide. Each test clears the preferences, so MainActivity finds no skip flag
 * and asks for GuideActivity, and the guide is then started with that very intent. The tests cover
 * the three pages and their images, the skip button storing the flag so that a later start opens
 * no guide, a rotation keeping the first image, and the close button leaving the flag unset.
 */
package kr.co.ixvarex.hug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.co.ixvarex.hug.guide.GuideActivity;

public class GuideTest extends AppTestBase {

    private SharedPreferences prefs;

    @Before
    public void firstRun() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_NAME, 0);
        prefs.edit().clear().commit();
    }

    private GuideActivity openGuideFromTheStart() {
        MainActivity main = start(MainActivity.class, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        return start(GuideActivity.class, intent);
    }

    @Test
    public void firstStartShowsThreePagesAndSkipEndsTheGuide() throws Exception {
        GuideActivity guide = openGuideFromTheStart();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        int[] images = {R.mipmap.guide01, R.mipmap.guide02, R.mipmap.guide03};
        for (int page = 0; page < 3; page++) {
            // Switching without animation and then settling lets the pager create each page's view
            // before it is read.
            pager.setCurrentItem(page, false);
            settle();
            ImageView image = pages.getItem(page).getView().findViewById(R.id.iv_guide_img);
            assertEquals(images[page], shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        pages.getItem(2).getView().findViewById(R.id.iv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(prefs.getBoolean(Constants.PREF_KEY_GUIDE_SKIP, false));

        // In a new process with the flag stored, MainActivity must start nothing.
        freshProcess();
        MainActivity next = start(MainActivity.class, null);
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void aTurnedGuideKeepsItsImage() {
        // recreate destroys and rebuilds the activity as a rotation does, and the pager must show
        // the first image again.
        GuideActivity guide = (GuideActivity) controllerOf(openGuideFromTheStart()).recreate().get();

        ImageView image = guide.findViewById(R.id.vp_guide).findViewById(R.id.iv_guide_img);
        assertEquals(R.mipmap.guide01, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closeOpensTheMainScreenWithoutStoringTheSkip() {
        GuideActivity guide = openGuideFromTheStart();
        ViewPager pager = guide.findViewById(R.id.vp_guide);

        ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.iv_guide_close).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The check uses contains, so even a stored false would fail it.
        assertFalse(prefs.contains(Constants.PREF_KEY_GUIDE_SKIP));
    }
}
