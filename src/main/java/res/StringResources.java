/*
 * Gives fixed int identifiers to named text and icon entries, one public static final int per
 * name, with no methods and no per-instance state. The names fall into prefix groups. Across the
 * whole class the values strictly rise in declaration order, so no two names share a number. Most
 * fields get their number from a literal and are constant variables. Seventeen are blank finals
 * that the static block at the end fills in, each in a gap of that rising sequence, and nothing
 * changes after class initialization.
 */
package res;

/**
 * The class is final, so no subclass can exist. With no constructor written, Java supplies a
 * public no-argument one, but an instance would hold nothing because every field is static. Every
 * field is a plain int, so the compiler accepts any of them wherever an int is expected. Passing
 * an icon field where a text field is wanted is not caught at compile time.
 */
public final class StringResources
{
    /**
     * A field given a literal at its declaration is a constant variable. A class that reads it
     * gets the number copied into its own compiled code, and that read does not initialize this
     * class. A changed value here therefore reaches other classes only when they are compiled
     * again. The abc_ run rises by exactly one from 2131820552 to 2131820571.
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
    /**
     * The sequence jumps from 2131820571 on the line above to 2131820582. No field in this class
     * holds any of the ten numbers 2131820572 through 2131820581.
     */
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
     * After abc_toolbar_collapse_description at 2131820590 the values jump to 2131820906, so the
     * 315 numbers 2131820591 to 2131820905 belong to no field here.
     */
    public static final int app_name = 2131820906;
    /**
     * This field is 2131820911, five above app_name. The four numbers 2131820907 to 2131820910 are
     * unused in this class.
     */
    public static final int appbar_scrolling_view_behavior = 2131820911;

    // error messages
    public static final int talrenor_engine_api_authorization_error = 2131820915;
    /**
     * With the authorization_error field above it, the talrenor_engine_api_ group runs without a
     * gap from 2131820915 to 2131820918. That is four above appbar_scrolling_view_behavior at
     * 2131820911.
     */
    public static final int talrenor_engine_api_forbidden_error     = 2131820916;
    public static final int talrenor_engine_api_unauthorized_user_info = 2131820917;
    public static final int talrenor_engine_api_user_not_grant      = 2131820918;

    /**
     * This field resumes the sequence at 2131820965 after the talrenor_engine_api_ run ends at
     * 2131820918. The 46 numbers between them go to no field here.
     */
    public static final int bottom_sheet_behavior = 2131820965;
    /**
     * The character counter field at 2131821003 and the four choose_location_ fields after it form
     * one unbroken run up to 2131821007. It starts 38 above bottom_sheet_behavior.
     */
    public static final int character_counter_pattern = 2131821003;
    public static final int choose_location_confirm_button_text = 2131821004;
    public static final int choose_location_page_title = 2131821005;
    public static final int choose_location_search_cancel_text = 2131821006;
    public static final int choose_location_search_hint_text = 2131821007;
    /**
     * Together with the four path_password_ fields below, this field covers 2131821348 to
     * 2131821352 without a gap. The 340 numbers from 2131821008 to 2131821347 are left to no field
     * here.
     */
    public static final int password_toggle_content_description = 2131821348;
    public static final int path_password_eye = 2131821349;
    public static final int path_password_eye_mask_strike_through = 2131821350;
    public static final int path_password_eye_mask_visible = 2131821351;
    public static final int path_password_strike_through = 2131821352;
    /**
     * This field is 2131821503, 151 above path_password_strike_through at 2131821352.
     */
    public static final int search_menu_title = 2131821503;
    /**
     * This field is 2131821548, 45 above search_menu_title. It is the last value before the tiny_
     * group, which starts 381 higher at 2131821929.
     */
    public static final int status_bar_notification_info_overflow = 2131821548;

    // authorization texts
    public static final int tiny_apologize_for_the_delay           = 2131821929;
    /**
     * Together with the apologize field above it, this field makes a pair of consecutive values,
     * 2131821929 and 2131821930. The next tiny_ field is eleven higher.
     */
    public static final int tiny_being_init_authorization_panel    = 2131821930;
    /**
     * The eight tiny_request_ fields and tiny_server_busy_error take every number from 2131821941
     * through 2131821949. None of 2131821931 to 2131821940 is used here.
     */
    public static final int tiny_request_bluetooth_permission      = 2131821941;
    public static final int tiny_request_camera_permission         = 2131821942;
    public static final int tiny_request_clipboard_permission      = 2131821943;
    public static final int tiny_request_contact_permission        = 2131821944;
    public static final int tiny_request_location_permission       = 2131821945;
    public static final int tiny_request_maincity_permission       = 2131821946;
    public static final int tiny_request_photo_permission          = 2131821947;
    public static final int tiny_request_record_permission         = 2131821948;
    public static final int tiny_server_busy_error                 = 2131821949;
    /**
     * This field sits at 2131821960, eleven above tiny_server_busy_error at 2131821949. It is
     * therefore not part of the unbroken permission run.
     */
    public static final int tiny_user_cancel_authorization         = 2131821960;

    /**
     * The five tr_cp_ fields run from 2131822061 to 2131822065 without a gap. The first starts 101
     * above tiny_user_cancel_authorization.
     */
    public static final int tr_cp_cancel = 2131822061;
    public static final int tr_cp_locate_failed = 2131822062;
    public static final int tr_cp_locating = 2131822063;
    public static final int tr_cp_no_result = 2131822064;
    public static final int tr_cp_search_hint_text = 2131822065;

