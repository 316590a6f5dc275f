/*
 * Holds one int identifier per drawable name, all as public static final fields of a single
 * uninstantiated-by-use holder class that callers read directly. Names are declared in
 * alphabetical order, and every value is distinct and rises with that order, with gaps where no
 * field claims a number. Most fields get their value from a constant initializer, so javac copies
 * those numbers into any class that reads them. Thirty-two fields are blank finals filled in by
 * the static block at the end, so their values are fetched at run time and reading any of them
 * first runs that block.
 */
package app.resources;

/**
 * Everything here is static, so callers use DrawableIds.name and never need an instance; the class
 * being final only stops subclassing and changes nothing about how the fields are read.
 */
public final class DrawableIds {

  //region drawables
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

  public static final int abc_action_bar_item_background_material = 2131230727;

  public static final int abc_btn_borderless_material = 2131230728;

  public static final int abc_btn_check_material = 2131230729;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

  public static final int abc_btn_colored_material = 2131230732;

  public static final int abc_btn_default_mtrl_shape = 2131230733;

  public static final int abc_btn_radio_material = 2131230734;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

  public static final int abc_cab_background_internal_bg = 2131230739;

  public static final int abc_cab_background_top_material = 2131230740;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

  public static final int abc_control_background_material = 2131230742;

  public static final int abc_dialog_material_background = 2131230743;

  public static final int abc_edit_text_material = 2131230744;

  public static final int abc_ic_ab_back_material = 2131230745;

  public static final int abc_ic_ab_back_mtrl_am_alpha = 2131230746;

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

  public static final int abc_ic_star_black_16dp = 2131230758;

  public static final int abc_ic_star_black_36dp = 2131230759;

  public static final int abc_ic_star_black_48dp = 2131230760;

  public static final int abc_ic_star_half_black_16dp = 2131230761;

  public static final int abc_ic_star_half_black_36dp = 2131230762;

  public static final int abc_ic_star_half_black_48dp = 2131230763;

  public static final int abc_ic_voice_search_api_material = 2131230764;

  public static final int abc_item_background_holo_dark = 2131230765;

  public static final int abc_item_background_holo_light = 2131230766;

  public static final int abc_list_divider_material = 2131230767;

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

  /**
   * Ends the consecutive run; 2131230811 is skipped, and the next field, action_back, gets
   * 2131230812 from the static block, which keeps the ascending order intact.
   */
  public static final int abc_vector_test = 2131230810;

  /**
   * Blank final with no initializer; the static block must assign it exactly once, or the class
   * fails to compile, and until that block runs no other code can observe its value through this
   * class.
   */
  public static final int action_back;

  /**
   * Set to 2131230814 in the static block, leaving 2131230813 unused by any field here, so ids are
   * not dense even between neighbouring names.
   */
  public static final int action_cancel;

  /**
   * 2131230818 follows action_cancel's 2131230814, so 2131230815 to 2131230817 belong to no field
   * in this class.
   */
  public static final int action_msg = 2131230818;

  public static final int actionsheet_button_cancel_bg = 2131230821;

  public static final int actionsheet_button_first_bg = 2131230822;

  public static final int actionsheet_button_last_bg = 2131230823;

  public static final int actionsheet_button_normal_bg = 2131230824;

  public static final int aliuser_btn_main_background = 2131230844;

  public static final int aliuser_btn_main_press_background = 2131230847;

  public static final int aliuser_dialog_bg = 2131230855;

  public static final int aliuser_main_button = 2131230884;

  public static final int aliuser_main_button_color = 2131230885;

  public static final int aliuser_placeholder = 2131230886;

  public static final int aliuser_progress_d = 2131230887;

  public static final int aliuser_toast_bg = 2131230898;

  public static final int avd_hide_password = 2131230927;

  public static final int avd_show_password = 2131230928;

  public static final int badge = 2131230943;

  public static final int bg_common_btn_main_color = 2131230954;

