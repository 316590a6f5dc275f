/*
 * Re-exports color resource ids from com.taobao.kepler.R under the same names; the drabelor_,
 * lookie_ and tb_ entries all come from that one R.
 */
package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ColorRes {
    /**
     * Each value is a resource id, not an ARGB color. Resolve it with ContextCompat.getColor or
     * Resources.getColor before handing it to a paint or to a setter that takes a color int.
     */
    public static final int drabelor_black_70percent = R.color.drabelor_black_70percent;
    public static final int drabelor_gray_6 = R.color.drabelor_gray_6;
    public static final int drabelor_gray_9 = R.color.drabelor_gray_9;
    public static final int drabelor_music_bg_color = R.color.drabelor_music_bg_color;
    public static final int drabelor_music_cancel_using_bg_color = R.color.drabelor_music_cancel_using_bg_color;
    public static final int drabelor_music_type_disable = R.color.drabelor_music_type_disable;
    public static final int drabelor_music_using_bg_color = R.color.drabelor_music_using_bg_color;
    public static final int drabelor_red_FF5F00 = R.color.drabelor_red_FF5F00;
    public static final int drabelor_search_bg_color = R.color.drabelor_search_bg_color;
    public static final int drabelor_white = R.color.drabelor_white;
    public static final int drabelor_white_10percent = R.color.drabelor_white_10percent;
    public static final int drabelor_white_30percent = R.color.drabelor_white_30percent;
    public static final int drabelor_white_50percent = R.color.drabelor_white_50percent;
    public static final int lookie_theme_color = R.color.lookie_theme_color;
    public static final int tb_fill_normal2 = R.color.tb_fill_normal2;
    public static final int tb_general_1 = R.color.tb_general_1;
    public static final int tb_text_inverse = R.color.tb_text_inverse;
    public static final int tb_text_primary = R.color.tb_text_primary;
    /**
     * A new color for callers needs both a resource entry and a field here that names it.
     */
    public static final int tb_text_secondary1 = R.color.tb_text_secondary1;
}
