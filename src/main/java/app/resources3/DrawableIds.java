/*
 * Maps names to fixed int ids, each held in one public static final field of DrawableIds. Most
 * fields are compile-time constants, so their values get copied into any class that reads them
 * when that class is compiled, and they can serve as switch case labels. Six fields are blank
 * finals assigned in the static block instead, so readers fetch them at run time, and the first
 * such read triggers this class's initialization. Across the file, counting those six at their
 * declared positions, the values rise strictly and no two fields share one, though some numbers
 * are skipped.
 */
package app.resources3;

/**
 * Declared final so it cannot be subclassed; it holds only static fields, so an instance would
 * carry no state and callers reach the fields through the class name.
 */
public final class DrawableIds{
	/**
	 * Lowest value in the class; each following field is larger, mostly by one, so 2131230726 here
	 * is followed by 2131230727 on the next line.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha=2131230726;
	public final static int abc_action_bar_item_background_material=2131230727;
	public final static int abc_btn_borderless_material=2131230728;
	public final static int abc_btn_check_material=2131230729;
	public final static int abc_btn_check_to_on_mtrl_000=2131230730;
	public final static int abc_btn_check_to_on_mtrl_015=2131230731;
	public final static int abc_btn_colored_material=2131230732;
	public final static int abc_btn_default_mtrl_shape=2131230733;
	public final static int abc_btn_radio_material=2131230734;
	public final static int abc_btn_radio_to_on_mtrl_000=2131230735;
	public final static int abc_btn_radio_to_on_mtrl_015=2131230736;
	public final static int abc_btn_switch_to_on_mtrl_00001=2131230737;
	public final static int abc_btn_switch_to_on_mtrl_00012=2131230738;
	public final static int abc_cab_background_internal_bg=2131230739;
	public final static int abc_cab_background_top_material=2131230740;
	public final static int abc_cab_background_top_mtrl_alpha=2131230741;
	public final static int abc_control_background_material=2131230742;
	public final static int abc_dialog_material_background=2131230743;
	public final static int abc_edit_text_material=2131230744;
	public final static int abc_ic_ab_back_material=2131230745;
	/**
	 * The step from abc_ic_ab_back_material (2131230745) to this field (2131230747) skips
	 * 2131230746, which no field here holds, so an id cannot be derived from a neighbour by adding
	 * an offset.
	 */
	public final static int abc_ic_arrow_drop_right_black_24dp=2131230747;
	public final static int abc_ic_clear_material=2131230748;
	public final static int abc_ic_commit_search_api_mtrl_alpha=2131230749;
	public final static int abc_ic_go_search_api_material=2131230750;
	public final static int abc_ic_menu_copy_mtrl_am_alpha=2131230751;
	public final static int abc_ic_menu_cut_mtrl_alpha=2131230752;
	public final static int abc_ic_menu_overflow_material=2131230753;
	public final static int abc_ic_menu_paste_mtrl_am_alpha=2131230754;
	public final static int abc_ic_menu_selectall_mtrl_alpha=2131230755;
	public final static int abc_ic_menu_share_mtrl_alpha=2131230756;
	public final static int abc_ic_search_api_material=2131230757;
	public final static int abc_ic_star_black_16dp=2131230758;
	public final static int abc_ic_star_black_36dp=2131230759;
	public final static int abc_ic_star_black_48dp=2131230760;
	public final static int abc_ic_star_half_black_16dp=2131230761;
	public final static int abc_ic_star_half_black_36dp=2131230762;
	public final static int abc_ic_star_half_black_48dp=2131230763;
	public final static int abc_ic_voice_search_api_material=2131230764;
	public final static int abc_item_background_holo_dark=2131230765;
	public final static int abc_item_background_holo_light=2131230766;
	/**
	 * Likewise 2131230767 is skipped between abc_item_background_holo_light (2131230766) and this
	 * field (2131230768).
	 */
	public final static int abc_list_divider_mtrl_alpha=2131230768;
	public final static int abc_list_focused_holo=2131230769;
	public final static int abc_list_longpressed_holo=2131230770;
	public final static int abc_list_pressed_holo_dark=2131230771;
	public final static int abc_list_pressed_holo_light=2131230772;
	public final static int abc_list_selector_background_transition_holo_dark=2131230773;
	public final static int abc_list_selector_background_transition_holo_light=2131230774;
	public final static int abc_list_selector_disabled_holo_dark=2131230775;
	public final static int abc_list_selector_disabled_holo_light=2131230776;
	public final static int abc_list_selector_holo_dark=2131230777;
	public final static int abc_list_selector_holo_light=2131230778;
	public final static int abc_menu_hardkey_panel_mtrl_mult=2131230779;
	public final static int abc_popup_background_mtrl_mult=2131230780;
	public final static int abc_ratingbar_indicator_material=2131230781;
	public final static int abc_ratingbar_material=2131230782;
	public final static int abc_ratingbar_small_material=2131230783;
	public final static int abc_scrubber_control_off_mtrl_alpha=2131230784;
	public final static int abc_scrubber_control_to_pressed_mtrl_000=2131230785;
	public final static int abc_scrubber_control_to_pressed_mtrl_005=2131230786;
	public final static int abc_scrubber_primary_mtrl_alpha=2131230787;
	public final static int abc_scrubber_track_mtrl_alpha=2131230788;
	public final static int abc_seekbar_thumb_material=2131230789;
	public final static int abc_seekbar_tick_mark_material=2131230790;
	public final static int abc_seekbar_track_material=2131230791;
	public final static int abc_spinner_mtrl_am_alpha=2131230792;
	public final static int abc_spinner_textfield_background_material=2131230793;
	public final static int abc_switch_thumb_material=2131230794;
	public final static int abc_switch_track_mtrl_alpha=2131230795;
	public final static int abc_tab_indicator_material=2131230796;
	public final static int abc_tab_indicator_mtrl_alpha=2131230797;
	public final static int abc_text_cursor_material=2131230798;
	public final static int abc_text_select_handle_left_mtrl_dark=2131230799;
	public final static int abc_text_select_handle_left_mtrl_light=2131230800;
	public final static int abc_text_select_handle_middle_mtrl_dark=2131230801;
	public final static int abc_text_select_handle_middle_mtrl_light=2131230802;
	public final static int abc_text_select_handle_right_mtrl_dark=2131230803;
	public final static int abc_text_select_handle_right_mtrl_light=2131230804;
	public final static int abc_textfield_activated_mtrl_alpha=2131230805;
	public final static int abc_textfield_default_mtrl_alpha=2131230806;
	public final static int abc_textfield_search_activated_mtrl_alpha=2131230807;
	public final static int abc_textfield_search_default_mtrl_alpha=2131230808;
	public final static int abc_textfield_search_material=2131230809;
	public final static int abc_vector_test=2131230810;
	/**
	 * A wider gap ends here: abc_vector_test is 2131230810 and this field is 2131230927, so the
	 * 116 numbers in between belong to no field of this class.
	 */
	public final static int avd_hide_password=2131230927;
	public final static int avd_show_password=2131230928;
	public final static int design_bottom_navigation_item_background=2131231119;
	public final static int design_fab_background=2131231120;
	public final static int design_ic_visibility=2131231121;
	public final static int design_ic_visibility_off=2131231122;
	public final static int design_password_eye=2131231123;
	public final static int design_snackbar_background=2131231124;
	public final static int navigation_empty_icon=2131231498;
	public final static int notification_action_background=2131231503;
	public final static int notification_bg=2131231504;
	public final static int notification_bg_low=2131231505;
	public final static int notification_bg_low_normal=2131231506;
	public final static int notification_bg_low_pressed=2131231507;
	public final static int notification_bg_normal=2131231508;
	public final static int notification_bg_normal_pressed=2131231509;
	public final static int notification_icon_background=2131231510;
	public final static int notification_template_icon_bg=2131231511;
	public final static int notification_template_icon_low_bg=2131231512;
	public final static int notification_tile_bg=2131231513;
	public final static int notify_panel_notification_icon_bg=2131231514;
	public final static int seekbar=2131231627;
	public final static int seekbar_thumb=2131231628;
	public final static int tooltip_frame_dark=2131231983;
	public final static int tooltip_frame_light=2131231984;
	public final static int tr_cp_grid_item_bg=2131232045;
	public final static int tr_cp_overlay_bg=2131232046;
	public final static int garbero_auth_arrow_left_black=2131232052;
	public final static int garbero_auth_arrow_right_black=2131232053;
	public final static int garbero_auth_arrow_right_gray=2131232054;
	public final static int garbero_auth_check=2131232055;
	public final static int garbero_auth_close=2131232056;
	public final static int garbero_auth_dialog_bg_new=2131232057;
	public final static int garbero_auth_dialog_bg_setting=2131232058;
	public final static int garbero_auth_dialog_bg_v2_new=2131232059;
	public final static int garbero_auth_dialog_bg_v3_new=2131232060;
	public final static int garbero_auth_dialog_close_icon=2131232061;
	public final static int garbero_auth_grant_bg=2131232062;
	public final static int garbero_auth_grant_bg_disable=2131232063;
	public final static int garbero_auth_grant_cancel_bg=2131232064;
	public final static int garbero_auth_grant_cancel_bg_v3=2131232065;
	public final static int garbero_auth_info=2131232066;
	public final static int garbero_auth_iv_go_setting=2131232067;
	public final static int garbero_auth_oval_select_un=2131232068;
	public final static int garbero_auth_select_all=2131232069;
	public final static int garbero_auth_user_line=2131232070;
	public final static int garbero_authorize_set_off=2131232071;
	public final static int garbero_authorize_set_on=2131232072;
	public final static int garbero_common_button_bg=2131232075;
	public final static int garbero_common_content_bg=2131232076;
	public final static int garbero_common_loading_bg=2131232077;
	/**
	 * Declared without an initializer, so it is not a constant expression even though it is a
	 * static final int. The compiler checks that the static block assigns it exactly once, and
	 * code elsewhere reads the field itself rather than a value copied in at compile time.
	 */
	public static final int garbero_fail_icon;
	/**
	 * The modifier order static final differs from the neighbouring final static, which Java
	 * treats the same; this field is an ordinary compile-time constant.
	 */
	public static final int garbero_favor_tip_close = 2131232079;
	public final static int garbero_float_ball_1=2131232080;
	public final static int garbero_float_ball_2=2131232081;
	public final static int garbero_float_ball_3=2131232082;
	/**
	 * Same rule as garbero_fail_icon: assigned in the static block, read at run time, not usable as
	 * a switch case label.
	 */
	public static final int garbero_float_ball_anim;
	public final static int garbero_float_ball_bg=2131232084;
	/**
	 * Blank final like garbero_fail_icon; its value 2131232125, set in the static block, sits
	 * between garbero_float_ball_bg (2131232084) and garbero_open_wopc_auth_default (2131232132),
	 * so the ascending order holds.
	 */
	public static final int garbero_normal_icon;
	public final static int garbero_open_wopc_auth_default=2131232132;
	public final static int garbero_progress_view_bg=2131232134;
	public final static int garbero_progress_view_bg_white=2131232140;
	public final static int garbero_progressbar=2131232141;
	public final static int garbero_refresh_arrow=2131232146;
	public final static int garbero_refresh_arrow_gray=2131232147;
	public final static int garbero_subscribe_auth_check=2131232160;
	public final static int garbero_subscribe_auth_uncheck=2131232161;
	/**
	 * Its value, 2131232162, falls between garbero_subscribe_auth_uncheck (2131232161) and
	 * garbero_tabbar_message_dot_bg (2131232163). So the deferred assignment keeps the same
	 * ascending order as the constant fields.
	 */
	public static final int garbero_success_icon;
	public final static int garbero_tabbar_message_dot_bg=2131232163;
	public final static int garbero_tabbar_message_more_bg=2131232164;
	/**
	 * Blank final whose value 2131232168 falls between garbero_tabbar_message_more_bg (2131232164)
	 * and garbero_tools_refresh_header_loading_black1 (2131232170).
	 */
	public static final int garbero_tools_fold;
	public final static int garbero_tools_refresh_header_loading_black1=2131232170;
	public final static int garbero_tools_refresh_header_loading_black2=2131232171;
	public final static int garbero_tools_refresh_header_loading_white1=2131232172;
	public final static int garbero_tools_refresh_header_loading_white2=2131232173;
	/**
	 * Blank final paired with garbero_tools_fold; its value 2131232174 is one more than
	 * garbero_tools_refresh_header_loading_white2 (2131232173) and below
	 * view_choose_location_search_boarder (2131232249).
	 */
	public static final int garbero_tools_unfold;
	/**
	 * Another gap ends here: from garbero_tools_unfold at 2131232174 to 2131232249, the 74 numbers
	 * in between are held by no field.
	 */
	public final static int view_choose_location_search_boarder=2131232249;
	public final static int view_choose_location_search_boarder_focus=2131232250;
	public final static int view_tb_option_select_bg=2131232256;
	public final static int view_tb_option_select_button=2131232257;
	/**
	 * Highest value in the class, 2131232258, so the ascending sequence across all fields ends
	 * with this field.
	 */
	public final static int view_tb_option_select_title_bg=2131232258;

	// These ids are assigned at class initialization, not as compile-time constants.
	static {
		// Each blank final must be assigned exactly once in this block. Dropping an assignment, or
		// assigning one twice, is a compile error. The value 2131232078 lies between
		// garbero_common_loading_bg (2131232077) and garbero_favor_tip_close (2131232079).
		garbero_fail_icon = 2131232078;
		// 2131232083 fills the slot between garbero_float_ball_3 (2131232082) and
		// garbero_float_ball_bg (2131232084), matching where the field is declared. The six
		// assignments follow the fields' declaration order, and each value is larger than the one
		// before, rising from 2131232078 to 2131232174.
		garbero_float_ball_anim = 2131232083;
		garbero_normal_icon = 2131232125;
		garbero_success_icon = 2131232162;
		garbero_tools_fold = 2131232168;
		// Last assignment; once the block finishes, each blank final holds its value. Before then
		// each still reads as 0, which only code running during this class's own initialization
		// could observe.
		garbero_tools_unfold = 2131232174;
	}
}
