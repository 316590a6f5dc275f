/*
 * Holds the integer identifiers that other classes use to name views, tags and layout options, one
 * public static final int per name, with no methods and no state that changes. Each value is a
 * literal, so every field is a compile-time constant: the Java compiler copies the number into
 * each class that reads it. After changing any value here, recompile every class that uses it, or
 * those classes keep the old number. Values run from 2131361813 to 2131364134. Declarations are
 * listed roughly by name, not strictly by value.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed. Every member is static, so callers read values as
 * ViewIds.name and never need an instance.
 */
public final class ViewIds {
    /**
     * The four capitalised Style_ names come first and take the consecutive values 2131361813 to
     * 2131361816. Declaration order plays no part in the numbers, because each field is set by its
     * own literal.
     */
    public static final int Style_Back = 2131361813;
    public static final int Style_Back_Tv = 2131361814;
    public static final int Style_Cross = 2131361815;
    public static final int Style_Tv = 2131361816;
    /**
     * This value, 2131361839, comes just before the custom action block, which starts at
     * 2131361840.
     */
    public static final int accessibility_action_clickable_span = 2131361839;
    /**
     * The 32 custom action constants, suffixes 0 to 31, hold the consecutive values 2131361840 to
     * 2131361871. The numbers follow the text order of the names, not the numeric order of the
     * suffixes. So _1 is 2131361841, but _10 is 2131361842, and _2 lands at 2131361852. Any code
     * that maps a suffix to an id must use a lookup of these fields. Adding the suffix to _0 gives
     * the wrong id: for 2 that yields 2131361842, which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131361840;
    public static final int accessibility_custom_action_1 = 2131361841;
    public static final int accessibility_custom_action_10 = 2131361842;
    public static final int accessibility_custom_action_11 = 2131361843;
    public static final int accessibility_custom_action_12 = 2131361844;
    public static final int accessibility_custom_action_13 = 2131361845;
    public static final int accessibility_custom_action_14 = 2131361846;
    public static final int accessibility_custom_action_15 = 2131361847;
    public static final int accessibility_custom_action_16 = 2131361848;
    public static final int accessibility_custom_action_17 = 2131361849;
    public static final int accessibility_custom_action_18 = 2131361850;
    public static final int accessibility_custom_action_19 = 2131361851;
    /**
     * The value 2131361852 is one above _19 (2131361851), because "2" sorts after "19" as text.
     */
    public static final int accessibility_custom_action_2 = 2131361852;
    public static final int accessibility_custom_action_20 = 2131361853;
    public static final int accessibility_custom_action_21 = 2131361854;
    public static final int accessibility_custom_action_22 = 2131361855;
    public static final int accessibility_custom_action_23 = 2131361856;
    public static final int accessibility_custom_action_24 = 2131361857;
    public static final int accessibility_custom_action_25 = 2131361858;
    public static final int accessibility_custom_action_26 = 2131361859;
    public static final int accessibility_custom_action_27 = 2131361860;
    public static final int accessibility_custom_action_28 = 2131361861;
    public static final int accessibility_custom_action_29 = 2131361862;
    /**
     * _3 is 2131361863, right after _29. Likewise _30 and _31 follow _3, and _4 to _9 close the
     * block at 2131361871.
     */
    public static final int accessibility_custom_action_3 = 2131361863;
    public static final int accessibility_custom_action_30 = 2131361864;
    public static final int accessibility_custom_action_31 = 2131361865;
    public static final int accessibility_custom_action_4 = 2131361866;
    public static final int accessibility_custom_action_5 = 2131361867;
    public static final int accessibility_custom_action_6 = 2131361868;
    public static final int accessibility_custom_action_7 = 2131361869;
    public static final int accessibility_custom_action_8 = 2131361870;
    public static final int accessibility_custom_action_9 = 2131361871;
    /**
     * A distinct value, 2131361872, just after the accessibility block. Names that differ in any
     * character are separate constants with separate numbers.
     */
    public static final int account_legal_wv_container = 2131361872;
    /**
     * action and action0 are separate fields, 2131361873 and 2131361874. The trailing digit is
     * part of the identifier.
     */
    public static final int action = 2131361873;
    public static final int action0 = 2131361874;
    public static final int action_bar = 2131361875;

