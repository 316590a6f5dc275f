/*
 * Holds named int constants that map drawable names to integer resource identifiers, with one
 * public static final field per drawable, grouped by name prefix. The class has no behaviour, and
 * callers read the fields directly. Most fields have constant initializers, so the compiler copies
 * their values into every class that reads them. Two fields are instead assigned in a static
 * initializer, so they are read from this class at run time.
 */
package com.alibaba.garbero.basic.api;

/**
 * The class is final, so it cannot be subclassed, and it declares no methods; every member is a
 * static field, so no instance is needed to read a value.
 */
public final class DrawableIds {
    /**
     * Values in the abc_ block rise by one from field to field in declaration order, starting at
     * 2131230726 here and 2131230727 on the next line, with a few skipped values noted below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    /**
     * The value 2131230746 is skipped between the previous field and this one, so no constant in
     * this class holds it.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    /**
     * Here 2131230767 is skipped in the same way.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    public static final int abc_vector_test = 2131230810;
    /**
     * The notification block starts at 2131231503, far above the last abc_ value of 2131230810,
     * and again rises by one per field up to 2131231514 on notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231503;
    public static final int notification_bg = 2131231504;
    public static final int notification_bg_low = 2131231505;
    public static final int notification_bg_low_normal = 2131231506;
    public static final int notification_bg_low_pressed = 2131231507;
    public static final int notification_bg_normal = 2131231508;
    public static final int notification_bg_normal_pressed = 2131231509;
    public static final int notification_icon_background = 2131231510;
    public static final int notification_template_icon_bg = 2131231511;
    public static final int notification_template_icon_low_bg = 2131231512;
    public static final int notification_tile_bg = 2131231513;
    public static final int notify_panel_notification_icon_bg = 2131231514;
    /**
     * The two tooltip frames take consecutive values, 2131231983 and 2131231984, in a range apart
     * from the notification group.
     */
    public static final int tooltip_frame_dark = 2131231983;
    public static final int tooltip_frame_light = 2131231984;
    /**
     * The tr_cp_ pair likewise uses the consecutive values 2131232045 and 2131232046.
     */
    public static final int tr_cp_grid_item_bg = 2131232045;
    public static final int tr_cp_overlay_bg = 2131232046;
    /**
     * This field and the next are blank finals: they have no initializer here and get their values
     * only in the static block below, so they are not compile-time constants. As a result they
     * cannot appear as case labels in a switch, and code that reads them loads them from this
     * class once it is initialized, rather than having the number copied into its own bytecode.
     */
    public static final int view_choose_location_search_boarder;
    public static final int view_choose_location_search_boarder_focus;
    /**
     * These three view_tb_ values, 2131232256 to 2131232258, sit just above the two blank-final
     * fields, whose values are 2131232249 and 2131232250.
     */
    public static final int view_tb_option_select_bg = 2131232256;
    public static final int view_tb_option_select_button = 2131232257;
    public static final int view_tb_option_select_title_bg = 2131232258;

    static {
        // Java requires each blank static final field to be assigned exactly once by the end of
        // static initialization, so removing either assignment here, or adding a second one, is a
        // compile error.
        view_choose_location_search_boarder = 2131232249;
        view_choose_location_search_boarder_focus = 2131232250;
    }
}
