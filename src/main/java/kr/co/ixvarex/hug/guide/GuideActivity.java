/*
 * Shows a swipeable guide of three image pages: onCreate inflates activity_guide, builds the pages
 * with createPages and hands them to a PageAdapter set on the vp_guide ViewPager.
 */
package kr.co.ixvarex.hug.guide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.guide.fragment.GuideFragment;
import kr.co.ixvarex.hug.page.PageAdapter;
import kr.co.ixvarex.hug.page.PageItem;

public class GuideActivity extends AppCompatActivity {

    /**
     * Each entry pairs a new GuideFragment for one guide image with an empty string, so every call
     * makes a fresh list and fresh fragments.
     */
    private List<PageItem> createPages() {
        List<PageItem> pages = new ArrayList<>();

        // guide 01
        pages.add(new PageItem(
                GuideFragment.newInstance(R.mipmap.guide01),
                ""));
        // guide 02
        pages.add(new PageItem(
                GuideFragment.newInstance(R.mipmap.guide02),
                ""));
        // guide 03
        pages.add(new PageItem(
                GuideFragment.newInstance(R.mipmap.guide03),
                ""));

        return pages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ViewPager viewPager = (ViewPager)findViewById(R.id.vp_guide);

        // The adapter is built only after setContentView, because the pager it is attached to
        // comes from the inflated layout.
        PageAdapter pagerAdapter = new PageAdapter(getSupportFragmentManager(), createPages());
        viewPager.setAdapter(pagerAdapter);
    }
}
