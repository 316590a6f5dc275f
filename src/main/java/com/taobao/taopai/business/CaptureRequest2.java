/*
 * Holds the int ids of the video picker page's views under fixed names, each equal to the R.id
 * field of the same name, so callers read them from here instead of from R. Nothing is computed;
 * each field only copies a value.
 */
package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** View ids of the video picker page, taken from the generated R so they stay constant expressions. */
public final class CaptureRequest2 {
    public static final int img_picker_camera = R.id.img_picker_camera;
    public static final int img_picker_back = R.id.img_picker_back;
    public static final int gv_drabelor_video_picker_videos = R.id.gv_drabelor_video_picker_videos;
    public static final int tv_drabelor_video_picker_video_tip = R.id.tv_drabelor_video_picker_video_tip;
    public static final int tv_topbar_text = R.id.tv_topbar_text;
    public static final int gv_drabelor_picked_video_recycleview = R.id.gv_drabelor_picked_video_recycleview;
    public static final int gv_drabelor_video_total_time_textview = R.id.gv_drabelor_video_total_time_textview;
    public static final int gv_drabelor_video_nextstep_textview = R.id.gv_drabelor_video_nextstep_textview;
    public static final int gv_drabelor_picked_empty_textview = R.id.gv_drabelor_picked_empty_textview;
    public static final int gv_drabelor_video_choose_layout = R.id.gv_drabelor_video_choose_layout;
    public static final int toolbar = R.id.toolbar;
    public static final int rl_video_picker_container = R.id.rl_video_picker_container;

    /**
     * Private and empty, so the holder is never instantiated and callers read the static fields
     * directly.
     */
    private CaptureRequest2() {
    }
}