    /**
     * The action_bar_ names run consecutively from 2131361876 to 2131361881, directly after
     * action_bar at 2131361875.
     */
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
     * The values are not dense. action_divider is 2131361884 and this is 2131361886, so no field
     * here holds 2131361885. Code must not assume that names next to each other differ by one.
     */
    public static final int action_image = 2131361886;
    public static final int action_menu_divider = 2131361887;
    public static final int action_menu_presenter = 2131361888;
    public static final int action_mode_bar = 2131361889;
    public static final int action_mode_bar_stub = 2131361890;
    public static final int action_mode_close_button = 2131361891;
    /**
     * action_sheet_index sits at 2131361893, two above action_mode_close_button (2131361891).
     * Together with action_sheet_msg it shares a name stem with btn_action_sheet_* and
     * ly_action_sheet_container further down. Those others carry far higher values, because the
     * numbers follow the full name order.
     */
    public static final int action_sheet_index = 2131361893;
    public static final int action_sheet_msg = 2131361894;
    public static final int action_text = 2131361895;
    public static final int actions = 2131361896;
    public static final int activity_chooser_view_content = 2131361897;
    public static final int activity_test_webview = 2131361901;
    public static final int add = 2131361902;
    public static final int alertTitle = 2131361911;
    /**
     * The aliuser_dialog_ values skip 2131361933, between confirm and message. The aliuser_toast_
     * pair jumps to 2131362079 and 2131362080.
     */
    public static final int aliuser_dialog_cancel = 2131361931;
    public static final int aliuser_dialog_confirm = 2131361932;
    public static final int aliuser_dialog_message = 2131361934;
    public static final int aliuser_dialog_split = 2131361935;
    public static final int aliuser_dialog_title = 2131361936;
    public static final int aliuser_toast_body = 2131362079;
    public static final int aliuser_toast_message = 2131362080;
    /**
     * allsize_textview and appsize_textview are unrelated numbers, 2131362088 and 2131362108,
     * despite the similar names.
     */
    public static final int allsize_textview = 2131362088;
    public static final int always = 2131362089;
    public static final int appsize_textview = 2131362108;
    public static final int async = 2131362112;
    public static final int auto = 2131362117;
    /**
     * The identifier is spelled backgroud. References must use that exact spelling, or they fail
     * to compile.
     */
    public static final int backgroud = 2131362128;
    public static final int beginning = 2131362133;
    public static final int blocking = 2131362143;
    public static final int body_frame = 2131362144;
    public static final int bottom = 2131362145;
    public static final int bread_crumb_name = 2131362157;
    public static final int breadcrumbs_container = 2131362158;
    public static final int btn_action_sheet_action = 2131362165;
    public static final int btn_action_sheet_cancel = 2131362166;
    public static final int buttonPanel = 2131362197;
    /**
     * The cal_ block is consecutive, 2131362214 to 2131362218.
     */
    public static final int cal_block = 2131362214;
    public static final int cal_confirm = 2131362215;
    public static final int cal_date_select = 2131362216;
    public static final int cal_item_date = 2131362217;
    public static final int cal_tips_msg = 2131362218;
    public static final int camp_list = 2131362222;
    public static final int camp_tag_btn = 2131362223;
    public static final int camp_tag_circle = 2131362224;
    public static final int cancel_action = 2131362226;
    public static final int cancel_bg = 2131362227;
    public static final int cancel_imageview = 2131362228;
    public static final int cell_home_chart = 2131362257;
    public static final int cell_kpi_marker_val_first = 2131362258;
    public static final int cell_root = 2131362264;
    public static final int cell_scroll_view = 2131362265;
    /**
     * Spelled cell_srcoll_container, with value 2131362268. References must match that spelling
     * exactly.
     */
    public static final int cell_srcoll_container = 2131362268;
    /**
     * The five cell_switch_account_ fields run consecutively from 2131362269 to 2131362273. They
     * share a stem with the switch_account_ group at 2131363446 to 2131363448 near the end.
     */
    public static final int cell_switch_account_add = 2131362269;
    public static final int cell_switch_account_delete = 2131362270;
    public static final int cell_switch_account_delete_confirm = 2131362271;
    public static final int cell_switch_account_sel = 2131362272;
    public static final int cell_switch_account_title = 2131362273;
    public static final int cell_title = 2131362274;
    public static final int center = 2131362278;
    public static final int chart_and_date = 2131362286;
    public static final int check = 2131362288;
    /**
     * check_box (2131362289) and checkbox (2131362294) differ only by an underscore. They are
     * separate ids, so code that picks the wrong one refers to a different number.
     */
    public static final int check_box = 2131362289;
    public static final int check_frame = 2131362292;
    public static final int check_frame_stub = 2131362293;
    public static final int checkbox = 2131362294;
    public static final int chronometer = 2131362307;
    public static final int clickRemove = 2131362311;
    public static final int collapseActionView = 2131362321;
    public static final int container = 2131362332;
    /**
     * Declaration order differs from value order here. contentPanel (2131362338) is declared
     * before content (2131362336), yet both keep their literal values, so moving lines never
     * changes a number.
     */
    public static final int contentPanel = 2131362338;
    public static final int content = 2131362336;
    public static final int content_container = 2131362339;
    public static final int content_layout = 2131362340;
    public static final int content_root = 2131362341;
    public static final int content_textview = 2131362342;
    public static final int coordinator = 2131362343;
    /**
     * The countdown fields pair each unit with a _hint field and run consecutively from 2131362344
     * to 2131362352. That is nine values: four unit/hint pairs plus title.
     */
    public static final int countdown_day = 2131362344;
    public static final int countdown_day_hint = 2131362345;
    public static final int countdown_hour = 2131362346;
    public static final int countdown_hour_hint = 2131362347;
    public static final int countdown_min = 2131362348;
    public static final int countdown_min_hint = 2131362349;
    public static final int countdown_sec = 2131362350;
    public static final int countdown_sec_hint = 2131362351;
    public static final int countdown_title = 2131362352;
    /**
     * A single long name with value 2131362376. Nothing else here shares its stem.
     */
    public static final int cube_views_load_more_default_footer_text_view = 2131362376;
    public static final int custom = 2131362382;
    public static final int customPanel = 2131362383;
    public static final int dataBinding = 2131362396;
    public static final int decor_content_parent = 2131362408;
    public static final int default_activity_button = 2131362409;
    public static final int degrade_layout = 2131362410;
    public static final int design_bottom_sheet = 2131362413;
    public static final int design_menu_item_action_area = 2131362414;
    public static final int design_menu_item_action_area_stub = 2131362415;
    public static final int design_menu_item_text = 2131362416;
    public static final int design_navigation_view = 2131362417;
    /**
     * The dialog_ names cover 2131362423 to 2131362441 with gaps. dialog_help_info_ spans
     * 2131362429 to 2131362431, and dialog_yes_no_ spans 2131362437 to 2131362441.
     */
    public static final int dialog_alert_action_list = 2131362423;
    public static final int dialog_button = 2131362424;
    public static final int dialog_help_info_close = 2131362429;
    public static final int dialog_help_info_content = 2131362430;
    public static final int dialog_help_info_title = 2131362431;
    public static final int dialog_share_qr = 2131362435;
    /**
     * The five dialog_yes_no_ fields are consecutive: content 2131362437, divider, no, title and
     * yes 2131362441.
     */
    public static final int dialog_yes_no_content = 2131362437;
    public static final int dialog_yes_no_divider = 2131362438;
    public static final int dialog_yes_no_no = 2131362439;
    public static final int dialog_yes_no_title = 2131362440;
    public static final int dialog_yes_no_yes = 2131362441;
    public static final int disableHome = 2131362445;
    public static final int divider = 2131362446;
    public static final int dnav_bar_indic = 2131362452;
    public static final int dnav_bar_title = 2131362453;
    /**
     * downMongolia (2131362454) pairs by name with upMongolia (2131364019) further down. Name
     * order alone places them 1565 apart.
     */
    public static final int downMongolia = 2131362454;
    public static final int downText = 2131362455;
    public static final int download_info_progress = 2131362459;
    public static final int drag_area = 2131362460;
    public static final int edit_query = 2131362473;
    public static final int enable_service_text = 2131362481;
    public static final int end = 2131362482;
    public static final int end_padder = 2131362483;
    public static final int expand_activities_button = 2131362498;
    public static final int expanded_menu = 2131362501;
    public static final int field_list = 2131362522;
    public static final int fill = 2131362523;
    public static final int filled = 2131362526;
    public static final int fixed = 2131362543;
    public static final int flingRemove = 2131362566;
    public static final int float_header_container = 2131362567;
    public static final int footer = 2131362572;
    public static final int forever = 2131362574;
    /**
     * The form_ fields run consecutively from 2131362575 to 2131362582, including form_value2
     * right after form_value.
     */
    public static final int form_mobile_in = 2131362575;
    public static final int form_mobile_out = 2131362576;
    public static final int form_name = 2131362577;
    public static final int form_pc_in = 2131362578;
    public static final int form_pc_out = 2131362579;
    public static final int form_rise_lable = 2131362580;
    public static final int form_value = 2131362581;
    public static final int form_value2 = 2131362582;
    public static final int fragment_container_view_tag = 2131362588;
    public static final int full_video = 2131362602;
    public static final int ghost_view = 2131362607;
    public static final int glide_custom_view_target_tag = 2131362609;
    /**
     * gridView (2131362615) and gridview (2131362617) differ only in letter case. Java identifiers
     * are case-sensitive, so both exist as separate ids.
     */
    public static final int gridView = 2131362615;
    public static final int gridview = 2131362617;
    public static final int group_divider = 2131362618;
    public static final int guide_btn = 2131362622;
    /**
     * The h5_ group is consecutive from 2131362635 to 2131362641. The header_ group follows
     * straight on at 2131362642 to 2131362648.
     */
    public static final int h5_content_root = 2131362635;
    public static final int h5_font_bar = 2131362636;
    public static final int h5_font_blank = 2131362637;
    public static final int h5_progressbar = 2131362638;
    public static final int h5_ptr_frame = 2131362639;
    public static final int h5_toolbar = 2131362640;
    public static final int h5_wv_container = 2131362641;
    public static final int header_fix_area = 2131362642;
    public static final int header_indi = 2131362643;
    public static final int header_more = 2131362644;
    public static final int header_more_frame = 2131362645;
    public static final int header_scroll_view = 2131362646;
    public static final int header_text = 2131362647;
    public static final int header_title_container = 2131362648;
    /**
     * The three hms_ fields are consecutive, 2131362652 to 2131362654.
     */
    public static final int hms_message_text = 2131362652;
    public static final int hms_progress_bar = 2131362653;
    public static final int hms_progress_text = 2131362654;
    public static final int home = 2131362655;
    public static final int homeAsUp = 2131362656;
    public static final int horizontalscroll = 2131362660;
    /**
     * The huichang_marquee_ pair is 2131362665 and 2131362666.
     */
    public static final int huichang_marquee_layout = 2131362665;
    public static final int huichang_marquee_scroll_view = 2131362666;
    public static final int icon = 2131362674;
    public static final int icon_group = 2131362678;
    public static final int ifRoom = 2131362682;
    public static final int image = 2131362683;
    public static final int indicator = 2131362714;
    public static final int info = 2131362718;
    public static final int italic = 2131362729;
    public static final int item_touch_helper_previous_elevation = 2131362735;
    public static final int itembar = 2131362736;
    public static final int iv_close = 2131362751;
    /**
     * The kcal_ fields are consecutive, 2131362795 to 2131362797.
     */
    public static final int kcal_day = 2131362795;
    public static final int kcal_info = 2131362796;
    public static final int kcal_info_extra = 2131362797;
    public static final int labeled = 2131362804;
    public static final int largeLabel = 2131362805;
    public static final int left = 2131362825;
    /**
     * line1 is 2131362839 and line3 is 2131362841.
     */
    public static final int line1 = 2131362839;
    public static final int line3 = 2131362841;
    public static final int linear = 2131362843;
    public static final int linear_bg = 2131362844;
    public static final int listMode = 2131362846;
    public static final int list_item = 2131362847;
    public static final int ll_right_action_container = 2131362886;
    public static final int loadContainer = 2131362903;
    public static final int loaded_more_footer = 2131362904;
    /**
     * The load and loading names are scattered: loading at 2131362905, loading_more_footer at
     * 2131362909, loadmore at 2131362913. They share no single contiguous run.
     */
    public static final int loading = 2131362905;
    public static final int loading_more_footer = 2131362909;
    public static final int loading_more_tv = 2131362910;
    public static final int loadmore = 2131362913;
    public static final int loc_icon = 2131362914;
    public static final int loc_text = 2131362915;
    public static final int ly_action_sheet_container = 2131362924;
    public static final int masked = 2131362948;
    public static final int media_actions = 2131362949;
    public static final int message = 2131362963;
    public static final int mgr_list_content_container = 2131362965;
    public static final int mgr_list_empty_tip = 2131362966;
    public static final int middle = 2131362967;
    public static final int mini = 2131362969;

