/*
 * Maps names to distinct int values through public static final int fields, with no methods and no
 * mutable state. Each field has a literal initializer, so each is a compile-time constant that
 * javac copies into every class that reads it. Going down the file, the values mostly rise. Within
 * a shared prefix they rise in the names' character order, and numbers are skipped here and there.
 * The tail of the file reorders a few garbero_round entries without breaking that numeric pattern.
 */
package res;

/**
 * Code reads these values as DrawableIds.name, and final blocks subclassing. Callers hold an
 * inlined copy of each literal, so changing a value here has no effect on an already compiled
 * reader until that reader is recompiled. Renaming or removing a field breaks compilation of any
 * reader instead.
 */
public final class DrawableIds {
  /**
   * Name order here is plain character order. The underscore comes before every lowercase letter,
   * so a name that is a prefix followed by '_' sorts ahead of the same prefix followed by a
   * letter.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  public static final int abc_action_bar_item_background_material = 2131230727;
  public static final int abc_btn_borderless_material = 2131230728;
  public static final int abc_btn_check_material = 2131230729;
  /**
   * abc_btn_check_material gets 2131230729 and abc_btn_check_to_on_mtrl_000 gets 2131230730
   * because "check_m" sorts before "check_t".
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  public static final int abc_btn_colored_material = 2131230732;
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  public static final int abc_btn_radio_material = 2131230734;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  /**
   * The digits are compared as characters, not as numbers. 00001 sorts before 00012 here only
   * because both suffixes have the same width.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  public static final int abc_cab_background_internal_bg = 2131230739;
  public static final int abc_cab_background_top_material = 2131230740;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  public static final int abc_control_background_material = 2131230742;
  public static final int abc_dialog_material_background = 2131230743;
  public static final int abc_edit_text_material = 2131230744;
  public static final int abc_ic_ab_back_material = 2131230745;
  /**
   * The value jumps from 2131230745 to 2131230747, and no field in this class holds 2131230746.
   * Code must not assume that neighbouring names have consecutive values.
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
  public static final int abc_ic_clear_material = 2131230748;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
  public static final int abc_ic_go_search_api_material = 2131230750;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
  public static final int abc_ic_menu_overflow_material = 2131230753;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
  public static final int abc_ic_search_api_material = 2131230757;
  /**
   * The three sizes take 2131230758 to 2131230760, and the half variants follow from 2131230761.
   * "star_b" sorts before "star_h", so every plain star precedes every half star.
   */
  public static final int abc_ic_star_black_16dp = 2131230758;
  public static final int abc_ic_star_black_36dp = 2131230759;
  public static final int abc_ic_star_black_48dp = 2131230760;
  public static final int abc_ic_star_half_black_16dp = 2131230761;
  public static final int abc_ic_star_half_black_36dp = 2131230762;
  public static final int abc_ic_star_half_black_48dp = 2131230763;
  public static final int abc_ic_voice_search_api_material = 2131230764;
  public static final int abc_item_background_holo_dark = 2131230765;
  public static final int abc_item_background_holo_light = 2131230766;
  /**
   * 2131230767 is skipped between abc_item_background_holo_light (2131230766) and this field.
   */
  public static final int abc_list_divider_mtrl_alpha = 2131230768;
  public static final int abc_list_focused_holo = 2131230769;
  public static final int abc_list_longpressed_holo = 2131230770;
  public static final int abc_list_pressed_holo_dark = 2131230771;
  public static final int abc_list_pressed_holo_light = 2131230772;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
  public static final int abc_list_selector_background_transition_holo_light = 2131230774;
  public static final int abc_list_selector_disabled_holo_dark = 2131230775;
  public static final int abc_list_selector_disabled_holo_light = 2131230776;
  public static final int abc_list_selector_holo_dark = 2131230777;
  public static final int abc_list_selector_holo_light = 2131230778;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
  public static final int abc_popup_background_mtrl_mult = 2131230780;
  public static final int abc_ratingbar_indicator_material = 2131230781;
  public static final int abc_ratingbar_material = 2131230782;
  public static final int abc_ratingbar_small_material = 2131230783;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
  public static final int abc_seekbar_thumb_material = 2131230789;
  public static final int abc_seekbar_tick_mark_material = 2131230790;
  public static final int abc_seekbar_track_material = 2131230791;
  public static final int abc_spinner_mtrl_am_alpha = 2131230792;
  public static final int abc_spinner_textfield_background_material = 2131230793;
  public static final int abc_switch_thumb_material = 2131230794;
  public static final int abc_switch_track_mtrl_alpha = 2131230795;
  public static final int abc_tab_indicator_material = 2131230796;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
  /**
   * abc_text_cursor_material (2131230798) and the abc_text_select_handle entries come before
   * abc_textfield_activated_mtrl_alpha (2131230805). In "abc_text_" versus "abc_textf", the
   * underscore sorts first.
   */
  public static final int abc_text_cursor_material = 2131230798;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
  public static final int abc_textfield_default_mtrl_alpha = 2131230806;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
  public static final int abc_textfield_search_material = 2131230809;
  public static final int abc_vector_test = 2131230810;
  /**
   * Numbering jumps from 2131230810 to 2131230927 here, so the abc_ block and the avd_ block are
   * not adjacent in value.
   */
  public static final int avd_hide_password = 2131230927;
  public static final int avd_show_password = 2131230928;
  public static final int design_bottom_navigation_item_background = 2131231119;
  public static final int design_fab_background = 2131231120;
  public static final int design_ic_visibility = 2131231121;
  public static final int design_ic_visibility_off = 2131231122;
  public static final int design_password_eye = 2131231123;
  public static final int design_snackbar_background = 2131231124;
  public static final int navigation_empty_icon = 2131231498;
  public static final int notification_action_background = 2131231503;
  /**
   * notification_bg (2131231504) precedes notification_bg_low (2131231505). After it come
   * _low_normal and _low_pressed (2131231506, 2131231507), and only then notification_bg_normal
   * (2131231508), because a shorter prefix sorts before its extensions.
   */
  public static final int notification_bg = 2131231504;
  public static final int notification_bg_low = 2131231505;
  public static final int notification_bg_low_normal = 2131231506;
  public static final int notification_bg_low_pressed = 2131231507;
  public static final int notification_bg_normal = 2131231508;
  public static final int notification_bg_normal_pressed = 2131231509;
  public static final int notification_icon_background = 2131231510;
  public static final int notification_template_icon_bg = 2131231511;
  public static final int notification_template_icon_low_bg = 2131231512;
  public static final int notification_tile_bg = 2131231513;
  /**
   * notify_panel_notification_icon_bg (2131231514) follows notification_tile_bg (2131231513),
   * because "notif" followed by 'i' sorts before "notif" followed by 'y'.
   */
  public static final int notify_panel_notification_icon_bg = 2131231514;
  /**
   * This seekbar and abc_seekbar_thumb_material (2131230789) are separate constants with unrelated
   * values. Code should not treat one as an alias of the other.
   */
  public static final int seekbar = 2131231627;
  public static final int seekbar_thumb = 2131231628;
  public static final int tooltip_frame_dark = 2131231983;
  public static final int tooltip_frame_light = 2131231984;
  public static final int tr_cp_grid_item_bg = 2131232045;
  /**
   * From here the values keep rising with file position, not with name order across prefixes.
   * tr_cp_overlay_bg is 2131232046, yet the garbero_ entries below start at 2131232050 even though
   * "g" sorts before "t".
   */
  public static final int tr_cp_overlay_bg = 2131232046;
  public static final int garbero_add_dark = 2131232050;
  public static final int garbero_add_light = 2131232051;
  public static final int garbero_auth_arrow_left_black = 2131232052;
  public static final int garbero_auth_arrow_right_black = 2131232053;
  public static final int garbero_auth_arrow_right_gray = 2131232054;
  public static final int garbero_auth_check = 2131232055;
  public static final int garbero_auth_close = 2131232056;
  /**
   * The four dialog backgrounds run from 2131232057 to 2131232060 in the order new, setting,
   * v2_new, v3_new, following n < s < v.
   */
  public static final int garbero_auth_dialog_bg_new = 2131232057;
  public static final int garbero_auth_dialog_bg_setting = 2131232058;
  public static final int garbero_auth_dialog_bg_v2_new = 2131232059;
  public static final int garbero_auth_dialog_bg_v3_new = 2131232060;
  public static final int garbero_auth_dialog_close_icon = 2131232061;
  public static final int garbero_auth_grant_bg = 2131232062;
  public static final int garbero_auth_grant_bg_disable = 2131232063;
  public static final int garbero_auth_grant_cancel_bg = 2131232064;
  public static final int garbero_auth_grant_cancel_bg_v3 = 2131232065;
  public static final int garbero_auth_info = 2131232066;
  public static final int garbero_auth_iv_go_setting = 2131232067;
  public static final int garbero_auth_oval_select_un = 2131232068;
  public static final int garbero_auth_select_all = 2131232069;
  public static final int garbero_auth_user_line = 2131232070;
  public static final int garbero_authorize_set_off = 2131232071;
  public static final int garbero_authorize_set_on = 2131232072;
  public static final int garbero_bar_pub_home = 2131232073;
  /**
   * 2131232074 is skipped between garbero_bar_pub_home (2131232073) and this field.
   */
  public static final int garbero_common_button_bg = 2131232075;
  public static final int garbero_common_content_bg = 2131232076;
  public static final int garbero_common_loading_bg = 2131232077;
  public static final int garbero_favor_tip_close = 2131232079;
  public static final int garbero_game_loading_close = 2131232085;
  public static final int garbero_game_loading_more = 2131232086;
  public static final int garbero_game_round_horizon_border_more = 2131232087;
  public static final int garbero_loading_close = 2131232088;
  public static final int garbero_menu_open_proxy_icon = 2131232094;
  public static final int garbero_menu_tip_default_icon = 2131232099;
  public static final int garbero_menu_tip_triangle = 2131232100;
  public static final int garbero_miniapp_bar_close_dark = 2131232101;
  public static final int garbero_miniapp_bar_close_light = 2131232102;
  public static final int garbero_miniapp_bar_debug = 2131232103;
  public static final int garbero_miniapp_bar_location_dark = 2131232104;
  public static final int garbero_miniapp_bar_location_light = 2131232105;
  public static final int garbero_miniapp_bar_more_dark = 2131232106;
  public static final int garbero_miniapp_bar_more_light = 2131232107;
  public static final int garbero_miniapp_bar_return_dark = 2131232108;
  public static final int garbero_miniapp_bar_return_light = 2131232109;
  public static final int garbero_miniapp_default = 2131232110;
  public static final int garbero_miniapp_icon_add_to_desktop = 2131232111;
  public static final int garbero_miniapp_pri_titlebar_bg_dark = 2131232112;
  public static final int garbero_miniapp_pri_titlebar_bg_light = 2131232113;
  public static final int garbero_miniapp_primenu_about = 2131232114;
  public static final int garbero_miniapp_primenu_add = 2131232115;
  public static final int garbero_miniapp_primenu_auth = 2131232116;
  public static final int garbero_miniapp_primenu_bg = 2131232117;
  public static final int garbero_miniapp_primenu_comment = 2131232118;
  public static final int garbero_miniapp_primenu_feedback = 2131232119;
  public static final int garbero_miniapp_primenu_home = 2131232120;
  public static final int garbero_miniapp_primenu_home_normal = 2131232121;
  public static final int garbero_miniapp_primenu_item_img_bg = 2131232122;
  public static final int garbero_miniapp_primenu_share = 2131232123;
  public static final int garbero_open_wopc_auth_default = 2131232132;
  public static final int garbero_pri_menu_close = 2131232133;
  /**
   * garbero_progress_view_bg is 2131232134, and its six colour variants take 2131232135 to
   * 2131232140 in alphabetical order. garbero_progressbar comes after them at 2131232141, because
   * "progress_" sorts before "progressb".
   */
  public static final int garbero_progress_view_bg = 2131232134;
  public static final int garbero_progress_view_bg_black = 2131232135;
  public static final int garbero_progress_view_bg_default = 2131232136;
  public static final int garbero_progress_view_bg_gold = 2131232137;
  public static final int garbero_progress_view_bg_grey = 2131232138;
  public static final int garbero_progress_view_bg_red = 2131232139;
  public static final int garbero_progress_view_bg_white = 2131232140;
  public static final int garbero_progressbar = 2131232141;
  public static final int garbero_pub_back = 2131232142;
  public static final int garbero_pub_title_back_bg_dark = 2131232143;
  public static final int garbero_pub_title_back_bg_light = 2131232144;
  public static final int garbero_pub_white = 2131232145;
  public static final int garbero_refresh_arrow = 2131232146;
  public static final int garbero_refresh_arrow_gray = 2131232147;
  /**
   * Numerically this entry belongs among the fields declared further down. 2131232151
   * (garbero_round_border_dark) is below it and 2131232153 (garbero_round_horizon_border_more) is
   * above it. In name order it also falls between those two.
   */
  public static final int garbero_round_border_tip = 2131232152;
  /**
   * After garbero_round_border_tip (2131232152) and the round_horizon pair, the next value is
   * 2131232156. No field here holds 2131232155.
   */
  public static final int garbero_shop_menu_close_bnt_background = 2131232156;
  public static final int garbero_shop_radius_24 = 2131232157;
  public static final int garbero_shop_weit = 2131232158;
  public static final int garbero_shop_weit_dark = 2131232159;
  public static final int garbero_subscribe_auth_check = 2131232160;
  public static final int garbero_subscribe_auth_uncheck = 2131232161;
  /**
   * 2131232162 is not held by any field. Likewise 2131232165 is skipped before
   * garbero_tools_back_to_home_dark, and 2131232168 before garbero_tools_loading_default_icon.
   */
  public static final int garbero_tabbar_message_dot_bg = 2131232163;
  public static final int garbero_tabbar_message_more_bg = 2131232164;
  public static final int garbero_tools_back_to_home_dark = 2131232166;
  public static final int garbero_tools_back_to_home_light = 2131232167;
  public static final int garbero_tools_loading_default_icon = 2131232169;
  /**
   * The numbered frames black1, black2, white1 and white2 get consecutive values 2131232170 to
   * 2131232173. The digit decides order only between names that are otherwise identical.
   */
  public static final int garbero_tools_refresh_header_loading_black1 = 2131232170;
  public static final int garbero_tools_refresh_header_loading_black2 = 2131232171;
  public static final int garbero_tools_refresh_header_loading_white1 = 2131232172;
  public static final int garbero_tools_refresh_header_loading_white2 = 2131232173;
  /**
   * These six fields are declared out of textual order, after values up to 2131232173. Their
   * numbers, 2131232148 to 2131232154, still follow the alphabetical rule. For example,
   * garbero_round_border is 2131232148, garbero_round_border_back is 2131232149 and
   * garbero_round_border_back_dark is 2131232150. Java does not care about declaration order for
   * constants, so moving these lines changes nothing. Changing their numbers does.
   */
  public static final int garbero_round_horizon_border_more = 2131232153;
  /**
   * The _dark variant is exactly one above its base name (2131232154 against 2131232153) because
   * appending "_dark" extends the same prefix.
   */
  public static final int garbero_round_horizon_border_more_dark = 2131232154;
  /**
   * This pair and the pair below are listed dark-last, but their values follow the names.
   * garbero_round_border_back is 2131232149 and sorts before garbero_round_border_dark, 2131232151.
   */
  public static final int garbero_round_border = 2131232148;
  public static final int garbero_round_border_dark = 2131232151;
  public static final int garbero_round_border_back = 2131232149;
  /**
   * garbero_round_border_back_dark takes 2131232150, between _back (2131232149) and _dark
   * (2131232151). With _tip at 2131232152 and the horizon pair, the values from 2131232148 to
   * 2131232154 are each used once.
   */
  public static final int garbero_round_border_back_dark = 2131232150;
  /**
   * The view_ entries resume numbering at 2131232249, well above the last garbero_tools value of
   * 2131232173. The _focus variant is one above its base name.
   */
  public static final int view_choose_location_search_boarder = 2131232249;
  public static final int view_choose_location_search_boarder_focus = 2131232250;
  /**
   * 2131232251 to 2131232255 are not held by any field here. The three view_tb_option_select
   * fields run bg, button, title_bg, matching "bg" < "button" < "title".
   */
  public static final int view_tb_option_select_bg = 2131232256;
  public static final int view_tb_option_select_button = 2131232257;
  public static final int view_tb_option_select_title_bg = 2131232258;
}
