/*
 * Gives fixed int ids to named string resources, one public static final int field per name, with
 * no methods and no mutable state, so there is no call order to keep. Values rise from each field
 * to the next, so no two names share an id. Many values between neighbours are not declared here.
 * Names with a shared prefix mostly sit in runs of consecutive values. The trailing string: tag on
 * each line repeats that line's field name.
 */
package app.resource;

/**
 * String resource ids.
 */
public final class StringIds {
    /**
     * Each field is a static final int with a constant initializer, which makes it a constant
     * variable in Java. A class that reads it has the number fixed in when that class is compiled,
     * and the read does not initialize this class. A changed value here reaches other classes only
     * once they are recompiled. Constants like these can also serve as switch case labels.
     */
    public static final int abc_action_bar_home_description = 2131820552; // string:abc_action_bar_home_description
    /**
     * This id and abc_action_bar_home_description differ by one (2131820553 and 2131820552). Both
     * are plain ints, so swapping the two names in a caller compiles and runs without error and
     * reads the neighbouring entry.
     */
    public static final int abc_action_bar_up_description = 2131820553; // string:abc_action_bar_up_description
    /**
     * Every value in this class is above 2131820000, which is more than half of Integer.MAX_VALUE
     * (2147483647). Adding two ids overflows int: 2131820554 + 2131820554 = 4263641108, which
     * wraps to -31326188. Differences stay small, for example 2131820554 - 2131820552 = 2.
     */
    public static final int abc_action_menu_overflow_description = 2131820554; // string:abc_action_menu_overflow_description
    public static final int abc_action_mode_done = 2131820555; // string:abc_action_mode_done
    public static final int abc_activity_chooser_view_see_all = 2131820556; // string:abc_activity_chooser_view_see_all
    public static final int abc_activitychooserview_choose_application = 2131820557; // string:abc_activitychooserview_choose_application
    /**
     * abc_capital_off (2131820558) and abc_capital_on (2131820559) form an adjacent pair. The int
     * type does not tell them apart, so passing one where the other is meant compiles and reads
     * the other entry.
     */
    public static final int abc_capital_off = 2131820558; // string:abc_capital_off
    public static final int abc_capital_on = 2131820559; // string:abc_capital_on
    /**
     * abc_font_family_body_1_material through abc_font_family_title_material take twelve
     * consecutive values, 2131820560 to 2131820571. There is one value per field, in name order,
     * with no gap inside the run.
     */
    public static final int abc_font_family_body_1_material = 2131820560; // string:abc_font_family_body_1_material
    public static final int abc_font_family_body_2_material = 2131820561; // string:abc_font_family_body_2_material
    public static final int abc_font_family_button_material = 2131820562; // string:abc_font_family_button_material
    public static final int abc_font_family_caption_material = 2131820563; // string:abc_font_family_caption_material
    public static final int abc_font_family_display_1_material = 2131820564; // string:abc_font_family_display_1_material
    public static final int abc_font_family_display_2_material = 2131820565; // string:abc_font_family_display_2_material
    public static final int abc_font_family_display_3_material = 2131820566; // string:abc_font_family_display_3_material
    public static final int abc_font_family_display_4_material = 2131820567; // string:abc_font_family_display_4_material
    public static final int abc_font_family_headline_material = 2131820568; // string:abc_font_family_headline_material
    public static final int abc_font_family_menu_material = 2131820569; // string:abc_font_family_menu_material
    public static final int abc_font_family_subhead_material = 2131820570; // string:abc_font_family_subhead_material
    public static final int abc_font_family_title_material = 2131820571; // string:abc_font_family_title_material
    /**
     * The ten values 2131820572 through 2131820581, between abc_font_family_title_material and
     * this field, are not declared here. An id reached by adding an offset to a known field can
     * therefore land on a number with no name in this class.
     */
    public static final int abc_search_hint = 2131820582; // string:abc_search_hint
    /**
     * The five abc_searchview_description_* ids run from 2131820583 to 2131820587 in name order:
     * clear, query, search, submit, voice.
     */
    public static final int abc_searchview_description_clear = 2131820583; // string:abc_searchview_description_clear
    public static final int abc_searchview_description_query = 2131820584; // string:abc_searchview_description_query
    public static final int abc_searchview_description_search = 2131820585; // string:abc_searchview_description_search
    public static final int abc_searchview_description_submit = 2131820586; // string:abc_searchview_description_submit
    public static final int abc_searchview_description_voice = 2131820587; // string:abc_searchview_description_voice
    /**
     * abc_shareactionprovider_share_with and its _application variant are adjacent (2131820588 and
     * 2131820589). They are separate from garbero_kit_share (2131822147), garbero_share
     * (2131822180) and uik_icon_share (2131822675), and none of these stands in for another.
     */
    public static final int abc_shareactionprovider_share_with = 2131820588; // string:abc_shareactionprovider_share_with
    public static final int abc_shareactionprovider_share_with_application = 2131820589; // string:abc_shareactionprovider_share_with_application
    /**
     * abc_toolbar_collapse_description ends a run of nine consecutive values that starts at
     * abc_search_hint, 2131820582 to 2131820590.
     */
    public static final int abc_toolbar_collapse_description = 2131820590; // string:abc_toolbar_collapse_description
    /**
     * app_name is 316 above the previous field: 2131820906 - 2131820590 = 316. That leaves the 315
     * values 2131820591 through 2131820905 without a name in this class.
     */
    public static final int app_name = 2131820906; // string:app_name
    /**
     * appbar_scrolling_view_behavior is 2131820911. The four values 2131820907 to 2131820910,
     * between it and app_name, are not declared here.
     */
    public static final int appbar_scrolling_view_behavior = 2131820911; // string:appbar_scrolling_view_behavior
    /**
     * The four talrenor_engine_api_* fields are contiguous, from 2131820915 to 2131820918. They sit
     * between appbar_scrolling_view_behavior (2131820911) and bottom_sheet_behavior (2131820965),
     * with undeclared values on both sides.
     */
    public static final int talrenor_engine_api_authorization_error = 2131820915; // string:talrenor_engine_api_authorization_error
    /**
     * talrenor_engine_api_forbidden_error is one above talrenor_engine_api_authorization_error.
     * Both names end in _error, but they are separate ids, and the one a caller passes decides
     * which entry is read.
     */
    public static final int talrenor_engine_api_forbidden_error = 2131820916; // string:talrenor_engine_api_forbidden_error
    public static final int talrenor_engine_api_unauthorized_user_info = 2131820917; // string:talrenor_engine_api_unauthorized_user_info
    public static final int talrenor_engine_api_user_not_grant = 2131820918; // string:talrenor_engine_api_user_not_grant
    /**
     * bottom_sheet_behavior is 47 above talrenor_engine_api_user_not_grant: 2131820965 -
     * 2131820918 = 47. That leaves the 46 values 2131820919 to 2131820964 with no field here.
     */
    public static final int bottom_sheet_behavior = 2131820965; // string:bottom_sheet_behavior
    /**
     * character_counter_pattern (2131821003) comes directly before the four choose_location_* ids,
     * 2131821004 to 2131821007. Those follow in name order: confirm_button_text, page_title,
     * search_cancel_text, search_hint_text.
     */
    public static final int character_counter_pattern = 2131821003; // string:character_counter_pattern
    public static final int choose_location_confirm_button_text = 2131821004; // string:choose_location_confirm_button_text
    public static final int choose_location_page_title = 2131821005; // string:choose_location_page_title
    /**
     * Three separate cancel ids exist: this one (2131821006), tr_cp_cancel (2131822061) and
     * garbero_core_cancel (2131822100). Each names its own entry, and none is an alias of another.
     */
    public static final int choose_location_search_cancel_text = 2131821006; // string:choose_location_search_cancel_text
    /**
     * choose_location_search_hint_text (2131821007) is distinct from tr_cp_search_hint_text
     * (2131822065) and abc_search_hint (2131820582), although all three names mention a search
     * hint.
     */
    public static final int choose_location_search_hint_text = 2131821007; // string:choose_location_search_hint_text
    /**
     * password_toggle_content_description (2131821348) begins a run of five consecutive ids that
     * ends with path_password_strike_through at 2131821352. The gap before it covers 2131821008 to
     * 2131821347, which is 340 values.
     */
    public static final int password_toggle_content_description = 2131821348; // string:password_toggle_content_description
    public static final int path_password_eye = 2131821349; // string:path_password_eye
    /**
     * path_password_eye_mask_strike_through and path_password_eye_mask_visible (2131821350 and
     * 2131821351) are separate from path_password_strike_through (2131821352), whose name lacks
     * the eye_mask part.
     */
    public static final int path_password_eye_mask_strike_through = 2131821350; // string:path_password_eye_mask_strike_through
    public static final int path_password_eye_mask_visible = 2131821351; // string:path_password_eye_mask_visible
    public static final int path_password_strike_through = 2131821352; // string:path_password_strike_through
    /**
     * search_menu_title stands alone at 2131821503, 151 above path_password_strike_through, with
     * no field on either neighbouring value. status_bar_notification_info_overflow follows 45
     * later, at 2131821548.
     */
    public static final int search_menu_title = 2131821503; // string:search_menu_title
    public static final int status_bar_notification_info_overflow = 2131821548; // string:status_bar_notification_info_overflow
    /**
     * tiny_apologize_for_the_delay (2131821929) and tiny_being_init_authorization_panel
     * (2131821930) are adjacent. The next tiny_ id, 2131821941, is eleven higher, so 2131821931 to
     * 2131821940 have no name here.
     */
    public static final int tiny_apologize_for_the_delay = 2131821929; // string:tiny_apologize_for_the_delay
    public static final int tiny_being_init_authorization_panel = 2131821930; // string:tiny_being_init_authorization_panel
    /**
     * The eight tiny_request_*_permission names take 2131821941 to 2131821948 in name order, from
     * bluetooth to record. tiny_server_busy_error continues the run at 2131821949.
     */
    public static final int tiny_request_bluetooth_permission = 2131821941; // string:tiny_request_bluetooth_permission
    public static final int tiny_request_camera_permission = 2131821942; // string:tiny_request_camera_permission
    public static final int tiny_request_clipboard_permission = 2131821943; // string:tiny_request_clipboard_permission
    public static final int tiny_request_contact_permission = 2131821944; // string:tiny_request_contact_permission
    /**
     * tiny_request_location_permission (2131821945) is separate from tr_cp_locating (2131822063),
     * garbero_location (2131822149) and uik_icon_location (2131822468). Choosing among them
     * selects different entries.
     */
    public static final int tiny_request_location_permission = 2131821945; // string:tiny_request_location_permission
    public static final int tiny_request_maincity_permission = 2131821946; // string:tiny_request_maincity_permission
    public static final int tiny_request_photo_permission = 2131821947; // string:tiny_request_photo_permission
    public static final int tiny_request_record_permission = 2131821948; // string:tiny_request_record_permission
    public static final int tiny_server_busy_error = 2131821949; // string:tiny_server_busy_error
    /**
     * tiny_user_cancel_authorization sits at 2131821960, eleven above tiny_server_busy_error. The
     * values 2131821950 to 2131821959 are not declared here.
     */
    public static final int tiny_user_cancel_authorization = 2131821960; // string:tiny_user_cancel_authorization
    /**
     * The "tr_cp_" names come before every "garbero_" name because '_' (0x5F) is below 'i' (0x69).
     * The values keep that order: 2131822061 to 2131822065 here, then 2131822069 for garbero_about.
     */
    public static final int tr_cp_cancel = 2131822061; // string:tr_cp_cancel
    /**
     * After tr_cp_cancel, the tr_cp_* names keep name order with one value each: locate_failed,
     * locating, no_result, then search_hint_text.
     */
    public static final int tr_cp_locate_failed = 2131822062; // string:tr_cp_locate_failed
    public static final int tr_cp_locating = 2131822063; // string:tr_cp_locating
    public static final int tr_cp_no_result = 2131822064; // string:tr_cp_no_result
    public static final int tr_cp_search_hint_text = 2131822065; // string:tr_cp_search_hint_text
    /**
     * garbero_about (2131822069) and garbero_kit_about (2131822126) are two distinct ids, 57
     * apart. The three values 2131822066 to 2131822068, just before this field, are not declared
     * here.
     */
    public static final int garbero_about = 2131822069; // string:garbero_about
    /**
     * garbero_addressbook is 2131822071, which leaves 2131822070 unnamed. garbero_addresslist
     * follows at 2131822072 as a different id. From this field the values run without a gap
     * through garbero_ctn_launch_no_url at 2131822112, 42 fields in all.
     */
    public static final int garbero_addressbook = 2131822071; // string:garbero_addressbook
    public static final int garbero_addresslist = 2131822072; // string:garbero_addresslist
    /**
     * garbero_ai_no_app_info, garbero_ai_rpc_error and garbero_ai_timeout take 2131822073 to
     * 2131822075 in name order.
     */
    public static final int garbero_ai_no_app_info = 2131822073; // string:garbero_ai_no_app_info
    public static final int garbero_ai_rpc_error = 2131822074; // string:garbero_ai_rpc_error
    public static final int garbero_ai_timeout = 2131822075; // string:garbero_ai_timeout
    /**
     * The eight garbero_appinfo_* names take 2131822076 to 2131822083, one value each in name
     * order, ending with garbero_appinfo_result_empty.
     */
    public static final int garbero_appinfo_bad_app_config = 2131822076; // string:garbero_appinfo_bad_app_config
    public static final int garbero_appinfo_empty_request_app = 2131822077; // string:garbero_appinfo_empty_request_app
    public static final int garbero_appinfo_invalid_app_url = 2131822078; // string:garbero_appinfo_invalid_app_url
    public static final int garbero_appinfo_invalid_operation = 2131822079; // string:garbero_appinfo_invalid_operation
    /**
     * garbero_appinfo_jsc_init_timeout (2131822080) is distinct from garbero_ai_timeout
     * (2131822075) and garbero_pkg_req_timeout (2131822169). Each names its own entry.
     */
    public static final int garbero_appinfo_jsc_init_timeout = 2131822080; // string:garbero_appinfo_jsc_init_timeout
    public static final int garbero_appinfo_launcher_common_error = 2131822081; // string:garbero_appinfo_launcher_common_error
    public static final int garbero_appinfo_param_error = 2131822082; // string:garbero_appinfo_param_error
    public static final int garbero_appinfo_result_empty = 2131822083; // string:garbero_appinfo_result_empty
    /**
     * garbero_appx_check_fail stands at 2131822084, right after the garbero_appinfo_* run and
     * right before garbero_back_home at 2131822085. It is the only garbero_appx_ name in this
     * class.
     */
    public static final int garbero_appx_check_fail = 2131822084; // string:garbero_appx_check_fail
    public static final int garbero_back_home = 2131822085; // string:garbero_back_home
    /**
     * The nine garbero_bridge_* ids run from 2131822086 to 2131822094. Names that share words are
     * still separate ids: garbero_bridge_canpulldown_error is 2131822087,
     * garbero_bridge_pull_refresh_error is 2131822091 and garbero_bridge_pulldown_error is
     * 2131822092.
     */
    public static final int garbero_bridge_bgcolor_setting_error = 2131822086; // string:garbero_bridge_bgcolor_setting_error
    public static final int garbero_bridge_canpulldown_error = 2131822087; // string:garbero_bridge_canpulldown_error
    public static final int garbero_bridge_error_prefix = 2131822088; // string:garbero_bridge_error_prefix
    public static final int garbero_bridge_java_error = 2131822089; // string:garbero_bridge_java_error
    /**
     * garbero_bridge_loading_page_bgcolor_setting_error (2131822090) is separate from
     * garbero_bridge_bgcolor_setting_error (2131822086) and from the shorter
     * garbero_bridge_setting_error (2131822094).
     */
    public static final int garbero_bridge_loading_page_bgcolor_setting_error = 2131822090; // string:garbero_bridge_loading_page_bgcolor_setting_error
    public static final int garbero_bridge_pull_refresh_error = 2131822091; // string:garbero_bridge_pull_refresh_error
    public static final int garbero_bridge_pulldown_error = 2131822092; // string:garbero_bridge_pulldown_error
    public static final int garbero_bridge_pulldown_no_support = 2131822093; // string:garbero_bridge_pulldown_no_support
    public static final int garbero_bridge_setting_error = 2131822094; // string:garbero_bridge_setting_error
    /**
     * garbero_camera (2131822095) is one of several camera-named ids, alongside
     * tiny_request_camera_permission (2131821942) and the uik_icon_camera* group, which starts at
     * 2131822291. None aliases another.
     */
    public static final int garbero_camera = 2131822095; // string:garbero_camera
    public static final int garbero_cart = 2131822096; // string:garbero_cart
    /**
     * garbero_clear_cache and garbero_clear_cache_btn differ only by the _btn suffix. Their
     * values, 2131822097 and 2131822098, are adjacent, and each selects its own entry.
     */
    public static final int garbero_clear_cache = 2131822097; // string:garbero_clear_cache
    public static final int garbero_clear_cache_btn = 2131822098; // string:garbero_clear_cache_btn
    /**
     * The twelve garbero_core_* ids run from 2131822099 to 2131822110 without a gap, in name order
     * from garbero_core_auth to garbero_core_xz.
     */
    public static final int garbero_core_auth = 2131822099; // string:garbero_core_auth
    public static final int garbero_core_cancel = 2131822100; // string:garbero_core_cancel
    public static final int garbero_core_choose_all = 2131822101; // string:garbero_core_choose_all
    /**
     * garbero_core_confirm_auth (2131822102) is three above garbero_core_auth (2131822099) and is
     * a different id. garbero_core_grant (2131822103) and garbero_core_reject (2131822105) are not
     * adjacent: garbero_core_network_request_error sits between them at 2131822104.
     */
    public static final int garbero_core_confirm_auth = 2131822102; // string:garbero_core_confirm_auth
    public static final int garbero_core_grant = 2131822103; // string:garbero_core_grant
    public static final int garbero_core_network_request_error = 2131822104; // string:garbero_core_network_request_error
    public static final int garbero_core_reject = 2131822105; // string:garbero_core_reject
    public static final int garbero_core_shouquan = 2131822106; // string:garbero_core_shouquan
    public static final int garbero_core_shouquan_title = 2131822107; // string:garbero_core_shouquan_title
    public static final int garbero_core_sure = 2131822108; // string:garbero_core_sure
    public static final int garbero_core_xuzhi = 2131822109; // string:garbero_core_xuzhi
    public static final int garbero_core_xz = 2131822110; // string:garbero_core_xz
    /**
     * garbero_ctn_engine_init_fail (2131822111) and garbero_engine_fail_tip (2131822118) both
     * mention an engine, but they are separate ids seven apart.
     */
    public static final int garbero_ctn_engine_init_fail = 2131822111; // string:garbero_ctn_engine_init_fail
    public static final int garbero_ctn_launch_no_url = 2131822112; // string:garbero_ctn_launch_no_url
    /**
     * The values 2131822113 through 2131822117, between garbero_ctn_launch_no_url and this field,
     * are not declared here. The run of consecutive garbero_ values is broken at this point.
     */
    public static final int garbero_engine_fail_tip = 2131822118; // string:garbero_engine_fail_tip
    /**
     * garbero_extension_allow_app_do is 2131822121, three above garbero_engine_fail_tip, so
     * 2131822119 and 2131822120 have no name here. From this field the values run without a gap to
     * garbero_must_update_info at 2131822152, 32 fields in all.
     */
    public static final int garbero_extension_allow_app_do = 2131822121; // string:garbero_extension_allow_app_do
    public static final int garbero_extension_default_link = 2131822122; // string:garbero_extension_default_link
    /**
     * garbero_get_open_info_device_permission (2131822123) and
     * garbero_get_openinfo_device_permission (2131822124) differ only by one underscore, yet they
     * are two adjacent, distinct ids. A caller gets whichever entry it names.
     */
    public static final int garbero_get_open_info_device_permission = 2131822123; // string:garbero_get_open_info_device_permission
    public static final int garbero_get_openinfo_device_permission = 2131822124; // string:garbero_get_openinfo_device_permission
    /**
     * garbero_get_scope_info_error (2131822125) lies apart from the garbero_scope_* group, which
     * begins at 2131822175.
     */
    public static final int garbero_get_scope_info_error = 2131822125; // string:garbero_get_scope_info_error
    /**
     * The garbero_kit_* names take 22 consecutive values: 2131822126 for garbero_kit_about through
     * 2131822147 for garbero_kit_share.
     */
    public static final int garbero_kit_about = 2131822126; // string:garbero_kit_about
    public static final int garbero_kit_add = 2131822127; // string:garbero_kit_add
    public static final int garbero_kit_auth_setting = 2131822128; // string:garbero_kit_auth_setting
    public static final int garbero_kit_backto_home = 2131822129; // string:garbero_kit_backto_home
    /**
     * This is the third distinct "back home" id in this class, alongside garbero_back_home
     * (2131822085) and garbero_kit_backto_home (2131822129). Each has its own value, so choosing
     * one over another changes the entry that is read.
     */
    public static final int garbero_kit_backto_home_2 = 2131822130; // string:garbero_kit_backto_home_2
    public static final int garbero_kit_cancel_follow_success = 2131822131; // string:garbero_kit_cancel_follow_success
    /**
     * garbero_kit_close, garbero_kit_close_debug, garbero_kit_close_page and
     * garbero_kit_close_proxy take the consecutive values 2131822132 to 2131822135.
     */
    public static final int garbero_kit_close = 2131822132; // string:garbero_kit_close
    public static final int garbero_kit_close_debug = 2131822133; // string:garbero_kit_close_debug
    public static final int garbero_kit_close_page = 2131822134; // string:garbero_kit_close_page
    public static final int garbero_kit_close_proxy = 2131822135; // string:garbero_kit_close_proxy
    public static final int garbero_kit_comment = 2131822136; // string:garbero_kit_comment
    public static final int garbero_kit_custom_store_menu = 2131822137; // string:garbero_kit_custom_store_menu
    /**
     * garbero_kit_cancel_follow_success (2131822131), garbero_kit_follow (2131822138) and
     * garbero_kit_followed (2131822140) are three distinct ids. garbero_kit_follow_error_and_retry
     * sits between the last two, at 2131822139.
     */
    public static final int garbero_kit_follow = 2131822138; // string:garbero_kit_follow
    public static final int garbero_kit_follow_error_and_retry = 2131822139; // string:garbero_kit_follow_error_and_retry
    public static final int garbero_kit_followed = 2131822140; // string:garbero_kit_followed
    public static final int garbero_kit_i_wantto_feedback = 2131822141; // string:garbero_kit_i_wantto_feedback
    /**
     * garbero_kit_loading_tip (2131822142), garbero_loading (2131822148) and uik_icon_loading
     * (2131822467) are separate ids that each have loading in the name.
     */
    public static final int garbero_kit_loading_tip = 2131822142; // string:garbero_kit_loading_tip
    /**
     * garbero_kit_open_debug (2131822143) is ten above garbero_kit_close_debug.
     * garbero_kit_open_proxy (2131822144) is nine above garbero_kit_close_proxy. The open and
     * close pairs are not adjacent.
     */
    public static final int garbero_kit_open_debug = 2131822143; // string:garbero_kit_open_debug
    public static final int garbero_kit_open_proxy = 2131822144; // string:garbero_kit_open_proxy
    /**
     * Six separate refresh-named ids exist: garbero_kit_refresh_page (2131822145),
     * garbero_kit_refresh_tip (2131822146), garbero_open_pullrefresh_tip (2131822159),
     * garbero_open_refresh_tip (2131822160), garbero_open_releaserefresh_tip (2131822161) and
     * garbero_tools_refresh_tip (2131822190).
     */
    public static final int garbero_kit_refresh_page = 2131822145; // string:garbero_kit_refresh_page
    public static final int garbero_kit_refresh_tip = 2131822146; // string:garbero_kit_refresh_tip
    public static final int garbero_kit_share = 2131822147; // string:garbero_kit_share
    public static final int garbero_loading = 2131822148; // string:garbero_loading
    public static final int garbero_location = 2131822149; // string:garbero_location
    public static final int garbero_microphone = 2131822150; // string:garbero_microphone
    public static final int garbero_more = 2131822151; // string:garbero_more
    /**
     * garbero_must_update_info is 2131822152. The next field jumps to 2131822155, so 2131822153
     * and 2131822154 have no name here. This id is distinct from garbero_update_tip at 2131822192.
     */
    public static final int garbero_must_update_info = 2131822152; // string:garbero_must_update_info
    public static final int garbero_no_setting_hint = 2131822155; // string:garbero_no_setting_hint
    public static final int garbero_notification = 2131822156; // string:garbero_notification
    /**
     * garbero_open_one_permission (2131822157), garbero_open_permission_btn (2131822158) and
     * garbero_permissions_denied_msg (2131822162) are separate ids. garbero_no_setting_hint and
     * garbero_notification come just before them, at 2131822155 and 2131822156.
     */
    public static final int garbero_open_one_permission = 2131822157; // string:garbero_open_one_permission
    public static final int garbero_open_permission_btn = 2131822158; // string:garbero_open_permission_btn
    public static final int garbero_open_pullrefresh_tip = 2131822159; // string:garbero_open_pullrefresh_tip
    public static final int garbero_open_refresh_tip = 2131822160; // string:garbero_open_refresh_tip
    public static final int garbero_open_releaserefresh_tip = 2131822161; // string:garbero_open_releaserefresh_tip
    public static final int garbero_permissions_denied_msg = 2131822162; // string:garbero_permissions_denied_msg
    public static final int garbero_photo = 2131822163; // string:garbero_photo
    /**
     * The seven garbero_pkg_* ids run from 2131822164 to 2131822170 in name order.
     * garbero_pkg_plugin_unzip_error (2131822167) and garbero_pkg_unzip_error (2131822170) are
     * distinct, and so are garbero_pkg_plugin_req_error (2131822166) and garbero_pkg_req_error
     * (2131822168).
     */
    public static final int garbero_pkg_error = 2131822164; // string:garbero_pkg_error
    public static final int garbero_pkg_fail_tip = 2131822165; // string:garbero_pkg_fail_tip
    public static final int garbero_pkg_plugin_req_error = 2131822166; // string:garbero_pkg_plugin_req_error
    public static final int garbero_pkg_plugin_unzip_error = 2131822167; // string:garbero_pkg_plugin_unzip_error
    public static final int garbero_pkg_req_error = 2131822168; // string:garbero_pkg_req_error
    public static final int garbero_pkg_req_timeout = 2131822169; // string:garbero_pkg_req_timeout
    public static final int garbero_pkg_unzip_error = 2131822170; // string:garbero_pkg_unzip_error
    /**
     * garbero_scope_allow_get_my_info is 2131822175, five above garbero_pkg_unzip_error, so
     * 2131822171 to 2131822174 have no name here. garbero_scope_setting and
     * garbero_scope_tip_to_setting follow at 2131822176 and 2131822177.
     */
    public static final int garbero_scope_allow_get_my_info = 2131822175; // string:garbero_scope_allow_get_my_info
    public static final int garbero_scope_setting = 2131822176; // string:garbero_scope_setting
    public static final int garbero_scope_tip_to_setting = 2131822177; // string:garbero_scope_tip_to_setting
    /**
     * This is a separate constant from garbero_scope_allow_get_my_info (2131822175), despite the
     * near-identical name. Its value, 2131822178, is three higher, and neither stands in for the
     * other.
     */
    public static final int garbero_scopt_allow_get_my_info = 2131822178; // string:garbero_scopt_allow_get_my_info
    /**
     * garbero_service (2131822179) and uik_icon_service (2131822667) are separate ids. From
     * garbero_scope_allow_get_my_info at 2131822175, the values run without a gap to
     * garbero_tools_refresh_tip at 2131822190.
     */
    public static final int garbero_service = 2131822179; // string:garbero_service
    public static final int garbero_share = 2131822180; // string:garbero_share
    public static final int garbero_shopping_mini_app = 2131822181; // string:garbero_shopping_mini_app
    public static final int garbero_start_replace = 2131822182; // string:garbero_start_replace
    public static final int garbero_subscibed = 2131822183; // string:garbero_subscibed
    /**
     * garbero_system_error (2131822184) and garbero_system_error_and_retry (2131822185) are
     * adjacent but separate ids. garbero_kit_follow_error_and_retry (2131822139) is a third
     * _and_retry id, apart from both.
     */
    public static final int garbero_system_error = 2131822184; // string:garbero_system_error
    public static final int garbero_system_error_and_retry = 2131822185; // string:garbero_system_error_and_retry
    /**
     * The four garbero_tb_* ids run from 2131822186 to 2131822189: the date_picker button and
     * title, then the option_select button and title. Each pair keeps the same button-then-title
     * order.
     */
    public static final int garbero_tb_date_picker_button_text = 2131822186; // string:garbero_tb_date_picker_button_text
    public static final int garbero_tb_date_picker_title_text = 2131822187; // string:garbero_tb_date_picker_title_text
    public static final int garbero_tb_option_select_button_text = 2131822188; // string:garbero_tb_option_select_button_text
    public static final int garbero_tb_option_select_title_text = 2131822189; // string:garbero_tb_option_select_title_text
    public static final int garbero_tools_refresh_tip = 2131822190; // string:garbero_tools_refresh_tip
    /**
     * garbero_update_tip is 2131822192, two above garbero_tools_refresh_tip, so 2131822191 is not
     * declared here.
     */
    public static final int garbero_update_tip = 2131822192; // string:garbero_update_tip
    public static final int garbero_userinfo = 2131822193; // string:garbero_userinfo
    /**
     * After garbero_version_too_lower (2131822194), the next field jumps to 2131822213 for
     * garbero_video_sdcard_check_tip. The 18 values 2131822195 to 2131822212 have no field in this
     * class.
     */
    public static final int garbero_version_too_lower = 2131822194; // string:garbero_version_too_lower
    public static final int garbero_video_sdcard_check_tip = 2131822213; // string:garbero_video_sdcard_check_tip
    /**
     * garbero_wait_tip is six above garbero_video_sdcard_check_tip: 2131822219 - 2131822213 = 6.
     * That leaves 2131822214 to 2131822218 unnamed here.
     */
    public static final int garbero_wait_tip = 2131822219; // string:garbero_wait_tip
    /**
     * garbero_wait_tip2 follows garbero_wait_tip because the shorter name is its prefix. Their
     * values, 2131822219 and 2131822220, are adjacent.
     */
    public static final int garbero_wait_tip2 = 2131822220; // string:garbero_wait_tip2
    /**
     * garbero_wait_title (2131822221) is a different id from garbero_wait_tip and
     * garbero_wait_tip2, which are two and one below it.
     */
    public static final int garbero_wait_title = 2131822221; // string:garbero_wait_title
    /**
     * garbero_want_to_suggesion (2131822222) is the highest garbero_ id in this class. It is
     * separate from garbero_kit_i_wantto_feedback (2131822141).
     */
    public static final int garbero_want_to_suggesion = 2131822222; // string:garbero_want_to_suggesion
    /**
     * uik_icon_1111 starts the uik_icon_* names at 2131822228, six above
     * garbero_want_to_suggesion, so 2131822223 to 2131822227 are not declared here. Names such as
     * uik_icon_1111 and uik_icon_38 are legal Java identifiers because the digits come after a
     * leading letter.
     */
    public static final int uik_icon_1111 = 2131822228; // string:uik_icon_1111
    public static final int uik_icon_1212 = 2131822229; // string:uik_icon_1212
    public static final int uik_icon_38 = 2131822230; // string:uik_icon_38
    /**
     * uik_icon_activity (2131822237) follows uik_icon_38 (2131822230). The six values 2131822231
     * to 2131822236 have no field here.
     */
    public static final int uik_icon_activity = 2131822237; // string:uik_icon_activity
    public static final int uik_icon_activity_fill = 2131822238; // string:uik_icon_activity_fill
    public static final int uik_icon_add = 2131822241; // string:uik_icon_add
    public static final int uik_icon_add_light = 2131822242; // string:uik_icon_add_light
    public static final int uik_icon_address_book = 2131822243; // string:uik_icon_address_book
    public static final int uik_icon_album = 2131822244; // string:uik_icon_album
    public static final int uik_icon_all = 2131822246; // string:uik_icon_all
    /**
     * uik_icon_appreciate, its _fill, _fill_light and _light forms take 2131822247 to 2131822250
     * in that order. uik_icon_appreciated_fill, at 2131822251, is a fifth, separate id.
     */
    public static final int uik_icon_appreciate = 2131822247; // string:uik_icon_appreciate
    public static final int uik_icon_appreciate_fill = 2131822248; // string:uik_icon_appreciate_fill
    public static final int uik_icon_appreciate_fill_light = 2131822249; // string:uik_icon_appreciate_fill_light
    public static final int uik_icon_appreciate_light = 2131822250; // string:uik_icon_appreciate_light
    public static final int uik_icon_appreciated_fill = 2131822251; // string:uik_icon_appreciated_fill
    public static final int uik_icon_apps = 2131822252; // string:uik_icon_apps
    public static final int uik_icon_arrow_left_fill = 2131822253; // string:uik_icon_arrow_left_fill
    public static final int uik_icon_arrow_up_fill = 2131822255; // string:uik_icon_arrow_up_fill
    public static final int uik_icon_ask = 2131822256; // string:uik_icon_ask
    public static final int uik_icon_ask_fill = 2131822257; // string:uik_icon_ask_fill
    /**
     * The seven uik_icon_attention* ids run from 2131822259 to 2131822265. The value 2131822258
     * just before them is not declared here.
     */
    public static final int uik_icon_attention = 2131822259; // string:uik_icon_attention
    public static final int uik_icon_attention_favor = 2131822260; // string:uik_icon_attention_favor
    public static final int uik_icon_attention_favor_fill = 2131822261; // string:uik_icon_attention_favor_fill
    public static final int uik_icon_attention_fill = 2131822262; // string:uik_icon_attention_fill
    public static final int uik_icon_attention_forbid = 2131822263; // string:uik_icon_attention_forbid
    public static final int uik_icon_attention_forbid_fill = 2131822264; // string:uik_icon_attention_forbid_fill
    public static final int uik_icon_attention_light = 2131822265; // string:uik_icon_attention_light
    public static final int uik_icon_auction = 2131822266; // string:uik_icon_auction
    public static final int uik_icon_baby = 2131822267; // string:uik_icon_baby
    public static final int uik_icon_baby_fill = 2131822268; // string:uik_icon_baby_fill
    /**
     * uik_icon_back through uik_icon_back_light use 2131822269 to 2131822273.
     * uik_icon_backward_fill (2131822274) is a separate id that only shares the back prefix.
     */
    public static final int uik_icon_back = 2131822269; // string:uik_icon_back
    public static final int uik_icon_back_android = 2131822270; // string:uik_icon_back_android
    public static final int uik_icon_back_android_light = 2131822271; // string:uik_icon_back_android_light
    public static final int uik_icon_back_delete = 2131822272; // string:uik_icon_back_delete
    public static final int uik_icon_back_light = 2131822273; // string:uik_icon_back_light
    public static final int uik_icon_backward_fill = 2131822274; // string:uik_icon_backward_fill
    public static final int uik_icon_bad = 2131822275; // string:uik_icon_bad
    public static final int uik_icon_bar_code = 2131822276; // string:uik_icon_bar_code
    public static final int uik_icon_big = 2131822277; // string:uik_icon_big
    public static final int uik_icon_bomb = 2131822278; // string:uik_icon_bomb
    public static final int uik_icon_bomb_fill = 2131822279; // string:uik_icon_bomb_fill
    public static final int uik_icon_brand = 2131822280; // string:uik_icon_brand
    public static final int uik_icon_brand_fill = 2131822281; // string:uik_icon_brand_fill
    public static final int uik_icon_brand_sale = 2131822282; // string:uik_icon_brand_sale
    public static final int uik_icon_brand_sale_fill = 2131822283; // string:uik_icon_brand_sale_fill
    public static final int uik_icon_broadcast_fill = 2131822284; // string:uik_icon_broadcast_fill
    /**
     * uik_icon_calendar (2131822290) comes after uik_icon_broadcast_fill (2131822284). The values
     * 2131822285 to 2131822289 are not declared here.
     */
    public static final int uik_icon_calendar = 2131822290; // string:uik_icon_calendar
    public static final int uik_icon_camera = 2131822291; // string:uik_icon_camera
    public static final int uik_icon_camera_add = 2131822292; // string:uik_icon_camera_add
    public static final int uik_icon_camera_fill = 2131822293; // string:uik_icon_camera_fill
    public static final int uik_icon_camera_light = 2131822294; // string:uik_icon_camera_light
    public static final int uik_icon_camera_rotate = 2131822295; // string:uik_icon_camera_rotate
    public static final int uik_icon_cardboard = 2131822297; // string:uik_icon_cardboard
    public static final int uik_icon_cardboard_fill = 2131822298; // string:uik_icon_cardboard_fill
    public static final int uik_icon_cardboard_forbid = 2131822299; // string:uik_icon_cardboard_forbid
    /**
     * uik_icon_cart is 2131822300 and uik_icon_cart_fill is 2131822302, so 2131822301 has no name
     * here. garbero_cart (2131822096) is a separate id.
     */
    public static final int uik_icon_cart = 2131822300; // string:uik_icon_cart
    public static final int uik_icon_cart_fill = 2131822302; // string:uik_icon_cart_fill
    public static final int uik_icon_cart_fill_light = 2131822303; // string:uik_icon_cart_fill_light
    public static final int uik_icon_cart_light = 2131822304; // string:uik_icon_cart_light
    public static final int uik_icon_cascades = 2131822306; // string:uik_icon_cascades
    public static final int uik_icon_change_light = 2131822307; // string:uik_icon_change_light
    public static final int uik_icon_check = 2131822308; // string:uik_icon_check
    public static final int uik_icon_choiceness = 2131822309; // string:uik_icon_choiceness
    public static final int uik_icon_choiceness_fill = 2131822310; // string:uik_icon_choiceness_fill
    public static final int uik_icon_circle = 2131822311; // string:uik_icon_circle
    public static final int uik_icon_circle_fill = 2131822312; // string:uik_icon_circle_fill
    /**
     * uik_icon_close (2131822313) and uik_icon_close_light (2131822314) are separate from the
     * uik_icon_round_close* ids, 2131822622 to 2131822625, and from garbero_kit_close
     * (2131822132).
     */
    public static final int uik_icon_close = 2131822313; // string:uik_icon_close
    public static final int uik_icon_close_light = 2131822314; // string:uik_icon_close_light
    public static final int uik_icon_clothes = 2131822316; // string:uik_icon_clothes
    public static final int uik_icon_clothes_fill = 2131822317; // string:uik_icon_clothes_fill
    public static final int uik_icon_coffee = 2131822318; // string:uik_icon_coffee
    public static final int uik_icon_coin = 2131822319; // string:uik_icon_coin
    public static final int uik_icon_command = 2131822320; // string:uik_icon_command
    public static final int uik_icon_command_fill = 2131822321; // string:uik_icon_command_fill
    /**
     * uik_icon_comment, _fill, _fill_light and _light take four consecutive values, 2131822322 to
     * 2131822325. The same base, _fill, _fill_light, _light order on consecutive values recurs for
     * community, group, home, medal, my and video.
     */
    public static final int uik_icon_comment = 2131822322; // string:uik_icon_comment
    public static final int uik_icon_comment_fill = 2131822323; // string:uik_icon_comment_fill
    public static final int uik_icon_comment_fill_light = 2131822324; // string:uik_icon_comment_fill_light
    public static final int uik_icon_comment_light = 2131822325; // string:uik_icon_comment_light
    public static final int uik_icon_community = 2131822328; // string:uik_icon_community
    public static final int uik_icon_community_fill = 2131822329; // string:uik_icon_community_fill
    public static final int uik_icon_community_fill_light = 2131822330; // string:uik_icon_community_fill_light
    public static final int uik_icon_community_light = 2131822331; // string:uik_icon_community_light
    public static final int uik_icon_copy = 2131822332; // string:uik_icon_copy
    public static final int uik_icon_countdown = 2131822333; // string:uik_icon_countdown
    public static final int uik_icon_countdown_fill = 2131822334; // string:uik_icon_countdown_fill
    public static final int uik_icon_crazy = 2131822335; // string:uik_icon_crazy
    public static final int uik_icon_crazy_fill = 2131822336; // string:uik_icon_crazy_fill
    public static final int uik_icon_creative = 2131822337; // string:uik_icon_creative
    public static final int uik_icon_creative_fill = 2131822338; // string:uik_icon_creative_fill
    public static final int uik_icon_crown = 2131822339; // string:uik_icon_crown
    public static final int uik_icon_crown_fill = 2131822340; // string:uik_icon_crown_fill
    public static final int uik_icon_cut = 2131822341; // string:uik_icon_cut
    public static final int uik_icon_delete = 2131822342; // string:uik_icon_delete
    public static final int uik_icon_delete_fill = 2131822343; // string:uik_icon_delete_fill
    public static final int uik_icon_delete_light = 2131822344; // string:uik_icon_delete_light
    public static final int uik_icon_deliver = 2131822345; // string:uik_icon_deliver
    public static final int uik_icon_deliver_fill = 2131822346; // string:uik_icon_deliver_fill
    /**
     * uik_icon_discover (2131822353) follows uik_icon_deliver_fill (2131822346). The six values
     * 2131822347 to 2131822352 have no field here.
     */
    public static final int uik_icon_discover = 2131822353; // string:uik_icon_discover
    public static final int uik_icon_discover_fill = 2131822354; // string:uik_icon_discover_fill
    public static final int uik_icon_down = 2131822356; // string:uik_icon_down
    public static final int uik_icon_down_light = 2131822357; // string:uik_icon_down_light
    public static final int uik_icon_dress = 2131822358; // string:uik_icon_dress
    public static final int uik_icon_edit = 2131822359; // string:uik_icon_edit
    public static final int uik_icon_edit_light = 2131822360; // string:uik_icon_edit_light
    public static final int uik_icon_emoji = 2131822362; // string:uik_icon_emoji
    public static final int uik_icon_emoji_add = 2131822363; // string:uik_icon_emoji_add
    public static final int uik_icon_emoji_fill = 2131822364; // string:uik_icon_emoji_fill
    public static final int uik_icon_emoji_flash_fill = 2131822365; // string:uik_icon_emoji_flash_fill
    public static final int uik_icon_emoji_light = 2131822366; // string:uik_icon_emoji_light
    public static final int uik_icon_evaluate = 2131822369; // string:uik_icon_evaluate
    public static final int uik_icon_evaluate_fill = 2131822370; // string:uik_icon_evaluate_fill
    public static final int uik_icon_exit = 2131822371; // string:uik_icon_exit
    public static final int uik_icon_explore = 2131822373; // string:uik_icon_explore
    public static final int uik_icon_explore_fill = 2131822374; // string:uik_icon_explore_fill
    public static final int uik_icon_expressman = 2131822375; // string:uik_icon_expressman
    /**
     * uik_icon_favor_fill_light is 2131822378 and uik_icon_favor_light is 2131822380, so
     * 2131822379 is not declared here. Unlike comment or home, the favor group does not fill four
     * consecutive values.
     */
    public static final int uik_icon_favor = 2131822376; // string:uik_icon_favor
    public static final int uik_icon_favor_fill = 2131822377; // string:uik_icon_favor_fill
    public static final int uik_icon_favor_fill_light = 2131822378; // string:uik_icon_favor_fill_light
    public static final int uik_icon_favor_light = 2131822380; // string:uik_icon_favor_light
    public static final int uik_icon_female = 2131822382; // string:uik_icon_female
    public static final int uik_icon_file = 2131822383; // string:uik_icon_file
    public static final int uik_icon_filter = 2131822388; // string:uik_icon_filter
    public static final int uik_icon_flash_light_close = 2131822389; // string:uik_icon_flash_light_close
    public static final int uik_icon_flash_light_open = 2131822390; // string:uik_icon_flash_light_open
    public static final int uik_icon_flashbuy = 2131822391; // string:uik_icon_flashbuy
    public static final int uik_icon_flashbuy_fill = 2131822392; // string:uik_icon_flashbuy_fill
    public static final int uik_icon_focus = 2131822393; // string:uik_icon_focus
    public static final int uik_icon_fold = 2131822394; // string:uik_icon_fold
    public static final int uik_icon_footprint = 2131822395; // string:uik_icon_footprint
    public static final int uik_icon_form = 2131822396; // string:uik_icon_form
    public static final int uik_icon_form_favor_light = 2131822397; // string:uik_icon_form_favor_light
    public static final int uik_icon_form_fill = 2131822398; // string:uik_icon_form_fill
    public static final int uik_icon_form_fill_light = 2131822399; // string:uik_icon_form_fill_light
    public static final int uik_icon_form_light = 2131822400; // string:uik_icon_form_light
    public static final int uik_icon_forward = 2131822401; // string:uik_icon_forward
    public static final int uik_icon_forward_fill = 2131822403; // string:uik_icon_forward_fill
    /**
     * uik_icon_friend through uik_icon_friend_settings_light take nine consecutive ids, 2131822405
     * to 2131822413.
     */
    public static final int uik_icon_friend = 2131822405; // string:uik_icon_friend
    public static final int uik_icon_friend_add = 2131822406; // string:uik_icon_friend_add
    public static final int uik_icon_friend_add_fill = 2131822407; // string:uik_icon_friend_add_fill
    public static final int uik_icon_friend_add_light = 2131822408; // string:uik_icon_friend_add_light
    public static final int uik_icon_friend_famous = 2131822409; // string:uik_icon_friend_famous
    public static final int uik_icon_friend_favor = 2131822410; // string:uik_icon_friend_favor
    public static final int uik_icon_friend_fill = 2131822411; // string:uik_icon_friend_fill
    public static final int uik_icon_friend_light = 2131822412; // string:uik_icon_friend_light
    public static final int uik_icon_friend_settings_light = 2131822413; // string:uik_icon_friend_settings_light
    public static final int uik_icon_full = 2131822414; // string:uik_icon_full
    public static final int uik_icon_furniture = 2131822415; // string:uik_icon_furniture
    public static final int uik_icon_game = 2131822416; // string:uik_icon_game
    /**
     * uik_icon_global (2131822421) is five above uik_icon_game (2131822416), and
     * uik_icon_global_light is 2131822423. So 2131822417 to 2131822420, and 2131822422, have no
     * name here.
     */
    public static final int uik_icon_global = 2131822421; // string:uik_icon_global
    public static final int uik_icon_global_light = 2131822423; // string:uik_icon_global_light
    public static final int uik_icon_goods = 2131822424; // string:uik_icon_goods
    public static final int uik_icon_goods_favor = 2131822425; // string:uik_icon_goods_favor
    public static final int uik_icon_goods_favor_light = 2131822426; // string:uik_icon_goods_favor_light
    public static final int uik_icon_goods_fill = 2131822427; // string:uik_icon_goods_fill
    public static final int uik_icon_goods_hot_fill = 2131822428; // string:uik_icon_goods_hot_fill
    public static final int uik_icon_goods_light = 2131822429; // string:uik_icon_goods_light
    public static final int uik_icon_goods_new = 2131822430; // string:uik_icon_goods_new
    public static final int uik_icon_goods_new_fill = 2131822431; // string:uik_icon_goods_new_fill
    public static final int uik_icon_goods_new_fill_light = 2131822432; // string:uik_icon_goods_new_fill_light
    public static final int uik_icon_goods_new_light = 2131822433; // string:uik_icon_goods_new_light
    public static final int uik_icon_group = 2131822434; // string:uik_icon_group
    public static final int uik_icon_group_fill = 2131822435; // string:uik_icon_group_fill
    public static final int uik_icon_group_fill_light = 2131822436; // string:uik_icon_group_fill_light
    public static final int uik_icon_group_light = 2131822437; // string:uik_icon_group_light
    public static final int uik_icon_haodian = 2131822438; // string:uik_icon_haodian
    /**
     * uik_icon_home and its three variants take 2131822440 to 2131822443. They are separate from
     * garbero_back_home (2131822085) and garbero_kit_backto_home (2131822129).
     */
    public static final int uik_icon_home = 2131822440; // string:uik_icon_home
    public static final int uik_icon_home_fill = 2131822441; // string:uik_icon_home_fill
    public static final int uik_icon_home_fill_light = 2131822442; // string:uik_icon_home_fill_light
    public static final int uik_icon_home_light = 2131822443; // string:uik_icon_home_light
    public static final int uik_icon_hot = 2131822445; // string:uik_icon_hot
    public static final int uik_icon_hot_fill = 2131822446; // string:uik_icon_hot_fill
    public static final int uik_icon_hot_light = 2131822447; // string:uik_icon_hot_light
    public static final int uik_icon_hua = 2131822448; // string:uik_icon_hua
    public static final int uik_icon_info = 2131822450; // string:uik_icon_info
    public static final int uik_icon_info_fill = 2131822451; // string:uik_icon_info_fill
    public static final int uik_icon_ju = 2131822453; // string:uik_icon_ju
    public static final int uik_icon_juhuasuan = 2131822454; // string:uik_icon_juhuasuan
    public static final int uik_icon_keyboard = 2131822455; // string:uik_icon_keyboard
    public static final int uik_icon_keyboard_light = 2131822456; // string:uik_icon_keyboard_light
    public static final int uik_icon_light = 2131822458; // string:uik_icon_light
    public static final int uik_icon_light_auto = 2131822459; // string:uik_icon_light_auto
    public static final int uik_icon_light_fill = 2131822460; // string:uik_icon_light_fill
    public static final int uik_icon_light_forbid = 2131822461; // string:uik_icon_light_forbid
    public static final int uik_icon_like = 2131822462; // string:uik_icon_like
    public static final int uik_icon_like_fill = 2131822463; // string:uik_icon_like_fill
    public static final int uik_icon_link = 2131822464; // string:uik_icon_link
    public static final int uik_icon_list = 2131822465; // string:uik_icon_list
    public static final int uik_icon_living = 2131822466; // string:uik_icon_living
    public static final int uik_icon_loading = 2131822467; // string:uik_icon_loading
    public static final int uik_icon_location = 2131822468; // string:uik_icon_location
    public static final int uik_icon_location_fill = 2131822469; // string:uik_icon_location_fill
    public static final int uik_icon_location_light = 2131822470; // string:uik_icon_location_light
    public static final int uik_icon_lock = 2131822471; // string:uik_icon_lock
    /**
     * uik_icon_magic (2131822477) is six above uik_icon_lock (2131822471). The values 2131822472
     * to 2131822476 are not declared here.
     */
    public static final int uik_icon_magic = 2131822477; // string:uik_icon_magic
    public static final int uik_icon_mail = 2131822478; // string:uik_icon_mail
    public static final int uik_icon_male = 2131822479; // string:uik_icon_male
    public static final int uik_icon_mall_fill_light = 2131822480; // string:uik_icon_mall_fill_light
    public static final int uik_icon_mall_light = 2131822481; // string:uik_icon_mall_light
    public static final int uik_icon_mao = 2131822482; // string:uik_icon_mao
    public static final int uik_icon_mark = 2131822483; // string:uik_icon_mark
    public static final int uik_icon_mark_fill = 2131822484; // string:uik_icon_mark_fill
    public static final int uik_icon_medal = 2131822486; // string:uik_icon_medal
    public static final int uik_icon_medal_fill = 2131822487; // string:uik_icon_medal_fill
    public static final int uik_icon_medal_fill_light = 2131822488; // string:uik_icon_medal_fill_light
    public static final int uik_icon_medal_light = 2131822489; // string:uik_icon_medal_light
    /**
     * uik_icon_message is 2131822490 and uik_icon_message_fill is 2131822492, so 2131822491 has no
     * name. The _fill, _fill_light, _light order then continues at 2131822493 and 2131822494.
     */
    public static final int uik_icon_message = 2131822490; // string:uik_icon_message
    public static final int uik_icon_message_fill = 2131822492; // string:uik_icon_message_fill
    public static final int uik_icon_message_fill_light = 2131822493; // string:uik_icon_message_fill_light
    public static final int uik_icon_message_light = 2131822494; // string:uik_icon_message_light
    public static final int uik_icon_mobile = 2131822497; // string:uik_icon_mobile
    public static final int uik_icon_mobile_fill = 2131822498; // string:uik_icon_mobile_fill
    public static final int uik_icon_mobile_taobao = 2131822499; // string:uik_icon_mobile_taobao
    public static final int uik_icon_money_bag = 2131822500; // string:uik_icon_money_bag
    public static final int uik_icon_money_bag_fill = 2131822501; // string:uik_icon_money_bag_fill
    public static final int uik_icon_more = 2131822502; // string:uik_icon_more
    public static final int uik_icon_more_android_light = 2131822504; // string:uik_icon_more_android_light
    public static final int uik_icon_more_light = 2131822505; // string:uik_icon_more_light
    public static final int uik_icon_move = 2131822506; // string:uik_icon_move
    public static final int uik_icon_music_fill = 2131822508; // string:uik_icon_music_fill
    public static final int uik_icon_music_forbid_fill = 2131822509; // string:uik_icon_music_forbid_fill
    public static final int uik_icon_my = 2131822510; // string:uik_icon_my
    public static final int uik_icon_my_fill = 2131822511; // string:uik_icon_my_fill
    public static final int uik_icon_my_fill_light = 2131822512; // string:uik_icon_my_fill_light
    public static final int uik_icon_my_light = 2131822513; // string:uik_icon_my_light
    /**
     * uik_icon_new (2131822527) is 14 above uik_icon_my_light (2131822513). That leaves the 13
     * values 2131822514 to 2131822526 without a field here.
     */
    public static final int uik_icon_new = 2131822527; // string:uik_icon_new
    public static final int uik_icon_new_fill = 2131822528; // string:uik_icon_new_fill
    public static final int uik_icon_news = 2131822529; // string:uik_icon_news
    public static final int uik_icon_news_fill = 2131822530; // string:uik_icon_news_fill
    public static final int uik_icon_news_fill_light = 2131822531; // string:uik_icon_news_fill_light
    /**
     * uik_icon_news_hot and its three variants (2131822532 to 2131822535) sit inside the
     * uik_icon_news group. They come after uik_icon_news_fill_light and before
     * uik_icon_news_light, in both name order and value order.
     */
    public static final int uik_icon_news_hot = 2131822532; // string:uik_icon_news_hot
    public static final int uik_icon_news_hot_fill = 2131822533; // string:uik_icon_news_hot_fill
    public static final int uik_icon_news_hot_fill_light = 2131822534; // string:uik_icon_news_hot_fill_light
    public static final int uik_icon_news_hot_light = 2131822535; // string:uik_icon_news_hot_light
    public static final int uik_icon_news_light = 2131822536; // string:uik_icon_news_light
    public static final int uik_icon_notice = 2131822537; // string:uik_icon_notice
    public static final int uik_icon_notice_fill = 2131822538; // string:uik_icon_notice_fill
    public static final int uik_icon_notice_forbid_fill = 2131822539; // string:uik_icon_notice_forbid_fill
    /**
     * uik_icon_notification (2131822540), garbero_notification (2131822156) and
     * status_bar_notification_info_overflow (2131821548) are three distinct ids.
     */
    public static final int uik_icon_notification = 2131822540; // string:uik_icon_notification
    public static final int uik_icon_notification_fill = 2131822541; // string:uik_icon_notification_fill
    public static final int uik_icon_notification_forbid_fill = 2131822542; // string:uik_icon_notification_forbid_fill
    public static final int uik_icon_oppose_fill_light = 2131822543; // string:uik_icon_oppose_fill_light
    public static final int uik_icon_oppose_light = 2131822544; // string:uik_icon_oppose_light
    public static final int uik_icon_order = 2131822546; // string:uik_icon_order
    public static final int uik_icon_paint = 2131822547; // string:uik_icon_paint
    public static final int uik_icon_paint_fill = 2131822548; // string:uik_icon_paint_fill
    public static final int uik_icon_pay = 2131822549; // string:uik_icon_pay
    /**
     * uik_icon_people is 2131822551 and uik_icon_people_fill is 2131822554, so 2131822552 and
     * 2131822553 are not declared here.
     */
    public static final int uik_icon_people = 2131822551; // string:uik_icon_people
    public static final int uik_icon_people_fill = 2131822554; // string:uik_icon_people_fill
    public static final int uik_icon_people_list = 2131822555; // string:uik_icon_people_list
    public static final int uik_icon_people_list_light = 2131822556; // string:uik_icon_people_list_light
    public static final int uik_icon_phone = 2131822558; // string:uik_icon_phone
    public static final int uik_icon_phone_light = 2131822560; // string:uik_icon_phone_light
    public static final int uik_icon_pic = 2131822561; // string:uik_icon_pic
    public static final int uik_icon_pic_fill = 2131822562; // string:uik_icon_pic_fill
    public static final int uik_icon_pic_light = 2131822563; // string:uik_icon_pic_light
    public static final int uik_icon_pick = 2131822564; // string:uik_icon_pick
    public static final int uik_icon_play_fill = 2131822565; // string:uik_icon_play_fill
    public static final int uik_icon_post = 2131822567; // string:uik_icon_post
    public static final int uik_icon_present = 2131822568; // string:uik_icon_present
    public static final int uik_icon_present_fill = 2131822569; // string:uik_icon_present_fill
    public static final int uik_icon_profile = 2131822573; // string:uik_icon_profile
    public static final int uik_icon_profile_fill = 2131822574; // string:uik_icon_profile_fill
    public static final int uik_icon_profile_light = 2131822575; // string:uik_icon_profile_light
    public static final int uik_icon_pull_down = 2131822576; // string:uik_icon_pull_down
    public static final int uik_icon_pull_left = 2131822577; // string:uik_icon_pull_left
    public static final int uik_icon_pull_right = 2131822578; // string:uik_icon_pull_right
    public static final int uik_icon_pull_up = 2131822579; // string:uik_icon_pull_up
    public static final int uik_icon_punch = 2131822580; // string:uik_icon_punch
    public static final int uik_icon_punch_light = 2131822581; // string:uik_icon_punch_light
    public static final int uik_icon_qi = 2131822582; // string:uik_icon_qi
    public static final int uik_icon_qiang = 2131822583; // string:uik_icon_qiang
    public static final int uik_icon_qr_code = 2131822584; // string:uik_icon_qr_code
    public static final int uik_icon_qr_code_light = 2131822585; // string:uik_icon_qr_code_light
    public static final int uik_icon_question = 2131822586; // string:uik_icon_question
    public static final int uik_icon_question_fill = 2131822587; // string:uik_icon_question_fill
    public static final int uik_icon_radio = 2131822588; // string:uik_icon_radio
    public static final int uik_icon_radio_box_fill = 2131822589; // string:uik_icon_radio_box_fill
    public static final int uik_icon_rank = 2131822590; // string:uik_icon_rank
    public static final int uik_icon_rank_fill = 2131822591; // string:uik_icon_rank_fill
    public static final int uik_icon_read = 2131822592; // string:uik_icon_read
    public static final int uik_icon_recharge = 2131822593; // string:uik_icon_recharge
    public static final int uik_icon_recharge_fill = 2131822594; // string:uik_icon_recharge_fill
    public static final int uik_icon_record = 2131822595; // string:uik_icon_record
    public static final int uik_icon_record_fill = 2131822596; // string:uik_icon_record_fill
    public static final int uik_icon_record_light = 2131822597; // string:uik_icon_record_light
    public static final int uik_icon_redpacket = 2131822598; // string:uik_icon_redpacket
    public static final int uik_icon_redpacket_fill = 2131822599; // string:uik_icon_redpacket_fill
    public static final int uik_icon_refresh = 2131822600; // string:uik_icon_refresh
    public static final int uik_icon_refresh_light = 2131822602; // string:uik_icon_refresh_light
    public static final int uik_icon_refund = 2131822603; // string:uik_icon_refund
    public static final int uik_icon_remind = 2131822604; // string:uik_icon_remind
    public static final int uik_icon_repair = 2131822607; // string:uik_icon_repair
    public static final int uik_icon_repair_fill = 2131822608; // string:uik_icon_repair_fill
    public static final int uik_icon_repeal = 2131822609; // string:uik_icon_repeal
    public static final int uik_icon_return = 2131822610; // string:uik_icon_return
    public static final int uik_icon_reward = 2131822611; // string:uik_icon_reward
    public static final int uik_icon_reward_fill = 2131822612; // string:uik_icon_reward_fill
    public static final int uik_icon_right = 2131822613; // string:uik_icon_right
    public static final int uik_icon_rob = 2131822614; // string:uik_icon_rob
    public static final int uik_icon_rob_fill = 2131822615; // string:uik_icon_rob_fill
    /**
     * uik_icon_round and the 38 uik_icon_round_* names after it take 39 consecutive values. The
     * run goes from 2131822616 to 2131822654 for uik_icon_round_transfer_fill, one value per field
     * in name order, with no gap.
     */
    public static final int uik_icon_round = 2131822616; // string:uik_icon_round
    public static final int uik_icon_round_add = 2131822617; // string:uik_icon_round_add
    public static final int uik_icon_round_add_fill = 2131822618; // string:uik_icon_round_add_fill
    public static final int uik_icon_round_add_light = 2131822619; // string:uik_icon_round_add_light
    public static final int uik_icon_round_check = 2131822620; // string:uik_icon_round_check
    public static final int uik_icon_round_check_fill = 2131822621; // string:uik_icon_round_check_fill
    public static final int uik_icon_round_close = 2131822622; // string:uik_icon_round_close
    public static final int uik_icon_round_close_fill = 2131822623; // string:uik_icon_round_close_fill
    public static final int uik_icon_round_close_fill_light = 2131822624; // string:uik_icon_round_close_fill_light
    public static final int uik_icon_round_close_light = 2131822625; // string:uik_icon_round_close_light
    public static final int uik_icon_round_comment_light = 2131822626; // string:uik_icon_round_comment_light
    public static final int uik_icon_round_crown_fill = 2131822627; // string:uik_icon_round_crown_fill
    public static final int uik_icon_round_down = 2131822628; // string:uik_icon_round_down
    public static final int uik_icon_round_down_light = 2131822629; // string:uik_icon_round_down_light
    public static final int uik_icon_round_favor_fill = 2131822630; // string:uik_icon_round_favor_fill
    public static final int uik_icon_round_friend_fill = 2131822631; // string:uik_icon_round_friend_fill
    public static final int uik_icon_round_left_fill = 2131822632; // string:uik_icon_round_left_fill
    public static final int uik_icon_round_light_fill = 2131822633; // string:uik_icon_round_light_fill
    public static final int uik_icon_round_like_fill = 2131822634; // string:uik_icon_round_like_fill
    public static final int uik_icon_round_link_fill = 2131822635; // string:uik_icon_round_link_fill
    public static final int uik_icon_round_list_light = 2131822636; // string:uik_icon_round_list_light
    public static final int uik_icon_round_location_fill = 2131822637; // string:uik_icon_round_location_fill
    public static final int uik_icon_round_menu_fill = 2131822638; // string:uik_icon_round_menu_fill
    /**
     * uik_icon_round_pay and uik_icon_round_pay_fill (2131822639 and 2131822640) are separate from
     * uik_icon_pay (2131822549).
     */
    public static final int uik_icon_round_pay = 2131822639; // string:uik_icon_round_pay
    public static final int uik_icon_round_pay_fill = 2131822640; // string:uik_icon_round_pay_fill
    public static final int uik_icon_round_people_fill = 2131822641; // string:uik_icon_round_people_fill
    public static final int uik_icon_round_rank_fill = 2131822642; // string:uik_icon_round_rank_fill
    public static final int uik_icon_round_record_fill = 2131822643; // string:uik_icon_round_record_fill
    public static final int uik_icon_round_redpacket = 2131822644; // string:uik_icon_round_redpacket
    public static final int uik_icon_round_redpacket_fill = 2131822645; // string:uik_icon_round_redpacket_fill
    public static final int uik_icon_round_right = 2131822646; // string:uik_icon_round_right
    public static final int uik_icon_round_right_fill = 2131822647; // string:uik_icon_round_right_fill
    public static final int uik_icon_round_shop_fill = 2131822648; // string:uik_icon_round_shop_fill
    public static final int uik_icon_round_skin_fill = 2131822649; // string:uik_icon_round_skin_fill
    public static final int uik_icon_round_text_fill = 2131822650; // string:uik_icon_round_text_fill
    public static final int uik_icon_round_ticket = 2131822651; // string:uik_icon_round_ticket
    public static final int uik_icon_round_ticket_fill = 2131822652; // string:uik_icon_round_ticket_fill
    public static final int uik_icon_round_transfer = 2131822653; // string:uik_icon_round_transfer
    public static final int uik_icon_round_transfer_fill = 2131822654; // string:uik_icon_round_transfer_fill
    public static final int uik_icon_safe = 2131822655; // string:uik_icon_safe
    public static final int uik_icon_same = 2131822656; // string:uik_icon_same
    public static final int uik_icon_same_fill = 2131822657; // string:uik_icon_same_fill
    public static final int uik_icon_scan = 2131822658; // string:uik_icon_scan
    public static final int uik_icon_scan_light = 2131822659; // string:uik_icon_scan_light
    /**
     * uik_icon_search, uik_icon_search_light, uik_icon_search_list and uik_icon_search_list_light
     * take 2131822660 to 2131822663. search_menu_title (2131821503) and abc_search_hint
     * (2131820582) are separate ids.
     */
    public static final int uik_icon_search = 2131822660; // string:uik_icon_search
    public static final int uik_icon_search_light = 2131822661; // string:uik_icon_search_light
    public static final int uik_icon_search_list = 2131822662; // string:uik_icon_search_list
    public static final int uik_icon_search_list_light = 2131822663; // string:uik_icon_search_list_light
    public static final int uik_icon_selection = 2131822664; // string:uik_icon_selection
    public static final int uik_icon_selection_fill = 2131822665; // string:uik_icon_selection_fill
    public static final int uik_icon_send = 2131822666; // string:uik_icon_send
    public static final int uik_icon_service = 2131822667; // string:uik_icon_service
    public static final int uik_icon_service_fill = 2131822669; // string:uik_icon_service_fill
    public static final int uik_icon_service_light = 2131822670; // string:uik_icon_service_light
    /**
     * uik_icon_settings (2131822671) and uik_icon_settings_light (2131822672) are separate from
     * garbero_kit_auth_setting (2131822128) and garbero_scope_setting (2131822176).
     */
    public static final int uik_icon_settings = 2131822671; // string:uik_icon_settings
    public static final int uik_icon_settings_light = 2131822672; // string:uik_icon_settings_light
    public static final int uik_icon_shake = 2131822674; // string:uik_icon_shake
    /**
     * uik_icon_share is 2131822675 and uik_icon_share_light is 2131822677, so 2131822676 has no
     * name here.
     */
    public static final int uik_icon_share = 2131822675; // string:uik_icon_share
    public static final int uik_icon_share_light = 2131822677; // string:uik_icon_share_light
    public static final int uik_icon_shop = 2131822678; // string:uik_icon_shop
    public static final int uik_icon_shop_fill = 2131822679; // string:uik_icon_shop_fill
    public static final int uik_icon_shop_light = 2131822680; // string:uik_icon_shop_light
    public static final int uik_icon_similar = 2131822681; // string:uik_icon_similar
    public static final int uik_icon_skin = 2131822682; // string:uik_icon_skin
    public static final int uik_icon_skin_fill = 2131822683; // string:uik_icon_skin_fill
    public static final int uik_icon_skin_light = 2131822684; // string:uik_icon_skin_light
    public static final int uik_icon_sort = 2131822685; // string:uik_icon_sort
    public static final int uik_icon_sort_light = 2131822686; // string:uik_icon_sort_light
    public static final int uik_icon_sound = 2131822687; // string:uik_icon_sound
    public static final int uik_icon_sound_light = 2131822688; // string:uik_icon_sound_light
    public static final int uik_icon_sponsor = 2131822690; // string:uik_icon_sponsor
    public static final int uik_icon_sponsor_fill = 2131822691; // string:uik_icon_sponsor_fill
    public static final int uik_icon_sports = 2131822692; // string:uik_icon_sports
    public static final int uik_icon_square = 2131822694; // string:uik_icon_square
    /**
     * uik_icon_square, uik_icon_square_check and uik_icon_square_check_fill are consecutive,
     * 2131822694 to 2131822696. uik_icon_round_check and uik_icon_round_check_fill are different
     * ids, at 2131822620 and 2131822621.
     */
    public static final int uik_icon_square_check = 2131822695; // string:uik_icon_square_check
    public static final int uik_icon_square_check_fill = 2131822696; // string:uik_icon_square_check_fill
    public static final int uik_icon_stop = 2131822698; // string:uik_icon_stop
    public static final int uik_icon_suan = 2131822699; // string:uik_icon_suan
    public static final int uik_icon_subscription = 2131822700; // string:uik_icon_subscription
    public static final int uik_icon_subscription_light = 2131822701; // string:uik_icon_subscription_light
    public static final int uik_icon_subtitle_block_light = 2131822702; // string:uik_icon_subtitle_block_light
    public static final int uik_icon_subtitle_unblock_light = 2131822703; // string:uik_icon_subtitle_unblock_light
    public static final int uik_icon_tag = 2131822704; // string:uik_icon_tag
    public static final int uik_icon_tag_fill = 2131822705; // string:uik_icon_tag_fill
    public static final int uik_icon_tao = 2131822706; // string:uik_icon_tao
    public static final int uik_icon_taoqianggou = 2131822707; // string:uik_icon_taoqianggou
    public static final int uik_icon_taoxiaopu = 2131822708; // string:uik_icon_taoxiaopu
    public static final int uik_icon_taxi = 2131822710; // string:uik_icon_taxi
    /**
     * uik_icon_text is 2131822970, which is 260 above uik_icon_taxi (2131822710). The 259 values
     * 2131822711 to 2131822969 form the widest gap between uik_icon_* fields in this class.
     */
    public static final int uik_icon_text = 2131822970; // string:uik_icon_text
    public static final int uik_icon_tian = 2131822975; // string:uik_icon_tian
    public static final int uik_icon_tianmao = 2131822976; // string:uik_icon_tianmao
    public static final int uik_icon_ticket = 2131822977; // string:uik_icon_ticket
    public static final int uik_icon_ticket_fill = 2131822978; // string:uik_icon_ticket_fill
    public static final int uik_icon_ticket_money_fill = 2131822979; // string:uik_icon_ticket_money_fill
    public static final int uik_icon_time = 2131822980; // string:uik_icon_time
    public static final int uik_icon_time_fill = 2131822981; // string:uik_icon_time_fill
    public static final int uik_icon_tmall = 2131822982; // string:uik_icon_tmall
    public static final int uik_icon_top = 2131822983; // string:uik_icon_top
    /**
     * uik_icon_triangle_down_fill (2131822986) is three above uik_icon_top (2131822983), so
     * 2131822984 and 2131822985 are unnamed. uik_icon_triangle_up_fill follows at 2131822987.
     */
    public static final int uik_icon_triangle_down_fill = 2131822986; // string:uik_icon_triangle_down_fill
    public static final int uik_icon_triangle_up_fill = 2131822987; // string:uik_icon_triangle_up_fill
    public static final int uik_icon_unfold = 2131822988; // string:uik_icon_unfold
    public static final int uik_icon_unlock = 2131822990; // string:uik_icon_unlock
    public static final int uik_icon_up_block = 2131822991; // string:uik_icon_up_block
    public static final int uik_icon_upload = 2131822992; // string:uik_icon_upload
    public static final int uik_icon_upstage = 2131822993; // string:uik_icon_upstage
    public static final int uik_icon_upstage_fill = 2131822994; // string:uik_icon_upstage_fill
    public static final int uik_icon_usefull = 2131822995; // string:uik_icon_usefull
    public static final int uik_icon_usefull_fill = 2131822996; // string:uik_icon_usefull_fill
    public static final int uik_icon_video = 2131822997; // string:uik_icon_video
    public static final int uik_icon_video_fill = 2131822998; // string:uik_icon_video_fill
    public static final int uik_icon_video_fill_light = 2131822999; // string:uik_icon_video_fill_light
    public static final int uik_icon_video_light = 2131823000; // string:uik_icon_video_light
    /**
     * uik_icon_vip, uik_icon_vip_card and uik_icon_vip_code_light are consecutive, 2131823001 to
     * 2131823003.
     */
    public static final int uik_icon_vip = 2131823001; // string:uik_icon_vip
    public static final int uik_icon_vip_card = 2131823002; // string:uik_icon_vip_card
    public static final int uik_icon_vip_code_light = 2131823003; // string:uik_icon_vip_code_light
    public static final int uik_icon_voice = 2131823004; // string:uik_icon_voice
    public static final int uik_icon_voice_fill = 2131823005; // string:uik_icon_voice_fill
    /**
     * uik_icon_voice_light is 2131823008, three above uik_icon_voice_fill (2131823005), so
     * 2131823006 and 2131823007 have no name here.
     */
    public static final int uik_icon_voice_light = 2131823008; // string:uik_icon_voice_light
    /**
     * This field is 2131823017, nine above uik_icon_voice_light. The values 2131823009 to
     * 2131823016 are not declared here, and the next two fields continue at 2131823018 and
     * 2131823019.
     */
    public static final int uik_icon_wang = 2131823017; // string:uik_icon_wang
    public static final int uik_icon_wang_fill = 2131823018; // string:uik_icon_wang_fill
    public static final int uik_icon_wang_light = 2131823019; // string:uik_icon_wang_light
    public static final int uik_icon_warn = 2131823020; // string:uik_icon_warn
    public static final int uik_icon_warn_fill = 2131823021; // string:uik_icon_warn_fill
    public static final int uik_icon_warn_light = 2131823022; // string:uik_icon_warn_light
    /**
     * uik_icon_we through uik_icon_we_unblock take six consecutive ids, 2131823023 to 2131823028.
     * uik_icon_we_block and uik_icon_we_unblock are separate from each other and from
     * uik_icon_up_block (2131822991).
     */
    public static final int uik_icon_we = 2131823023; // string:uik_icon_we
    public static final int uik_icon_we_block = 2131823024; // string:uik_icon_we_block
    public static final int uik_icon_we_fill = 2131823025; // string:uik_icon_we_fill
    public static final int uik_icon_we_fill_light = 2131823026; // string:uik_icon_we_fill_light
    public static final int uik_icon_we_light = 2131823027; // string:uik_icon_we_light
    public static final int uik_icon_we_unblock = 2131823028; // string:uik_icon_we_unblock
    public static final int uik_icon_weibo = 2131823029; // string:uik_icon_weibo
    public static final int uik_icon_wifi = 2131823030; // string:uik_icon_wifi
    public static final int uik_icon_write = 2131823031; // string:uik_icon_write
    public static final int uik_icon_write_fill = 2131823032; // string:uik_icon_write_fill
    /**
     * This field is 2131823045, 13 above uik_icon_write_fill (2131823032). The values 2131823033
     * to 2131823044 are not declared here.
     */
    public static final int uik_icon_xiami = 2131823045; // string:uik_icon_xiami
    public static final int uik_icon_xiami_forbid = 2131823046; // string:uik_icon_xiami_forbid
    public static final int uik_icon_xiaoheiqun = 2131823047; // string:uik_icon_xiaoheiqun
    /**
     * uik_icon_ye is the last field and holds the largest value in the class, 2131823069. The 21
     * values 2131823048 to 2131823068 before it are not declared here. It lies 2517 above the
     * smallest value, abc_action_bar_home_description at 2131820552.
     */
    public static final int uik_icon_ye = 2131823069; // string:uik_icon_ye
}
