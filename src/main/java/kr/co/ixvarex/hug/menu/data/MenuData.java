/*
 * Builds the navigation menu as a two-level tree of NavItem objects. menuItems is the only public
 * entry point: it returns seven top-level items, each with a drawable icon, a title string and a
 * child list from one private helper. Each child carries a title string and a page URL. No state
 * is kept, and every call builds new lists, so callers can hold or change the result without
 * affecting later calls. Insertion order is the order in which rows are shown and sets the
 * positions the menu adapter uses.
 */
package kr.co.ixvarex.hug.menu.data;

import java.util.ArrayList;
import java.util.List;

import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.model2.NavItem;

public class MenuData {

    /**
     * Children pass 0 in the icon slot where top-level items pass a drawable, and they use the
     * constructor that takes a URL instead of a child list.
     */
    private static List<NavItem> newsItems() {
        List<NavItem> list = new ArrayList<>();
        list.add(new NavItem(0, R.string.nav_menu_news_sub1, "http://www.portal.example/mb/m/cc/nn/serviceIntro.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_news_sub2, "http://www.portal.example/mb/m/ma/wt/webtoonMain.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_news_sub3, "http://www.portal.example/mb/m/cc/nn/ccnn000001.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_news_sub4, "http://www.portal.example/mb/m/hs/nd/hsnd000001.jsp"));

        return list;
    }

    private static List<NavItem> csItems() {
        List<NavItem> list = new ArrayList<>();
        list.add(new NavItem(0, R.string.nav_menu_cs_sub1, "http://www.portal.example/mb/m/cc/cc/serviceLecture.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_cs_sub2, "http://www.portal.example/mb/m/cc/cc/cccc000001.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_cs_sub3, "http://www.portal.example/mb/m/ma/dc/madc000001.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_cs_sub4, "http://www.portal.example/mb/m/cc/cc/serviceGuide.jsp"));

        return list;
    }

    private static List<NavItem> homeItems() {
        List<NavItem> list = new ArrayList<>();
        list.add(new NavItem(0, R.string.nav_menu_home_sub1, "http://www.portal.example/mb/m/hg/pg/new_hgpg000001.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_home_sub2, "http://www.portal.example/mb/m/hg/pg/myhouseCal.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_home_sub3, "http://www.portal.example/mb/m/hg/lg/hglg000011.jsp"));

        return list;
    }

    /**
     * Each helper returns a new mutable ArrayList, so one group's list is never shared with
     * another group.
     */
    private static List<NavItem> psellItems() {
        List<NavItem> list = new ArrayList<>();
        list.add(new NavItem(0, R.string.nav_menu_psell_sub1, "http://www.portal.example/mb/m/pb/pt/pbpt000001.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_psell_sub2, "http://www.portal.example/mb/m/pb/pa/pbpa000001.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_psell_sub3, "http://www.portal.example/mb/m/pb/ob/new_pbob000001.jsp"));

        return list;
    }

    /**
     * Top-level groups in display order are construction, psell, news, product, stats, home and
     * cs. Each entry builds its children eagerly, so one call creates all 23 child items
     * (2+3+4+3+4+3+4).
     */
    public static List<NavItem> menuItems() {
        List<NavItem> list = new ArrayList<>();
        // Reordering these adds changes the adapter position of every group below the moved one.
        list.add(new NavItem(R.drawable.selector_ico_constr, R.string.nav_menu_constr, constructionItems()));
        list.add(new NavItem(R.drawable.selector_ico_psell, R.string.nav_menu_psell, psellItems()));
        list.add(new NavItem(R.drawable.selector_ico_news, R.string.nav_menu_news, newsItems()));
        list.add(new NavItem(R.drawable.selector_ico_product, R.string.nav_menu_product, productItems()));
        list.add(new NavItem(R.drawable.selector_ico_stat, R.string.nav_menu_stats, statsItems()));
        list.add(new NavItem(R.drawable.selector_ico_home, R.string.nav_menu_home, homeItems()));
        list.add(new NavItem(R.drawable.selector_ico_cs, R.string.nav_menu_cs, csItems()));

        return list;
    }

    private static List<NavItem> statsItems() {
        List<NavItem> list = new ArrayList<>();
        list.add(new NavItem(0, R.string.nav_menu_stats_sub1, "http://www.portal.example/mb/m/hs/ss/hsss000001.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_stats_sub2, "http://www.portal.example/mb/m/hs/ga/hsga000001.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_stats_sub3, "http://www.portal.example/mb/m/hs/ss/houseStatistics.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_stats_sub4, "http://www.portal.example/mb/m/hs/ss/defectConversationWarrantyInfo.jsp"));

        return list;
    }

    private static List<NavItem> productItems() {
        List<NavItem> list = new ArrayList<>();
        list.add(new NavItem(0, R.string.nav_menu_product_sub1, "http://www.portal.example/mb/m/hg/gg/privacyGuarantyProduct.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_product_sub2, "http://www.portal.example/mb/m/hg/gg/corporationGuarantyProduct.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_product_sub3, "http://www.portal.example/mb/m/hg/lg/new_hglg000001.jsp"));

        return list;
    }

    /**
     * Only two children here; list order, not the suffix of the resource name, decides which row
     * appears first.
     */
    private static List<NavItem> constructionItems() {
        List<NavItem> list = new ArrayList<>();
        list.add(new NavItem(0, R.string.nav_menu_constr_sub_2, "http://www.portal.example/mb/m/si/at/siat000003.jsp"));
        list.add(new NavItem(0, R.string.nav_menu_constr_sub_1, "http://www.portal.example/mb/m/si/ps/sips000001.jsp"));

        return list;
    }
}