  public static final int bg_common_btn_main_color_18 = 2131230955;

  public static final int bg_common_btn_white = 2131230956;

  public static final int bg_line_chart_marker_v2 = 2131230978;

  public static final int bg_report_tab_select = 2131230995;

  public static final int breadcrumb_arrow_right = 2131231023;

  public static final int breadcrumbs_bg = 2131231024;

  public static final int btn_bg_enable_selector = 2131231025;

  public static final int btn_textcolor_enable_selector = 2131231028;

  public static final int btn_write_color = 2131231030;

  public static final int bubble_body = 2131231031;

  public static final int bubble_header = 2131231032;

  public static final int camp_arrow_right = 2131231058;

  public static final int common_close = 2131231101;

  public static final int copy_share_icon = 2131231104;

  public static final int coupon = 2131231105;

  public static final int cursor_drawable = 2131231109;

  public static final int delete_account_icon = 2131231117;

  public static final int design_bottom_navigation_item_background = 2131231119;

  public static final int design_fab_background = 2131231120;

  public static final int design_ic_visibility = 2131231121;

  public static final int design_ic_visibility_off = 2131231122;

  public static final int design_password_eye = 2131231123;

  public static final int design_snackbar_background = 2131231124;

  public static final int drag_icon = 2131231131;

  public static final int editor_radio_btn_selector = 2131231135;

  public static final int editor_radio_btn_selector_blue = 2131231136;

  public static final int editor_radio_select = 2131231137;

  public static final int editor_radio_select_disable = 2131231138;

  public static final int editor_radio_unselect = 2131231139;

  /**
   * Both gradient_shadow_ fields are blank finals; the static block gives them 2131231152 and
   * 2131231153, which fall between editor_radio_unselect (2131231139) and green_dot (2131231171).
   */
  public static final int gradient_shadow_ztc;

  public static final int gradient_shadow_zz;

  public static final int green_dot = 2131231171;

  /**
   * The two guide_ fields get 2131231183 and 2131231184 at class initialization, placed between
   * green_dot and huichang_elevator_location (2131231197).
   */
  public static final int guide_ok_i_know;

  public static final int guide_ok_i_know_super;

  public static final int huichang_elevator_location = 2131231197;

  public static final int huichang_elevator_pulldown = 2131231198;

  public static final int huichang_nearlyaround_tv_bg = 2131231199;

  public static final int ic_account_input_delete = 2131231200;

  public static final int ic_mtrl_chip_checked_black = 2131231250;

  public static final int ic_mtrl_chip_checked_circle = 2131231251;

  public static final int ic_mtrl_chip_close_circle = 2131231252;

  /**
   * Assigned 2131231285 in the static block, inside the gap between ic_mtrl_chip_close_circle
   * (2131231252) and icon_zz (2131231315).
   */
  public static final int icon;

  public static final int icon_zz = 2131231315;

  public static final int indi_down = 2131231317;

  public static final int indi_up = 2131231320;

  public static final int indic_down_black = 2131231321;

  public static final int indic_down_blue = 2131231322;

  public static final int indic_up_black = 2131231323;

  public static final int indic_up_blue = 2131231324;

  public static final int item_selector = 2131231331;

  public static final int list_selector = 2131231377;

  public static final int loaded_more_footer = 2131231379;

  /**
   * loading_blue and loading_gray get 2131231420 and 2131231421 at run time, and
   * loading_more_footer below is the next number, 2131231422, so these three form one consecutive
   * block.
   */
  public static final int loading_blue;

  public static final int loading_gray;

  public static final int loading_more_footer = 2131231422;

  public static final int mark_check_button = 2131231463;

  public static final int mark_selected = 2131231464;

  public static final int mark_unselected = 2131231465;

  public static final int mgr_item_selector = 2131231477;

  public static final int mgr_list_header_more_shadow = 2131231478;

  public static final int money_minus = 2131231480;

  public static final int msg_status = 2131231482;

  public static final int msg_tip_more = 2131231483;

