/*
 * Defines named int constants that act as string resource identifiers, so other code can pass a
 * readable name where an int handle is expected. Most fields get their value in the declaration,
 * which makes them compile-time constants that the compiler copies into each class that reads
 * them. Six fields are blank finals whose values are set once in the static block at the end, so
 * their values are read at run time after this class is initialized. Values rise strictly in
 * declaration order, which also means no two fields share a value.
 */
package app.resources;

/**
 * Every member is static and final, and the class declares no methods or instance fields, so it
 * only holds names for numbers. It declares no constructor, so Java gives it a default public one;
 * an instance would hold nothing and is never needed to read a field. Because the class is final,
 * no subclass can add to this set of names.
 */
public final class StringResources {
  
  /**
   * The first 39 fields run without gaps from 2131820552 here to 2131820590 at
   * abc_toolbar_collapse_description. A quick check is 2131820590 minus 2131820552, which is 38,
   * plus one for the first value, giving 39 fields. Within such a run a value equals the previous
   * one plus one, but that only holds inside the run.
   */
  public static final int abc_action_bar_home_description = 2131820552;
  
  public static final int abc_action_bar_up_description = 2131820553;
  
  public static final int abc_action_menu_overflow_description = 2131820554;
  
  public static final int abc_action_mode_done = 2131820555;
  
  public static final int abc_activity_chooser_view_see_all = 2131820556;
  
  public static final int abc_activitychooserview_choose_application = 2131820557;
  
  public static final int abc_capital_off = 2131820558;
  
  public static final int abc_capital_on = 2131820559;
  
  public static final int abc_font_family_body_1_material = 2131820560;
  
  public static final int abc_font_family_body_2_material = 2131820561;
  
  public static final int abc_font_family_button_material = 2131820562;
  
  public static final int abc_font_family_caption_material = 2131820563;
  
  public static final int abc_font_family_display_1_material = 2131820564;
  
  public static final int abc_font_family_display_2_material = 2131820565;
  
  public static final int abc_font_family_display_3_material = 2131820566;
  
  public static final int abc_font_family_display_4_material = 2131820567;
  
  public static final int abc_font_family_headline_material = 2131820568;
  
  public static final int abc_font_family_menu_material = 2131820569;
  
  public static final int abc_font_family_subhead_material = 2131820570;
  
  public static final int abc_font_family_title_material = 2131820571;
  
  public static final int abc_menu_alt_shortcut_label = 2131820572;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131820573;
  
  public static final int abc_menu_delete_shortcut_label = 2131820574;
  
  public static final int abc_menu_enter_shortcut_label = 2131820575;
  
  public static final int abc_menu_function_shortcut_label = 2131820576;
  
  public static final int abc_menu_meta_shortcut_label = 2131820577;
  
  public static final int abc_menu_shift_shortcut_label = 2131820578;
  
  public static final int abc_menu_space_shortcut_label = 2131820579;
  
  public static final int abc_menu_sym_shortcut_label = 2131820580;
  
  public static final int abc_prepend_shortcut_label = 2131820581;
  
  public static final int abc_search_hint = 2131820582;
  
  public static final int abc_searchview_description_clear = 2131820583;
  
  public static final int abc_searchview_description_query = 2131820584;
  
  public static final int abc_searchview_description_search = 2131820585;
  
  public static final int abc_searchview_description_submit = 2131820586;
  
  public static final int abc_searchview_description_voice = 2131820587;
  
  public static final int abc_shareactionprovider_share_with = 2131820588;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820589;
  
  public static final int abc_toolbar_collapse_description = 2131820590;
  
  /**
   * The values jump from 2131820590 to 2131820598, so no field in this class has any value from
   * 2131820591 through 2131820597. Code must therefore never derive one field's value by adding an
   * offset to another's; it should always use the field by name.
   */
  public static final int account_menu_feedback = 2131820598;
  
  public static final int account_menu_logout = 2131820599;
  
  public static final int account_menu_recharge = 2131820600;
  
  public static final int account_menu_remain = 2131820601;
  
