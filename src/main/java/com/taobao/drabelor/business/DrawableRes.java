/*
 * Re-exports drawable resource ids from com.taobao.kepler.R under the same names, for
 * setImageResource, ContextCompat.getDrawable and similar calls that take an id.
 */
package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DrawableRes {
    public static final int bg_tp_album_origin_selected = R.drawable.bg_tp_album_origin_selected;
    public static final int bg_tp_album_origin_unselect = R.drawable.bg_tp_album_origin_unselect;
    public static final int drabelor_filter_none_131 = R.drawable.drabelor_filter_none_131;
    public static final int drabelor_icon_edittool_cut = R.drawable.drabelor_icon_edittool_cut;
    public static final int drabelor_image_edit_dowload_failed = R.drawable.drabelor_image_edit_dowload_failed;
    public static final int drabelor_image_edit_downloading = R.drawable.drabelor_image_edit_downloading;
    /**
     * Copies the same R entry as DrawableIds.drabelor_music_wave_frame, so both fields hold the
     * same id.
     */
    public static final int drabelor_music_wave_frame = R.drawable.drabelor_music_wave_frame;
    /**
     * This is a separate R entry from the one above, so its id differs from it.
     */
    public static final int drabelor_music_wave_frame_gray = R.drawable.drabelor_music_wave_frame_gray;
    public static final int icon_tp_dialog_close = R.drawable.icon_tp_dialog_close;
    public static final int lf_ic_handle_center = R.drawable.lf_ic_handle_center;
    public static final int lf_ic_handle_left = R.drawable.lf_ic_handle_left;
    public static final int lf_ic_handle_right = R.drawable.lf_ic_handle_right;
    public static final int lf_upload_overlay_black = R.drawable.lf_upload_overlay_black;
    public static final int lf_upload_overlay_trans = R.drawable.lf_upload_overlay_trans;
    public static final int load_more = R.drawable.load_more;
    public static final int tp_music_icon = R.drawable.tp_music_icon;
    public static final int tp_search = R.drawable.tp_search;
    /**
     * Each field must match a drawable in the resources; if one is missing, R lacks the field and
     * this class fails to compile.
     */
    public static final int tp_search_error = R.drawable.tp_search_error;
}