  public static final int msg_tip_one = 2131231484;

  public static final int msg_tip_three = 2131231485;

  public static final int msg_tip_two = 2131231486;

  /**
   * The three mtop_ fields receive 2131231487 to 2131231489, which sit exactly between msg_tip_two
   * (2131231486) and mtrl_snackbar_background (2131231490) with no gap on either side.
   */
  public static final int mtop_biz_err;

  public static final int mtop_empty;

  public static final int mtop_sys_err;

  public static final int mtrl_snackbar_background = 2131231490;

  public static final int mtrl_tabs_default_indicator = 2131231491;

  public static final int navigation_empty_icon = 2131231498;

  public static final int nearlyaround = 2131231499;

  public static final int new_tip = 2131231501;

  /**
   * Assigned 2131231502 later, directly between new_tip (2131231501) and
   * notification_action_background (2131231503).
   */
  public static final int next_step;

  public static final int notification_action_background = 2131231503;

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

  public static final int notify_panel_notification_icon_bg = 2131231514;

  /**
   * offline_status, online_status and pause_status are all blank finals, set to 2131231516,
   * 2131231517 and 2131231538; pic_placeholder then continues at 2131231544.
   */
  public static final int offline_status;

  public static final int online_status;

  public static final int pause_status;

  public static final int pic_placeholder = 2131231544;

  public static final int player_cache_ic = 2131231567;

  public static final int please_wait_for_next_release = 2131231568;

  public static final int progressbar = 2131231580;

  public static final int ptr_rotate_arrow_original = 2131231582;

  /**
   * The pull_to_load_ pair gets 2131231585 and 2131231586, wedged between
   * ptr_rotate_arrow_original (2131231582) and push_pure_close (2131231587).
   */
  public static final int pull_to_load_blue;

  public static final int pull_to_load_gray;

  public static final int push_pure_close = 2131231587;

  public static final int qr_flash = 2131231588;

  public static final int qzone_share_icon = 2131231591;

  public static final int red_dot = 2131231599;

  public static final int report_form_down_label = 2131231601;

  public static final int report_form_equal_label = 2131231602;

  public static final int report_form_tick = 2131231603;

  public static final int report_form_up_label = 2131231604;

  public static final int report_mobile_icon = 2131231605;

  public static final int report_pc_icon = 2131231606;

  /**
   * Receives 2131231609 in the static block, after report_pc_icon (2131231606) and before
   * sel_btn_dk (2131231629).
   */
  public static final int right_up_corner_share;

  public static final int sel_btn_dk = 2131231629;

  public static final int select = 2131231633;

  public static final int selector_report_grid_item = 2131231636;

  public static final int selector_report_grid_item_zz = 2131231637;

  public static final int sg_rounded_top = 2131231641;

  public static final int shape_circle_black = 2131231665;

  public static final int shape_circle_blue = 2131231666;

  public static final int shape_circle_gray = 2131231667;

  public static final int shape_circle_red = 2131231668;

  public static final int shape_circle_white = 2131231669;

  public static final int shape_rect_dk_normal = 2131231705;

  public static final int shape_rect_dk_pressed = 2131231706;

  public static final int shape_rect_normal_btn = 2131231708;

  public static final int shape_report_dash = 2131231712;

  public static final int shape_report_grid_bg_select = 2131231713;

  public static final int shape_report_grid_bg_select_zz = 2131231714;

  public static final int shape_round_corner_textview_at_home_chart = 2131231715;

  public static final int shape_round_rect_qrcode = 2131231719;

  public static final int shape_round_rect_white_radius_10 = 2131231720;

  /**
   * All seven share_ fields are blank finals; because none of them is a compile-time constant,
   * none can appear as a case label in a switch statement or as an annotation element value.
   */
  public static final int share_aliwx;

  public static final int share_dingtalk;

  public static final int share_link;

  public static final int share_qrcode_btn;

  public static final int share_wechat;

  public static final int share_wechat_timeline;

