/*
 * Feeds a FragmentPagerAdapter with fragments taken from a list of PageItem, one page per entry,
 * in list order.
 */
package kr.co.ixvarex.hug.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    private List<PageItem> pages;

    public PageAdapter(FragmentManager fragmentManager, List<PageItem> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list shows no pages instead of failing.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment stored in the PageItem; position must lie within the list.
        return pages.get(position).getItem();
    }
}