    // Garbero strings
    public static final int garbero_about = 2131822069;
    /**
     * garbero_about on the line above is 2131822069 and this field is 2131822071. The number
     * 2131822070 belongs to no field in this class, so the garbero_ run has a one-value hole at
     * its start.
     */
    public static final int garbero_addressbook = 2131822071;
    public static final int garbero_addresslist = 2131822072;
    /**
     * The three garbero_ai_ fields are consecutive, 2131822073 to 2131822075. They lead straight
     * into the appinfo group.
     */
    public static final int garbero_ai_no_app_info = 2131822073;
    public static final int garbero_ai_rpc_error = 2131822074;
    public static final int garbero_ai_timeout = 2131822075;
    /**
     * The eight garbero_appinfo_ fields take 2131822076 to 2131822083 with no gap, in the
     * alphabetical order of their suffixes.
     */
    public static final int garbero_appinfo_bad_app_config = 2131822076;
    public static final int garbero_appinfo_empty_request_app = 2131822077;
    public static final int garbero_appinfo_invalid_app_url = 2131822078;
    public static final int garbero_appinfo_invalid_operation = 2131822079;
    public static final int garbero_appinfo_jsc_init_timeout = 2131822080;
    public static final int garbero_appinfo_launcher_common_error = 2131822081;
    public static final int garbero_appinfo_param_error = 2131822082;
    public static final int garbero_appinfo_result_empty = 2131822083;
    /**
     * This field at 2131822084 and garbero_back_home at 2131822085 join the appinfo run to the
     * bridge run. That makes one unbroken stretch from 2131822072 to 2131822095.
     */
    public static final int garbero_appx_check_fail = 2131822084;
    public static final int garbero_back_home = 2131822085;
    /**
     * The nine garbero_bridge_ fields cover 2131822086 to 2131822094. Names that differ only
     * slightly, such as canpulldown_error, pulldown_error and pull_refresh_error, each hold their
     * own number.
     */
    public static final int garbero_bridge_bgcolor_setting_error = 2131822086;
    public static final int garbero_bridge_canpulldown_error = 2131822087;
    public static final int garbero_bridge_error_prefix = 2131822088;
    public static final int garbero_bridge_java_error = 2131822089;
    public static final int garbero_bridge_loading_page_bgcolor_setting_error = 2131822090;
    public static final int garbero_bridge_pull_refresh_error = 2131822091;
    public static final int garbero_bridge_pulldown_error = 2131822092;
    public static final int garbero_bridge_pulldown_no_support = 2131822093;
    public static final int garbero_bridge_setting_error = 2131822094;
    public static final int garbero_camera = 2131822095;
    /**
     * This is a blank final with no value here. The static block below assigns it 2131822096,
     * which fills the slot between garbero_camera (2131822095) and garbero_clear_cache (2131822097).
     * Because it is not a compile-time constant, it cannot be used as a switch case label or an
     * annotation value. Reading it from another class first runs this class's initializer.
     */
    public static final int garbero_cart;
    public static final int garbero_clear_cache                     = 2131822097;
    public static final int garbero_clear_cache_btn                 = 2131822098;
    /**
     * The twelve garbero_core_ fields run from 2131822099 to 2131822110 with no gap. Pairs with
     * close names, such as garbero_core_shouquan and garbero_core_shouquan_title, or
     * garbero_core_xuzhi and garbero_core_xz, are separate entries one apart.
     */
    public static final int garbero_core_auth = 2131822099;
    public static final int garbero_core_cancel = 2131822100;
    public static final int garbero_core_choose_all = 2131822101;
    public static final int garbero_core_confirm_auth = 2131822102;
    public static final int garbero_core_grant = 2131822103;
    public static final int garbero_core_network_request_error = 2131822104;
    public static final int garbero_core_reject = 2131822105;
    public static final int garbero_core_shouquan = 2131822106;
    public static final int garbero_core_shouquan_title = 2131822107;
    public static final int garbero_core_sure = 2131822108;
    public static final int garbero_core_xuzhi = 2131822109;
    public static final int garbero_core_xz = 2131822110;
    /**
     * The two garbero_ctn_ fields are 2131822111 and 2131822112. The next field,
     * garbero_engine_fail_tip, jumps to 2131822118, leaving 2131822113 to 2131822117 unused here.
     */
    public static final int garbero_ctn_engine_init_fail = 2131822111;
    public static final int garbero_ctn_launch_no_url = 2131822112;
    public static final int garbero_engine_fail_tip = 2131822118;
    /**
     * This field is 2131822121, three above garbero_engine_fail_tip, so 2131822119 and 2131822120
     * belong to no field.
     */
    public static final int garbero_extension_allow_app_do = 2131822121;
    public static final int garbero_extension_default_link = 2131822122;
    public static final int garbero_get_open_info_device_permission = 2131822123;
    /**
     * This name differs from the one above only by an underscore and holds its own value,
     * 2131822124 against 2131822123. A read of either field yields a different number.
     */
    public static final int garbero_get_openinfo_device_permission  = 2131822124;
    public static final int garbero_get_scope_info_error            = 2131822125;
    /**
     * garbero_kit_about, garbero_kit_add and garbero_kit_auth_setting are blank finals. The static
     * block sets them to 2131822126, 2131822127 and 2131822128, directly after
     * garbero_get_scope_info_error (2131822125) and before garbero_kit_backto_home (2131822129).
     */
    public static final int garbero_kit_about;
    public static final int garbero_kit_add;
    public static final int garbero_kit_auth_setting;
    public static final int garbero_kit_backto_home = 2131822129;
    /**
     * This is a blank final assigned 2131822130, one above garbero_kit_backto_home, so the two
     * names stay separate IDs.
     */
    public static final int garbero_kit_backto_home_2;
    /**
     * Counting the blank finals, the garbero_kit_ names cover every number from 2131822126 to
     * 2131822147, twenty-two in all. Twelve get their value in the static block. The ten written
     * with a literal, such as this one, are constant variables.
     */
    public static final int garbero_kit_cancel_follow_success = 2131822131;
    public static final int garbero_kit_close = 2131822132;
    public static final int garbero_kit_close_debug = 2131822133;
    /**
     * garbero_kit_close_page, garbero_kit_close_proxy and garbero_kit_comment are blank finals set to
     * 2131822134, 2131822135 and 2131822136. They fill the run between garbero_kit_close_debug
     * (2131822133) and garbero_kit_custom_store_menu (2131822137).
     */
    public static final int garbero_kit_close_page;
    public static final int garbero_kit_close_proxy;
    public static final int garbero_kit_comment;
    public static final int garbero_kit_custom_store_menu = 2131822137;
    /**
     * The three follow fields take 2131822138, 2131822139 and 2131822140 in that order.
     * garbero_kit_followed is the last literal before the blank final that fills 2131822141.
     */
    public static final int garbero_kit_follow = 2131822138;
    public static final int garbero_kit_follow_error_and_retry = 2131822139;
    public static final int garbero_kit_followed = 2131822140;
    /**
     * This is a blank final assigned 2131822141, between garbero_kit_followed (2131822140) and
     * garbero_kit_loading_tip (2131822142).
     */
    public static final int garbero_kit_i_wantto_feedback;
    public static final int garbero_kit_loading_tip = 2131822142;
    /**
     * garbero_kit_open_debug is 2131822143, ten above garbero_kit_close_debug at 2131822133. The
     * two are separate entries with no numeric link beyond the sequence.
     */
    public static final int garbero_kit_open_debug = 2131822143;
    /**
     * garbero_kit_open_proxy, garbero_kit_refresh_page, garbero_kit_refresh_tip and garbero_kit_share
     * are blank finals set to 2131822144 through 2131822147. That keeps the run unbroken up to
     * garbero_loading (2131822148).
     */
    public static final int garbero_kit_open_proxy;
    public static final int garbero_kit_refresh_page;
    public static final int garbero_kit_refresh_tip;
    public static final int garbero_kit_share;
    /**
     * garbero_loading, garbero_location and garbero_microphone run from 2131822148 to 2131822150.
     * They continue the unbroken stretch that began with the garbero_kit_ fields.
     */
    public static final int garbero_loading = 2131822148;
    public static final int garbero_location = 2131822149;
    public static final int garbero_microphone = 2131822150;
    /**
     * This is a blank final assigned 2131822151, between garbero_microphone (2131822150) and
     * garbero_must_update_info (2131822152).
     */
    public static final int garbero_more;
    public static final int garbero_must_update_info = 2131822152;
    /**
     * This field is 2131822155, three above garbero_must_update_info at 2131822152. Neither
     * 2131822153 nor 2131822154 is used in this class.
     */
    public static final int garbero_no_setting_hint                 = 2131822155;
    public static final int garbero_notification = 2131822156;
    public static final int garbero_open_one_permission = 2131822157;
    public static final int garbero_open_permission_btn = 2131822158;
    /**
     * The three open refresh fields, pullrefresh, refresh and releaserefresh, take 2131822159 to
     * 2131822161. Each is its own entry.
     */
    public static final int garbero_open_pullrefresh_tip = 2131822159;
    public static final int garbero_open_refresh_tip = 2131822160;
    public static final int garbero_open_releaserefresh_tip = 2131822161;
    public static final int garbero_permissions_denied_msg = 2131822162;
    public static final int garbero_photo = 2131822163;
    /**
     * The seven garbero_pkg_ fields cover 2131822164 to 2131822170 with no gap. The plugin and
     * non-plugin forms of the request and unzip errors are separate numbers.
     */
    public static final int garbero_pkg_error = 2131822164;
    public static final int garbero_pkg_fail_tip = 2131822165;
    public static final int garbero_pkg_plugin_req_error = 2131822166;
    public static final int garbero_pkg_plugin_unzip_error = 2131822167;
    public static final int garbero_pkg_req_error = 2131822168;
    public static final int garbero_pkg_req_timeout = 2131822169;
    public static final int garbero_pkg_unzip_error = 2131822170;
    /**
     * This field is 2131822175, five above garbero_pkg_unzip_error at 2131822170. The four numbers
     * between them belong to no field here.
     */
    public static final int garbero_scope_allow_get_my_info = 2131822175;
    public static final int garbero_scope_setting = 2131822176;
    public static final int garbero_scope_tip_to_setting = 2131822177;
    /**
     * This name is spelled differently from garbero_scope_allow_get_my_info above and has its own
     * value, 2131822178 against 2131822175. The two are separate entries.
     */
    public static final int garbero_scopt_allow_get_my_info = 2131822178;
    /**
     * garbero_service, garbero_share and garbero_shopping_mini_app are blank finals set to
     * 2131822179, 2131822180 and 2131822181. They sit between garbero_scopt_allow_get_my_info
     * (2131822178) and garbero_start_replace (2131822182).
     */
    public static final int garbero_service;
    public static final int garbero_share;
    public static final int garbero_shopping_mini_app;
    /**
     * This field is 2131822182, directly after the three blank finals that fill 2131822179 to
     * 2131822181.
     */
    public static final int garbero_start_replace                 = 2131822182;
    public static final int garbero_subscibed = 2131822183;
    public static final int garbero_system_error = 2131822184;
    public static final int garbero_system_error_and_retry = 2131822185;
    /**
     * The four garbero_tb_ fields, two for a date picker and two for an option select, take
     * 2131822186 to 2131822189 with no gap.
     */
    public static final int garbero_tb_date_picker_button_text = 2131822186;
    public static final int garbero_tb_date_picker_title_text = 2131822187;
    public static final int garbero_tb_option_select_button_text = 2131822188;
    public static final int garbero_tb_option_select_title_text = 2131822189;
    public static final int garbero_tools_refresh_tip = 2131822190;
    /**
     * This field is 2131822192, two above garbero_tools_refresh_tip at 2131822190. The number
     * 2131822191 belongs to no field.
     */
    public static final int garbero_update_tip = 2131822192;
    public static final int garbero_userinfo = 2131822193;
    public static final int garbero_version_too_lower = 2131822194;
    /**
     * This field jumps to 2131822213, nineteen above garbero_version_too_lower at 2131822194. That
     * leaves eighteen numbers unused here.
     */
    public static final int garbero_video_sdcard_check_tip = 2131822213;
    /**
     * This field is 2131822219, six above the field before it, so 2131822214 to 2131822218 are
     * unused in this class.
     */
    public static final int garbero_wait_tip = 2131822219;
    /**
     * This has its own value, 2131822220, one above garbero_wait_tip, so the two names are separate
     * IDs.
     */
    public static final int garbero_wait_tip2 = 2131822220;
    public static final int garbero_wait_title = 2131822221;
    /**
     * This is the last garbero_ field, at 2131822222. The icon group starts six higher at
     * 2131822228.
     */
    public static final int garbero_want_to_suggesion = 2131822222;