  public static final int share_weibo;

  public static final int sms_share_icon = 2131231746;

  public static final int speaker = 2131231747;

  public static final int stat_sys_third_app_notify = 2131231752;

  public static final int switch_product = 2131231757;

  public static final int three_dots = 2131231949;

  public static final int tick_bluc = 2131231950;

  public static final int tip = 2131231951;

  public static final int toolbar_back_btn = 2131231981;

  public static final int toolbar_confirm_btn = 2131231982;

  public static final int tooltip_frame_dark = 2131231983;

  public static final int tooltip_frame_light = 2131231984;

  /**
   * The four tou fields take the consecutive values 2131231992 to 2131231995 from the static
   * block, between tooltip_frame_light (2131231984) and tx_weibo_share_icon (2131232206).
   */
  public static final int tou01;

  public static final int tou02;

  public static final int tou03;

  public static final int tou04;

  public static final int tx_weibo_share_icon = 2131232206;

  public static final int upsdk_cancel_bg = 2131232244;

  public static final int upsdk_cancel_normal = 2131232245;

  public static final int upsdk_cancel_pressed_bg = 2131232246;

  public static final int upsdk_third_download_bg = 2131232247;

  public static final int video_gray_tick = 2131232248;

  public static final int wa_content_error_logo = 2131232259;

  /**
   * waiting_status and waitview_bg are blank finals set to 2131232260 and 2131232262, so
   * 2131232261 is held by no field here.
   */
  public static final int waiting_status;

  public static final int waitview_bg;

  public static final int wangxin_share_icon = 2131232263;

  public static final int wechat_share_icon = 2131232266;

  public static final int wechat_timeline_share_icon = 2131232267;

  public static final int weibo_share_icon = 2131232269;

  public static final int zz_editor_radio_select = 2131232277;

  public static final int zz_editor_radio_unselect = 2131232278;

  public static final int zz_msg_announce = 2131232279;

  /**
   * Largest value in the class, 2131232280; a new name sorted after this one keeps the ascending
   * order only if its value is higher.
   */
  public static final int zz_shape_round_corner_textview_at_home_chart = 2131232280;
  //endregion

  // Assigned at class initialization, so these are not compile-time constants
  static {
    // Runs once, when the JVM initializes DrawableIds, and assigns the blank finals in the same
    // alphabetical order they are declared, so each value still fits between its declared
    // neighbours.
    action_back = 2131230812;
    action_cancel = 2131230814;
    gradient_shadow_ztc = 2131231152;
    gradient_shadow_zz = 2131231153;
    guide_ok_i_know = 2131231183;
    guide_ok_i_know_super = 2131231184;
    icon = 2131231285;
    loading_blue = 2131231420;
    loading_gray = 2131231421;
    mtop_biz_err = 2131231487;
    mtop_empty = 2131231488;
    mtop_sys_err = 2131231489;
    next_step = 2131231502;
    offline_status = 2131231516;
    online_status = 2131231517;
    pause_status = 2131231538;
    pull_to_load_blue = 2131231585;
    pull_to_load_gray = 2131231586;
    right_up_corner_share = 2131231609;
    // The share_ values are not consecutive: 2131231734, 2131231735 and 2131231739 fall inside
    // this group's range but belong to no field in this class.
    share_aliwx = 2131231733;
    share_dingtalk = 2131231736;
    share_link = 2131231737;
    share_qrcode_btn = 2131231738;
    share_wechat = 2131231740;
    share_wechat_timeline = 2131231741;
    share_weibo = 2131231742;
    // These four assignments are consecutive; editing one value here changes what callers read
    // without recompiling them, unlike the inlined constants above.
    tou01 = 2131231992;
    tou02 = 2131231993;
    tou03 = 2131231994;
    tou04 = 2131231995;
    // Last two assignments; after this line every one of the 32 blank finals has a value, and
    // class initialization completes.
    waiting_status = 2131232260;
    waitview_bg = 2131232262;
  }

}
