/*
 * A navigation entry with a title and target URL, whose icon comes from either a resource id or an
 * image URL depending on the constructor used.
 */
package com.taobao.kepler.ui.model;

public class NavItem {
    public String title;
    public int resId = -1;
    public String imageUrl;
    public String naviUrl;

    public NavItem(String title, int resId, String naviUrl) {
        this.title = title;
        this.resId = resId;
        this.naviUrl = naviUrl;
    }

    /**
     * resId stays -1 here, while the other constructor leaves imageUrl null.
     */
    public NavItem(String title, String imageUrl, String naviUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.naviUrl = naviUrl;
    }
}
