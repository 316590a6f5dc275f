/*
 * Maps string names to integer string IDs, one public static final int field per name, with
 * literal values and no methods. The fields are declared in strictly ascending order of value,
 * with gaps: first an abc_ run, then a few standalone names, then a long garbero_ run. Every field
 * is a constant expression, so javac copies the numbers into the classes that read them. A changed
 * value therefore reaches a caller only after that caller is recompiled too.
 */
package app.res;

public final class StringRes2 {
    /**
     * The twenty entries from abc_action_bar_home_description through
     * abc_font_family_title_material take consecutive values, 2131820552 to 2131820571. The next
     * entry, abc_search_hint, jumps to 2131820582.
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
     * IdRes2 also has a field called app_name, but that one is a view ID copied from another
     * class, so the two must not be swapped for each other.
     */
    public static final int app_name = 2131820906;
    /**
     * talrenor_engine_api_unauthorized_user_info, at 2131820917, is declared between app_name and
     * search_menu_title rather than with the garbero_ entries.
     */
    public static final int talrenor_engine_api_unauthorized_user_info = 2131820917;
    public static final int search_menu_title = 2131821503;
    public static final int status_bar_notification_info_overflow = 2131821548;

    /**
     * The garbero_ entries start at 2131822069. garbero_addressbook at 2131822071 skips one value,
     * and the step from garbero_camera (2131822095) to garbero_clear_cache (2131822097) skips
     * another.
     */
    public static final int garbero_about = 2131822069;
    public static final int garbero_addressbook = 2131822071;
    public static final int garbero_addresslist = 2131822072;
    public static final int garbero_ai_no_app_info = 2131822073;
    public static final int garbero_ai_rpc_error = 2131822074;
    public static final int garbero_ai_timeout = 2131822075;
    /**
     * The eight garbero_appinfo_ entries take consecutive values, 2131822076 to 2131822083.
     */
    public static final int garbero_appinfo_bad_app_config = 2131822076;
    public static final int garbero_appinfo_empty_request_app = 2131822077;
    public static final int garbero_appinfo_invalid_app_url = 2131822078;
    public static final int garbero_appinfo_invalid_operation = 2131822079;
    public static final int garbero_appinfo_jsc_init_timeout = 2131822080;
    public static final int garbero_appinfo_launcher_common_error = 2131822081;
    public static final int garbero_appinfo_param_error = 2131822082;
    public static final int garbero_appinfo_result_empty = 2131822083;
    public static final int garbero_appx_check_fail = 2131822084;
    public static final int garbero_back_home = 2131822085;
    /**
     * The garbero_bridge_ entries take nine consecutive values, 2131822086 to 2131822094.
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
    public static final int garbero_clear_cache = 2131822097;
    public static final int garbero_clear_cache_btn = 2131822098;
    /**
     * The twelve garbero_core_ entries run without a gap from 2131822099 to 2131822110.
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
    public static final int garbero_ctn_engine_init_fail = 2131822111;
    public static final int garbero_ctn_launch_no_url = 2131822112;
    
    /**
     * After garbero_ctn_launch_no_url at 2131822112, the next ID in this class is 2131822118. Look
     * entries up by field, never by a computed neighbour.
     */
    public static final int garbero_engine_fail_tip = 2131822118;
    public static final int garbero_extension_allow_app_do = 2131822121;
    public static final int garbero_extension_default_link = 2131822122;
    /**
     * garbero_get_open_info_device_permission and garbero_get_openinfo_device_permission are
     * separate entries, 2131822123 and 2131822124. Referring to one never yields the other.
     */
    public static final int garbero_get_open_info_device_permission = 2131822123;
    public static final int garbero_get_openinfo_device_permission = 2131822124;
    public static final int garbero_get_scope_info_error = 2131822125;
    /**
     * garbero_kit_close_page (2131822134) and garbero_kit_refresh_page (2131822145) are eleven
     * apart, and no field in this class holds a value between them.
     */
    public static final int garbero_kit_close_page = 2131822134;
    public static final int garbero_kit_refresh_page = 2131822145;
    public static final int garbero_loading = 2131822148;
    public static final int garbero_location = 2131822149;
    public static final int garbero_microphone = 2131822150;
    public static final int garbero_must_update_info = 2131822152;
    public static final int garbero_no_setting_hint = 2131822155;
    public static final int garbero_notification = 2131822156;
    public static final int garbero_open_one_permission = 2131822157;
    public static final int garbero_open_permission_btn = 2131822158;
    public static final int garbero_permissions_denied_msg = 2131822162;
    public static final int garbero_photo = 2131822163;
    /**
     * The seven garbero_pkg_ entries take consecutive values, 2131822164 to 2131822170.
     */
    public static final int garbero_pkg_error = 2131822164;
    public static final int garbero_pkg_fail_tip = 2131822165;
    public static final int garbero_pkg_plugin_req_error = 2131822166;
    public static final int garbero_pkg_plugin_unzip_error = 2131822167;
    public static final int garbero_pkg_req_error = 2131822168;
    public static final int garbero_pkg_req_timeout = 2131822169;
    public static final int garbero_pkg_unzip_error = 2131822170;
    public static final int garbero_scope_allow_get_my_info = 2131822175;
    public static final int garbero_scope_setting = 2131822176;
    public static final int garbero_scope_tip_to_setting = 2131822177;
    /**
     * garbero_scope_allow_get_my_info (2131822175) and garbero_scopt_allow_get_my_info (2131822178)
     * are likewise two distinct IDs, and changing which one is used changes the entry read.
     */
    public static final int garbero_scopt_allow_get_my_info = 2131822178;
    public static final int garbero_shopping_mini_app = 2131822181;
    public static final int garbero_start_replace = 2131822182;
    public static final int garbero_subscibed = 2131822183;
    public static final int garbero_system_error = 2131822184;
    public static final int garbero_system_error_and_retry = 2131822185;
    public static final int garbero_update_tip = 2131822192;
    public static final int garbero_userinfo = 2131822193;
    public static final int garbero_version_too_lower = 2131822194;
    /**
     * garbero_video_sdcard_check_tip, at 2131822213, is 19 above garbero_version_too_lower, the
     * entry before it.
     */
    public static final int garbero_video_sdcard_check_tip = 2131822213;
    public static final int garbero_wait_tip = 2131822219;
    /**
     * garbero_wait_tip2 has its own ID, 2131822220, one above garbero_wait_tip. It is a separate
     * entry, not a variant selected from the first.
     */
    public static final int garbero_wait_tip2 = 2131822220;
    public static final int garbero_wait_title = 2131822221;
    /**
     * garbero_want_to_suggesion, at 2131822222, is the highest value in the class. Together with
     * garbero_wait_tip, garbero_wait_tip2 and garbero_wait_title, the last four entries take the
     * consecutive values 2131822219 to 2131822222.
     */
    public static final int garbero_want_to_suggesion = 2131822222;
}