  public static final int account_menu_security = 2131820602;
  
  public static final int account_menu_setting = 2131820603;
  
  public static final int account_optimization = 2131820604;
  
  /**
   * This value, 2131820606, skips 2131820605. It shows that two names next to each other in the
   * list can still be more than one apart.
   */
  public static final int action_sheet_cancel_title = 2131820606;
  
  /**
   * The next fields are spread unevenly: 2131820685, then 690, 697, 701 and 730, with gaps of 5,
   * 7, 4 and 29. The order of the names therefore says nothing about the distance between their
   * values.
   */
  public static final int aliuser_assist_clear = 2131820685;
  
  public static final int aliuser_cancel = 2131820690;
  
  public static final int aliuser_confirm = 2131820697;
  
  public static final int aliuser_debug_param_invalid = 2131820701;
  
  public static final int aliuser_help = 2131820730;
  
  public static final int aliuser_i_know = 2131820732;
  
  public static final int aliuser_more = 2131820751;
  
  public static final int aliuser_network_error = 2131820766;
  
  public static final int aliuser_nick_welcome = 2131820767;
  
  public static final int aliuser_skip = 2131820843;
  
  public static final int aliuser_ssl_error_info = 2131820861;
  
  public static final int aliuser_ssl_error_title = 2131820862;
  
  public static final int aliuser_title_back = 2131820873;
  
  /**
   * From here to the button_ run the values keep rising with irregular gaps, for example
   * 2131820890, 906, 907, 908 and then 911.
   */
  public static final int androidx_startup = 2131820890;
  
  public static final int app_name = 2131820906;
  
  public static final int app_no_new_update = 2131820907;
  
  public static final int app_picker_name = 2131820908;
  
  public static final int appbar_scrolling_view_behavior = 2131820911;
  
  public static final int audio_tip_when_network_change = 2131820954;
  
  public static final int auth_fail_relogin = 2131820955;
  
  public static final int auth_fail_retry = 2131820956;
  
  public static final int biz_error = 2131820963;
  
  public static final int bookmark_picker_name = 2131820964;
  
  public static final int bottom_sheet_behavior = 2131820965;
  
  public static final int btn_recharge_ztc = 2131820968;
  
  public static final int btn_recharge_zz = 2131820969;
  
  public static final int budget_intelligence_explain = 2131820970;
  
  public static final int budget_intelligence_title = 2131820971;
  
  public static final int budget_standard_explain = 2131820972;
  
  public static final int budget_standard_title = 2131820973;
  
  /**
   * The 23 fields from button_add_calendar to button_wifi form one run without gaps, from
   * 2131820975 to 2131820997. That is 997 minus 975, which is 22, plus one.
   */
  public static final int button_add_calendar = 2131820975;
  
  public static final int button_add_contact = 2131820976;
  
  public static final int button_book_search = 2131820977;
  
  public static final int button_cancel = 2131820978;
  
  public static final int button_custom_product_search = 2131820979;
  
  public static final int button_dial = 2131820980;
  
  public static final int button_email = 2131820981;
  
  public static final int button_get_directions = 2131820982;
  
  public static final int button_mms = 2131820983;
  
  public static final int button_ok = 2131820984;
  
  public static final int button_open_browser = 2131820985;
  
  public static final int button_product_search = 2131820986;
  
  public static final int button_search_book_contents = 2131820987;
  
  public static final int button_share_app = 2131820988;
  
  public static final int button_share_bookmark = 2131820989;
  
  public static final int button_share_by_email = 2131820990;
  
  public static final int button_share_by_sms = 2131820991;
  
  public static final int button_share_clipboard = 2131820992;
  
  public static final int button_share_contact = 2131820993;
  
  public static final int button_show_map = 2131820994;
  
  public static final int button_sms = 2131820995;
  
  public static final int button_web_search = 2131820996;
  
  public static final int button_wifi = 2131820997;
  
  /**
   * The value 2131821001 follows 2131820997, a step of 4. These are plain ints, so a change in the
   * thousands digit has no effect on how the values compare or how they are stored.
   */
  public static final int car_apply_person_count = 2131821001;
  
