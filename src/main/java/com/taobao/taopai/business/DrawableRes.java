/*
 * Gathers drawable resource ids under the names of their R.drawable fields, for code that picks
 * images by id from here. Each field holds only the id, and the caller loads the image from the
 * resources. Fields that come in pairs, such as the play and pause buttons or the collect and
 * cancel-collect icons, are separate ids, so a caller switching a view between them sets one or
 * the other.
 */
package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DrawableRes {
    public static final int drabelor_editor_playback_btn_pause = R.drawable.drabelor_editor_playback_btn_pause;
    public static final int drabelor_editor_playback_btn_play = R.drawable.drabelor_editor_playback_btn_play;
    public static final int drabelor_music_select_pause = R.drawable.drabelor_music_select_pause;
    public static final int drabelor_music_select_play = R.drawable.drabelor_music_select_play;
    public static final int drabelor_onion_top_corner = R.drawable.drabelor_onion_top_corner;
    public static final int drabelor_pissarro_placeholder = R.drawable.drabelor_pissarro_placeholder;
    /**
     * The four social ratio images here and the four recorder ratio images below are distinct ids,
     * and nothing in this class links one set to the other.
     */
    public static final int drabelor_social_ratio_16_9 = R.drawable.drabelor_social_ratio_16_9;
    public static final int drabelor_social_ratio_1_1 = R.drawable.drabelor_social_ratio_1_1;
    public static final int drabelor_social_ratio_3_4 = R.drawable.drabelor_social_ratio_3_4;
    public static final int drabelor_social_ratio_9_16 = R.drawable.drabelor_social_ratio_9_16;
    public static final int ic_music_small = R.drawable.ic_music_small;
    public static final int icon_album_close = R.drawable.icon_album_close;
    public static final int icon_drabelor_edit_roate = R.drawable.icon_drabelor_edit_roate;
    public static final int music_cancel_collect = R.drawable.music_cancel_collect;
    public static final int music_collect = R.drawable.music_collect;
    /**
     * Each name matches its R.drawable field exactly, so renaming a drawable resource means
     * renaming the field here too.
     */
    public static final int taorecorder_back = R.drawable.taorecorder_back;
    public static final int toapai_video_choose = R.drawable.toapai_video_choose;
    public static final int toapai_video_normal = R.drawable.toapai_video_normal;
    public static final int tp_close = R.drawable.tp_close;
    public static final int tp_recorder_ratio_34 = R.drawable.tp_recorder_ratio_34;
    public static final int tp_recorder_ratio_landscape = R.drawable.tp_recorder_ratio_landscape;
    public static final int tp_recorder_ratio_portrait = R.drawable.tp_recorder_ratio_portrait;
    public static final int tp_recorder_ratio_square = R.drawable.tp_recorder_ratio_square;
}