    // icon keys
    public static final int uik_icon_1111 = 2131822228;
    /**
     * The uik_icon_ group runs from 2131822228 to 2131823069, the largest value in the class.
     * Inside it the numbers rise with many gaps, so neighbouring names often differ by more than
     * one.
     */
    public static final int uik_icon_1212 = 2131822229;
    public static final int uik_icon_38 = 2131822230;
    /**
     * This field is 2131822237, seven above uik_icon_38 at 2131822230, leaving six numbers unused.
     */
    public static final int uik_icon_activity = 2131822237;
    public static final int uik_icon_activity_fill = 2131822238;
    public static final int uik_icon_add = 2131822241;
    public static final int uik_icon_add_light = 2131822242;
    public static final int uik_icon_address_book = 2131822243;
    public static final int uik_icon_album = 2131822244;
    public static final int uik_icon_all = 2131822246;
    /**
     * An icon name can come in plain, _fill, _fill_light and _light forms, and each form holds its
     * own number. Here they run 2131822247 to 2131822250, one apart, but that spacing does not
     * hold for every icon.
     */
    public static final int uik_icon_appreciate = 2131822247;
    public static final int uik_icon_appreciate_fill = 2131822248;
    public static final int uik_icon_appreciate_fill_light = 2131822249;
    public static final int uik_icon_appreciate_light = 2131822250;
    public static final int uik_icon_appreciated_fill = 2131822251;
    public static final int uik_icon_apps = 2131822252;
    public static final int uik_icon_arrow_left_fill = 2131822253;
    public static final int uik_icon_arrow_up_fill = 2131822255;
    public static final int uik_icon_ask = 2131822256;
    public static final int uik_icon_ask_fill = 2131822257;
    public static final int uik_icon_attention = 2131822259;
    public static final int uik_icon_attention_favor = 2131822260;
    public static final int uik_icon_attention_favor_fill = 2131822261;
    public static final int uik_icon_attention_fill = 2131822262;
    public static final int uik_icon_attention_forbid = 2131822263;
    public static final int uik_icon_attention_forbid_fill = 2131822264;
    public static final int uik_icon_attention_light = 2131822265;
    public static final int uik_icon_auction = 2131822266;
    public static final int uik_icon_baby = 2131822267;
    public static final int uik_icon_baby_fill = 2131822268;
    public static final int uik_icon_back = 2131822269;
    public static final int uik_icon_back_android = 2131822270;
    public static final int uik_icon_back_android_light = 2131822271;
    public static final int uik_icon_back_delete = 2131822272;
    public static final int uik_icon_back_light = 2131822273;
    public static final int uik_icon_backward_fill = 2131822274;
    public static final int uik_icon_bad = 2131822275;
    public static final int uik_icon_bar_code = 2131822276;
    public static final int uik_icon_big = 2131822277;
    public static final int uik_icon_bomb = 2131822278;
    public static final int uik_icon_bomb_fill = 2131822279;
    public static final int uik_icon_brand = 2131822280;
    public static final int uik_icon_brand_fill = 2131822281;
    public static final int uik_icon_brand_sale = 2131822282;
    public static final int uik_icon_brand_sale_fill = 2131822283;
    public static final int uik_icon_broadcast_fill = 2131822284;
    /**
     * This field is 2131822290, six above uik_icon_broadcast_fill at 2131822284.
     */
    public static final int uik_icon_calendar = 2131822290;
    public static final int uik_icon_camera = 2131822291;
    public static final int uik_icon_camera_add = 2131822292;
    public static final int uik_icon_camera_fill = 2131822293;
    public static final int uik_icon_camera_light = 2131822294;
    public static final int uik_icon_camera_rotate = 2131822295;
    public static final int uik_icon_cardboard = 2131822297;
    public static final int uik_icon_cardboard_fill = 2131822298;
    public static final int uik_icon_cardboard_forbid = 2131822299;
    public static final int uik_icon_cart = 2131822300;
    /**
     * uik_icon_cart_fill is two above uik_icon_cart (2131822302 against 2131822300), while
     * uik_icon_appreciate_fill is one above uik_icon_appreciate. The distance from a base icon to
     * one of its forms therefore varies. Each form must be read from its own field rather than
     * computed from the base value.
     */
    public static final int uik_icon_cart_fill = 2131822302;
    public static final int uik_icon_cart_fill_light = 2131822303;
    public static final int uik_icon_cart_light = 2131822304;
    public static final int uik_icon_cascades = 2131822306;
    public static final int uik_icon_change_light = 2131822307;
    public static final int uik_icon_check = 2131822308;
    public static final int uik_icon_choiceness = 2131822309;
    public static final int uik_icon_choiceness_fill = 2131822310;
    public static final int uik_icon_circle = 2131822311;
    public static final int uik_icon_circle_fill = 2131822312;
    public static final int uik_icon_close = 2131822313;
    public static final int uik_icon_close_light = 2131822314;
    public static final int uik_icon_clothes = 2131822316;
    public static final int uik_icon_clothes_fill = 2131822317;
    public static final int uik_icon_coffee = 2131822318;
    public static final int uik_icon_coin = 2131822319;
    public static final int uik_icon_command = 2131822320;
    public static final int uik_icon_command_fill = 2131822321;
    public static final int uik_icon_comment = 2131822322;
    public static final int uik_icon_comment_fill = 2131822323;
    public static final int uik_icon_comment_fill_light = 2131822324;
    public static final int uik_icon_comment_light = 2131822325;
    public static final int uik_icon_community = 2131822328;
    public static final int uik_icon_community_fill = 2131822329;
    public static final int uik_icon_community_fill_light = 2131822330;
    public static final int uik_icon_community_light = 2131822331;
    public static final int uik_icon_copy = 2131822332;
    public static final int uik_icon_countdown = 2131822333;
    public static final int uik_icon_countdown_fill = 2131822334;
    public static final int uik_icon_crazy = 2131822335;
    public static final int uik_icon_crazy_fill = 2131822336;
    public static final int uik_icon_creative = 2131822337;
    public static final int uik_icon_creative_fill = 2131822338;
    public static final int uik_icon_crown = 2131822339;
    public static final int uik_icon_crown_fill = 2131822340;
    public static final int uik_icon_cut = 2131822341;
    public static final int uik_icon_delete = 2131822342;
    public static final int uik_icon_delete_fill = 2131822343;
    public static final int uik_icon_delete_light = 2131822344;
    public static final int uik_icon_deliver = 2131822345;
    public static final int uik_icon_deliver_fill = 2131822346;
    /**
     * This field is 2131822353, seven above uik_icon_deliver_fill at 2131822346.
     */
    public static final int uik_icon_discover = 2131822353;
    public static final int uik_icon_discover_fill = 2131822354;
    public static final int uik_icon_down = 2131822356;
    public static final int uik_icon_down_light = 2131822357;
    public static final int uik_icon_dress = 2131822358;
    public static final int uik_icon_edit = 2131822359;
    public static final int uik_icon_edit_light = 2131822360;
    public static final int uik_icon_emoji = 2131822362;
    public static final int uik_icon_emoji_add = 2131822363;
    public static final int uik_icon_emoji_fill = 2131822364;
    public static final int uik_icon_emoji_flash_fill = 2131822365;
    public static final int uik_icon_emoji_light = 2131822366;
    public static final int uik_icon_evaluate = 2131822369;
    public static final int uik_icon_evaluate_fill = 2131822370;
    public static final int uik_icon_exit = 2131822371;
    public static final int uik_icon_explore = 2131822373;
    public static final int uik_icon_explore_fill = 2131822374;
    public static final int uik_icon_expressman = 2131822375;
    public static final int uik_icon_favor = 2131822376;
    public static final int uik_icon_favor_fill = 2131822377;
    public static final int uik_icon_favor_fill_light = 2131822378;
    /**
     * uik_icon_favor_light is 2131822380, two above uik_icon_favor_fill_light at 2131822378. The
     * four favor forms are therefore not contiguous, unlike the four home forms at 2131822440 to
     * 2131822443.
     */
    public static final int uik_icon_favor_light = 2131822380;
    public static final int uik_icon_female = 2131822382;
    public static final int uik_icon_file = 2131822383;
    public static final int uik_icon_filter = 2131822388;
    public static final int uik_icon_flash_light_close = 2131822389;
    public static final int uik_icon_flash_light_open = 2131822390;
    public static final int uik_icon_flashbuy = 2131822391;
    public static final int uik_icon_flashbuy_fill = 2131822392;
    public static final int uik_icon_focus = 2131822393;
    public static final int uik_icon_fold = 2131822394;
    public static final int uik_icon_footprint = 2131822395;
    public static final int uik_icon_form = 2131822396;
    public static final int uik_icon_form_favor_light = 2131822397;
    public static final int uik_icon_form_fill = 2131822398;
    public static final int uik_icon_form_fill_light = 2131822399;
    public static final int uik_icon_form_light = 2131822400;
    public static final int uik_icon_forward = 2131822401;
    public static final int uik_icon_forward_fill = 2131822403;
    public static final int uik_icon_friend = 2131822405;
    public static final int uik_icon_friend_add = 2131822406;
    public static final int uik_icon_friend_add_fill = 2131822407;
    public static final int uik_icon_friend_add_light = 2131822408;
    public static final int uik_icon_friend_famous = 2131822409;
    public static final int uik_icon_friend_favor = 2131822410;
    public static final int uik_icon_friend_fill = 2131822411;
    public static final int uik_icon_friend_light = 2131822412;
    public static final int uik_icon_friend_settings_light = 2131822413;
    public static final int uik_icon_full = 2131822414;
    public static final int uik_icon_furniture = 2131822415;
    public static final int uik_icon_game = 2131822416;
    public static final int uik_icon_global = 2131822421;
    public static final int uik_icon_global_light = 2131822423;
    public static final int uik_icon_goods = 2131822424;
    public static final int uik_icon_goods_favor = 2131822425;
    public static final int uik_icon_goods_favor_light = 2131822426;
    public static final int uik_icon_goods_fill = 2131822427;
    public static final int uik_icon_goods_hot_fill = 2131822428;
    public static final int uik_icon_goods_light = 2131822429;
    public static final int uik_icon_goods_new = 2131822430;
    public static final int uik_icon_goods_new_fill = 2131822431;
    public static final int uik_icon_goods_new_fill_light = 2131822432;
    public static final int uik_icon_goods_new_light = 2131822433;
    public static final int uik_icon_group = 2131822434;
    public static final int uik_icon_group_fill = 2131822435;
    public static final int uik_icon_group_fill_light = 2131822436;
    public static final int uik_icon_group_light = 2131822437;
    public static final int uik_icon_haodian = 2131822438;
    public static final int uik_icon_home = 2131822440;
    public static final int uik_icon_home_fill = 2131822441;
    public static final int uik_icon_home_fill_light = 2131822442;
    public static final int uik_icon_home_light = 2131822443;
    public static final int uik_icon_hot = 2131822445;
    public static final int uik_icon_hot_fill = 2131822446;
    public static final int uik_icon_hot_light = 2131822447;
    public static final int uik_icon_hua = 2131822448;
    public static final int uik_icon_info = 2131822450;
    public static final int uik_icon_info_fill = 2131822451;
    public static final int uik_icon_ju = 2131822453;
    public static final int uik_icon_juhuasuan = 2131822454;
    public static final int uik_icon_keyboard = 2131822455;
    public static final int uik_icon_keyboard_light = 2131822456;
    public static final int uik_icon_light = 2131822458;
    public static final int uik_icon_light_auto = 2131822459;
    public static final int uik_icon_light_fill = 2131822460;
    public static final int uik_icon_light_forbid = 2131822461;
    public static final int uik_icon_like = 2131822462;
    public static final int uik_icon_like_fill = 2131822463;
    public static final int uik_icon_link = 2131822464;
    public static final int uik_icon_list = 2131822465;
    public static final int uik_icon_living = 2131822466;
    public static final int uik_icon_loading = 2131822467;
    public static final int uik_icon_location = 2131822468;
    public static final int uik_icon_location_fill = 2131822469;
    public static final int uik_icon_location_light = 2131822470;
    public static final int uik_icon_lock = 2131822471;
    public static final int uik_icon_magic = 2131822477;
    public static final int uik_icon_mail = 2131822478;
    public static final int uik_icon_male = 2131822479;
    public static final int uik_icon_mall_fill_light = 2131822480;
    public static final int uik_icon_mall_light = 2131822481;
    public static final int uik_icon_mao = 2131822482;
    public static final int uik_icon_mark = 2131822483;
    public static final int uik_icon_mark_fill = 2131822484;
    public static final int uik_icon_medal = 2131822486;
    public static final int uik_icon_medal_fill = 2131822487;
    public static final int uik_icon_medal_fill_light = 2131822488;
    public static final int uik_icon_medal_light = 2131822489;
    public static final int uik_icon_message = 2131822490;
    /**
     * uik_icon_message_fill is 2131822492, two above uik_icon_message at 2131822490. This is
     * another icon whose _fill form does not follow its base directly.
     */
    public static final int uik_icon_message_fill = 2131822492;
    public static final int uik_icon_message_fill_light = 2131822493;
    public static final int uik_icon_message_light = 2131822494;
    public static final int uik_icon_mobile = 2131822497;
    public static final int uik_icon_mobile_fill = 2131822498;
    public static final int uik_icon_mobile_taobao = 2131822499;
    public static final int uik_icon_money_bag = 2131822500;
    public static final int uik_icon_money_bag_fill = 2131822501;
    public static final int uik_icon_more = 2131822502;
    public static final int uik_icon_more_android_light = 2131822504;
    public static final int uik_icon_more_light = 2131822505;
    public static final int uik_icon_move = 2131822506;
    public static final int uik_icon_music_fill = 2131822508;
    public static final int uik_icon_music_forbid_fill = 2131822509;
    public static final int uik_icon_my = 2131822510;
    public static final int uik_icon_my_fill = 2131822511;
    public static final int uik_icon_my_fill_light = 2131822512;
    public static final int uik_icon_my_light = 2131822513;
    /**
     * This field is 2131822527, fourteen above uik_icon_my_light at 2131822513, so thirteen
     * numbers are unused here.
     */
    public static final int uik_icon_new = 2131822527;
    public static final int uik_icon_new_fill = 2131822528;
    public static final int uik_icon_news = 2131822529;
    public static final int uik_icon_news_fill = 2131822530;
    public static final int uik_icon_news_fill_light = 2131822531;
    public static final int uik_icon_news_hot = 2131822532;
    public static final int uik_icon_news_hot_fill = 2131822533;
    public static final int uik_icon_news_hot_fill_light = 2131822534;
    public static final int uik_icon_news_hot_light = 2131822535;
    public static final int uik_icon_news_light = 2131822536;
    public static final int uik_icon_notice = 2131822537;
    public static final int uik_icon_notice_fill = 2131822538;
    public static final int uik_icon_notice_forbid_fill = 2131822539;
    public static final int uik_icon_notification = 2131822540;
    public static final int uik_icon_notification_fill = 2131822541;
    public static final int uik_icon_notification_forbid_fill = 2131822542;
    public static final int uik_icon_oppose_fill_light = 2131822543;
    public static final int uik_icon_oppose_light = 2131822544;
    public static final int uik_icon_order = 2131822546;
    public static final int uik_icon_paint = 2131822547;
    public static final int uik_icon_paint_fill = 2131822548;
    public static final int uik_icon_pay = 2131822549;
    public static final int uik_icon_people = 2131822551;
    public static final int uik_icon_people_fill = 2131822554;
    public static final int uik_icon_people_list = 2131822555;
    public static final int uik_icon_people_list_light = 2131822556;
    public static final int uik_icon_phone = 2131822558;
    public static final int uik_icon_phone_light = 2131822560;
    public static final int uik_icon_pic = 2131822561;
    public static final int uik_icon_pic_fill = 2131822562;
    public static final int uik_icon_pic_light = 2131822563;
    public static final int uik_icon_pick = 2131822564;
    public static final int uik_icon_play_fill = 2131822565;
    public static final int uik_icon_post = 2131822567;
    public static final int uik_icon_present = 2131822568;
    public static final int uik_icon_present_fill = 2131822569;
    public static final int uik_icon_profile = 2131822573;
    public static final int uik_icon_profile_fill = 2131822574;
    public static final int uik_icon_profile_light = 2131822575;
    public static final int uik_icon_pull_down = 2131822576;
    public static final int uik_icon_pull_left = 2131822577;
    public static final int uik_icon_pull_right = 2131822578;
    public static final int uik_icon_pull_up = 2131822579;
    public static final int uik_icon_punch = 2131822580;
    public static final int uik_icon_punch_light = 2131822581;
    public static final int uik_icon_qi = 2131822582;
    public static final int uik_icon_qiang = 2131822583;
    public static final int uik_icon_qr_code = 2131822584;
    public static final int uik_icon_qr_code_light = 2131822585;
    public static final int uik_icon_question = 2131822586;
    public static final int uik_icon_question_fill = 2131822587;
    public static final int uik_icon_radio = 2131822588;
    public static final int uik_icon_radio_box_fill = 2131822589;
    public static final int uik_icon_rank = 2131822590;
    public static final int uik_icon_rank_fill = 2131822591;
    public static final int uik_icon_read = 2131822592;
    public static final int uik_icon_recharge = 2131822593;
    public static final int uik_icon_recharge_fill = 2131822594;
    public static final int uik_icon_record = 2131822595;
    public static final int uik_icon_record_fill = 2131822596;
    public static final int uik_icon_record_light = 2131822597;
    public static final int uik_icon_redpacket = 2131822598;
    public static final int uik_icon_redpacket_fill = 2131822599;
    public static final int uik_icon_refresh = 2131822600;
    public static final int uik_icon_refresh_light = 2131822602;
    public static final int uik_icon_refund = 2131822603;
    public static final int uik_icon_remind = 2131822604;
    public static final int uik_icon_repair = 2131822607;
    public static final int uik_icon_repair_fill = 2131822608;
    public static final int uik_icon_repeal = 2131822609;
    public static final int uik_icon_return = 2131822610;
    public static final int uik_icon_reward = 2131822611;
    public static final int uik_icon_reward_fill = 2131822612;
    public static final int uik_icon_right = 2131822613;
    public static final int uik_icon_rob = 2131822614;
    public static final int uik_icon_rob_fill = 2131822615;
    public static final int uik_icon_round = 2131822616;
    public static final int uik_icon_round_add = 2131822617;
    public static final int uik_icon_round_add_fill = 2131822618;
    public static final int uik_icon_round_add_light = 2131822619;
    public static final int uik_icon_round_check = 2131822620;
    public static final int uik_icon_round_check_fill = 2131822621;
    public static final int uik_icon_round_close = 2131822622;
    public static final int uik_icon_round_close_fill = 2131822623;
    public static final int uik_icon_round_close_fill_light = 2131822624;
    public static final int uik_icon_round_close_light = 2131822625;
    public static final int uik_icon_round_comment_light = 2131822626;
    public static final int uik_icon_round_crown_fill = 2131822627;
    public static final int uik_icon_round_down = 2131822628;
    public static final int uik_icon_round_down_light = 2131822629;
    public static final int uik_icon_round_favor_fill = 2131822630;
    public static final int uik_icon_round_friend_fill = 2131822631;
    public static final int uik_icon_round_left_fill = 2131822632;
    public static final int uik_icon_round_light_fill = 2131822633;
    public static final int uik_icon_round_like_fill = 2131822634;
    public static final int uik_icon_round_link_fill = 2131822635;
    public static final int uik_icon_round_list_light = 2131822636;
    public static final int uik_icon_round_location_fill = 2131822637;
    public static final int uik_icon_round_menu_fill = 2131822638;
    public static final int uik_icon_round_pay = 2131822639;
    public static final int uik_icon_round_pay_fill = 2131822640;
    public static final int uik_icon_round_people_fill = 2131822641;
    public static final int uik_icon_round_rank_fill = 2131822642;
    public static final int uik_icon_round_record_fill = 2131822643;
    public static final int uik_icon_round_redpacket = 2131822644;
    public static final int uik_icon_round_redpacket_fill = 2131822645;
    public static final int uik_icon_round_right = 2131822646;
    public static final int uik_icon_round_right_fill = 2131822647;
    public static final int uik_icon_round_shop_fill = 2131822648;
    public static final int uik_icon_round_skin_fill = 2131822649;
    public static final int uik_icon_round_text_fill = 2131822650;
    public static final int uik_icon_round_ticket = 2131822651;
    public static final int uik_icon_round_ticket_fill = 2131822652;
    public static final int uik_icon_round_transfer = 2131822653;
    public static final int uik_icon_round_transfer_fill = 2131822654;
    public static final int uik_icon_safe = 2131822655;
    public static final int uik_icon_same = 2131822656;
    public static final int uik_icon_same_fill = 2131822657;
    public static final int uik_icon_scan = 2131822658;
    public static final int uik_icon_scan_light = 2131822659;
    public static final int uik_icon_search = 2131822660;
    public static final int uik_icon_search_light = 2131822661;
    public static final int uik_icon_search_list = 2131822662;
    public static final int uik_icon_search_list_light = 2131822663;
    public static final int uik_icon_selection = 2131822664;
    public static final int uik_icon_selection_fill = 2131822665;
    public static final int uik_icon_send = 2131822666;
    public static final int uik_icon_service = 2131822667;
    public static final int uik_icon_service_fill = 2131822669;
    public static final int uik_icon_service_light = 2131822670;
    public static final int uik_icon_settings = 2131822671;
    public static final int uik_icon_settings_light = 2131822672;
    public static final int uik_icon_shake = 2131822674;
    public static final int uik_icon_share = 2131822675;
    public static final int uik_icon_share_light = 2131822677;
    public static final int uik_icon_shop = 2131822678;
    public static final int uik_icon_shop_fill = 2131822679;
    public static final int uik_icon_shop_light = 2131822680;
    public static final int uik_icon_similar = 2131822681;
    public static final int uik_icon_skin = 2131822682;
    public static final int uik_icon_skin_fill = 2131822683;
    public static final int uik_icon_skin_light = 2131822684;
    public static final int uik_icon_sort = 2131822685;
    public static final int uik_icon_sort_light = 2131822686;
    public static final int uik_icon_sound = 2131822687;
    public static final int uik_icon_sound_light = 2131822688;
    public static final int uik_icon_sponsor = 2131822690;
    public static final int uik_icon_sponsor_fill = 2131822691;
    public static final int uik_icon_sports = 2131822692;
    public static final int uik_icon_square = 2131822694;
    public static final int uik_icon_square_check = 2131822695;
    public static final int uik_icon_square_check_fill = 2131822696;
    public static final int uik_icon_stop = 2131822698;
    public static final int uik_icon_suan = 2131822699;
    public static final int uik_icon_subscription = 2131822700;
    public static final int uik_icon_subscription_light = 2131822701;
    public static final int uik_icon_subtitle_block_light = 2131822702;
    public static final int uik_icon_subtitle_unblock_light = 2131822703;
    public static final int uik_icon_tag = 2131822704;
    public static final int uik_icon_tag_fill = 2131822705;
    public static final int uik_icon_tao = 2131822706;
    public static final int uik_icon_taoqianggou = 2131822707;
    public static final int uik_icon_taoxiaopu = 2131822708;
    public static final int uik_icon_taxi = 2131822710;
    /**
     * This field is 2131822970, 260 above uik_icon_taxi at 2131822710. The 259 numbers 2131822711
     * through 2131822969 belong to no field in this class.
     */
    public static final int uik_icon_text = 2131822970;
    /**
     * This field is 2131822975, five above uik_icon_text.
     */
    public static final int uik_icon_tian = 2131822975;
    public static final int uik_icon_tianmao = 2131822976;
    public static final int uik_icon_ticket = 2131822977;
    public static final int uik_icon_ticket_fill = 2131822978;
    public static final int uik_icon_ticket_money_fill = 2131822979;
    public static final int uik_icon_time = 2131822980;
    public static final int uik_icon_time_fill = 2131822981;
    public static final int uik_icon_tmall = 2131822982;
    public static final int uik_icon_top = 2131822983;
    public static final int uik_icon_triangle_down_fill = 2131822986;
    public static final int uik_icon_triangle_up_fill = 2131822987;
    public static final int uik_icon_unfold = 2131822988;
    public static final int uik_icon_unlock = 2131822990;
    public static final int uik_icon_up_block = 2131822991;
    public static final int uik_icon_upload = 2131822992;
    public static final int uik_icon_upstage = 2131822993;
    public static final int uik_icon_upstage_fill = 2131822994;
    public static final int uik_icon_usefull = 2131822995;
    public static final int uik_icon_usefull_fill = 2131822996;
    public static final int uik_icon_video = 2131822997;
    public static final int uik_icon_video_fill = 2131822998;
    public static final int uik_icon_video_fill_light = 2131822999;
    public static final int uik_icon_video_light = 2131823000;
    public static final int uik_icon_vip = 2131823001;
    public static final int uik_icon_vip_card = 2131823002;
    public static final int uik_icon_vip_code_light = 2131823003;
    public static final int uik_icon_voice = 2131823004;
    public static final int uik_icon_voice_fill = 2131823005;
    /**
     * uik_icon_voice_light is 2131823008, three above uik_icon_voice_fill, so 2131823006 and
     * 2131823007 are unused here.
     */
    public static final int uik_icon_voice_light = 2131823008;
    /**
     * This field is 2131823017, nine above uik_icon_voice_light.
     */
    public static final int uik_icon_wang = 2131823017;
    public static final int uik_icon_wang_fill = 2131823018;
    public static final int uik_icon_wang_light = 2131823019;
    public static final int uik_icon_warn = 2131823020;
    public static final int uik_icon_warn_fill = 2131823021;
    public static final int uik_icon_warn_light = 2131823022;
    public static final int uik_icon_we = 2131823023;
    public static final int uik_icon_we_block = 2131823024;
    public static final int uik_icon_we_fill = 2131823025;
    public static final int uik_icon_we_fill_light = 2131823026;
    public static final int uik_icon_we_light = 2131823027;
    public static final int uik_icon_we_unblock = 2131823028;
    public static final int uik_icon_weibo = 2131823029;
    public static final int uik_icon_wifi = 2131823030;
    public static final int uik_icon_write = 2131823031;
    public static final int uik_icon_write_fill = 2131823032;
    /**
     * This field is 2131823045, thirteen above uik_icon_write_fill at 2131823032.
     */
    public static final int uik_icon_xiami = 2131823045;
    public static final int uik_icon_xiami_forbid = 2131823046;
    public static final int uik_icon_xiaoheiqun = 2131823047;
    /**
     * This is the last and largest value in the class, 2131823069, 22 above the field before it.
     * Every value here is positive and well below Integer.MAX_VALUE (2147483647), so each fits an
     * int without wrapping.
     */
    public static final int uik_icon_ye = 2131823069;