  public static final int character_counter_content_description = 2131821002;
  
  public static final int character_counter_pattern = 2131821003;
  
  public static final int close = 2131821008;
  
  public static final int concern = 2131821015;
  
  public static final int concern_had = 2131821016;
  
  public static final int confirm_exit = 2131821018;
  
  public static final int confirm_logout = 2131821023;
  
  public static final int contents_contact = 2131821025;
  
  public static final int contents_email = 2131821026;
  
  public static final int contents_location = 2131821027;
  
  public static final int contents_phone = 2131821028;
  
  public static final int contents_sms = 2131821029;
  
  public static final int contents_text = 2131821030;
  
  /**
   * The fourteen cube_ptr_ and cube_views_ fields run without gaps from 2131821038 to 2131821051;
   * 1051 minus 1038 is 13, plus one gives 14.
   */
  public static final int cube_ptr_hours_ago = 2131821038;
  
  public static final int cube_ptr_last_update = 2131821039;
  
  public static final int cube_ptr_minutes_ago = 2131821040;
  
  public static final int cube_ptr_pull_down = 2131821041;
  
  public static final int cube_ptr_pull_down_to_refresh = 2131821042;
  
  public static final int cube_ptr_refresh_complete = 2131821043;
  
  public static final int cube_ptr_refreshing = 2131821044;
  
  public static final int cube_ptr_release_to_refresh = 2131821045;
  
  public static final int cube_ptr_seconds_ago = 2131821046;
  
  public static final int cube_views_load_more_click_to_load_more = 2131821047;
  
  public static final int cube_views_load_more_error = 2131821048;
  
  public static final int cube_views_load_more_loaded_empty = 2131821049;
  
  public static final int cube_views_load_more_loaded_no_more = 2131821050;
  
  public static final int cube_views_load_more_loading = 2131821051;
  
  public static final int data_report = 2131821055;
  
  public static final int day_15_accumulative_convert = 2131821057;
  
  public static final int day_15_convert = 2131821058;
  
  public static final int day_1_convert = 2131821059;
  
  public static final int day_3_convert = 2131821060;
  
  public static final int day_7_convert = 2131821061;
  
  public static final int debug_long_msg = 2131821062;
  
  /**
   * The Java compiler does not enforce any naming style, so this camelCase field is used exactly
   * as spelled, like the underscore names around it. Renaming a field breaks every caller that
   * refers to it.
   */
  public static final int dialogNegativeButton = 2131821072;
  
  public static final int dialogPositiveButton = 2131821073;
  
  /**
   * This field has no initializer. The compiler requires the static block to assign it exactly
   * once, and that block gives it 2131821076. As a blank final it is not a constant variable, so
   * it cannot appear as a switch case label or an annotation value. Other classes read its current
   * value at run time instead of copying it when they are compiled.
   */
  public static final int download_progress;
  
  /**
   * This blank final gets 2131821077 in the static block. It follows 2131821076 of the field above
   * and comes before 2131821085 of the next field, so the values still rise in declaration order.
   */
  public static final int download_success;
  
  public static final int editor_mobile_rate_desc = 2131821085;
  
  public static final int evaluate_course = 2131821092;
  
  public static final int fab_transformation_scrim_behavior = 2131821094;
  
  public static final int fab_transformation_sheet_behavior = 2131821095;
  
  /**
   * The thirteen guide_mgr_ fields run without gaps from 2131821119 to 2131821131, and the field
   * below continues at 2131821136.
   */
  public static final int guide_mgr_tab_desc_edit = 2131821119;
  
  public static final int guide_mgr_tab_desc_effect = 2131821120;
  
  public static final int guide_mgr_tab_desc_fav_unit = 2131821121;
  
  public static final int guide_mgr_tab_desc_fav_word = 2131821122;
  
  public static final int guide_mgr_tab_desc_op_more = 2131821123;
  
  public static final int guide_mgr_tab_desc_plan = 2131821124;
  
  public static final int guide_mgr_tab_fav_desc = 2131821125;
  