    // MTRL Begin
    public static final int mtrl_child_content_container = 2131362977;
    /**
     * This pair takes 2131362977 and 2131362978, between mini (2131362969) and multiply
     * (2131362985).
     */
    public static final int mtrl_internal_children_alpha_tag = 2131362978;
    // MTRL End

    public static final int multiply = 2131362985;
    /**
     * The name_ fields are consecutive, 2131363001 to 2131363003.
     */
    public static final int name = 2131363001;
    public static final int name_layout = 2131363002;
    public static final int name_textview = 2131363003;
    public static final int navigation_header_container = 2131363009;
    public static final int nearlyaround_linear = 2131363011;
    public static final int nearlyaround_title = 2131363012;
    public static final int nearlyaround_title1 = 2131363013;
    public static final int never = 2131363014;
    public static final int new_tip = 2131363015;
    public static final int no_drag_area = 2131363016;
    public static final int none = 2131363018;
    public static final int normal = 2131363019;
    public static final int notification_background = 2131363023;
    /**
     * The notification_main_column pair is 2131363028 and 2131363029, five above
     * notification_background (2131363023).
     */
    public static final int notification_main_column = 2131363028;
    public static final int notification_main_column_container = 2131363029;

    /**
     * The five on* names run consecutively from 2131363037 to 2131363041. The next field, outline,
     * jumps to 2131363105.
     */
    public static final int onAttachStateChangeListener = 2131363037;
    public static final int onDateChanged = 2131363038;
    public static final int onDown = 2131363039;
    public static final int onLongPress = 2131363040;
    public static final int onMove = 2131363041;
    public static final int outline = 2131363105;
    public static final int page_loading_text = 2131363109;
    public static final int parallax = 2131363112;
    public static final int parentPanel = 2131363114;
    public static final int parent_matrix = 2131363115;
    public static final int photo = 2131363143;
    public static final int pin = 2131363151;
    public static final int plugin_image = 2131363155;
    public static final int plugin_name = 2131363156;
    public static final int preview_view = 2131363176;
    public static final int progress_circular = 2131363181;
    public static final int progress_dialog_view = 2131363182;
    public static final int progress_horizontal = 2131363186;
    public static final int progressbar = 2131363187;
    public static final int ptr = 2131363191;