    static {
        // This block runs once, when the class is initialized. Java requires every blank final
        // declared above to be assigned exactly once here. A missing line or a second assignment
        // to the same field fails to compile. Code outside this class cannot see these fields
        // before the block finishes, because reading any of them triggers initialization first.
        // Each value fills the gap left for it in the ascending sequence, for example garbero_more
        // (2131822151) between 2131822150 and 2131822152.
        garbero_cart = 2131822096;
        // Every right-hand side in this block is a literal. The assignments do not depend on each
        // other, and their order within the block changes no result.
        garbero_kit_about = 2131822126;
        garbero_kit_add = 2131822127;
        garbero_kit_auth_setting = 2131822128;
        garbero_kit_backto_home_2 = 2131822130;
        garbero_kit_close_page = 2131822134;
        garbero_kit_close_proxy = 2131822135;
        garbero_kit_comment = 2131822136;
        garbero_kit_i_wantto_feedback = 2131822141;
        garbero_kit_open_proxy = 2131822144;
        garbero_kit_refresh_page = 2131822145;
        garbero_kit_refresh_tip = 2131822146;
        garbero_kit_share = 2131822147;
        // The assignments follow the same order as the field declarations, so the two lists can be
        // compared line by line to check that each blank final has exactly one value.
        garbero_more = 2131822151;
        // These last three assignments fill the run just below garbero_start_replace. With them
        // set, the class's values rise strictly from 2131820552 to 2131823069 with no two names
        // sharing one.
        garbero_service = 2131822179;
        garbero_share = 2131822180;
        garbero_shopping_mini_app = 2131822181;
    }
}
