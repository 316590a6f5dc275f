/*
 * Re-exports layout resource ids from com.taobao.kepler.R under the same names, so callers name
 * layouts through this class. Each value is the id the resource build assigned, for use with
 * LayoutInflater.inflate or setContentView. Every right-hand side must name a layout present in
 * the resources, or R has no such field and this class does not compile.
 */
package com.taobao.android.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes {
    /**
     * Fields are independent of one another and their order here has no effect. Renaming one means
     * updating every caller that reads it.
     */
    public static final int pissarro_album_activity = R.layout.pissarro_album_activity;
    public static final int pissarro_album_fragment = R.layout.pissarro_album_fragment;
    public static final int pissarro_album_item = R.layout.pissarro_album_item;
    public static final int pissarro_bottom_color_fragment = R.layout.pissarro_bottom_color_fragment;
    public static final int pissarro_bottom_mosaic_fragment = R.layout.pissarro_bottom_mosaic_fragment;
    public static final int pissarro_color_selector = R.layout.pissarro_color_selector;
    public static final int pissarro_size_selector = R.layout.pissarro_size_selector;
    public static final int pissarro_bottom_adsorb_fragment = R.layout.pissarro_bottom_adsorb_fragment;
    public static final int pissarro_bottom_edit_panel = R.layout.pissarro_bottom_edit_panel;
    public static final int pissarro_bottom_filter_item = R.layout.pissarro_bottom_filter_item;
    public static final int pissarro_bottom_sticker_group_item = R.layout.pissarro_bottom_sticker_group_item;
    public static final int pissarro_bottom_sticker_item = R.layout.pissarro_bottom_sticker_item;
    /**
     * An id is just an int, so passing one of these where a drawable or string id is expected
     * compiles but fails or loads the wrong resource at run time.
     */
    public static final int pissarro_image_clip_activity = R.layout.pissarro_image_clip_activity;
    public static final int pissarro_image_clip_fragment = R.layout.pissarro_image_clip_fragment;
    public static final int pissarro_multiple_edit_fragment = R.layout.pissarro_multiple_edit_fragment;
    public static final int pissarro_multiple_edit_item = R.layout.pissarro_multiple_edit_item;
    public static final int pissarro_paster_grid = R.layout.pissarro_paster_grid;
    public static final int pissarro_image_gallery_fragment = R.layout.pissarro_image_gallery_fragment;
    public static final int pissarro_image_grid_fragment = R.layout.pissarro_image_grid_fragment;
    public static final int pissarro_image_gallery_item = R.layout.pissarro_image_gallery_item;
    public static final int pissarro_image_preview_fragment = R.layout.pissarro_image_preview_fragment;
    public static final int pissarro_album_preview_bottom = R.layout.pissarro_album_preview_bottom;
    public static final int pissarro_bottom_item = R.layout.pissarro_bottom_item;
    public static final int pissarro_camera_preview_activity = R.layout.pissarro_camera_preview_activity;
    public static final int pissarro_atlas_fragment = R.layout.pissarro_atlas_fragment;
    public static final int pissarro_camera_fragment = R.layout.pissarro_camera_fragment;
    public static final int pissarro_camera_pose_fragment = R.layout.pissarro_camera_pose_fragment;
    public static final int pissarro_mixture_activity = R.layout.pissarro_mixture_activity;
    public static final int pissarro_posture_item = R.layout.pissarro_posture_item;
    /**
     * Making a new layout available to callers means adding a field like these that copies the
     * R.layout entry of the same name.
     */
    public static final int pissarro_activity_main = R.layout.pissarro_activity_main;
}