    /**
     * The ptr_classic_header_rotate_view fields run consecutively from 2131363192 to 2131363196,
     * right after ptr at 2131363191.
     */
    public static final int ptr_classic_header_rotate_view = 2131363192;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131363193;
    public static final int ptr_classic_header_rotate_view_header_text = 2131363194;
    public static final int ptr_classic_header_rotate_view_header_title = 2131363195;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131363196;
    public static final int pullButton = 2131363197;
    public static final int pullImage = 2131363198;
    /**
     * The push_big_ fields and the three push_pure_ fields form one run from 2131363199 to
     * 2131363212.
     */
    public static final int push_big_bigtext_defaultView = 2131363199;
    public static final int push_big_bigview_defaultView = 2131363200;
    public static final int push_big_defaultView = 2131363201;
    public static final int push_big_notification = 2131363202;
    public static final int push_big_notification_content = 2131363203;
    public static final int push_big_notification_date = 2131363204;
    public static final int push_big_notification_icon = 2131363205;
    public static final int push_big_notification_icon2 = 2131363206;
    public static final int push_big_notification_title = 2131363207;
    public static final int push_big_pic_default_Content = 2131363208;
    public static final int push_big_text_notification_area = 2131363209;
    public static final int push_pure_bigview_banner = 2131363210;
    public static final int push_pure_bigview_expanded = 2131363211;
    public static final int push_pure_close = 2131363212;
    public static final int radio = 2131363216;
    /**
     * The refresh_ pair is 2131363255 and 2131363256.
     */
    public static final int refresh_logo = 2131363255;
    public static final int refresh_text = 2131363256;
    public static final int report_drawn = 2131363269;
    public static final int right = 2131363276;
    public static final int right_icon = 2131363280;
    public static final int right_side = 2131363282;

