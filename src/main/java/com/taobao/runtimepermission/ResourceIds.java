/*
 * Holds a flat table of named int constants, all public static final, that other code reads by
 * field name instead of writing the numbers inline. Most fields get their number in the
 * declaration. Twenty are blank finals that the static initializer at the bottom assigns once.
 * Across both groups every value is distinct and the values rise strictly in declaration order. A
 * new entry keeps that pattern only if its number lies between its neighbours'. The class has no
 * methods and no instance state.
 */
package com.taobao.runtimepermission;

/**
 * Final, so it cannot be subclassed. Every member is static, so callers read ResourceIds.name
 * directly and never need an instance.
 */
public final class ResourceIds {
    /**
     * A field initialized with a literal like this one is a compile-time constant under Java
     * rules. The compiler copies the number into each class that reads it, so changing it here
     * means recompiling those callers. Such a field may also serve as a switch case label. The
     * first eight abc_ values run one apart, from 2131820552 to 2131820559.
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
     * Values jump here: abc_capital_on is 2131820559 and this field is 2131820582. Neighbouring
     * fields are therefore not always one apart, and adding an offset to one field does not
     * reliably give the next.
     */
    public static final int abc_search_hint = 2131820582;
    public static final int abc_searchview_description_clear = 2131820583;
    public static final int abc_searchview_description_query = 2131820584;
    public static final int abc_searchview_description_search = 2131820585;
    public static final int abc_searchview_description_submit = 2131820586;
    public static final int abc_searchview_description_voice = 2131820587;
    public static final int abc_shareactionprovider_share_with = 2131820588;
    public static final int abc_shareactionprovider_share_with_application = 2131820589;
    /**
     * Ends the second abc_ run, nine consecutive values from 2131820582 to 2131820590.
     */
    public static final int abc_toolbar_collapse_description = 2131820590;
    /**
     * Declared without a value, so it is a blank final that the static block must assign exactly
     * once. It gets 2131820900 there, which sits between abc_toolbar_collapse_description at
     * 2131820590 and app_name at 2131820906, so the ascending order holds. Unlike the
     * literal-initialized fields it is not a constant expression. It cannot be a case label, and
     * other classes read its value at run time, which first runs the static block.
     */
    public static final int app_i_know;
    /**
     * 2131820906, six above the value the static block gives app_i_know.
     */
    public static final int app_name = 2131820906;
    public static final int appbar_scrolling_view_behavior = 2131820911;
    /**
     * Also a blank final. The static block assigns it 2131821000, above
     * appbar_scrolling_view_behavior at 2131820911 and just below character_counter_pattern at
     * 2131821003.
     */
    public static final int camera_permission_title;
    public static final int character_counter_pattern = 2131821003;
    public static final int compat_uik_icon_message = 2131821012;
    public static final int compat_uik_icon_more_vertical = 2131821013;
    /**
     * This field and default_title are blank finals given the adjacent values 2131821064 and
     * 2131821065, both above compat_uik_icon_more_vertical at 2131821013.
     */
    public static final int default_reason;
    public static final int default_title;
    /**
     * These four blank finals are assigned 2131821245, 2131821449, 2131821464 and 2131821466. The
     * values are widely spaced but still ascend, and all are below
     * status_bar_notification_info_overflow at 2131821548.
     */
    public static final int location_permission_title;
    public static final int privacy_web_title;
    public static final int read_contact_permission_title;
    public static final int record_permission_title;
    /**
     * Literal-initialized at 2131821548, it lies between record_permission_title at 2131821466 and
     * the first taobao_app_ value at 2131821572. Mixing the two declaration styles therefore
     * leaves the ascending order intact.
     */
    public static final int status_bar_notification_info_overflow = 2131821548;
    /**
     * Ten blank finals whose name suffixes skip 23513, while their assigned values still run one
     * apart from 2131821572 to 2131821581. For example, _23514 gets 2131821576 right after _23512
     * at 2131821575, so a difference in suffixes does not match the difference in values.
     */
    public static final int taobao_app_1040_1_23509;
    public static final int taobao_app_1040_1_23510;
    public static final int taobao_app_1040_1_23511;
    public static final int taobao_app_1040_1_23512;
    public static final int taobao_app_1040_1_23514;
    public static final int taobao_app_1040_1_23515;
    public static final int taobao_app_1040_1_23516;
    public static final int taobao_app_1040_1_23517;
    public static final int taobao_app_1040_1_23518;
    public static final int taobao_app_1040_1_23519;
    /**
     * This field and title_provision_discard get 2131821987 and 2131821988 in the static block.
     * They are the last blank finals, and uik_icon_1111 at 2131822228 follows them.
     */
    public static final int title_provision_agree;
    public static final int title_provision_discard;
    /**
     * The uik_icon_ run starts here and ascends through uik_icon_ye. A name with the _fill suffix
     * is a separate field with its own value: uik_icon_activity is 2131822237 and
     * uik_icon_activity_fill is 2131822238.
     */
    public static final int uik_icon_1111 = 2131822228;
    public static final int uik_icon_1212 = 2131822229;
    public static final int uik_icon_38 = 2131822230;
    public static final int uik_icon_activity = 2131822237;
    public static final int uik_icon_activity_fill = 2131822238;
    public static final int uik_icon_add = 2131822241;
    public static final int uik_icon_address_book = 2131822243;
    public static final int uik_icon_album = 2131822244;
    public static final int uik_icon_all = 2131822246;
    public static final int uik_icon_appreciate = 2131822247;
    public static final int uik_icon_appreciated_fill = 2131822251;
    public static final int uik_icon_apps = 2131822252;
    public static final int uik_icon_arrow_left_fill = 2131822253;
    public static final int uik_icon_arrow_up_fill = 2131822255;
    public static final int uik_icon_attention = 2131822259;
    public static final int uik_icon_attention_fill = 2131822262;
    public static final int uik_icon_baby = 2131822267;
    public static final int uik_icon_baby_fill = 2131822268;
    public static final int uik_icon_back = 2131822269;
    public static final int uik_icon_back_delete = 2131822272;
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
    public static final int uik_icon_calendar = 2131822290;
    public static final int uik_icon_camera = 2131822291;
    public static final int uik_icon_camera_add = 2131822292;
    public static final int uik_icon_camera_fill = 2131822293;
    public static final int uik_icon_camera_rotate = 2131822295;
    public static final int uik_icon_cart = 2131822300;
    public static final int uik_icon_cart_fill = 2131822302;
    public static final int uik_icon_cascades = 2131822306;
    public static final int uik_icon_check = 2131822308;
    public static final int uik_icon_choiceness = 2131822309;
    public static final int uik_icon_choiceness_fill = 2131822310;
    public static final int uik_icon_close = 2131822313;
    public static final int uik_icon_clothes = 2131822316;
    public static final int uik_icon_clothes_fill = 2131822317;
    public static final int uik_icon_command = 2131822320;
    public static final int uik_icon_command_fill = 2131822321;
    public static final int uik_icon_comment = 2131822322;
    public static final int uik_icon_comment_fill = 2131822323;
    public static final int uik_icon_community = 2131822328;
    public static final int uik_icon_community_fill = 2131822329;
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
    public static final int uik_icon_deliver = 2131822345;
    public static final int uik_icon_discover = 2131822353;
    public static final int uik_icon_discover_fill = 2131822354;
    public static final int uik_icon_down = 2131822356;
    public static final int uik_icon_edit = 2131822359;
    public static final int uik_icon_emoji = 2131822362;
    public static final int uik_icon_emoji_add = 2131822363;
    public static final int uik_icon_evaluate = 2131822369;
    public static final int uik_icon_explore = 2131822373;
    public static final int uik_icon_explore_fill = 2131822374;
    public static final int uik_icon_favor = 2131822376;
    public static final int uik_icon_favor_fill = 2131822377;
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
    public static final int uik_icon_forward_fill = 2131822403;
    public static final int uik_icon_friend = 2131822405;
    public static final int uik_icon_friend_add = 2131822406;
    public static final int uik_icon_friend_add_fill = 2131822407;
    public static final int uik_icon_friend_famous = 2131822409;
    public static final int uik_icon_friend_favor = 2131822410;
    public static final int uik_icon_friend_fill = 2131822411;
    public static final int uik_icon_game = 2131822416;
    /**
     * uik_icon_goods is 2131822424 but uik_icon_goods_fill is 2131822427, so a _fill value is not
     * always the base value plus one.
     */
    public static final int uik_icon_goods = 2131822424;
    public static final int uik_icon_goods_fill = 2131822427;
    public static final int uik_icon_group = 2131822434;
    public static final int uik_icon_haodian = 2131822438;
    public static final int uik_icon_home = 2131822440;
    public static final int uik_icon_home_fill = 2131822441;
    public static final int uik_icon_hot = 2131822445;
    public static final int uik_icon_hot_fill = 2131822446;
    public static final int uik_icon_hua = 2131822448;
    public static final int uik_icon_info = 2131822450;
    public static final int uik_icon_info_fill = 2131822451;
    public static final int uik_icon_ju = 2131822453;
    public static final int uik_icon_juhuasuan = 2131822454;
    public static final int uik_icon_keyboard = 2131822455;
    public static final int uik_icon_light = 2131822458;
    public static final int uik_icon_light_auto = 2131822459;
    public static final int uik_icon_light_fill = 2131822460;
    public static final int uik_icon_light_forbid = 2131822461;
    public static final int uik_icon_like = 2131822462;
    public static final int uik_icon_like_fill = 2131822463;
    public static final int uik_icon_link = 2131822464;
    public static final int uik_icon_list = 2131822465;
    public static final int uik_icon_loading = 2131822467;
    public static final int uik_icon_location = 2131822468;
    public static final int uik_icon_location_fill = 2131822469;
    public static final int uik_icon_lock = 2131822471;
    public static final int uik_icon_magic = 2131822477;
    public static final int uik_icon_male = 2131822479;
    public static final int uik_icon_mao = 2131822482;
    public static final int uik_icon_mark = 2131822483;
    public static final int uik_icon_mark_fill = 2131822484;
    public static final int uik_icon_message = 2131822490;
    public static final int uik_icon_message_fill = 2131822492;
    public static final int uik_icon_mobile = 2131822497;
    public static final int uik_icon_mobile_fill = 2131822498;
    public static final int uik_icon_mobile_taobao = 2131822499;
    public static final int uik_icon_more = 2131822502;
    public static final int uik_icon_move = 2131822506;
    public static final int uik_icon_my = 2131822510;
    public static final int uik_icon_my_fill = 2131822511;
    public static final int uik_icon_new = 2131822527;
    public static final int uik_icon_new_fill = 2131822528;
    public static final int uik_icon_notice = 2131822537;
    public static final int uik_icon_notice_fill = 2131822538;
    public static final int uik_icon_notification = 2131822540;
    public static final int uik_icon_notification_fill = 2131822541;
    public static final int uik_icon_notification_forbid_fill = 2131822542;
    public static final int uik_icon_order = 2131822546;
    public static final int uik_icon_paint = 2131822547;
    public static final int uik_icon_paint_fill = 2131822548;
    public static final int uik_icon_pay = 2131822549;
    /**
     * The same holds here: uik_icon_people is 2131822551 and uik_icon_people_fill is 2131822554,
     * three apart.
     */
    public static final int uik_icon_people = 2131822551;
    public static final int uik_icon_people_fill = 2131822554;
    public static final int uik_icon_phone = 2131822558;
    public static final int uik_icon_pic = 2131822561;
    public static final int uik_icon_pic_fill = 2131822562;
    public static final int uik_icon_play_fill = 2131822565;
    public static final int uik_icon_post = 2131822567;
    public static final int uik_icon_present = 2131822568;
    public static final int uik_icon_present_fill = 2131822569;
    public static final int uik_icon_profile = 2131822573;
    public static final int uik_icon_profile_fill = 2131822574;
    public static final int uik_icon_pull_down = 2131822576;
    public static final int uik_icon_pull_left = 2131822577;
    public static final int uik_icon_pull_right = 2131822578;
    public static final int uik_icon_pull_up = 2131822579;
    public static final int uik_icon_punch = 2131822580;
    public static final int uik_icon_qi = 2131822582;
    public static final int uik_icon_qiang = 2131822583;
    public static final int uik_icon_qr_code = 2131822584;
    public static final int uik_icon_question = 2131822586;
    public static final int uik_icon_question_fill = 2131822587;
    public static final int uik_icon_radio = 2131822588;
    public static final int uik_icon_radio_box_fill = 2131822589;
    public static final int uik_icon_rank = 2131822590;
    public static final int uik_icon_rank_fill = 2131822591;
    public static final int uik_icon_read = 2131822592;
    public static final int uik_icon_recharge = 2131822593;
    public static final int uik_icon_recharge_fill = 2131822594;
    public static final int uik_icon_redpacket = 2131822598;
    public static final int uik_icon_refresh = 2131822600;
    public static final int uik_icon_refund = 2131822603;
    public static final int uik_icon_remind = 2131822604;
    public static final int uik_icon_repair = 2131822607;
    public static final int uik_icon_repair_fill = 2131822608;
    public static final int uik_icon_repeal = 2131822609;
    public static final int uik_icon_reward = 2131822611;
    public static final int uik_icon_reward_fill = 2131822612;
    public static final int uik_icon_right = 2131822613;
    public static final int uik_icon_rob = 2131822614;
    public static final int uik_icon_rob_fill = 2131822615;
    public static final int uik_icon_round = 2131822616;
    public static final int uik_icon_round_add = 2131822617;
    public static final int uik_icon_round_add_fill = 2131822618;
    public static final int uik_icon_round_check = 2131822620;
    public static final int uik_icon_round_check_fill = 2131822621;
    public static final int uik_icon_round_close = 2131822622;
    public static final int uik_icon_round_close_fill = 2131822623;
    public static final int uik_icon_round_down = 2131822628;
    public static final int uik_icon_round_right = 2131822646;
    public static final int uik_icon_round_right_fill = 2131822647;
    public static final int uik_icon_safe = 2131822655;
    public static final int uik_icon_same = 2131822656;
    public static final int uik_icon_same_fill = 2131822657;
    public static final int uik_icon_scan = 2131822658;
    public static final int uik_icon_search = 2131822660;
    public static final int uik_icon_search_list = 2131822662;
    public static final int uik_icon_selection = 2131822664;
    public static final int uik_icon_selection_fill = 2131822665;
    public static final int uik_icon_send = 2131822666;
    public static final int uik_icon_service = 2131822667;
    public static final int uik_icon_service_fill = 2131822669;
    public static final int uik_icon_settings = 2131822671;
    public static final int uik_icon_shake = 2131822674;
    public static final int uik_icon_share = 2131822675;
    public static final int uik_icon_shop = 2131822678;
    public static final int uik_icon_shop_fill = 2131822679;
    public static final int uik_icon_similar = 2131822681;
    public static final int uik_icon_sort = 2131822685;
    public static final int uik_icon_sound = 2131822687;
    public static final int uik_icon_sponsor = 2131822690;
    public static final int uik_icon_sponsor_fill = 2131822691;
    public static final int uik_icon_square = 2131822694;
    public static final int uik_icon_square_check = 2131822695;
    public static final int uik_icon_square_check_fill = 2131822696;
    public static final int uik_icon_stop = 2131822698;
    public static final int uik_icon_suan = 2131822699;
    public static final int uik_icon_tag = 2131822704;
    public static final int uik_icon_tag_fill = 2131822705;
    public static final int uik_icon_tao = 2131822706;
    public static final int uik_icon_taoqianggou = 2131822707;
    public static final int uik_icon_taoxiaopu = 2131822708;
    public static final int uik_icon_taxi = 2131822710;
    /**
     * A wide gap opens here: uik_icon_taxi is 2131822710 and uik_icon_tian is 2131822975, a
     * difference of 265, yet the order still ascends.
     */
    public static final int uik_icon_tian = 2131822975;
    public static final int uik_icon_tianmao = 2131822976;
    public static final int uik_icon_ticket = 2131822977;
    public static final int uik_icon_time = 2131822980;
    public static final int uik_icon_time_fill = 2131822981;
    public static final int uik_icon_tmall = 2131822982;
    public static final int uik_icon_top = 2131822983;
    public static final int uik_icon_unfold = 2131822988;
    public static final int uik_icon_unlock = 2131822990;
    public static final int uik_icon_up_block = 2131822991;
    public static final int uik_icon_upload = 2131822992;
    public static final int uik_icon_upstage = 2131822993;
    public static final int uik_icon_upstage_fill = 2131822994;
    public static final int uik_icon_video = 2131822997;
    public static final int uik_icon_video_fill = 2131822998;
    public static final int uik_icon_vip = 2131823001;
    public static final int uik_icon_vip_card = 2131823002;
    public static final int uik_icon_voice = 2131823004;
    public static final int uik_icon_voice_fill = 2131823005;
    public static final int uik_icon_wang = 2131823017;
    public static final int uik_icon_wang_fill = 2131823018;
    public static final int uik_icon_warn = 2131823020;
    public static final int uik_icon_warn_fill = 2131823021;
    public static final int uik_icon_we = 2131823023;
    public static final int uik_icon_we_block = 2131823024;
    public static final int uik_icon_we_fill = 2131823025;
    public static final int uik_icon_we_unblock = 2131823028;
    public static final int uik_icon_weibo = 2131823029;
    public static final int uik_icon_wifi = 2131823030;
    public static final int uik_icon_write = 2131823031;
    public static final int uik_icon_write_fill = 2131823032;
    public static final int uik_icon_ye = 2131823069;
    /**
     * After the uik_icon_ run, uik_refresh_arrow and the six uik_save_image and uik_see_origin
     * fields take consecutive values 2131823080 through 2131823086.
     */
    public static final int uik_refresh_arrow = 2131823080;
    public static final int uik_save_image = 2131823081;
    public static final int uik_save_image_fail = 2131823082;
    public static final int uik_save_image_fail_full = 2131823083;
    public static final int uik_save_image_fail_get = 2131823084;
    public static final int uik_save_image_success = 2131823085;
    public static final int uik_see_origin = 2131823086;
    /**
     * The last and highest value, 2131823182. A field added after it needs a larger number to keep
     * the ascending order.
     */
    public static final int zh_helper_url = 2131823182;

