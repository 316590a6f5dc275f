/*
 * Menu entry holding a title, a navigation URL and either an image URL or a drawable resource id,
 * plus an optional display hour.
 */
package com.taobao.kepler.ui.model;

public class MenuItem {
    public MenuItem(final String title, String imageUrl, final String action) {
        this.title = title;
        this.imageUrl = imageUrl;
        naviUrl = action;
    }

    public MenuItem(String title, int resId, String naviUrl){
        this.title = title;
        this.resId = resId;
        this.naviUrl = naviUrl;
    }

    public MenuItem(String title, String imageUrl, String naviUrl, String displayHour) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.naviUrl = naviUrl;
        this.displayHour = displayHour;
    }

    public String title;
    public String imageUrl;
    public String naviUrl;
    /**
     * -1 means no resource id was given; only the int constructor sets one.
     */
    public int resId = -1;
    public String displayHour;
}