  public static final int guide_mgr_tab_fav_title = 2131821126;
  
  public static final int guide_mgr_tab_title_edit = 2131821127;
  
  public static final int guide_mgr_tab_title_effect = 2131821128;
  
  public static final int guide_mgr_tab_title_fav = 2131821129;
  
  public static final int guide_mgr_tab_title_op_more = 2131821130;
  
  public static final int guide_mgr_tab_title_plan = 2131821131;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131821136;
  
  /**
   * From history_clear_one_history_text at 2131821138 to hms_update_title at 2131821170 there are
   * 33 fields with no gaps, even though their prefixes change partway through. 1170 minus 1138 is
   * 32, plus one gives 33.
   */
  public static final int history_clear_one_history_text = 2131821138;
  
  public static final int history_clear_text = 2131821139;
  
  public static final int history_email_title = 2131821140;
  
  public static final int history_empty = 2131821141;
  
  public static final int history_empty_detail = 2131821142;
  
  public static final int history_send = 2131821143;
  
  public static final int history_title = 2131821144;
  
  public static final int hms_abort = 2131821145;
  
  public static final int hms_abort_message = 2131821146;
  
  public static final int hms_bindfaildlg_message = 2131821147;
  
  public static final int hms_bindfaildlg_title = 2131821148;
  
  public static final int hms_cancel = 2131821149;
  
  public static final int hms_check_failure = 2131821150;
  
  public static final int hms_checking = 2131821151;
  
  public static final int hms_confirm = 2131821152;
  
  public static final int hms_download_failure = 2131821153;
  
  public static final int hms_download_no_space = 2131821154;
  
  public static final int hms_download_retry = 2131821155;
  
  public static final int hms_downloading_loading = 2131821156;
  
  public static final int hms_install = 2131821157;
  
  public static final int hms_install_message = 2131821158;
  
  public static final int hms_is_spoof = 2131821159;
  
  public static final int hms_push_channel = 2131821160;
  
  public static final int hms_push_google = 2131821161;
  
  public static final int hms_push_vmall = 2131821162;
  
  public static final int hms_retry = 2131821163;
  
  public static final int hms_spoof_hints = 2131821164;
  
  public static final int hms_update = 2131821165;
  
  public static final int hms_update_continue = 2131821166;
  
  public static final int hms_update_message = 2131821167;
  
  public static final int hms_update_message_new = 2131821168;
  
  public static final int hms_update_nettype = 2131821169;
  
  public static final int hms_update_title = 2131821170;
  
  /**
   * The six kme_ fields take 2131821214 through 2131821219. The three blank finals below take 1220
   * to 1222, and the fields after them continue at 1223, so 14 fields in a row have no gaps.
   */
  public static final int kme_cust_err = 2131821214;
  
  public static final int kme_fail = 2131821215;
  
  public static final int kme_ids_err = 2131821216;
  
  public static final int kme_param_err = 2131821217;
  
  public static final int kme_per_err = 2131821218;
  
  public static final int kme_success = 2131821219;
  
  /**
   * Like the download_ pair, this field and the next two are blank finals assigned in the static
   * block, with 2131821220, 2131821221 and 2131821222. They cannot be used where Java needs a
   * constant expression, even though their values never change after initialization.
   */
  public static final int kp_uik_sort_default;
  
  public static final int kp_uik_sort_down;
  
  public static final int kp_uik_sort_up;
  
  /**
   * This value, 2131821223, follows straight after kp_uik_sort_up at 2131821222, so the run that
   * began at kme_cust_err ends at last_month with 2131821227.
   */
  public static final int landscape_compare_explain_text = 2131821223;
  
  public static final int last_14_days = 2131821224;
  
  public static final int last_30_days = 2131821225;
  
  public static final int last_7_days = 2131821226;
  
  public static final int last_month = 2131821227;
  
  public static final int learn2_tab_video = 2131821234;
  
  public static final int learn2_title = 2131821235;
  
  public static final int locus_forget_password = 2131821246;
  
  public static final int locus_init_hint = 2131821247;
  
