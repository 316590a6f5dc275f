/*
 * Holds named int identifiers in a final class with only static fields, so callers read them as
 * DrawableIds.name and never need an instance. Most fields are compile-time constants with inline
 * initializers. Eight garbero_ fields are blank finals set in the static block instead, so they
 * behave as ordinary static reads that run class initialization first. Values rise strictly in
 * declaration order, including the ones set in the static block, so no two fields share a value.
 * Changing an inline value takes effect in other classes only once they are recompiled.
 */
package app.res2;

public final class DrawableIds {
    /**
     * The abc_ group runs from 2131230726 to 2131230810 in the order declared. Keeping new entries
     * in that order keeps the whole file sorted by value, and a repeated value would make two
     * names resolve to one identifier.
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
     * The notification_ and notify_ entries are twelve consecutive values, 2131231503 through
     * 2131231514, each one above the previous in declaration order.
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
     * seekbar and seekbar_thumb are adjacent values, 2131231627 and 2131231628, separate from the
     * abc_seekbar_ entries above, which have their own values.
     */
    public static final int seekbar = 2131231627;
    public static final int seekbar_thumb = 2131231628;
    /**
     * The two tooltip frames are adjacent values, 2131231983 and 2131231984, the last inline
     * values below the garbero_ block.
     */
    public static final int tooltip_frame_dark = 2131231983;
    public static final int tooltip_frame_light = 2131231984;
    /**
     * Declared without an initializer, so it is not a constant expression. It cannot label a
     * switch case or supply an annotation element, and reading it from another class loads and
     * initializes DrawableIds first. The same holds for each garbero_ field below except
     * garbero_progressbar.
     */
    public static final int garbero_progress_view_bg;
    public static final int garbero_progress_view_bg_white;
    /**
     * Unlike its neighbours, this field has an inline value, so it is a true constant and works as
     * a switch label. Moving it into the static block would break any switch that uses it.
     */
    public static final int garbero_progressbar = 2131232141;
    public static final int garbero_refresh_arrow;
    public static final int garbero_refresh_arrow_gray;
    public static final int garbero_tools_refresh_header_loading_black1;
    public static final int garbero_tools_refresh_header_loading_black2;
    public static final int garbero_tools_refresh_header_loading_white1;
    public static final int garbero_tools_refresh_header_loading_white2;

    static {
        // Each blank final must be assigned exactly once in this block; a missing or repeated
        // assignment fails compilation. For example, garbero_progress_view_bg reads 2131232134 at
        // run time, while garbero_progressbar's 2131232141 is copied into callers at compile time.
        garbero_progress_view_bg = 2131232134;
        // 2131232140 sits just below garbero_progressbar's 2131232141, which keeps the file in
        // ascending order even though this assignment lives in the static block.
        garbero_progress_view_bg_white = 2131232140;
        // The two refresh arrows take 2131232146 and 2131232147, above garbero_progressbar and
        // below the loading frames.
        garbero_refresh_arrow = 2131232146;
        garbero_refresh_arrow_gray = 2131232147;
        // The four refresh header loading values are consecutive, 2131232170 to 2131232173, black
        // before white, matching their declaration order.
        garbero_tools_refresh_header_loading_black1 = 2131232170;
        garbero_tools_refresh_header_loading_black2 = 2131232171;
        garbero_tools_refresh_header_loading_white1 = 2131232172;
        garbero_tools_refresh_header_loading_white2 = 2131232173;
    }

    /**
     * An explicit public no-argument constructor that does nothing beyond calling Object's
     * constructor. Because every field is static, an instance carries no state.
     */
    public DrawableIds() {
        super();
    }
}
