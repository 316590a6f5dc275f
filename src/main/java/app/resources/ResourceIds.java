/*
 * Holds a fixed table of named int identifiers as public static final fields, with no methods and
 * no instance state, so callers read values directly as ResourceIds.name. Most fields are set by
 * constant initializers, which makes them compile-time constants that the compiler copies into
 * each class that reads them. Six fields instead start blank and receive their values in the
 * static block at the end, so they are only filled in when this class is initialized at run time.
 * Every value rises strictly in declaration order, and declarations follow ASCII name order, so no
 * two fields share a value.
 */
package app.resources;

/**
 * Final and without a declared constructor, so the compiler supplies a public no-argument one. An
 * instance would carry no state, and every field is reached through the class itself.
 */
public final class ResourceIds {
	/**
	 * The TS_ fields take 2131165184 through 2131165196 in text order of their names, not numeric
	 * order. For example, TS_1 is 2131165185, TS_10 follows at 2131165186, and TS_2 only comes at
	 * 2131165189. The digits in a name therefore give no hint of its value. Because each of these
	 * fields is a constant, a reader compiled against them keeps the old number until it is
	 * recompiled.
	 */
	public static final int TS_0 = 2131165184;
	public static final int TS_1 = 2131165185;
	public static final int TS_10 = 2131165186;
	public static final int TS_12 = 2131165187;
	public static final int TS_13 = 2131165188;
	public static final int TS_2 = 2131165189;
	public static final int TS_3 = 2131165190;
	public static final int TS_4 = 2131165191;
	public static final int TS_5 = 2131165192;
	public static final int TS_6 = 2131165193;
	public static final int TS_7 = 2131165194;
	public static final int TS_8 = 2131165195;
	public static final int TS_9 = 2131165196;
	/**
	 * The abc_ fields run from 2131165198 to 2131165282 and keep rising with their names. Since
	 * each is a constant expression, any of them can serve as a case label in a switch over an
	 * int, and two identifiers can be compared with ==.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165198;
	public static final int abc_action_bar_content_inset_with_nav = 2131165199;
	public static final int abc_action_bar_default_height_material = 2131165201;
	public static final int abc_action_bar_default_padding_end_material = 2131165202;
	public static final int abc_action_bar_default_padding_start_material = 2131165203;
	public static final int abc_action_bar_elevation_material = 2131165204;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165206;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165207;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165208;
	public static final int abc_action_bar_stacked_max_height = 2131165209;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165210;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165212;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165215;
	public static final int abc_action_button_min_height_material = 2131165217;
	public static final int abc_action_button_min_width_material = 2131165219;
	public static final int abc_action_button_min_width_overflow_material = 2131165220;
	public static final int abc_alert_dialog_button_bar_height = 2131165221;
	public static final int abc_alert_dialog_button_dimen = 2131165222;
	public static final int abc_button_inset_horizontal_material = 2131165223;
	public static final int abc_button_inset_vertical_material = 2131165224;
	public static final int abc_button_padding_horizontal_material = 2131165225;
	public static final int abc_button_padding_vertical_material = 2131165226;
	public static final int abc_cascading_menus_min_smallest_width = 2131165227;
	public static final int abc_config_prefDialogWidth = 2131165228;
	public static final int abc_control_corner_material = 2131165229;
	public static final int abc_control_inset_material = 2131165230;
	public static final int abc_control_padding_material = 2131165231;
	public static final int abc_dialog_corner_radius_material = 2131165232;
	public static final int abc_dialog_fixed_height_major = 2131165233;
	public static final int abc_dialog_fixed_height_minor = 2131165234;
	public static final int abc_dialog_fixed_width_major = 2131165235;
	public static final int abc_dialog_fixed_width_minor = 2131165236;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165237;
	public static final int abc_dialog_list_padding_top_no_title = 2131165238;
	public static final int abc_dialog_min_width_major = 2131165239;
	public static final int abc_dialog_min_width_minor = 2131165240;
	public static final int abc_dialog_padding_material = 2131165241;
	public static final int abc_dialog_padding_top_material = 2131165242;
	public static final int abc_dialog_title_divider_material = 2131165243;
	public static final int abc_disabled_alpha_material_dark = 2131165244;
	public static final int abc_disabled_alpha_material_light = 2131165245;
	public static final int abc_dropdownitem_icon_width = 2131165247;
	public static final int abc_dropdownitem_text_padding_left = 2131165248;
	public static final int abc_dropdownitem_text_padding_right = 2131165249;
	public static final int abc_edit_text_inset_bottom_material = 2131165250;
	public static final int abc_edit_text_inset_horizontal_material = 2131165251;
	public static final int abc_edit_text_inset_top_material = 2131165252;
	public static final int abc_floating_window_z = 2131165253;
	public static final int abc_list_item_padding_horizontal_material = 2131165254;
	public static final int abc_panel_menu_list_width = 2131165257;
	public static final int abc_progress_bar_height_material = 2131165258;
	public static final int abc_search_view_preferred_height = 2131165259;
	public static final int abc_search_view_preferred_width = 2131165260;
	public static final int abc_seekbar_track_background_height_material = 2131165261;
	public static final int abc_seekbar_track_progress_height_material = 2131165262;
	public static final int abc_select_dialog_padding_start_material = 2131165263;
	public static final int abc_switch_padding = 2131165264;
	public static final int abc_text_size_body_1_material = 2131165265;
	public static final int abc_text_size_body_2_material = 2131165266;
	public static final int abc_text_size_button_material = 2131165267;
	public static final int abc_text_size_caption_material = 2131165268;
	public static final int abc_text_size_display_1_material = 2131165269;
	public static final int abc_text_size_display_2_material = 2131165270;
	public static final int abc_text_size_display_3_material = 2131165271;
	public static final int abc_text_size_display_4_material = 2131165272;
	public static final int abc_text_size_headline_material = 2131165273;
	public static final int abc_text_size_large_material = 2131165274;
	public static final int abc_text_size_medium_material = 2131165275;
	public static final int abc_text_size_menu_header_material = 2131165276;
	public static final int abc_text_size_menu_material = 2131165277;
	public static final int abc_text_size_small_material = 2131165278;
	public static final int abc_text_size_subhead_material = 2131165279;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165280;
	public static final int abc_text_size_title_material = 2131165281;
	public static final int abc_text_size_title_material_toolbar = 2131165282;
	/**
	 * Lowercase names follow every uppercase TS_ name because ASCII places capitals first. The
	 * activity_ pair at 2131165295 and 2131165296 therefore opens the lowercase run after the abc_
	 * block ends.
	 */
	public static final int activity_horizontal_margin = 2131165295;
	public static final int activity_vertical_margin = 2131165296;
	public static final int advance_mark_view_margin_right = 2131165297;
	/**
	 * The aliuser_ fields span 2131165305 to 2131165368. Among the text_ entries,
	 * aliuser_text_24_px through aliuser_text_48_px rise by one per name (2131165354 to
	 * 2131165363), since the digits compare as text left to right.
	 */
	public static final int aliuser_btn_height = 2131165305;
	public static final int aliuser_button_height_shadow = 2131165308;
	public static final int aliuser_default_page_cotent_padding = 2131165310;
	public static final int aliuser_padding_32px = 2131165315;
	public static final int aliuser_text_24_px = 2131165354;
	public static final int aliuser_text_26_px = 2131165355;
	public static final int aliuser_text_28_px = 2131165356;
	public static final int aliuser_text_30_px = 2131165357;
	public static final int aliuser_text_32_px = 2131165358;
	public static final int aliuser_text_34_px = 2131165359;
	public static final int aliuser_text_36_px = 2131165360;
	public static final int aliuser_text_40_px = 2131165361;
	public static final int aliuser_text_42_px = 2131165362;
	public static final int aliuser_text_48_px = 2131165363;
	public static final int aliuser_textsize_normal = 2131165368;
	public static final int apply_margin_top = 2131165377;
	/**
	 * The campaign_ and campain_ names are kept exactly as spelled. campaign_tab_height
	 * (2131165394) sorts ahead of campain_tab2_height (2131165395) because 'g' precedes 'n'.
	 */
	public static final int campaign_tab_height = 2131165394;
	public static final int campain_tab2_height = 2131165395;
	public static final int cardview_compat_inset_shadow = 2131165396;
	public static final int cardview_default_elevation = 2131165397;
	public static final int cardview_default_radius = 2131165398;
	/**
	 * The compat_ fields hold 2131165406 through 2131165412. The next field,
	 * defaut_status_bar_height, gets its value later in the static block, yet 2131165424 still
	 * lands between this run and design_appbar_elevation.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165406;
	public static final int compat_button_inset_vertical_material = 2131165407;
	public static final int compat_button_padding_horizontal_material = 2131165408;
	public static final int compat_button_padding_vertical_material = 2131165409;
	public static final int compat_control_corner_material = 2131165410;
	public static final int compat_notification_large_icon_max_height = 2131165411;
	public static final int compat_notification_large_icon_max_width = 2131165412;
	/**
	 * A blank final with no initializer, so it is not a constant variable and cannot be a switch
	 * case label. Reading it from another class is a run-time field access that first forces this
	 * class to initialize. A change to its assigned value reaches callers without recompiling
	 * them.
	 */
	public static final int defaut_status_bar_height;
	/**
	 * The design_ fields take 2131165425 through 2131165468, one per name with no repeats.
	 * Comparisons against them behave like those on any other constant here.
	 */
	public static final int design_appbar_elevation = 2131165425;
	public static final int design_bottom_navigation_active_item_max_width = 2131165426;
	public static final int design_bottom_navigation_active_item_min_width = 2131165427;
	public static final int design_bottom_navigation_active_text_size = 2131165428;
	public static final int design_bottom_navigation_elevation = 2131165429;
	public static final int design_bottom_navigation_height = 2131165430;
	public static final int design_bottom_navigation_icon_size = 2131165431;
	public static final int design_bottom_navigation_item_max_width = 2131165432;
	public static final int design_bottom_navigation_item_min_width = 2131165433;
	public static final int design_bottom_navigation_margin = 2131165434;
	public static final int design_bottom_navigation_shadow_height = 2131165435;
	public static final int design_bottom_navigation_text_size = 2131165436;
	public static final int design_bottom_sheet_modal_elevation = 2131165437;
	public static final int design_bottom_sheet_peek_height_min = 2131165438;
	public static final int design_fab_border_width = 2131165439;
	public static final int design_fab_elevation = 2131165440;
	public static final int design_fab_image_size = 2131165441;
	public static final int design_fab_size_mini = 2131165442;
	public static final int design_fab_size_normal = 2131165443;
	public static final int design_fab_translation_z_hovered_focused = 2131165444;
	public static final int design_fab_translation_z_pressed = 2131165445;
	public static final int design_navigation_elevation = 2131165446;
	public static final int design_navigation_icon_padding = 2131165447;
	public static final int design_navigation_icon_size = 2131165448;
	public static final int design_navigation_item_horizontal_padding = 2131165449;
	public static final int design_navigation_item_icon_padding = 2131165450;
	public static final int design_navigation_max_width = 2131165451;
	public static final int design_navigation_padding_bottom = 2131165452;
	public static final int design_navigation_separator_vertical_padding = 2131165453;
	public static final int design_snackbar_action_inline_max_width = 2131165454;
	public static final int design_snackbar_background_corner_radius = 2131165455;
	public static final int design_snackbar_elevation = 2131165456;
	public static final int design_snackbar_extra_spacing_horizontal = 2131165457;
	public static final int design_snackbar_max_width = 2131165458;
	public static final int design_snackbar_min_width = 2131165459;
	public static final int design_snackbar_padding_horizontal = 2131165460;
	public static final int design_snackbar_padding_vertical = 2131165461;
	public static final int design_snackbar_padding_vertical_2lines = 2131165462;
	public static final int design_snackbar_text_size = 2131165463;
	public static final int design_tab_max_width = 2131165464;
	public static final int design_tab_scrollable_min_width = 2131165465;
	public static final int design_tab_text_size = 2131165466;
	public static final int design_tab_text_size_2line = 2131165467;
	public static final int design_textinput_caption_translate_y = 2131165468;
	/**
	 * The dimen_ fields show text ordering clearly. dimen_1 is 2131165473, dimen_10 is 2131165474,
	 * and dimen_2 only comes at 2131165478. The number inside a name is neither the value nor its
	 * rank, so a caller must use the field itself rather than compute an offset from a name.
	 */
	public static final int dimen_1 = 2131165473;
	public static final int dimen_10 = 2131165474;
	public static final int dimen_12 = 2131165475;
	public static final int dimen_15 = 2131165476;
	public static final int dimen_16 = 2131165477;
	public static final int dimen_2 = 2131165478;
	public static final int dimen_20 = 2131165479;
	public static final int dimen_23 = 2131165480;
	public static final int dimen_25 = 2131165481;
	public static final int dimen_30 = 2131165482;
	public static final int dimen_40 = 2131165483;
	public static final int dimen_5 = 2131165484;
	public static final int dimen_50 = 2131165485;
	public static final int dimen_6 = 2131165486;
	/**
	 * Another blank final, filled in by the static block with 2131165487. That fits between
	 * dimen_6 (2131165486) and dimen_70 (2131165488), so the ascending order still holds.
	 */
	public static final int dimen_60;
	public static final int dimen_70 = 2131165488;
	public static final int dimen_8 = 2131165489;
	public static final int dimen_80 = 2131165490;
	/**
	 * Blank final set to 2131165491 in the static block, just above dimen_80 (2131165490). Like
	 * the other late-assigned fields, it cannot appear in a constant expression or a case label.
	 */
	public static final int dimen_90;
	/**
	 * The disabled_ through dm_ fields occupy 2131165498 to 2131165502. The same text ordering
	 * decides which name gets the lower number, as with every group.
	 */
	public static final int disabled_alpha_material_dark = 2131165498;
	public static final int disabled_alpha_material_light = 2131165499;
	public static final int divider_block_height = 2131165500;
	public static final int divider_line_height = 2131165501;
	public static final int dm_divider = 2131165502;
	/**
	 * fab_margin and the three fastscroll_ fields run 2131165510 to 2131165513. Being constants,
	 * they are copied into readers at compile time.
	 */
	public static final int fab_margin = 2131165510;
	public static final int fastscroll_default_thickness = 2131165511;
	public static final int fastscroll_margin = 2131165512;
	public static final int fastscroll_minimum_range = 2131165513;
	/**
	 * The guide_ fields span 2131165537 to 2131165547. Within them, guide_description_* precedes
	 * guide_img_*, guide_item_*, guide_left_*, guide_right_* and guide_title_*, matching
	 * alphabetical order.
	 */
	public static final int guide_description_bottom_margin = 2131165537;
	public static final int guide_description_height = 2131165538;
	public static final int guide_description_top_margin = 2131165539;
	public static final int guide_description_width = 2131165540;
	public static final int guide_img_height = 2131165541;
	public static final int guide_img_width = 2131165542;
	public static final int guide_item_height = 2131165543;
	public static final int guide_left_margin = 2131165544;
	public static final int guide_right_margin = 2131165545;
	public static final int guide_title_bottom_margin = 2131165546;
	public static final int guide_title_top_margin = 2131165547;
	/**
	 * half_padding starts at 2131165548, and the highlight_ and hint_ fields continue to
	 * 2131165555. The hint_alpha names sort before hint_pressed because 'a' precedes 'p'.
	 */
	public static final int half_padding = 2131165548;
	public static final int highlight_alpha_material_colored = 2131165549;
	public static final int highlight_alpha_material_dark = 2131165550;
	public static final int highlight_alpha_material_light = 2131165551;
	public static final int hint_alpha_material_dark = 2131165552;
	public static final int hint_alpha_material_light = 2131165553;
	public static final int hint_pressed_alpha_material_dark = 2131165554;
	public static final int hint_pressed_alpha_material_light = 2131165555;
	/**
	 * The home_ fields sit at 2131165557 through 2131165560, in text order container, cost,
	 * menu_cell, menu_horizontal.
	 */
	public static final int home_container_top_margin = 2131165557;
	public static final int home_cost_top_margin = 2131165558;
	public static final int home_menu_cell_height = 2131165559;
	public static final int home_menu_horizontal_margin = 2131165560;
	/**
	 * The item_touch_helper_ trio is 2131165566 to 2131165568. max_drag precedes swipe_escape_max,
	 * which precedes swipe_escape_velocity, because "max" sorts before "vel".
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165566;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131165567;
	public static final int item_touch_helper_swipe_escape_velocity = 2131165568;
	public static final int landscape_compare_margin_left = 2131165571;
	/**
	 * The mtrl_ fields fill 2131165648 to 2131165695. mtrl_bottomappbar_fabOffsetEndMode precedes
	 * mtrl_bottomappbar_fab_cradle_margin because 'O' (79) sorts below '_' (95). Mixed-case names
	 * therefore do not follow a case-insensitive order.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165648;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165649;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165650;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165651;
	public static final int mtrl_bottomappbar_height = 2131165652;
	public static final int mtrl_btn_corner_radius = 2131165653;
	public static final int mtrl_btn_dialog_btn_min_width = 2131165654;
	public static final int mtrl_btn_disabled_elevation = 2131165655;
	public static final int mtrl_btn_disabled_z = 2131165656;
	public static final int mtrl_btn_elevation = 2131165657;
	public static final int mtrl_btn_focused_z = 2131165658;
	public static final int mtrl_btn_hovered_z = 2131165659;
	public static final int mtrl_btn_icon_btn_padding_left = 2131165660;
	public static final int mtrl_btn_icon_padding = 2131165661;
	public static final int mtrl_btn_inset = 2131165662;
	public static final int mtrl_btn_letter_spacing = 2131165663;
	public static final int mtrl_btn_padding_bottom = 2131165664;
	public static final int mtrl_btn_padding_left = 2131165665;
	public static final int mtrl_btn_padding_right = 2131165666;
	public static final int mtrl_btn_padding_top = 2131165667;
	public static final int mtrl_btn_pressed_z = 2131165668;
	public static final int mtrl_btn_stroke_size = 2131165669;
	public static final int mtrl_btn_text_btn_icon_padding = 2131165670;
	public static final int mtrl_btn_text_btn_padding_left = 2131165671;
	public static final int mtrl_btn_text_btn_padding_right = 2131165672;
	public static final int mtrl_btn_text_size = 2131165673;
	public static final int mtrl_btn_z = 2131165674;
	public static final int mtrl_card_elevation = 2131165675;
	public static final int mtrl_card_spacing = 2131165676;
	public static final int mtrl_chip_pressed_translation_z = 2131165677;
	public static final int mtrl_chip_text_size = 2131165678;
	public static final int mtrl_fab_elevation = 2131165679;
	public static final int mtrl_fab_translation_z_hovered_focused = 2131165680;
	public static final int mtrl_fab_translation_z_pressed = 2131165681;
	public static final int mtrl_navigation_elevation = 2131165682;
	public static final int mtrl_navigation_item_horizontal_padding = 2131165683;
	public static final int mtrl_navigation_item_icon_padding = 2131165684;
	public static final int mtrl_snackbar_background_corner_radius = 2131165685;
	public static final int mtrl_snackbar_margin = 2131165686;
	public static final int mtrl_textinput_box_bottom_offset = 2131165687;
	public static final int mtrl_textinput_box_corner_radius_medium = 2131165688;
	public static final int mtrl_textinput_box_corner_radius_small = 2131165689;
	public static final int mtrl_textinput_box_label_cutout_padding = 2131165690;
	public static final int mtrl_textinput_box_padding_end = 2131165691;
	public static final int mtrl_textinput_box_stroke_width_default = 2131165692;
	public static final int mtrl_textinput_box_stroke_width_focused = 2131165693;
	public static final int mtrl_textinput_outline_box_expanded_padding = 2131165694;
	public static final int mtrl_toolbar_default_height = 2131165695;
	/**
	 * The notification_ fields cover 2131165699 to 2131165713. notification_top_pad comes one
	 * before notification_top_pad_large_text because a string sorts ahead of any longer string it
	 * begins.
	 */
	public static final int notification_action_icon_size = 2131165699;
	public static final int notification_action_text_size = 2131165700;
	public static final int notification_big_circle_margin = 2131165701;
	public static final int notification_content_margin_start = 2131165702;
	public static final int notification_large_icon_height = 2131165703;
	public static final int notification_large_icon_width = 2131165704;
	public static final int notification_main_column_padding_top = 2131165705;
	public static final int notification_media_narrow_margin = 2131165706;
	public static final int notification_right_icon_size = 2131165707;
	public static final int notification_right_side_padding_top = 2131165708;
	public static final int notification_small_icon_background_padding = 2131165709;
	public static final int notification_small_icon_size_as_large = 2131165710;
	public static final int notification_subtext_size = 2131165711;
	public static final int notification_top_pad = 2131165712;
	public static final int notification_top_pad_large_text = 2131165713;
	/**
	 * The round_progress_ pair is 2131165753 and 2131165754. The border width name sorts ahead of
	 * text size.
	 */
	public static final int round_progress_border_width = 2131165753;
	public static final int round_progress_text_size = 2131165754;
	/**
	 * standard_padding at 2131165771 is followed by the subtitle_ fields at 2131165773 to
	 * 2131165776.
	 */
	public static final int standard_padding = 2131165771;
	public static final int subtitle_corner_radius = 2131165773;
	public static final int subtitle_outline_width = 2131165774;
	public static final int subtitle_shadow_offset = 2131165775;
	public static final int subtitle_shadow_radius = 2131165776;
	/**
	 * The tooltip_ fields run 2131165844 to 2131165851. tooltip_y_offset_non_touch precedes
	 * tooltip_y_offset_touch because 'n' precedes 't'.
	 */
	public static final int tooltip_corner_radius = 2131165844;
	public static final int tooltip_horizontal_padding = 2131165845;
	public static final int tooltip_margin = 2131165846;
	public static final int tooltip_precise_anchor_extra_offset = 2131165847;
	public static final int tooltip_precise_anchor_threshold = 2131165848;
	public static final int tooltip_vertical_padding = 2131165849;
	public static final int tooltip_y_offset_non_touch = 2131165850;
	public static final int tooltip_y_offset_touch = 2131165851;
	/**
	 * These lowercase ts_ names are separate fields from the uppercase TS_ ones, since Java names
	 * are case-sensitive. For example, ts_10 is 2131165901 while TS_10 is 2131165186. They follow
	 * text order too, so ts_24 (2131165910) comes before ts_5 (2131165911).
	 */
	public static final int ts_10 = 2131165901;
	public static final int ts_11 = 2131165902;
	public static final int ts_12 = 2131165903;
	public static final int ts_13 = 2131165904;
	public static final int ts_14 = 2131165905;
	public static final int ts_15 = 2131165906;
	public static final int ts_16 = 2131165907;
	public static final int ts_17 = 2131165908;
	public static final int ts_18 = 2131165909;
	public static final int ts_24 = 2131165910;
	public static final int ts_5 = 2131165911;
	public static final int ts_6 = 2131165912;
	public static final int ts_8 = 2131165913;
	/**
	 * The uik_error fields hold 2131165940 to 2131165954 under their exact names, including
	 * uik_errorSubTitleSzie. uik_errorButton* precede uik_errorIcon*, then uik_errorSubTitle*,
	 * uik_errorText* and uik_errorTitle*.
	 */
	public static final int uik_errorButtonHeight = 2131165940;
	public static final int uik_errorButtonMargin = 2131165941;
	public static final int uik_errorButtonRadius = 2131165942;
	public static final int uik_errorButtonStroke = 2131165943;
	public static final int uik_errorButtonTextSize = 2131165944;
	public static final int uik_errorButtonWidth = 2131165945;
	public static final int uik_errorIconFontSize = 2131165946;
	public static final int uik_errorIconMarginBottom = 2131165947;
	public static final int uik_errorIconMarginTop = 2131165948;
	public static final int uik_errorIconSize = 2131165949;
	public static final int uik_errorSubTitleHeight = 2131165950;
	public static final int uik_errorSubTitleSzie = 2131165951;
	public static final int uik_errorTextMarginBottom = 2131165952;
	public static final int uik_errorTitleHeight = 2131165953;
	public static final int uik_errorTitleSize = 2131165954;
	/**
	 * The uik_md fields span 2131165956 to 2131165991 and are matched only by their exact
	 * spellings, such as uik_mdBttonFrameVerticalPadding. uik_mdBttonFrameVerticalPadding comes
	 * before uik_mdButtonHeight because 't' (116) sorts below 'u' (117).
	 */
	public static final int uik_mdActionCornerRadius = 2131165956;
	public static final int uik_mdBgCornerRadius = 2131165957;
	public static final int uik_mdBttonFrameVerticalPadding = 2131165958;
	public static final int uik_mdButtonHeight = 2131165959;
	public static final int uik_mdButtonInsetHorizontal = 2131165960;
	public static final int uik_mdButtonInsetVertical = 2131165961;
	public static final int uik_mdButtonMinWidth = 2131165962;
	public static final int uik_mdButtonPaddingFrameSide = 2131165963;
	public static final int uik_mdButtonPaddingHorizontal = 2131165964;
	public static final int uik_mdButtonPaddingHorizontalInternalexternal = 2131165965;
	public static final int uik_mdButtonPaddingVertical = 2131165966;
	public static final int uik_mdButtonTextPaddingHorizontal = 2131165967;
	public static final int uik_mdButtonTextSize = 2131165968;
	public static final int uik_mdContentPaddingBottom = 2131165969;
	public static final int uik_mdContentPaddingTop = 2131165970;
	public static final int uik_mdContentTextSize = 2131165971;
	public static final int uik_mdDialogFrameMargin = 2131165972;
	public static final int uik_mdDividerHeight = 2131165973;
	public static final int uik_mdIconMargin = 2131165974;
	public static final int uik_mdIconMaxSize = 2131165975;
	public static final int uik_mdListItemControlMargin = 2131165976;
	public static final int uik_mdListItemHeight = 2131165977;
	public static final int uik_mdListItemMarginLeft = 2131165978;
	public static final int uik_mdListItemTextSize = 2131165979;
	public static final int uik_mdListItemVerticalMargin = 2131165980;
	public static final int uik_mdListItemVerticalMarginChoice = 2131165981;
	public static final int uik_mdMaxBoundedHeight = 2131165982;
	public static final int uik_mdNeutralButtonMargin = 2131165983;
	public static final int uik_mdSimpleItemHeight = 2131165984;
	public static final int uik_mdSimpleListIcon = 2131165985;
	public static final int uik_mdSimpleListIconMargin = 2131165986;
	public static final int uik_mdSimpleListTextSize = 2131165987;
	public static final int uik_mdTitleFrameMarginBottom = 2131165988;
	public static final int uik_mdTitleFrameMarginBottomLess = 2131165989;
	public static final int uik_mdTitleTextSize = 2131165990;
	public static final int uik_mdTitleVerticalPadding = 2131165991;
	/**
	 * The uik_progress fields start here, 2131165996 through 2131165998. They are followed by
	 * uik_progressTextSize, which is assigned only in the static block.
	 */
	public static final int uik_progressBarMarginBottom = 2131165996;
	public static final int uik_progressBarMarginTop = 2131165997;
	public static final int uik_progressSize = 2131165998;
	/**
	 * Blank final that the static block sets to 2131165999, one above uik_progressSize. Until
	 * class initialization completes, no reader in another class can observe it.
	 */
	public static final int uik_progressTextSize;
	/**
	 * Blank final set to 2131166018 in the static block. It holds its slot in the ascending order
	 * just before uik_ringWidth.
	 */
	public static final int uik_ringSize;
	/**
	 * Blank final set to 2131166019 in the static block, directly below uik_tabbar_height
	 * (2131166020).
	 */
	public static final int uik_ringWidth;
	/**
	 * The uik_tabbar_ and uik_toolbar_ fields run 2131166020 to 2131166023. "tabbar" sorts before
	 * "toolbar" on the second letter.
	 */
	public static final int uik_tabbar_height = 2131166020;
	public static final int uik_tabbar_label_font_size = 2131166021;
	public static final int uik_toolbar_height = 2131166022;
	public static final int uik_toolbar_title_font_size = 2131166023;
	/**
	 * The uikit_TS_ fields take 2131166024 to 2131166031. They come after every uik_ name because
	 * '_' (95) sorts below 'i' (105) at the fourth character.
	 */
	public static final int uikit_TS_0 = 2131166024;
	public static final int uikit_TS_1 = 2131166025;
	public static final int uikit_TS_2 = 2131166026;
	public static final int uikit_TS_3 = 2131166027;
	public static final int uikit_TS_4 = 2131166028;
	public static final int uikit_TS_5 = 2131166029;
	public static final int uikit_TS_6 = 2131166030;
	public static final int uikit_TS_7 = 2131166031;
	/**
	 * The upsdk_ fields span 2131166032 to 2131166036. The margin_ names precede the master_ names
	 * because "marg" sorts before "mast".
	 */
	public static final int upsdk_margin_l = 2131166032;
	public static final int upsdk_margin_m = 2131166033;
	public static final int upsdk_margin_xs = 2131166034;
	public static final int upsdk_master_body_2 = 2131166035;
	public static final int upsdk_master_subtitle = 2131166036;
	/**
	 * The widget_ fields cover 2131166038 to 2131166049. widget_mama_size falls between
	 * widget_left_margin and widget_top_margin by text order.
	 */
	public static final int widget_arrow_height = 2131166038;
	public static final int widget_arrow_width = 2131166039;
	public static final int widget_button_height = 2131166040;
	public static final int widget_button_text_size = 2131166041;
	public static final int widget_button_width = 2131166042;
	public static final int widget_collapse_fixed_height = 2131166043;
	public static final int widget_default_value_text_size = 2131166044;
	public static final int widget_element_margin_left = 2131166045;
	public static final int widget_item_margin_left = 2131166046;
	public static final int widget_left_margin = 2131166047;
	public static final int widget_mama_size = 2131166048;
	public static final int widget_top_margin = 2131166049;
	/**
	 * This is the last and largest value, 2131166055, ending the ascending run that starts at TS_0
	 * with 2131165184.
	 */
	public static final int zz_home_tab_kpi_header = 2131166055;

	static {
		// Runs once, when the class is first initialized. A constant field read elsewhere does not
		// trigger that initialization, but a read of any of these six fields does. Each blank
		// final must be assigned exactly once here, so leaving one out or assigning it twice fails
		// to compile.
		defaut_status_bar_height = 2131165424;
		// 2131165487 keeps dimen_60 between dimen_6 and dimen_70.
		dimen_60 = 2131165487;
		// 2131165491 keeps dimen_90 just above dimen_80.
		dimen_90 = 2131165491;
		// 2131165999 places uik_progressTextSize directly after uik_progressSize.
		uik_progressTextSize = 2131165999;
		// 2131166018 and the next value 2131166019 stay consecutive, matching their names'
		// adjacent order.
		uik_ringSize = 2131166018;
		uik_ringWidth = 2131166019;
	}
}
