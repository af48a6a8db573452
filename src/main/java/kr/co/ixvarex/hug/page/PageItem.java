package kr.co.ixvarex.hug.page;

import c.i.a.d_2;

public class PageItem {
    private d_2 item;

    public PageItem(d_2 item, String title) {
        this.item = item;
    }

    public d_2 getItem() {
        return item;
    }
}
