/*
 * Holds one popup menu entry: an icon resource id and its title text.
 */
package com.taobao.kepler.ui.view.popup;

public class Menu {
    public int resId;
    public String title;

    public Menu(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }
}
