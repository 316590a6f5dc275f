/*
 * Gives each name a fixed int as a public static final constant, and the class has no methods, no
 * instance state and nothing to initialise at run time. Since each initializer is a literal, the
 * compiler inlines these values into every class that refers to them, so altering a number here
 * requires recompiling those classes to take effect. Values rise strictly down the file from
 * 2131361874 to 2131364134, which means no two fields in the class are equal and any can serve as
 * a distinct case label in an int switch. Field names are in ASCII order, with capital letters
 * sorting before the underscore, and the values follow that same order.
 */
package app.resource;

/**
 * Final and without methods, so the only way to use it is to read its static fields; the implicit
 * public constructor produces an object with no fields of its own.
 */
public final class IdRes2 {
    /**
     * Smallest value in this class; it is above the largest value in DrawableRes, 2131232268, and
     * below the smallest in StringRes2, 2131820552, so it cannot collide with either.
     */
    public static final int action0 = 2131361874;
    public static final int action_bar = 2131361875;
    public static final int action_bar_activity_content = 2131361876;
    public static final int action_bar_container = 2131361877;
    public static final int action_bar_root = 2131361878;
    public static final int action_bar_spinner = 2131361879;
    public static final int action_bar_subtitle = 2131361880;
    public static final int action_bar_title = 2131361881;
    public static final int action_container = 2131361882;
    public static final int action_context_bar = 2131361883;
    public static final int action_divider = 2131361884;
    /**
     * Skips by two: action_divider above is 2131361884 and this field 2131361886, so neighbouring
     * values cannot be computed from one another.
     */
    public static final int action_image = 2131361886;
    public static final int action_menu_divider = 2131361887;
    public static final int action_menu_presenter = 2131361888;
    public static final int action_mode_bar = 2131361889;
    public static final int action_mode_bar_stub = 2131361890;
    public static final int action_mode_close_button = 2131361891;
    public static final int action_sheet_index = 2131361893;
    public static final int action_sheet_msg = 2131361894;
    public static final int action_text = 2131361895;
    public static final int actions = 2131361896;
    public static final int activity_chooser_view_content = 2131361897;
    /**
     * A step of five from 2131361897 above to 2131361902; the next field climbs a further nine to
     * 2131361911.
     */
    public static final int add = 2131361902;
    public static final int alertTitle = 2131361911;
    /**
     * A jump of 178 up from alertTitle's 2131361911, the largest step between neighbours anywhere
     * in this class.
     */
    public static final int always = 2131362089;
    public static final int async = 2131362112;
    public static final int beginning = 2131362133;
    public static final int blocking = 2131362143;
    public static final int bottom = 2131362145;
    public static final int btn_action_sheet_action = 2131362165;
    public static final int btn_action_sheet_cancel = 2131362166;
    /**
     * buttonPanel precedes button_container because the capital P sorts before the underscore in
     * ASCII, and its value 2131362197 is likewise lower than the 2131362203 that follows.
     */
    public static final int buttonPanel = 2131362197;
    public static final int button_container = 2131362203;
    public static final int button_event = 2131362204;
    public static final int button_log = 2131362207;
    public static final int button_mock = 2131362208;
    public static final int button_mock_label = 2131362209;
    public static final int button_mock_name = 2131362210;
    public static final int button_panel = 2131362211;
    public static final int button_refresh = 2131362212;
    public static final int button_round = 2131362213;
    public static final int cancel_action = 2131362226;
    public static final int checkbox = 2131362294;
    public static final int chronometer = 2131362307;
    public static final int collapseActionView = 2131362321;
    public static final int contentPanel = 2131362338;
    public static final int countdown_day = 2131362344;
    public static final int countdown_day_hint = 2131362345;
    public static final int countdown_hour = 2131362346;
    public static final int countdown_hour_hint = 2131362347;
    public static final int countdown_min = 2131362348;
    public static final int countdown_min_hint = 2131362349;
    public static final int countdown_sec = 2131362350;
    public static final int countdown_sec_hint = 2131362351;
    public static final int countdown_title = 2131362352;
    public static final int custom = 2131362382;
    public static final int customPanel = 2131362383;
    public static final int debug_container = 2131362399;
    public static final int decor_content_parent = 2131362408;
    public static final int default_activity_button = 2131362409;
    public static final int degrade_layout = 2131362410;
    public static final int disableHome = 2131362445;
    public static final int downMongolia = 2131362454;
    public static final int downText = 2131362455;
    public static final int edit_query = 2131362473;
    public static final int end = 2131362482;
    public static final int end_padder = 2131362483;
    public static final int expand_activities_button = 2131362498;
    public static final int expanded_menu = 2131362501;
    public static final int forever = 2131362574;
    public static final int gridView = 2131362615;
    public static final int home = 2131362655;
    public static final int homeAsUp = 2131362656;
    public static final int horizontalscroll = 2131362660;
    public static final int huichang_marquee_layout = 2131362665;
    public static final int huichang_marquee_scroll_view = 2131362666;
    public static final int icon = 2131362674;
    public static final int icon_group = 2131362678;
    public static final int ifRoom = 2131362682;
    public static final int image = 2131362683;
    public static final int info = 2131362718;
    public static final int italic = 2131362729;
    public static final int item_touch_helper_previous_elevation = 2131362735;
    public static final int itembar = 2131362736;
    public static final int line1 = 2131362839;
    /**
     * Two above line1's 2131362839; no field in this class holds 2131362840.
     */
    public static final int line3 = 2131362841;
    public static final int linear = 2131362843;
    public static final int linear_bg = 2131362844;
    /**
     * listMode comes before list_item for the same ASCII reason as buttonPanel, and its value is
     * one below: 2131362846 against 2131362847.
     */
    public static final int listMode = 2131362846;
    public static final int list_item = 2131362847;
    public static final int loading_text = 2131362912;
    public static final int loc_icon = 2131362914;
    public static final int loc_text = 2131362915;
    public static final int log_container = 2131362916;
    public static final int ly_action_sheet_container = 2131362924;

