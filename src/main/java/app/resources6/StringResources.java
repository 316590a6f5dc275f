/*
 * Holds integer ids for string resources as public constants, one per name. Most fields get
 * literal values; eleven are blank finals assigned in the static initializer, so they are not
 * compile-time constants and are read from this class at run time.
 */
package app.resources6;

/** String resource ids. */
public final class StringResources {
    /**
     * Literal-valued fields are constant variables that javac inlines into readers, so an id
     * change here only reaches other classes after they are recompiled.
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
     * Like the color ids, these are untyped ints; passing one where a color or layout id is
     * expected compiles without complaint.
     */
    public static final int api_error_no_storage_permission = 2131820894;

    public static final int app_name = 2131820906;

    /**
     * Values are not evenly spaced; for example, 2131820916 is followed by 2131820918, so no id
     * should be computed by adding an offset to another.
     */
    public static final int talrenor_engine_api_authorization_error = 2131820915;

    public static final int talrenor_engine_api_forbidden_error = 2131820916;

    public static final int talrenor_engine_api_user_not_grant = 2131820918;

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

    /**
     * Blank finals such as this one are assigned in the static block. Because they are not
     * constant expressions, they cannot be switch case labels, and each read goes through this
     * class and triggers its initialization.
     */
    public static final int console_toggle_button_text;

    public static final int remote_debug_exit;

    public static final int search_menu_title = 2131821503;

    public static final int status_bar_notification_info_overflow = 2131821548;

    public static final int tiny_apologize_for_the_delay = 2131821929;

    public static final int tiny_being_init_authorization_panel = 2131821930;

    /**
     * This remote-debug group is assigned entirely in the static block, with values increasing by
     * one from 2131821932 to 2131821940 in declaration order.
     */
    public static final int tiny_remote_debug_connect_interrupt;

    public static final int tiny_remote_debug_connected;

    public static final int tiny_remote_debug_connecting;

    public static final int tiny_remote_debug_disconnected;

    public static final int tiny_remote_debug_exit_cancel;

    public static final int tiny_remote_debug_exit_confirm;

    public static final int tiny_remote_debug_exit_dialog_title;

    public static final int tiny_remote_debug_hit_break_point;

    public static final int tiny_remote_debug_no_network;

    /**
     * The permission prompt ids continue from 2131821941, directly after the static-block group,
     * and tiny_server_busy_error follows at 2131821949.
     */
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

    static {
        // Each blank final gets exactly one assignment here; the compiler rejects a missing or
        // repeated one, so adding a field without a literal requires a line in this block.
        console_toggle_button_text = 2131821024;
        remote_debug_exit = 2131821473;
        tiny_remote_debug_connect_interrupt = 2131821932;
        tiny_remote_debug_connected = 2131821933;
        tiny_remote_debug_connecting = 2131821934;
        tiny_remote_debug_disconnected = 2131821935;
        tiny_remote_debug_exit_cancel = 2131821936;
        tiny_remote_debug_exit_confirm = 2131821937;
        tiny_remote_debug_exit_dialog_title = 2131821938;
        tiny_remote_debug_hit_break_point = 2131821939;
        // The block runs once, at class initialization, so these values are fixed for the life of
        // the process after first use.
        tiny_remote_debug_no_network = 2131821940;
    }
}
