/*
 * Binds each name to an int constant that the compiler inlines into readers, so edits here take
 * effect only after those readers are recompiled. Values increase strictly from 2131820552 to
 * 2131823158, so none repeat, and all sit above every value in DrawableRes and IdRes2.
 */
package app.resource;

public final class StringRes2 {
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
     * Jumps from 2131820571 above to 2131820582, a step of 11.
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
    public static final int action_sheet_cancel_title = 2131820606;
    /**
     * A step of 300 from the 2131820606 above.
     */
    public static final int app_name = 2131820906;
    public static final int search_menu_title = 2131821503;
    public static final int status_bar_notification_info_overflow = 2131821548;

    /**
     * The largest step in this class: 2131821548 above to 2131823156, a difference of 1608.
     */
    public static final int weex_common_error_data = 2131823156;

    /**
     * Two above the field before it and the highest value here; the blank lines around these
     * fields change nothing.
     */
    public static final int weex_performance_log_switch = 2131823158;
}