    static {
        // Runs once, when the class is first initialized, before any blank-final field can be
        // read. Each blank final must be assigned here exactly once, because the compiler rejects
        // a blank final left unassigned or assigned twice. Moving one of these values into its
        // declaration would turn the field into a compile-time constant, and callers would then
        // hold a copied number rather than reading the field.
        app_i_know = 2131820900;
        camera_permission_title = 2131821000;
        default_reason = 2131821064;
        default_title = 2131821065;
        location_permission_title = 2131821245;
        privacy_web_title = 2131821449;
        read_contact_permission_title = 2131821464;
        record_permission_title = 2131821466;
        // The ten assignments in this group follow declaration order, each one above the previous.
        // They also stay clear of every literal-initialized value, since no two fields in the
        // class share a number.
        taobao_app_1040_1_23509 = 2131821572;
        taobao_app_1040_1_23510 = 2131821573;
        taobao_app_1040_1_23511 = 2131821574;
        taobao_app_1040_1_23512 = 2131821575;
        taobao_app_1040_1_23514 = 2131821576;
        taobao_app_1040_1_23515 = 2131821577;
        taobao_app_1040_1_23516 = 2131821578;
        taobao_app_1040_1_23517 = 2131821579;
        taobao_app_1040_1_23518 = 2131821580;
        taobao_app_1040_1_23519 = 2131821581;
        // The last two assignments, after which all twenty blank finals are set.
        title_provision_agree = 2131821987;
        title_provision_discard = 2131821988;
    }
}
