/*
 * Re-exports view ids from com.taobao.kepler.R under the same names, for findViewById lookups.
 */
package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes {
    /**
     * An id finds a view only inside a hierarchy whose layout declares it; otherwise findViewById
     * returns null, so callers need the matching layout inflated first.
     */
    public static final int fl_drabelor_share_covers_current_cover_container = R.id.fl_drabelor_share_covers_current_cover_container;
    public static final int id_image = R.id.id_image;
    public static final int img_drabelor_share_covers_current_cover = R.id.img_drabelor_share_covers_current_cover;
    public static final int ll_bar_info = R.id.ll_bar_info;
    public static final int rl_info_container = R.id.rl_info_container;
    public static final int sticker_imageView = R.id.sticker_imageView;
    public static final int tiv_icon = R.id.tiv_icon;
    public static final int tp_gallery_select_cover_iv = R.id.tp_gallery_select_cover_iv;
    public static final int tp_gallery_select_remove_button = R.id.tp_gallery_select_remove_button;
    public static final int tp_gallery_select_video_bg = R.id.tp_gallery_select_video_bg;
    public static final int tp_gallery_select_video_time_tv = R.id.tp_gallery_select_video_time_tv;
    public static final int tv_action_btn = R.id.tv_action_btn;
    public static final int tv_title = R.id.tv_title;
    /**
     * The v_still_shutter_btn* and v_video_record_btn* ids are separate entries, and each names
     * its own view.
     */
    public static final int v_still_shutter_btn = R.id.v_still_shutter_btn;
    public static final int v_still_shutter_btn_circle = R.id.v_still_shutter_btn_circle;
    public static final int v_video_record_btn = R.id.v_video_record_btn;
    public static final int v_video_record_btn_circle = R.id.v_video_record_btn_circle;
    public static final int v_video_record_btn_ring = R.id.v_video_record_btn_ring;
    /**
     * Several layouts may declare the same id; a lookup then finds whichever matching view the
     * searched hierarchy holds.
     */
    public static final int view_press_indicator = R.id.view_press_indicator;
}
