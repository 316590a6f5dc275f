/*
 * Holds one popup menu entry: an image resource id and a title.
 */
package com.taobao.kepler.ui.view.popup;

public class MenuItem2 {
    public int resId; // 小于0则不设置图片
    public String title;

    public MenuItem2(int id, String title) {
        this.resId = id;
        this.title = title;
    }
}