    public static final int root = 2131363310;
    public static final int root_layout = 2131363311;
    /**
     * The save_ fields are consecutive, 2131363329 to 2131363331.
     */
    public static final int save_image_matrix = 2131363329;
    public static final int save_non_transition_alpha = 2131363330;
    public static final int save_scale_type = 2131363331;
    public static final int screen = 2131363336;
    public static final int scrollIndicatorDown = 2131363338;
    public static final int scrollIndicatorUp = 2131363339;
    public static final int scrollView = 2131363340;
    public static final int scroll_layout = 2131363341;
    public static final int scrollable = 2131363342;

    // Search Panel Id Begin
    public static final int search_badge = 2131363343;
    public static final int search_bar = 2131363344;
    public static final int search_button = 2131363345;
    public static final int search_close_btn = 2131363346;
    /**
     * search_edit_frame is 2131363348, two above search_close_btn, and search_go_btn is
     * 2131363350. So the search block is not one unbroken run.
     */
    public static final int search_edit_frame = 2131363348;
    public static final int search_go_btn = 2131363350;
    public static final int search_mag_icon = 2131363351;
    public static final int search_plate = 2131363352;
    public static final int search_src_text = 2131363353;
    public static final int search_voice_btn = 2131363355;
    //  Search Panel Id End

