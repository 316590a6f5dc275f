/*
 * Table of named int constants, grouped by name prefix, with values rising in declaration order.
 * Most are compile-time constants, which Java copies into the code that reads them. Three are set
 * in the static block instead, so readers fetch them from this class at run time.
 */
package app.res3;

public final class StringResources {
    /**
     * Constant initializers make these compile-time constants, usable as switch case labels; a
     * changed value here reaches other classes only once they are recompiled too.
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
     * Values jump from 2131820571 to 2131820582, so the ten numbers between them have no name
     * here.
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
     * Another jump, from 2131820590 above to 2131820894, so neighbouring names need not differ by
     * one.
     */
    public static final int api_error_no_storage_permission = 2131820894;
    public static final int app_name = 2131820906;
    public static final int talrenor_engine_api_authorization_error = 2131820915;
    public static final int talrenor_engine_api_forbidden_error = 2131820916;
    /**
     * 2131820917 is skipped between the forbidden and user-not-grant entries.
     */
    public static final int talrenor_engine_api_user_not_grant = 2131820918;
    /**
     * Blank finals: with no initializer here, each must be assigned exactly once in the static
     * block or the class does not compile.
     */
    public static final int talrenor_resource_download_error;
    public static final int talrenor_resource_network_is_dismatch;
    /**
     * 2131820937 sits between the blank finals' values 2131820936 and 2131820938, which keeps the
     * run from 2131820935 to 2131820951 unbroken.
     */
    public static final int talrenor_resource_none_subpackage_mode = 2131820937;
    public static final int talrenor_resource_parse_error;
    /**
     * The websocket entries continue one per name, 2131820939 through 2131820951.
     */
    public static final int talrenor_websocket_already_connected = 2131820939;
    public static final int talrenor_websocket_cannot_send_until_connection_is_open = 2131820940;
    public static final int talrenor_websocket_connection_timeout = 2131820941;
    public static final int talrenor_websocket_error_writing_to_stream = 2131820942;
    public static final int talrenor_websocket_invalid_sec_ws_accept_resp = 2131820943;
    public static final int talrenor_websocket_not_wss = 2131820944;
    public static final int talrenor_websocket_placeholder = 2131820945;
    public static final int talrenor_websocket_server_spec_sec_ws_proto_not_req = 2131820946;
    public static final int talrenor_websocket_ssl_handshake_error = 2131820947;
    public static final int talrenor_websocket_unable_alloc_mem_to_read = 2131820948;
    public static final int talrenor_websocket_unknow_error = 2131820949;
    public static final int talrenor_websocket_url_empty = 2131820950;
    public static final int talrenor_websocket_url_invalid = 2131820951;
    public static final int search_menu_title = 2131821503;
    public static final int status_bar_notification_info_overflow = 2131821548;
    /**
     * 2131821929 and 2131821930 stand apart from the block 2131821941 to 2131821949 below, and
     * 2131821960 follows after a further gap.
     */
    public static final int tiny_apologize_for_the_delay = 2131821929;
    public static final int tiny_being_init_authorization_panel = 2131821930;
    public static final int tiny_request_bluetooth_permission = 2131821941;
    public static final int tiny_request_camera_permission = 2131821942;
    public static final int tiny_request_clipboard_permission = 2131821943;
    public static final int tiny_request_contact_permission = 2131821944;
    public static final int tiny_request_location_permission = 2131821945;
    public static final int tiny_request_maincity_permission = 2131821946;
    public static final int tiny_request_photo_permission = 2131821947;
    public static final int tiny_request_record_permission = 2131821948;
    public static final int tiny_server_busy_error = 2131821949;
    public static final int tiny_user_cancel_authorization = 2131821960;

    // Assigned at class init, so these are not compile-time constants
    static {
        // 2131820935 follows 2131820918 in the talrenor run; set here rather than in a constant
        // initializer, it cannot serve as a switch case label.
        talrenor_resource_download_error = 2131820935;
        talrenor_resource_network_is_dismatch = 2131820936;
        // 2131820938 fills the slot between 2131820937 and 2131820939 declared above.
        talrenor_resource_parse_error = 2131820938;
    }
}
