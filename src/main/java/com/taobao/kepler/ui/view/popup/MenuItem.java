/*
 * Plain holder that pairs a resource id with a title for one popup menu row.
 */
package com.taobao.kepler.ui.view.popup;

public class MenuItem {
    public MenuItem(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    public int resId;
    public String title;
}