    public static final int select_dialog_listview = 2131363363;
    public static final int selected = 2131363364;
    /**
     * share_cancel is 2131363371 and share_menu_grid is 2131363375.
     */
    public static final int share_cancel = 2131363371;
    public static final int share_menu_grid = 2131363375;
    public static final int shortcut = 2131363382;
    public static final int showCustom = 2131363383;
    public static final int showHome = 2131363384;
    public static final int showTitle = 2131363386;
    public static final int size_layout = 2131363389;
    public static final int smallLabel = 2131363391;
    /**
     * The snackbar pair is 2131363393 and 2131363394. A blank line separates them, which has no
     * effect on the values.
     */
    public static final int snackbar_action = 2131363393;

    public static final int snackbar_text = 2131363394;
    public static final int spacer = 2131363397;
    public static final int special_effects_controller_view_tag = 2131363399;
    public static final int split_action_bar = 2131363403;
    public static final int split_view = 2131363404;

    /**
     * The src_ fields are consecutive, 2131363408 to 2131363410.
     */
    public static final int src_atop = 2131363408;
    public static final int src_in = 2131363409;
    public static final int src_over = 2131363410;
    public static final int start = 2131363417;
    public static final int status_bar_latest_event_content = 2131363423;
    public static final int status_view = 2131363424;
    public static final int stretch = 2131363435;
    public static final int submenuarrow = 2131363439;
    public static final int submit_area = 2131363440;

