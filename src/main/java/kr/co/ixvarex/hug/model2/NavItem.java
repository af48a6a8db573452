/*
 * Node of a navigation tree: a leaf holds an icon, a title resource and a URL, and a branch holds
 * child items instead. isLeaf tells the two apart by whether children is null. Selection is the
 * only state that changes after construction, and group has no setter, so it stays 0.
 */
package kr.co.ixvarex.hug.model2;

import java.util.List;

public class NavItem {

    private int iconRes;
    private int group;
    private int titleRes;
    private List<NavItem> children;
    private String url;
    private boolean selected;

    /**
     * Leaf constructor; children is set to null so isLeaf returns true.
     */
    public NavItem(int iconRes, int titleRes, String url) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.url = url;
        this.children = null;
        this.selected = false;
    }
    /**
     * Branch constructor: the URL stays null, and the list is stored as passed, not copied.
     */
    public NavItem(int iconRes, int titleRes, List<NavItem> children) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.children = children;
        this.selected = false;
    }

    public int getIconRes() {
        return iconRes;
    }
    public int getGroup() {
        return group;
    }
    public int getTitleRes() {
        return titleRes;
    }
    public List<NavItem> getChildren() {
        return children;
    }
    public String getUrl() {
        return url;
    }
    public boolean isSelected() {
        return selected;
    }
    /**
     * A branch built with a null list also counts as a leaf here.
     */
    public boolean isLeaf() {
        return children == null;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
