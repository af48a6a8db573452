/*
 * Holds one fragment for PageAdapter to show as a page.
 */
package kr.co.ixvarex.hug.page;

import androidx.fragment.app.Fragment;

public class PageItem {
    private Fragment item;

    public PageItem(Fragment item, String title) {
        this.item = item;
    }

    public Fragment getItem() {
        return item;
    }
}
