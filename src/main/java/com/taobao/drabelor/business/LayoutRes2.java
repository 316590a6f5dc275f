package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R. */
public final class LayoutRes2 {
    public static final int drabelor_social_recorder_video_activity_refector = R.layout.drabelor_social_recorder_video_activity_refector;
    public static final int ly_cut_panel = R.layout.ly_cut_panel;
    public static final int drabelor_activity_loacl_video_clip_v2 = R.layout.drabelor_activity_loacl_video_clip_v2;
    public static final int drabelor_activity_local_video_clip_template = R.layout.drabelor_activity_local_video_clip_template;
    public static final int drabelor_activity_video_picker = R.layout.drabelor_activity_video_picker;
    public static final int drabelor_activity_onion_video_picker = R.layout.drabelor_activity_onion_video_picker;
    public static final int drabelor_listitem_video_picker_video_new_thumbnails = R.layout.drabelor_listitem_video_picker_video_new_thumbnails;
    public static final int drabelor_listitem_video_picker_video_picked_thumbnails = R.layout.drabelor_listitem_video_picker_video_picked_thumbnails;
    public static final int drabelor_view_progress_loading = R.layout.drabelor_view_progress_loading;
    public static final int drabelor_degrade_recorder_video_fragment = R.layout.drabelor_degrade_recorder_video_fragment;
    public static final int drabelor_item_record_mode = R.layout.drabelor_item_record_mode;
    public static final int drabelor_degrade_video_edit_fragment = R.layout.drabelor_degrade_video_edit_fragment;
    public static final int drabelor_degrade_image_edit_fragment = R.layout.drabelor_degrade_image_edit_fragment;
    public static final int drabelor_degrade_image_edit_item = R.layout.drabelor_degrade_image_edit_item;
    public static final int image_clip_activity = R.layout.image_clip_activity;
    public static final int drabelor_item_preview_thumb = R.layout.drabelor_item_preview_thumb;
    public static final int drabelor_activity_share_result = R.layout.drabelor_activity_share_result;
    public static final int drabelor_album_popup_window = R.layout.drabelor_album_popup_window;
    public static final int drabelor_crop_view = R.layout.drabelor_crop_view;
    public static final int drabelor_activity_share_crop_main = R.layout.drabelor_activity_share_crop_main;
    public static final int drabelor_fragment_share_crop_main = R.layout.drabelor_fragment_share_crop_main;
    public static final int drabelor_listitem_video_cover = R.layout.drabelor_listitem_video_cover;
    public static final int drabelor_activity_share_image_selector = R.layout.drabelor_activity_share_image_selector;
    public static final int drabelor_dialog_fragment_music = R.layout.drabelor_dialog_fragment_music;
    public static final int layout_seek_timeline = R.layout.layout_seek_timeline;
    public static final int item_tp_clip_frame = R.layout.item_tp_clip_frame;
    public static final int tp_new_music_info = R.layout.tp_new_music_info;
    public static final int lay_default_video_editor_hub = R.layout.lay_default_video_editor_hub;
    public static final int lay_message_video_editor_hub = R.layout.lay_message_video_editor_hub;
    public static final int tp_edit_indicator = R.layout.tp_edit_indicator;
    public static final int drabelor_view_clip_select_clip_area = R.layout.drabelor_view_clip_select_clip_area;
    public static final int drabelor_image_gallery_fragment = R.layout.drabelor_image_gallery_fragment;
    public static final int drabelor_album_gallery_fragment = R.layout.drabelor_album_gallery_fragment;
    public static final int drabelor_album_gallery_fragment_upgrade = R.layout.drabelor_album_gallery_fragment_upgrade;
    public static final int drabelor_image_grid_fragment = R.layout.drabelor_image_grid_fragment;
    public static final int drabelor_media_gallery_item = R.layout.drabelor_media_gallery_item;
    public static final int drabelor_image_gallery_item = R.layout.drabelor_image_gallery_item;
    public static final int drabelor_gallery_select_bottom_item = R.layout.drabelor_gallery_select_bottom_item;
    public static final int layout_gallery_media_item = R.layout.layout_gallery_media_item;
    public static final int drabelor_album_item = R.layout.drabelor_album_item;
    public static final int drabelor_album_item_message_version = R.layout.drabelor_album_item_message_version;
    public static final int drabelor_album_preview_bottom = R.layout.drabelor_album_preview_bottom;
    public static final int drabelor_image_preview_fragment = R.layout.drabelor_image_preview_fragment;
    public static final int drabelor_talrolia_grid_fragment = R.layout.drabelor_talrolia_grid_fragment;
    public static final int lay_magic_record_button = R.layout.lay_magic_record_button;
    public static final int lay_message_hub = R.layout.lay_message_hub;
    public static final int lay_default_hub = R.layout.lay_default_hub;
    public static final int drabelor_record_filter = R.layout.drabelor_record_filter;
    public static final int drabelor_record_pop_beauty = R.layout.drabelor_record_pop_beauty;
    public static final int drabelor_item_recorder_filter = R.layout.drabelor_item_recorder_filter;
}