    public static final int switch_account_bg = 2131363446;
    public static final int switch_account_container = 2131363447;
    public static final int switch_account_list = 2131363448;
    /**
     * tab_activity_content_root (2131363450) is declared before tabMode (2131363449), another spot
     * where source order and numeric order disagree.
     */
    public static final int tab_activity_content_root = 2131363450;
    public static final int tabMode = 2131363449;
    /**
     * The tabbar_ fields are consecutive, 2131363457 to 2131363463.
     */
    public static final int tabbar = 2131363457;
    public static final int tabbar_content = 2131363458;
    public static final int tabbar_image = 2131363459;
    public static final int tabbar_tab_img = 2131363460;
    public static final int tabbar_tab_text = 2131363461;
    public static final int tabbar_tab_tip = 2131363462;
    public static final int tabbar_top_line = 2131363463;

    /**
     * The tag_ fields run from 2131363465 to 2131363481. They jump by five after
     * tag_accessibility_pane_title (2131363468) to tag_on_apply_window_listener (2131363473).
     */
    public static final int tag_accessibility_actions = 2131363465;
    public static final int tag_accessibility_clickable_spans = 2131363466;
    public static final int tag_accessibility_heading = 2131363467;
    public static final int tag_accessibility_pane_title = 2131363468;
    public static final int tag_on_apply_window_listener = 2131363473;
    public static final int tag_on_receive_content_listener = 2131363474;
    public static final int tag_on_receive_content_mime_types = 2131363475;
    public static final int tag_screen_reader_focusable = 2131363476;
    public static final int tag_state_description = 2131363477;
    public static final int tag_transition_group = 2131363478;
    public static final int tag_unhandled_key_event_manager = 2131363479;
    public static final int tag_unhandled_key_listeners = 2131363480;
    public static final int tag_window_insets_animation_callback = 2131363481;
    /**
     * text is 2131363540 and text2 is 2131363541.
     */
    public static final int text = 2131363540;
    public static final int text2 = 2131363541;
    public static final int textSpacerNoButtons = 2131363546;
    public static final int textSpacerNoTitle = 2131363547;
    public static final int textWatcher = 2131363552;
    /**
     * The textinput_ trio is consecutive at 2131363564 to 2131363566. text_input_password_toggle,
     * with its underscore, stands apart at 2131363557.
     */
    public static final int text_input_password_toggle = 2131363557;
    public static final int textinput_counter = 2131363564;
    public static final int textinput_error = 2131363565;
    public static final int textinput_helper_text = 2131363566;
    /**
     * The third_app_ fields are consecutive, 2131363569 to 2131363571.
     */
    public static final int third_app_dl_progress_text = 2131363569;
    public static final int third_app_dl_progressbar = 2131363570;
    public static final int third_app_warn_text = 2131363571;
    public static final int time = 2131363572;
    public static final int tipContainer = 2131363575;
    public static final int tip_action = 2131363576;
    public static final int tip_content = 2131363577;
    public static final int tip_img = 2131363578;
    /**
     * title is 2131363580 and titleDividerNoCustom is 2131363582. title_template follows at
     * 2131363589 after a blank line.
     */
    public static final int title = 2131363580;
    public static final int titleDividerNoCustom = 2131363582;

