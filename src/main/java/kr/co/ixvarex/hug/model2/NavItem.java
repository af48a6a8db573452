package kr.co.ixvarex.hug.model2;

import java.util.List;

public class NavItem {

    private int id;
    private int group;
    private int order;
    private List<NavItem> children;
    private String title;
    private boolean selected;

    public NavItem(int id, int order, String title) {
        this.id = id;
        this.order = order;
        this.title = title;
        this.children = null;
        this.selected = false;
    }
    /**
     * Branch constructor: the title stays null, and the list is stored as passed, not copied.
     */
    public NavItem(int id, int order, List<NavItem> children) {
        this.id = id;
        this.order = order;
        this.children = children;
        this.selected = false;
    }

    public int getId() {
        return id;
    }
    public int getGroup() {
        return group;
    }
    public int getOrder() {
        return order;
    }
    public List<NavItem> getChildren() {
        return children;
    }
    public String getTitle() {
        return title;
    }
    public boolean isSelected() {
        return selected;
    }
    /**
     * A node is a leaf only when its children list is null. An empty list still counts as a
     * branch.
     */
    public boolean isLeaf() {
        return children == null;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