  public static final int locus_title = 2131821248;
  
  public static final int menu_encode_mecard = 2131821260;
  
  public static final int menu_encode_vcard = 2131821261;
  
  public static final int menu_help = 2131821262;
  
  public static final int menu_history = 2131821263;
  
  public static final int menu_settings = 2131821264;
  
  public static final int menu_share = 2131821265;
  
  public static final int metrics_definition = 2131821266;
  
  /**
   * The 31 msg_ fields take every value from 2131821269 to 2131821299. After the run the values
   * skip to 2131821303 for mtop_biz_err.
   */
  public static final int msg_bulk_mode_scanned = 2131821269;
  
  public static final int msg_camera_framework_bug = 2131821270;
  
  public static final int msg_default_format = 2131821271;
  
  public static final int msg_default_meta = 2131821272;
  
  public static final int msg_default_mms_subject = 2131821273;
  
  public static final int msg_default_status = 2131821274;
  
  public static final int msg_default_time = 2131821275;
  
  public static final int msg_default_type = 2131821276;
  
  public static final int msg_encode_contents_failed = 2131821277;
  
  public static final int msg_error = 2131821278;
  
  public static final int msg_google_books = 2131821279;
  
  public static final int msg_google_product = 2131821280;
  
  public static final int msg_intent_failed = 2131821281;
  
  public static final int msg_invalid_value = 2131821282;
  
  public static final int msg_net_fail = 2131821283;
  
  public static final int msg_notify_tip = 2131821284;
  
  public static final int msg_redirect = 2131821285;
  
  public static final int msg_sbc_book_not_searchable = 2131821286;
  
  public static final int msg_sbc_failed = 2131821287;
  
  public static final int msg_sbc_no_page_returned = 2131821288;
  
  public static final int msg_sbc_page = 2131821289;
  
  public static final int msg_sbc_results = 2131821290;
  
  public static final int msg_sbc_searching_book = 2131821291;
  
  public static final int msg_sbc_snippet_unavailable = 2131821292;
  
  public static final int msg_server_fail = 2131821293;
  
  public static final int msg_share_explanation = 2131821294;
  
  public static final int msg_share_text = 2131821295;
  
  public static final int msg_sure = 2131821296;
  
  public static final int msg_switch_tip = 2131821297;
  
  public static final int msg_type_tip = 2131821298;
  
  public static final int msg_unmount_usb = 2131821299;
  
  /**
   * The values 2131821303, 1304 and 1305 are consecutive across the mtop_ and mtrl_ prefixes, so a
   * shared prefix does not mark where a run starts or ends.
   */
  public static final int mtop_biz_err = 2131821303;
  
  public static final int mtop_sys_err = 2131821304;
  
  public static final int mtrl_chip_close_icon_content_description = 2131821305;
  
  public static final int my_concern = 2131821308;
  
  public static final int my_promotion = 2131821309;
  
  public static final int net_error = 2131821316;
  
  public static final int newUpdateAvailable = 2131821317;
  
  public static final int new_version_info = 2131821318;
  
  public static final int new_version_install = 2131821319;
  
  public static final int open = 2131821335;
  
  public static final int password_toggle_content_description = 2131821348;
  
  public static final int path_password_eye = 2131821349;
  
  public static final int path_password_eye_mask_strike_through = 2131821350;
  
  public static final int path_password_eye_mask_visible = 2131821351;
  
  public static final int path_password_strike_through = 2131821352;
  
  /**
   * The permission_ fields take 2131821354 through 2131821359 and then jump to 2131821364 and
   * 2131821365. The names in between therefore cannot be read as a complete set of consecutive
   * values.
   */
  public static final int permission_action_grant = 2131821354;
  
  public static final int permission_action_set = 2131821355;
  
  public static final int permission_app_not_work = 2131821356;
  
  public static final int permission_camera = 2131821357;
  
  public static final int permission_explain_1 = 2131821358;
  
  public static final int permission_explain_2 = 2131821359;
  
  public static final int permission_kp_desc = 2131821364;
  
