/*
 * Holds integer Android resource ids as static constants, most of them assigned inline and three
 * set in a static initializer.
 */
package app.resource3;

/**
 * Declared final so it cannot be subclassed, and all of its members are static.
 */
public final class ResourceIds {
    /**
     * 认证错误
     */
    public static final int talrenor_engine_api_authorization_error;
    /**
     * 禁止请求
     */
    public static final int talrenor_engine_api_forbidden_error;
    /**
     * 用户未授权
     */
    public static final int talrenor_engine_api_user_not_grant;
    /**
     * Constant-initialized fields are compile-time constants. Code compiled against them copies
     * the number into itself, so a changed value here only takes effect once those callers are
     * recompiled.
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
    public static final int search_menu_title = 2131821503;
    public static final int status_bar_notification_info_overflow = 2131821548;

    // 在静态块中赋值，不作为编译期常量
    static {
        // Because these three are assigned here, readers load the field value set when the class
        // initializes, so code compiled against this class picks up a changed number without being
        // rebuilt. They also cannot serve as switch case labels or annotation values.
        talrenor_engine_api_authorization_error = 2131820915;
        talrenor_engine_api_forbidden_error = 2131820916;
        talrenor_engine_api_user_not_grant = 2131820918;
    }
}