    public static final int title_template = 2131363589;
    /**
     * The toolbar_ fields span 2131363612 to 2131363639 with gaps, so lookups must go by name and
     * not by offset from toolbar.
     */
    public static final int toolbar = 2131363612;
    public static final int toolbar_action = 2131363613;
    public static final int toolbar_back = 2131363614;
    public static final int toolbar_back2 = 2131363615;
    public static final int toolbar_back_tv = 2131363616;
    public static final int toolbar_close = 2131363619;
    public static final int toolbar_close_container = 2131363620;
    public static final int toolbar_confirm = 2131363621;
    public static final int toolbar_confirm_tv = 2131363622;
    public static final int toolbar_go_back = 2131363623;
    public static final int toolbar_right_2 = 2131363629;
    public static final int toolbar_root_view = 2131363631;
    public static final int toolbar_title = 2131363639;
    public static final int top = 2131363640;
    public static final int topPanel = 2131363641;
    public static final int touch_outside = 2131363652;
    public static final int transform_3d_preview = 2131363697;
    /**
     * The transition_ fields are consecutive, 2131363698 to 2131363702.
     */
    public static final int transition_current_scene = 2131363698;
    public static final int transition_layout_save = 2131363699;
    public static final int transition_position = 2131363700;
    public static final int transition_scene_layoutid_cache = 2131363701;
    public static final int transition_transform = 2131363702;
    /**
     * tv_font_close (2131363852) is followed by tv_font_size_1 to _4 at 2131363853 to 2131363856.
     * With single digits, text order and numeric order agree, unlike the
     * accessibility_custom_action_ block.
     */
    public static final int tv_font_close = 2131363852;
    public static final int tv_font_size_1 = 2131363853;
    public static final int tv_font_size_2 = 2131363854;
    public static final int tv_font_size_3 = 2131363855;
    public static final int tv_font_size_4 = 2131363856;
    /**
     * The two uik_ fields are far apart, 2131363944 and 2131363982.
     */
    public static final int uik_circularProgress = 2131363944;
    public static final int uik_progressText = 2131363982;
    public static final int uniform = 2131364015;
    public static final int unlabeled = 2131364016;
    public static final int up = 2131364018;
    public static final int upMongolia = 2131364019;
    public static final int useLogo = 2131364029;
    /**
     * The version_ pair is 2131364042 and 2131364043.
     */
    public static final int version_layout = 2131364042;
    public static final int version_textview = 2131364043;
    public static final int view_offset_helper = 2131364067;
    /**
     * The view_tree_ fields are consecutive, 2131364078 to 2131364081.
     */
    public static final int view_tree_lifecycle_owner = 2131364078;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364079;
    public static final int view_tree_saved_state_registry_owner = 2131364080;
    public static final int view_tree_view_model_store_owner = 2131364081;
    public static final int viewfinder_view = 2131364085;
    public static final int viewpager = 2131364086;
    public static final int visible = 2131364087;
    public static final int visible_removing_fragment_view_tag = 2131364088;
    /**
     * The wa_ pair is 2131364092 and 2131364093.
     */
    public static final int wa_common_error_text = 2131364092;
    public static final int wa_content_error_root = 2131364093;

    public static final int webview = 2131364099;
    public static final int weex_render_view = 2131364101;
    public static final int withText = 2131364108;
    public static final int wrap_content = 2131364132;
    /**
     * 2131364134 is the largest value in the class, 16119513 below Integer.MAX_VALUE (2147483647),
     * so every literal fits in int. The 2322 numbers from 2131361813 to this value far outnumber
     * the fields declared, so most numbers in the range have no name here.
     */
    public static final int wx_fragment_error = 2131364134;
}
