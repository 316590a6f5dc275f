/*
 * Holds named int identifiers as compile-time constants. Java inlines each of these into any class
 * that reads it, so after changing a value every class that uses it must be recompiled. The values
 * rise strictly in declaration order, so no two names share a value. All of them are positive and
 * fit in an int: the largest, 2131364132, is 16119515 below Integer.MAX_VALUE.
 */
package app.resource2;

public final class ResourceIds {
    /**
     * The action constants are not contiguous. action_divider is 2131361884 and action_image is
     * 2131361886, with 2131361885 unused here. Code must not derive one id by adding an offset to
     * another.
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

    public static final int action_image = 2131361886;

    public static final int action_menu_divider = 2131361887;

    public static final int action_menu_presenter = 2131361888;

    public static final int action_mode_bar = 2131361889;

    public static final int action_mode_bar_stub = 2131361890;

    public static final int action_mode_close_button = 2131361891;

    public static final int action_text = 2131361895;

    public static final int actions = 2131361896;

    public static final int activity_chooser_view_content = 2131361897;

    public static final int add = 2131361902;

    public static final int alertTitle = 2131361911;

    /**
     * The gap grows here: add is 2131361911-range and async jumps to 2131362112. Any range check
     * built from the first and last values would also accept numbers that match no constant.
     */
    public static final int async = 2131362112;

    public static final int blocking = 2131362143;

    public static final int buttonPanel = 2131362197;

    public static final int cancel_action = 2131362226;

    public static final int checkbox = 2131362294;

    public static final int chronometer = 2131362307;

    public static final int contentPanel = 2131362338;

    public static final int custom = 2131362382;

    public static final int customPanel = 2131362383;

    public static final int decor_content_parent = 2131362408;

    public static final int default_activity_button = 2131362409;

    public static final int edit_query = 2131362473;

    public static final int end_padder = 2131362483;

    public static final int expand_activities_button = 2131362498;

    public static final int expanded_menu = 2131362501;

    public static final int forever = 2131362574;

    public static final int home = 2131362655;

    public static final int icon = 2131362674;

    public static final int icon_group = 2131362678;

    public static final int image = 2131362683;

    public static final int info = 2131362718;

    public static final int italic = 2131362729;

    /**
     * line1 and line3 differ by 2, and nothing here is declared for the value between them.
     */
    public static final int line1 = 2131362839;

    public static final int line3 = 2131362841;

    public static final int listMode = 2131362846;

    public static final int list_item = 2131362847;

    public static final int media_actions = 2131362949;

    public static final int message = 2131362963;

    public static final int multiply = 2131362985;

    public static final int none = 2131363018;

    public static final int normal = 2131363019;

    public static final int notification_background = 2131363023;

    public static final int notification_main_column = 2131363028;

    public static final int notification_main_column_container = 2131363029;

    public static final int parentPanel = 2131363114;

    public static final int progress_circular = 2131363181;

    public static final int progress_horizontal = 2131363186;

    public static final int radio = 2131363216;

    public static final int right_icon = 2131363280;

    public static final int right_side = 2131363282;

    public static final int screen = 2131363336;

    public static final int scrollIndicatorDown = 2131363338;

    public static final int scrollIndicatorUp = 2131363339;

    public static final int scrollView = 2131363340;

    /**
     * The search constants span 2131363343 to 2131363355 but skip 2131363347, 2131363349 and
     * 2131363354. Iterating by adding 1 from search_badge would hit values with no name.
     */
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

    public static final int spacer = 2131363397;

    public static final int split_action_bar = 2131363403;

    /**
     * src_atop, src_in and src_over are the rare consecutive run, 2131363408 to 2131363410.
     */
    public static final int src_atop = 2131363408;

    public static final int src_in = 2131363409;

    public static final int src_over = 2131363410;

    public static final int status_bar_latest_event_content = 2131363423;

    public static final int submenuarrow = 2131363439;

    public static final int submit_area = 2131363440;

    public static final int tabMode = 2131363449;

    public static final int text = 2131363540;

    public static final int text2 = 2131363541;

    public static final int textSpacerNoButtons = 2131363546;

    public static final int textSpacerNoTitle = 2131363547;

    public static final int time = 2131363572;

    public static final int title = 2131363580;

    public static final int titleDividerNoCustom = 2131363582;

    public static final int title_template = 2131363589;

    public static final int topPanel = 2131363641;

    /**
     * The two garbero_ names break the alphabetical order of the other names, but their values
     * still fall between topPanel and uniform. That keeps the ascending order intact.
     */
    public static final int garbero_error_icon = 2131363705;

    public static final int garbero_error_title = 2131363706;

    public static final int uniform = 2131364015;

    public static final int up = 2131364018;

    /**
     * This is the largest value in the class. Switch statements over these ids work because every
     * value is a distinct constant.
     */
    public static final int wrap_content = 2131364132;
}