  public static final int permission_kp_label = 2131821365;
  
  public static final int platform_mobile = 2131821394;
  
  public static final int platform_pc = 2131821395;
  
  public static final int platform_total = 2131821396;
  
  public static final int please_wait_for_next_release = 2131821398;
  
  public static final int post_evaluate = 2131821399;
  
  /**
   * The 41 preferences_ fields run without gaps from 2131821408 to 2131821448; 1448 minus 1408 is
   * 40, plus one gives 41.
   */
  public static final int preferences_actions_title = 2131821408;
  
  public static final int preferences_auto_focus_title = 2131821409;
  
  public static final int preferences_auto_open_web_title = 2131821410;
  
  public static final int preferences_bulk_mode_summary = 2131821411;
  
  public static final int preferences_bulk_mode_title = 2131821412;
  
  public static final int preferences_copy_to_clipboard_title = 2131821413;
  
  public static final int preferences_custom_product_search_summary = 2131821414;
  
  public static final int preferences_custom_product_search_title = 2131821415;
  
  public static final int preferences_decode_1D_industrial_title = 2131821416;
  
  public static final int preferences_decode_1D_product_title = 2131821417;
  
  public static final int preferences_decode_Aztec_title = 2131821418;
  
  public static final int preferences_decode_Data_Matrix_title = 2131821419;
  
  public static final int preferences_decode_PDF417_title = 2131821420;
  
  public static final int preferences_decode_QR_title = 2131821421;
  
  public static final int preferences_device_bug_workarounds_title = 2131821422;
  
  public static final int preferences_disable_barcode_scene_mode_title = 2131821423;
  
  public static final int preferences_disable_continuous_focus_summary = 2131821424;
  
  public static final int preferences_disable_continuous_focus_title = 2131821425;
  
  public static final int preferences_disable_exposure_title = 2131821426;
  
  public static final int preferences_disable_metering_title = 2131821427;
  
  public static final int preferences_front_light_auto = 2131821428;
  
  public static final int preferences_front_light_off = 2131821429;
  
  public static final int preferences_front_light_on = 2131821430;
  
  public static final int preferences_front_light_summary = 2131821431;
  
  public static final int preferences_front_light_title = 2131821432;
  
  public static final int preferences_general_title = 2131821433;
  
  public static final int preferences_history_summary = 2131821434;
  
  public static final int preferences_history_title = 2131821435;
  
  public static final int preferences_invert_scan_summary = 2131821436;
  
  public static final int preferences_invert_scan_title = 2131821437;
  
  public static final int preferences_name = 2131821438;
  
  public static final int preferences_orientation_title = 2131821439;
  
  public static final int preferences_play_beep_title = 2131821440;
  
  public static final int preferences_remember_duplicates_summary = 2131821441;
  
  public static final int preferences_remember_duplicates_title = 2131821442;
  
  public static final int preferences_result_title = 2131821443;
  
  public static final int preferences_scanning_title = 2131821444;
  
  public static final int preferences_search_country = 2131821445;
  
  public static final int preferences_supplemental_summary = 2131821446;
  
  public static final int preferences_supplemental_title = 2131821447;
  
  public static final int preferences_vibrate_title = 2131821448;
  
  public static final int push_cat_body = 2131821461;
  
  public static final int push_cat_head = 2131821462;
  
  /**
   * This field, at 2131821477, and the eleven result_ fields after it take every value up to
   * 2131821488, which makes 12 fields in a row.
   */
  public static final int request_err_training_no_more_quota = 2131821477;
  
  public static final int result_address_book = 2131821478;
  
  public static final int result_calendar = 2131821479;
  
  public static final int result_email_address = 2131821480;
  
  public static final int result_geo = 2131821481;
  
  public static final int result_isbn = 2131821482;
  
  public static final int result_product = 2131821483;
  
  public static final int result_sms = 2131821484;
  
  public static final int result_tel = 2131821485;
  
  public static final int result_text = 2131821486;
  
  public static final int result_uri = 2131821487;
  
  public static final int result_wifi = 2131821488;
  
