/*
 * Maps view names to integer view IDs, one public static final int field per name, and has no
 * methods. Most fields hold literal values, declared mostly in ascending order but with gaps and
 * at least one pair out of order. The fields from container onward instead copy their values from
 * a same-named field in another package's R.id class. Fields with literal values are constant
 * expressions, so javac copies the numbers into the classes that read them. A changed value
 * therefore reaches a caller only after that caller is recompiled as well.
 */
package app.res;

public final class IdRes2 {
    /**
     * Neighbouring names do not always hold neighbouring values. action0 is 2131361874 and
     * action_bar is 2131361875, but further down action_divider (2131361884) is followed by
     * action_image (2131361886). Adding or subtracting from one field's value does not reliably
     * give another field.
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
    /**
     * The value jumps from action_mode_close_button's 2131361891 to 2131361895 here, and no field
     * in this class holds the values in between.
     */
    public static final int action_text = 2131361895;
    public static final int actions = 2131361896;
    public static final int activity_chooser_view_content = 2131361897;
    public static final int add = 2131361902;
    public static final int alertTitle = 2131361911;
    public static final int async = 2131362112;
    public static final int blocking = 2131362143;
    public static final int bottom_line = 2131362154;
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
    
    public static final int grant_layout = 2131362613;
    
    public static final int home = 2131362655;
    public static final int icon = 2131362674;
    public static final int icon_group = 2131362678;
    public static final int image = 2131362683;
    public static final int info = 2131362718;
    public static final int italic = 2131362729;
    public static final int iv_auth_select = 2131362745;
    public static final int iv_detail_back = 2131362754;
    public static final int iv_user_info_avatar = 2131362786;
    public static final int iv_user_info_nick = 2131362787;
    public static final int iv_user_protocol = 2131362789;
    /**
     * The layout_ fields skip 2131362812, 2131362813 and 2131362817, so they do not form a
     * contiguous range even though they are declared together.
     */
    public static final int layout_auth = 2131362807;
    public static final int layout_auth_detail = 2131362808;
    public static final int layout_auth_go_setting = 2131362809;
    public static final int layout_auth_positive = 2131362810;
    public static final int layout_avatar = 2131362811;
    public static final int layout_open_auth = 2131362814;
    public static final int layout_phone = 2131362815;
    public static final int layout_resource = 2131362816;
    public static final int layout_scope = 2131362818;
    public static final int layout_user_protocol = 2131362819;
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
    /**
     * The open_auth_ fields run without a gap from 2131363082 through 2131363096, fifteen
     * consecutive values. This holds only for this block, since the groups around it have gaps.
     */
    public static final int open_auth_app_icon = 2131363082;
    public static final int open_auth_btn_cancel = 2131363083;
    public static final int open_auth_btn_grant = 2131363084;
    public static final int open_auth_btn_grant_cancel = 2131363085;
    public static final int open_auth_desc = 2131363086;
    public static final int open_auth_desc_cancel_btn = 2131363087;
    public static final int open_auth_desc_detail = 2131363088;
    public static final int open_auth_desc_layout = 2131363089;
    public static final int open_auth_grant_title = 2131363090;
    public static final int open_auth_keep = 2131363091;
    public static final int open_auth_pop_desc_header = 2131363092;
    public static final int open_auth_pop_sep = 2131363093;
    public static final int open_auth_see_more_btn = 2131363094;
    public static final int open_auth_title = 2131363095;
    public static final int open_auth_webview = 2131363096;
    public static final int parentPanel = 2131363114;
    public static final int phone_number = 2131363142;
    public static final int previous_error_view = 2131363177;
    public static final int progress_circular = 2131363181;
    public static final int progress_horizontal = 2131363186;
    public static final int protocol_list_layout = 2131363188;
    public static final int radio = 2131363216;
    public static final int right_icon = 2131363280;
    public static final int right_side = 2131363282;
    public static final int rv_auth_list = 2131363317;
    public static final int screen = 2131363336;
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
    public static final int setting_content = 2131363367;
    public static final int setting_desc = 2131363368;
    public static final int shortcut = 2131363382;
    public static final int spacer = 2131363397;
    public static final int split_action_bar = 2131363403;
    /**
     * src_atop, src_in and src_over take the three consecutive values 2131363408 to 2131363410.
     * Beyond that, the class defines no link between them.
     */
    public static final int src_atop = 2131363408;
    public static final int src_in = 2131363409;
    public static final int src_over = 2131363410;
    public static final int status_bar_latest_event_content = 2131363423;
    public static final int submenuarrow = 2131363439;
    public static final int submit_area = 2131363440;
    public static final int sv_content = 2131363444;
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
     * top_line, at 2131363644, is the last entry before the garbero_ block. The lowest value in
     * that block, garbero_line at 2131363708, is 64 higher.
     */
    public static final int top_line = 2131363644;
    /**
     * garbero_switch_view is 2131363718 and garbero_top_split is 2131363743. The garbero_ names do
     * not form one unbroken block, so no loop over a numeric range covers them all.
     */
    public static final int garbero_line = 2131363708;
    public static final int garbero_scope_name = 2131363714;
    public static final int garbero_setting_content = 2131363715;
    public static final int garbero_setting_title = 2131363716;
    public static final int garbero_subscribe_name = 2131363717;
    public static final int garbero_switch_view = 2131363718;
    public static final int garbero_top_split = 2131363743;
    public static final int trv_expand_list = 2131363757;
    public static final int trv_no_setting_desc = 2131363766;
    public static final int trv_scope_list = 2131363774;
    public static final int tv_auth_content = 2131363820;
    public static final int tv_auth_title = 2131363821;
    public static final int tv_desc = 2131363838;
    public static final int tv_detail_desc = 2131363839;
    public static final int tv_detail_title = 2131363840;
    public static final int tv_domainHint = 2131363841;
    public static final int tv_text_hint = 2131363911;
    public static final int tv_use_protocol = 2131363929;
    
