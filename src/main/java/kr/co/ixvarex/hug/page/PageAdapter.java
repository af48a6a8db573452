package kr.co.ixvarex.hug.page;

import c.i.a.d_2;
import c.i.a.i;
import c.i.a.m;

import java.util.List;

public class PageAdapter extends m {

    private List<PageItem> pages;

    public PageAdapter(i fragmentManager, List<PageItem> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public int c() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public d_2 m(int position) {
        return pages.get(position).getItem();
    }
}