    /**
     * The blank line above only separates text; 2131362949 still continues the rising order from
     * 2131362924 above.
     */
    public static final int media_actions = 2131362949;
    public static final int message = 2131362963;
    public static final int middle = 2131362967;
    public static final int multiply = 2131362985;
    public static final int nearlyaround_linear = 2131363011;
    public static final int nearlyaround_title = 2131363012;
    public static final int nearlyaround_title1 = 2131363013;
    public static final int never = 2131363014;
    public static final int none = 2131363018;
    public static final int normal = 2131363019;

    /**
     * Also set off by blank lines, and also in order: 2131363023 lies between normal's 2131363019
     * above and 2131363028 below.
     */
    public static final int notification_background = 2131363023;

    public static final int notification_main_column = 2131363028;
    public static final int notification_main_column_container = 2131363029;
    public static final int parentPanel = 2131363114;
    public static final int progress_circular = 2131363181;
    public static final int progress_horizontal = 2131363186;
    public static final int pullButton = 2131363197;
    public static final int pullImage = 2131363198;
    public static final int radio = 2131363216;
    public static final int render_container = 2131363264;
    public static final int right_icon = 2131363280;
    public static final int right_side = 2131363282;
    public static final int root_layout = 2131363311;
    public static final int screen = 2131363336;
    /**
     * Consecutive values here, 2131363338 and 2131363339, show that some neighbours differ by
     * exactly one even though most do not.
     */
    public static final int scrollIndicatorDown = 2131363338;
    public static final int scrollIndicatorUp = 2131363339;
    public static final int scrollView = 2131363340;
    public static final int search_badge = 2131363343;
    public static final int search_bar = 2131363344;
    public static final int search_button = 2131363345;
    public static final int search_close_btn = 2131363346;
    public static final int search_edit_frame = 2131363348;
    public static final int search_go_btn = 2131363350;
    public static final int search_mag_icon = 2131363351;
    public static final int search_plate = 2131363352;
    public static final int search_src_text = 2131363353;
    public static final int search_voice_btn = 2131363355;
    public static final int select_dialog_listview = 2131363363;
    public static final int shortcut = 2131363382;
    public static final int showCustom = 2131363383;
    public static final int showHome = 2131363384;
    public static final int showTitle = 2131363386;
    public static final int spacer = 2131363397;
    public static final int split_action_bar = 2131363403;
    public static final int src_atop = 2131363408;
    public static final int src_in = 2131363409;
    public static final int src_over = 2131363410;
    public static final int status_bar_latest_event_content = 2131363423;
    public static final int submenuarrow = 2131363439;
    public static final int submit_area = 2131363440;
    public static final int tabMode = 2131363449;
    public static final int tabbar_image = 2131363459;
    /**
     * Rises 81 from tabbar_image's 2131363459; text and text2 then follow at 2131363540 and
     * 2131363541.
     */
    public static final int text = 2131363540;
    public static final int text2 = 2131363541;
    public static final int textSpacerNoButtons = 2131363546;
    public static final int textSpacerNoTitle = 2131363547;
    public static final int time = 2131363572;
    public static final int title = 2131363580;
    public static final int titleDividerNoCustom = 2131363582;
    public static final int title_template = 2131363589;
    public static final int top = 2131363640;
    public static final int topPanel = 2131363641;
    /**
     * A step of 56 up from topPanel's 2131363641, and the field after it jumps a further 176 to
     * 2131363873, the second largest step in the class.
     */
    public static final int transform_3d_preview = 2131363697;
    public static final int tv_msg = 2131363873;
    public static final int tv_time = 2131363914;
    public static final int unicorn_page_container = 2131364014;
    public static final int uniform = 2131364015;
    public static final int up = 2131364018;
    public static final int upMongolia = 2131364019;
    public static final int useLogo = 2131364029;
    public static final int wa_common_error_text = 2131364092;
    public static final int wa_content_error_root = 2131364093;
    public static final int weex_render_view = 2131364101;
    public static final int withText = 2131364108;
    public static final int wrap_content = 2131364132;
    /**
     * Largest value in the class at 2131364134, still below Integer.MAX_VALUE of 2147483647, so a
     * plain int literal holds it without overflow and no long suffix is needed.
     */
    public static final int wx_fragment_error = 2131364134;
}
