package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Layout ids the video SDK's business pages read, taken from the generated R. */
public final class LayoutRes2 {
    public static final int drabelor_activity_share_video_cover = R.layout.drabelor_activity_share_video_cover;
    public static final int drabelor_activity_share_video_cover_template = R.layout.drabelor_activity_share_video_cover_template;
    public static final int tp_merge_video_layout = R.layout.tp_merge_video_layout;
    public static final int new_tp_edit_video_layout = R.layout.new_tp_edit_video_layout;
    public static final int drabelor_image_clip_fragment = R.layout.drabelor_image_clip_fragment;
}
