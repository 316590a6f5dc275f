package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DimenRes2 {
    public static final int drabelor_editor_preview_image_width = R.dimen.drabelor_editor_preview_image_width;
    public static final int drabelor_media_gallery_grid_spacing = R.dimen.drabelor_media_gallery_grid_spacing;
    public static final int drabelor_pissarro_grid_spacing = R.dimen.drabelor_pissarro_grid_spacing;
    public static final int drabelor_text_timeline_image_size = R.dimen.drabelor_text_timeline_image_size;
    public static final int tb_radius_r3 = R.dimen.tb_radius_r3;
}
