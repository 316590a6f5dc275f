/*
 * Re-exports string resource ids from com.taobao.kepler.R under the same names. Each is an int for
 * getString, TextView.setText(int) or Toast.makeText, which look up the text for the current
 * locale.
 */
package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringIds {
    /**
     * A value is an id, not text: concatenating it into a message prints the number, so resolve it
     * first. Strings with format placeholders need getString(id, args).
     */
    public static final int drabelor_album_maximum_medias = R.string.drabelor_album_maximum_medias;
    /**
     * Entries are grouped only by their names, through the drabelor_ prefix and the word after it;
     * nothing here enforces that grouping.
     */
    public static final int drabelor_camera_recrod_permission = R.string.drabelor_camera_recrod_permission;
    public static final int drabelor_camera_take_picture_permission = R.string.drabelor_camera_take_picture_permission;
    public static final int drabelor_cancel = R.string.drabelor_cancel;
    public static final int drabelor_committing = R.string.drabelor_committing;
    public static final int drabelor_delete_last_clip_query = R.string.drabelor_delete_last_clip_query;
    public static final int drabelor_dialog_i_know = R.string.drabelor_dialog_i_know;
    public static final int drabelor_edit_add_music = R.string.drabelor_edit_add_music;
    public static final int drabelor_edit_cover = R.string.drabelor_edit_cover;
    public static final int drabelor_edit_cut = R.string.drabelor_edit_cut;
    public static final int drabelor_edit_filter = R.string.drabelor_edit_filter;
    public static final int drabelor_file_select_fail = R.string.drabelor_file_select_fail;
    public static final int drabelor_image_load_fail = R.string.drabelor_image_load_fail;
    public static final int drabelor_image_loading = R.string.drabelor_image_loading;
    public static final int drabelor_image_selector_all_folder = R.string.drabelor_image_selector_all_folder;
    public static final int drabelor_image_selector_camera = R.string.drabelor_image_selector_camera;
    public static final int drabelor_image_too_large = R.string.drabelor_image_too_large;
    /**
     * No id here is computed from another, so code that chooses between two of these entries must
     * name each field.
     */
    public static final int drabelor_loading_music = R.string.drabelor_loading_music;
    public static final int drabelor_low_version_not_support = R.string.drabelor_low_version_not_support;
    public static final int drabelor_music_cancel_using = R.string.drabelor_music_cancel_using;
    public static final int drabelor_music_collect = R.string.drabelor_music_collect;
    public static final int drabelor_music_empty = R.string.drabelor_music_empty;
    public static final int drabelor_music_net_error = R.string.drabelor_music_net_error;
    public static final int drabelor_music_recommend = R.string.drabelor_music_recommend;
    public static final int drabelor_music_search = R.string.drabelor_music_search;
    public static final int drabelor_music_using = R.string.drabelor_music_using;
    public static final int drabelor_null_filter_name = R.string.drabelor_null_filter_name;
    public static final int drabelor_permission_camera_text = R.string.drabelor_permission_camera_text;
    public static final int drabelor_pissarro_all_photos = R.string.drabelor_pissarro_all_photos;
    public static final int drabelor_reach_max_time = R.string.drabelor_reach_max_time;
    public static final int drabelor_reach_min_time = R.string.drabelor_reach_min_time;
    public static final int drabelor_recorder_audio_permission_deny = R.string.drabelor_recorder_audio_permission_deny;
    public static final int drabelor_recorder_camera_permission_deny = R.string.drabelor_recorder_camera_permission_deny;
    public static final int drabelor_recorder_dlg_record_quit_confirm = R.string.drabelor_recorder_dlg_record_quit_confirm;
    public static final int drabelor_recorder_dlg_record_quit_image_message = R.string.drabelor_recorder_dlg_record_quit_image_message;
    public static final int drabelor_recorder_dlg_record_quit_message = R.string.drabelor_recorder_dlg_record_quit_message;
    public static final int drabelor_refresh = R.string.drabelor_refresh;
    public static final int drabelor_request_data_fail = R.string.drabelor_request_data_fail;
    public static final int drabelor_video_cut_fail = R.string.drabelor_video_cut_fail;
    public static final int drabelor_video_cut_not_support_min_3 = R.string.drabelor_video_cut_not_support_min_3;
    /**
     * Each field name equals its R entry name, so a renamed string must be renamed on both sides
     * of the assignment and at every caller.
     */
    public static final int drabelor_video_import_over_size_title = R.string.drabelor_video_import_over_size_title;
    public static final int drabelor_video_import_over_time_title = R.string.drabelor_video_import_over_time_title;
    public static final int drabelor_video_import_size_over = R.string.drabelor_video_import_size_over;
    public static final int drabelor_video_import_time_over_min = R.string.drabelor_video_import_time_over_min;
    public static final int drabelor_video_import_time_over_s = R.string.drabelor_video_import_time_over_s;
    /**
     * The uik_icon_tb_* ids are read like any other string id; the prefix does not change how
     * getString resolves them.
     */
    public static final int uik_icon_tb_Beautify = R.string.uik_icon_tb_Beautify;
    public static final int uik_icon_tb_Cut = R.string.uik_icon_tb_Cut;
    public static final int uik_icon_tb_Filter = R.string.uik_icon_tb_Filter;
    public static final int uik_icon_tb_MusicOutlined = R.string.uik_icon_tb_MusicOutlined;
    public static final int uik_icon_tb_Text = R.string.uik_icon_tb_Text;
    public static final int uik_icon_tb_UndeliveredOutlined = R.string.uik_icon_tb_UndeliveredOutlined;
    /**
     * tp_edit_cut and drabelor_edit_cut are separate R entries, so they have different ids and
     * callers pick one by name.
     */
    public static final int tp_edit_cut = R.string.tp_edit_cut;
}
