/*
 * Navigation entry with a title and target naviUrl, drawn either from a local resource id or from
 * an image URL, optionally with a display hour string.
 */
package com.taobao.kepler.ui.model;

public class NaviEntry {
    public String title;
    /**
     * -1 means no local resource; both imageUrl constructors leave it at -1.
     */
    public int resId = -1;
    public String imageUrl;
    public String naviUrl;
    public String displayHour;

    /**
     * Resource form: imageUrl and displayHour stay null.
     */
    public NaviEntry(String title, int resId, String naviUrl) {
        this.title = title;
        this.resId = resId;
        this.naviUrl = naviUrl;
    }

    public NaviEntry(String title, String imageUrl, String naviUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.naviUrl = naviUrl;
    }

    /**
     * Same as the image form, plus the hour string stored as displayHour.
     */
    public NaviEntry(String title, String imageUrl, String naviUrl, String hour) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.naviUrl = naviUrl;
        this.displayHour = hour;
    }
}
