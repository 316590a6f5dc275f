/*
 * Maps names to int identifiers through static final fields only, so the class holds no instance
 * state and the public constructor yields an empty object. Values rise strictly in declaration
 * order across the whole file, including the four assigned in the static block, so each name has
 * its own value. Inline-initialized fields are constants copied into the code that uses them, so
 * changing one requires those callers to be recompiled. The static-block fields are read live and
 * force class initialization on first use.
 */
package app.res2;

public final class StringIds {
    /**
     * The abc_ entries run from 2131820552 to 2131820590 in declaration order.
     */
    public static final int abc_action_bar_home_description = 2131820552;
    public static final int abc_action_bar_up_description = 2131820553;
    public static final int abc_action_menu_overflow_description = 2131820554;
    public static final int abc_action_mode_done = 2131820555;
    public static final int abc_activity_chooser_view_see_all = 2131820556;
    public static final int abc_activitychooserview_choose_application = 2131820557;
    public static final int abc_capital_off = 2131820558;
    public static final int abc_capital_on = 2131820559;
    /**
     * The twelve font family entries take consecutive values, 2131820560 to 2131820571.
     */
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
     * From abc_search_hint to abc_toolbar_collapse_description, nine consecutive values run from
     * 2131820582 to 2131820590.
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
     * This is the only talrenor_ entry. Its 2131820917 falls between the abc_ block and
     * search_menu_title's 2131821503, which preserves the ascending order.
     */
    public static final int talrenor_engine_api_unauthorized_user_info = 2131820917;
    public static final int search_menu_title = 2131821503;
    public static final int status_bar_notification_info_overflow = 2131821548;
    /**
     * garbero_ entries start here at 2131822069. The eight garbero_appinfo_ items take consecutive
     * values 2131822076 to 2131822083, and garbero_bridge_ items continue from 2131822086 to
     * 2131822094.
     */
    public static final int garbero_about = 2131822069;
    public static final int garbero_appinfo_bad_app_config = 2131822076;
    public static final int garbero_appinfo_empty_request_app = 2131822077;
    public static final int garbero_appinfo_invalid_app_url = 2131822078;
    public static final int garbero_appinfo_invalid_operation = 2131822079;
    public static final int garbero_appinfo_jsc_init_timeout = 2131822080;
    public static final int garbero_appinfo_launcher_common_error = 2131822081;
    public static final int garbero_appinfo_param_error = 2131822082;
    public static final int garbero_appinfo_result_empty = 2131822083;
    public static final int garbero_back_home = 2131822085;
    public static final int garbero_bridge_bgcolor_setting_error = 2131822086;
    public static final int garbero_bridge_canpulldown_error = 2131822087;
    public static final int garbero_bridge_error_prefix = 2131822088;
    public static final int garbero_bridge_java_error = 2131822089;
    public static final int garbero_bridge_loading_page_bgcolor_setting_error = 2131822090;
    public static final int garbero_bridge_pull_refresh_error = 2131822091;
    public static final int garbero_bridge_pulldown_error = 2131822092;
    public static final int garbero_bridge_pulldown_no_support = 2131822093;
    public static final int garbero_bridge_setting_error = 2131822094;
    public static final int garbero_clear_cache = 2131822097;
    public static final int garbero_clear_cache_btn = 2131822098;
    public static final int garbero_core_network_request_error = 2131822104;
    public static final int garbero_extension_allow_app_do = 2131822121;
    public static final int garbero_extension_default_link = 2131822122;
    public static final int garbero_get_scope_info_error = 2131822125;
    public static final int garbero_loading = 2131822148;
    public static final int garbero_must_update_info = 2131822152;
    /**
     * This field and the next two, plus garbero_tools_refresh_tip, sit among constants but get
     * their values only in the static block. They are read at run time and cannot be used as
     * switch case labels.
     */
    public static final int garbero_open_pullrefresh_tip;
    public static final int garbero_open_refresh_tip;
    public static final int garbero_open_releaserefresh_tip;
    public static final int garbero_permissions_denied_msg = 2131822162;
    public static final int garbero_scope_setting = 2131822176;
    public static final int garbero_shopping_mini_app = 2131822181;
    public static final int garbero_start_replace = 2131822182;
    public static final int garbero_subscibed = 2131822183;
    public static final int garbero_system_error = 2131822184;
    public static final int garbero_system_error_and_retry = 2131822185;
    /**
     * Its static-block value 2131822190 lies between garbero_system_error_and_retry (2131822185)
     * and garbero_update_tip (2131822192), so the file stays sorted.
     */
    public static final int garbero_tools_refresh_tip;
    public static final int garbero_update_tip = 2131822192;
    public static final int garbero_version_too_lower = 2131822194;
    public static final int garbero_video_sdcard_check_tip = 2131822213;
    public static final int garbero_want_to_suggesion = 2131822222;

    static {
        // Every blank final above must be assigned exactly once here. For example,
        // garbero_open_pullrefresh_tip gets 2131822159, which lies between garbero_must_update_info
        // (2131822152) and garbero_permissions_denied_msg (2131822162).
        garbero_open_pullrefresh_tip = 2131822159;
        // garbero_open_refresh_tip and garbero_open_releaserefresh_tip follow at 2131822160 and
        // 2131822161, one apart from garbero_open_pullrefresh_tip. 2131822161 sits just below
        // garbero_permissions_denied_msg's 2131822162.
        garbero_open_refresh_tip = 2131822160;
        garbero_open_releaserefresh_tip = 2131822161;
        garbero_tools_refresh_tip = 2131822190;
    }

    /**
     * An empty public constructor. Since every field is static, an instance adds nothing a caller
     * can use.
     */
    public StringIds() {
        super();
    }
}