  public static final int sbc_name = 2131821491;
  
  public static final int search_menu_title = 2131821503;
  
  public static final int sg_app_store_not_exist = 2131821510;
  
  public static final int sg_app_store_select = 2131821511;
  
  public static final int sg_dialog_ok = 2131821512;
  
  public static final int sg_permission_failed = 2131821513;
  
  public static final int status_bar_notification_info_overflow = 2131821548;
  
  public static final int system_default_channel = 2131821553;
  
  /**
   * This value, 2131821780, sits between 2131821553 above and 2131821927 below, 227 past the
   * previous value and 147 short of the next. Ascending value order is what places it here, not
   * the alphabetical order of its name.
   */
  public static final int drabelor_permission_sd_request = 2131821780;
  
  public static final int the_day_before_yesterday = 2131821927;
  
  /**
   * The two tips_ fields and the title_ fields up to title_profit run without gaps from 2131821961
   * to 2131821986, which is 26 fields.
   */
  public static final int tips_doing = 2131821961;
  
  public static final int tips_exp_err = 2131821962;
  
  public static final int title_account = 2131821963;
  
  public static final int title_activity_main2 = 2131821964;
  
  public static final int title_adg = 2131821965;
  
  public static final int title_alert_setting = 2131821966;
  
  public static final int title_budget = 2131821967;
  
  public static final int title_budget_edit = 2131821968;
  
  public static final int title_camp = 2131821969;
  
  public static final int title_campmgr = 2131821970;
  
  public static final int title_data_cust = 2131821971;
  
  public static final int title_data_cust_campmgr = 2131821972;
  
  public static final int title_data_cust_home = 2131821973;
  
  public static final int title_feedback = 2131821974;
  
  public static final int title_gesture = 2131821975;
  
  public static final int title_gift = 2131821976;
  
  public static final int title_home = 2131821977;
  
  public static final int title_kme = 2131821978;
  
  public static final int title_kw = 2131821979;
  
  public static final int title_learn = 2131821980;
  
  public static final int title_legal = 2131821981;
  
  public static final int title_locus_setting = 2131821982;
  
  public static final int title_msg = 2131821983;
  
  public static final int title_msg_setting = 2131821984;
  
  public static final int title_new_guide = 2131821985;
  
  public static final int title_profit = 2131821986;
  
  /**
   * After title_profit at 2131821986, this field takes 2131821989, skipping 1987 and 1988. The run
   * then continues without gaps to title_welcome at 2131821998.
   */
  public static final int title_recharge_ztc = 2131821989;
  
  public static final int title_recharge_zz = 2131821990;
  
  public static final int title_robot_help = 2131821991;
  
  public static final int title_scan = 2131821992;
  
  public static final int title_security = 2131821993;
  
  public static final int title_setting = 2131821994;
  
  public static final int title_star_adg = 2131821995;
  
  public static final int title_star_kw = 2131821996;
  
  public static final int title_user_agreement = 2131821997;
  
  public static final int title_welcome = 2131821998;
  
  /**
   * The three today_ fields take 2131822025, 2131822026 and 2131822027 in a row.
   */
  public static final int today_versus = 2131822025;
  
  public static final int today_versus_last_week_same_day = 2131822026;
  
  public static final int today_versus_yesterday = 2131822027;
  
  /**
   * This value, 2131822227, is exactly 200 above today_versus_yesterday, and the next field jumps
   * a further 870 to 2131823097.
   */
  public static final int tutorial = 2131822227;
  
  /**
   * The 23 upsdk_ fields run without gaps from 2131823097 to 2131823119; 119 minus 97 is 22, plus
   * one gives 23.
   */
  public static final int upsdk_app_download_info_new = 2131823097;
  
  public static final int upsdk_app_download_installing = 2131823098;
  
  public static final int upsdk_app_size = 2131823099;
  
  public static final int upsdk_app_version = 2131823100;
  
  public static final int upsdk_appstore_install = 2131823101;
  
  public static final int upsdk_cancel = 2131823102;
  
  public static final int upsdk_checking_update_prompt = 2131823103;
  
