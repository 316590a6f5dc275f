/*
 * Gathers view ids under the names of their R.id fields, for code that finds views by id from
 * here, for example through findViewById. Each field holds only the id, and this class does not
 * record which layout holds each view.
 */
package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes {
    public static final int cancel = R.id.cancel;
    public static final int close = R.id.close;
    public static final int color_selector = R.id.color_selector;
    public static final int confirm = R.id.confirm;
    public static final int edit = R.id.edit;
    public static final int filter = R.id.filter;
    public static final int fragment_container = R.id.fragment_container;
    public static final int list = R.id.list;
    public static final int multiple_layout = R.id.multiple_layout;
    public static final int paster_viewpager = R.id.paster_viewpager;
    public static final int size_selector = R.id.size_selector;
    public static final int sticker = R.id.sticker;
    public static final int sticker_group = R.id.sticker_group;
    public static final int text_edit = R.id.text_edit;
    public static final int text_filter = R.id.text_filter;
    public static final int text_sticker = R.id.text_sticker;
    public static final int tv_image_edit_draw_reset = R.id.tv_image_edit_draw_reset;
    public static final int undo = R.id.undo;
    public static final int btn_back = R.id.btn_back;
    public static final int btn_exit = R.id.btn_exit;
    public static final int btn_remove_item = R.id.btn_remove_item;
    /**
     * The same id can appear in several layouts, and a lookup returns the matching view from
     * whichever view tree it is called on.
     */
    public static final int drabelor_preview_surface = R.id.drabelor_preview_surface;
    public static final int drabelor_preview_surface_parent = R.id.drabelor_preview_surface_parent;
    public static final int drabelor_thumb_list = R.id.drabelor_thumb_list;
}