    /**
     * up (2131364018) is declared before uniform (2131364015) although its value is 3 higher, so
     * the declaration order is not sorted by value here. Code that needs these IDs in order has to
     * sort them itself.
     */
    public static final int up = 2131364018;
    
    public static final int uniform = 2131364015;
    public static final int wml_auth_check = 2131364109;
    /**
     * wrap_content, at 2131364132, is the highest literal value in the class. Every field after it
     * takes its value from the other R.id class instead.
     */
    public static final int wrap_content = 2131364132;
    /**
     * From here to the end, no value is written in this file; each field reads the field of the
     * same name in another package's R.id class. These fields are compile-time constants only if
     * those source fields are static final with constant initializers. Otherwise they are read
     * when IdRes2 is initialized and cannot be used as switch case labels.
     */
    public static final int container = com.taobao.kepler.R.id.container;
    public static final int desc = com.taobao.kepler.R.id.desc;
    public static final int exit = com.taobao.kepler.R.id.exit;
    public static final int menu_button = com.taobao.kepler.R.id.menu_button;
    public static final int more_close_div = com.taobao.kepler.R.id.more_close_div;
    public static final int right_close = com.taobao.kepler.R.id.right_close;
    public static final int menu = com.taobao.kepler.R.id.menu;
    public static final int menu_divider = com.taobao.kepler.R.id.menu_divider;
    /**
     * app_logo and app_name are separate fields from appLogo, appName and logo further down. Each
     * one copies a different R.id field, so the spelling a caller picks decides which source field
     * it reads.
     */
    public static final int app_logo = com.taobao.kepler.R.id.app_logo;
    /**
     * This app_name is a view ID. StringRes2 also has an app_name, but that one is a string ID
     * with the literal value 2131820906, and the two are not interchangeable.
     */
    public static final int app_name = com.taobao.kepler.R.id.app_name;
    public static final int close = com.taobao.kepler.R.id.close;
    public static final int common_menu_container = com.taobao.kepler.R.id.common_menu_container;
    public static final int custom_menu_container = com.taobao.kepler.R.id.custom_menu_container;
    public static final int custom_menu_divider = com.taobao.kepler.R.id.custom_menu_divider;
    public static final int title_extra_div = com.taobao.kepler.R.id.title_extra_div;
    public static final int triangle = com.taobao.kepler.R.id.triangle;
    /**
     * The garbero_ fields above hold literal values, while these two, and garbero_back_view and
     * garbero_text below, come from the other R.id class. The garbero_ prefix therefore does not
     * tell where a value is defined.
     */
    public static final int garbero_title_bar_view = com.taobao.kepler.R.id.garbero_title_bar_view;
    public static final int garbero_title_bar_view_container = com.taobao.kepler.R.id.garbero_title_bar_view_container;
    public static final int app_loading_view = com.taobao.kepler.R.id.app_loading_view;
    public static final int app_error_view = com.taobao.kepler.R.id.app_error_view;
    public static final int titlebar = com.taobao.kepler.R.id.titlebar;
    public static final int titleBarBottom = com.taobao.kepler.R.id.titleBarBottom;
    public static final int right_panel = com.taobao.kepler.R.id.right_panel;
    public static final int left_panel = com.taobao.kepler.R.id.left_panel;
    public static final int center_panel = com.taobao.kepler.R.id.center_panel;
    public static final int center_left_panel = com.taobao.kepler.R.id.center_left_panel;
    public static final int center_right_panel = com.taobao.kepler.R.id.center_right_panel;
    public static final int logo = com.taobao.kepler.R.id.logo;
    public static final int navigationBarTitleText = com.taobao.kepler.R.id.navigationBarTitleText;
    public static final int navigationBarTag = com.taobao.kepler.R.id.navigationBarTag;
    public static final int navigationBarSubText = com.taobao.kepler.R.id.navigationBarSubText;
    public static final int progressView = com.taobao.kepler.R.id.progressView;
    public static final int appLogo = com.taobao.kepler.R.id.appLogo;
    public static final int appName = com.taobao.kepler.R.id.appName;
    public static final int garbero_back_view = com.taobao.kepler.R.id.garbero_back_view;
    public static final int garbero_text = com.taobao.kepler.R.id.garbero_text;
    public static final int tips = com.taobao.kepler.R.id.tips;
    public static final int back_icon = com.taobao.kepler.R.id.back_icon;
    /**
     * The three attention fields close the class, and each mirrors its R.id namesake. Another view
     * ID from that class would be added as one more field in the same form.
     */
    public static final int attentionBnt = com.taobao.kepler.R.id.attentionBnt;
    public static final int attentionLogo = com.taobao.kepler.R.id.attentionLogo;
    public static final int attentionTxt = com.taobao.kepler.R.id.attentionTxt;
}