  public static final int upsdk_choice_update = 2131823104;
  
  public static final int upsdk_detail = 2131823105;
  
  public static final int upsdk_getting_message_fail_prompt_toast = 2131823106;
  
  public static final int upsdk_mobile_dld_warn = 2131823107;
  
  public static final int upsdk_no_available_network_prompt_toast = 2131823108;
  
  public static final int upsdk_ota_app_name = 2131823109;
  
  public static final int upsdk_ota_cancel = 2131823110;
  
  public static final int upsdk_ota_force_cancel_new = 2131823111;
  
  public static final int upsdk_ota_notify_updatebtn = 2131823112;
  
  public static final int upsdk_ota_title = 2131823113;
  
  public static final int upsdk_storage_utils = 2131823114;
  
  public static final int upsdk_store_url = 2131823115;
  
  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131823116;
  
  public static final int upsdk_third_app_dl_install_failed = 2131823117;
  
  public static final int upsdk_third_app_dl_sure_cancel_download = 2131823118;
  
  public static final int upsdk_update_check_no_new_version = 2131823119;
  
  /**
   * The eighteen video_ fields take every value from 2131823132 to 2131823149.
   */
  public static final int video_course_begintime = 2131823132;
  
  public static final int video_course_detail = 2131823133;
  
  public static final int video_course_lector = 2131823134;
  
  public static final int video_course_live = 2131823135;
  
  public static final int video_course_replay = 2131823136;
  
  public static final int video_course_replay_ready = 2131823137;
  
  public static final int video_course_signup = 2131823138;
  
  public static final int video_course_signup_pep = 2131823139;
  
  public static final int video_course_signup_suc = 2131823140;
  
  public static final int video_course_todo = 2131823141;
  
  public static final int video_detail = 2131823142;
  
  public static final int video_freq = 2131823143;
  
  public static final int video_lecturer_course_info = 2131823144;
  
  public static final int video_play_tip1 = 2131823145;
  
  public static final int video_play_tip2 = 2131823146;
  
  public static final int video_request_cancel_zan_fail = 2131823147;
  
  public static final int video_request_zan_fail = 2131823148;
  
  public static final int video_update_time = 2131823149;
  
  /**
   * This blank final receives 2131823155 in the static block. No field here uses 2131823150
   * through 2131823154 or 2131823156, so the values still rise from 2131823149 above to 2131823157
   * below.
   */
  public static final int webview_upload_is_disabled;
  
  /**
   * This value is 2131823157. The widget_ and wifi_ fields below continue from 2131823160 to
   * 2131823164 without gaps.
   */
  public static final int weex_perf_log_switch = 2131823157;
  
  public static final int widget_mama_title = 2131823160;
  
  public static final int widget_realtime = 2131823161;
  
  public static final int widget_report = 2131823162;
  
  public static final int widget_swipe_to_see_more = 2131823163;
  
  public static final int wifi_changing_network = 2131823164;
  
  /**
   * Because values rise in declaration order, this last field, at 2131823181, holds the largest
   * value in the class. The smallest is the first field, at 2131820552.
   */
  public static final int yesterday = 2131823181;
  
  static {
    // This block runs once, when the class is initialized, and it must assign each of the six
    // blank finals exactly once or the class does not compile. Reading a field that already has a
    // constant initializer does not start that initialization, because the compiler has copied the
    // value into the reading class. Reading any of these six fields does start it, so they hold
    // their assigned values by the time anyone uses them. The six assignments are independent, so
    // their order does not matter.
    download_progress = 2131821076;
    download_success = 2131821077;
    // These three assignments give consecutive values, 2131821220 to 2131821222, which fill the
    // slots between kme_success and landscape_compare_explain_text.
    kp_uik_sort_default = 2131821220;
    kp_uik_sort_down = 2131821221;
    kp_uik_sort_up = 2131821222;
    // This value, 2131823155, is the only blank final above the download_ pair's range. It is also
    // the last assignment this block performs.
    webview_upload_is_disabled = 2131823155;
  }
}
