/*
 * Gathers dimension resource ids under the names of their R.dimen fields. Each field holds only
 * the id, so whoever reads it must still resolve the size from the resources, for example with
 * getDimensionPixelSize.
 */
package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DimenRes2 {
    /**
     * Each field reads its R field directly, so removing or renaming a dimension resource makes
     * its line here fail to compile.
     */
    public static final int drabelor_music_dialog_height = R.dimen.drabelor_music_dialog_height;
    public static final int drabelor_music_recommend_right_padding = R.dimen.drabelor_music_recommend_right_padding;
    public static final int drabelor_ratio_16_9 = R.dimen.drabelor_ratio_16_9;
    public static final int drabelor_ratio_1_1 = R.dimen.drabelor_ratio_1_1;
    public static final int drabelor_ratio_3_4 = R.dimen.drabelor_ratio_3_4;
    public static final int drabelor_record_mode_width = R.dimen.drabelor_record_mode_width;
    public static final int drabelor_rectangle_outline_progress_stroke_width = R.dimen.drabelor_rectangle_outline_progress_stroke_width;
    public static final int drabelor_share_video_16_9_margin_top = R.dimen.drabelor_share_video_16_9_margin_top;
    public static final int drabelor_share_video_1_1_margin_top = R.dimen.drabelor_share_video_1_1_margin_top;
    public static final int drabelor_video_picker_decor_size = R.dimen.drabelor_video_picker_decor_size;
    public static final int drabelor_video_picker_gap = R.dimen.drabelor_video_picker_gap;
    public static final int drabelor_poster_image_size = R.dimen.drabelor_poster_image_size;
}
