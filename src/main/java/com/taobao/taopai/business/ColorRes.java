/*
 * Gathers color resource ids under the names of their R.color fields, so callers take each id from
 * here. A field is only the id, and the color itself must still be resolved from the resources by
 * the caller.
 */
package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ColorRes {
    public static final int drabelor_music_navigation_bar_color = R.color.drabelor_music_navigation_bar_color;
    public static final int drabelor_orange_gradient_start = R.color.drabelor_orange_gradient_start;
    public static final int drabelor_orange_main = R.color.drabelor_orange_main;
    public static final int drabelor_pissarro_gray = R.color.drabelor_pissarro_gray;
    public static final int drabelor_red_FF5F00 = R.color.drabelor_red_FF5F00;
    public static final int drabelor_white_30percent = R.color.drabelor_white_30percent;
    public static final int drabelor_yellow_ffc700 = R.color.drabelor_yellow_ffc700;
    /**
     * ColorRes2 holds the same value under the same name, since both read R.color.tb_text_inverse.
     */
    public static final int tb_brand_primary = R.color.tb_brand_primary;
    public static final int tb_text_inverse = R.color.tb_text_inverse;
}
