/*
 * Holds named int constants for dimension entries, grouped by name prefix and listed in strictly
 * ascending value order, so each value is unique within the class. There are no methods: callers
 * read the fields directly. Most fields have a literal initializer, so they are compile-time
 * constants that javac copies into every class reading them. Three fields are assigned only in the
 * static initializer at the end. Callers read those from this class at run time, and the first
 * such read triggers the class's initialization.
 */
package com.alibaba.garbero.basic.api;

/**
 * Dimension resource ids.
 */
public final class DimenResources {
    /**
     * Values rise with declaration order but not always by one. From
     * abc_action_bar_content_inset_with_nav (2131165199) to abc_action_bar_default_height_material
     * (2131165201), 2131165200 is skipped. A value therefore cannot be derived from a neighbour
     * plus an offset; refer to each one by its field name.
     */
    public static final int abc_action_bar_content_inset_material = 2131165198;
    public static final int abc_action_bar_content_inset_with_nav = 2131165199;
    public static final int abc_action_bar_default_height_material = 2131165201;
    public static final int abc_action_bar_default_padding_end_material = 2131165202;
    public static final int abc_action_bar_default_padding_start_material = 2131165203;
    public static final int abc_action_bar_elevation_material = 2131165204;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165206;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165207;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165208;
    public static final int abc_action_bar_stacked_max_height = 2131165209;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165210;
    /**
     * Two more gaps fall here: 2131165211 is skipped before this field, and 2131165213 and
     * 2131165214 are skipped before the next one. Inserting a field with one of those numbers
     * keeps the order ascending, but any new value must still differ from every existing one.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165212;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165215;
    public static final int abc_action_button_min_height_material = 2131165217;
    public static final int abc_action_button_min_width_material = 2131165219;
    public static final int abc_action_button_min_width_overflow_material = 2131165220;
    public static final int abc_alert_dialog_button_bar_height = 2131165221;
    public static final int abc_button_inset_horizontal_material = 2131165223;
    public static final int abc_button_inset_vertical_material = 2131165224;
    public static final int abc_button_padding_horizontal_material = 2131165225;
    public static final int abc_button_padding_vertical_material = 2131165226;
    public static final int abc_cascading_menus_min_smallest_width = 2131165227;
    public static final int abc_config_prefDialogWidth = 2131165228;
    public static final int abc_control_corner_material = 2131165229;
    public static final int abc_control_inset_material = 2131165230;
    public static final int abc_control_padding_material = 2131165231;
    public static final int abc_dialog_fixed_height_major = 2131165233;
    public static final int abc_dialog_fixed_height_minor = 2131165234;
    public static final int abc_dialog_fixed_width_major = 2131165235;
    public static final int abc_dialog_fixed_width_minor = 2131165236;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165237;
    public static final int abc_dialog_list_padding_top_no_title = 2131165238;
    public static final int abc_dialog_min_width_major = 2131165239;
    public static final int abc_dialog_min_width_minor = 2131165240;
    public static final int abc_dialog_padding_material = 2131165241;
    public static final int abc_dialog_padding_top_material = 2131165242;
    public static final int abc_dialog_title_divider_material = 2131165243;
    public static final int abc_disabled_alpha_material_dark = 2131165244;
    public static final int abc_disabled_alpha_material_light = 2131165245;
    public static final int abc_dropdownitem_icon_width = 2131165247;
    public static final int abc_dropdownitem_text_padding_left = 2131165248;
    public static final int abc_dropdownitem_text_padding_right = 2131165249;
    public static final int abc_edit_text_inset_bottom_material = 2131165250;
    public static final int abc_edit_text_inset_horizontal_material = 2131165251;
    public static final int abc_edit_text_inset_top_material = 2131165252;
    public static final int abc_floating_window_z = 2131165253;
    public static final int abc_list_item_padding_horizontal_material = 2131165254;
    public static final int abc_panel_menu_list_width = 2131165257;
    public static final int abc_progress_bar_height_material = 2131165258;
    public static final int abc_search_view_preferred_height = 2131165259;
    public static final int abc_search_view_preferred_width = 2131165260;
    public static final int abc_seekbar_track_background_height_material = 2131165261;
    public static final int abc_seekbar_track_progress_height_material = 2131165262;
    public static final int abc_select_dialog_padding_start_material = 2131165263;
    public static final int abc_switch_padding = 2131165264;
    /**
     * The text-size run from here through abc_text_size_title_material_toolbar is contiguous,
     * 2131165265 to 2131165282, which is eighteen fields with no skipped values.
     */
    public static final int abc_text_size_body_1_material = 2131165265;
    public static final int abc_text_size_body_2_material = 2131165266;
    public static final int abc_text_size_button_material = 2131165267;
    public static final int abc_text_size_caption_material = 2131165268;
    public static final int abc_text_size_display_1_material = 2131165269;
    public static final int abc_text_size_display_2_material = 2131165270;
    public static final int abc_text_size_display_3_material = 2131165271;
    public static final int abc_text_size_display_4_material = 2131165272;
    public static final int abc_text_size_headline_material = 2131165273;
    public static final int abc_text_size_large_material = 2131165274;
    public static final int abc_text_size_medium_material = 2131165275;
    public static final int abc_text_size_menu_header_material = 2131165276;
    public static final int abc_text_size_menu_material = 2131165277;
    public static final int abc_text_size_small_material = 2131165278;
    public static final int abc_text_size_subhead_material = 2131165279;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165280;
    public static final int abc_text_size_title_material = 2131165281;
    public static final int abc_text_size_title_material_toolbar = 2131165282;
    /**
     * The sequence jumps here from 2131165282 to 2131165406, the largest gap in the abc and compat
     * part of the class. Because ordering is by value, a field placed among these five compat
     * constants should carry a value between 2131165406 and 2131165410.
     */
    public static final int compat_button_inset_horizontal_material = 2131165406;
    public static final int compat_button_inset_vertical_material = 2131165407;
    public static final int compat_button_padding_horizontal_material = 2131165408;
    public static final int compat_button_padding_vertical_material = 2131165409;
    public static final int compat_control_corner_material = 2131165410;
    /**
     * These nine alpha-named fields, 2131165498 through 2131165555, come mostly in dark and light
     * pairs, with highlight adding a colored variant. The class offers no lookup between pair
     * members, so a caller choosing by theme must name the member it wants.
     */
    public static final int disabled_alpha_material_dark = 2131165498;
    public static final int disabled_alpha_material_light = 2131165499;
    public static final int highlight_alpha_material_colored = 2131165549;
    public static final int highlight_alpha_material_dark = 2131165550;
    public static final int highlight_alpha_material_light = 2131165551;
    public static final int hint_alpha_material_dark = 2131165552;
    public static final int hint_alpha_material_light = 2131165553;
    public static final int hint_pressed_alpha_material_dark = 2131165554;
    public static final int hint_pressed_alpha_material_light = 2131165555;
    /**
     * The fifteen notification fields take the unbroken range 2131165697 to 2131165711, one value
     * per declaration line in order.
     */
    public static final int notification_action_icon_size = 2131165697;
    public static final int notification_action_text_size = 2131165698;
    public static final int notification_big_circle_margin = 2131165699;
    public static final int notification_content_margin_start = 2131165700;
    public static final int notification_large_icon_height = 2131165701;
    public static final int notification_large_icon_width = 2131165702;
    public static final int notification_main_column_padding_top = 2131165703;
    public static final int notification_media_narrow_margin = 2131165704;
    public static final int notification_right_icon_size = 2131165705;
    public static final int notification_right_side_padding_top = 2131165706;
    public static final int notification_small_icon_background_padding = 2131165707;
    public static final int notification_small_icon_size_as_large = 2131165708;
    public static final int notification_subtext_size = 2131165709;
    public static final int notification_top_pad = 2131165710;
    public static final int notification_top_pad_large_text = 2131165711;
    /**
     * The eight tooltip fields occupy 2131165842 to 2131165849 without gaps. The next value,
     * 2131165850, is not used before the tr_cp run starts at 2131165851.
     */
    public static final int tooltip_corner_radius = 2131165842;
    public static final int tooltip_horizontal_padding = 2131165843;
    public static final int tooltip_margin = 2131165844;
    public static final int tooltip_precise_anchor_extra_offset = 2131165845;
    public static final int tooltip_precise_anchor_threshold = 2131165846;
    public static final int tooltip_vertical_padding = 2131165847;
    public static final int tooltip_y_offset_non_touch = 2131165848;
    public static final int tooltip_y_offset_touch = 2131165849;
    /**
     * Counting the three values set in the static block, the tr_cp run covers 2131165851 to
     * 2131165867 with no gaps. The static block supplies 2131165852, 2131165857 and 2131165859,
     * which fall exactly in the holes between the literal initializers around them.
     */
    public static final int tr_cp_cancel_text_size = 2131165851;
    /**
     * Declared without an initializer, so this is a blank final that the static block must assign
     * exactly once; removing that assignment or adding a second is a compile error. It is not a
     * constant expression, so it cannot serve as a switch case label or annotation element value.
     * Callers fetch it from this class at run time instead of having the number copied in.
     */
    public static final int tr_cp_default_padding;
    public static final int tr_cp_empty_icon_height = 2131165853;
    public static final int tr_cp_empty_icon_width = 2131165854;
    public static final int tr_cp_empty_text_size = 2131165855;
    public static final int tr_cp_grid_item_padding = 2131165856;
    /**
     * Also a blank final, set to 2131165857 in the static block, with the same limits on switch
     * labels and annotations as tr_cp_default_padding.
     */
    public static final int tr_cp_grid_item_space;
    public static final int tr_cp_index_bar_text_size = 2131165858;
    /**
     * Also a blank final, set to 2131165859 in the static block, with the same limits as the other
     * two tr_cp fields assigned there.
     */
    public static final int tr_cp_index_bar_width;
    public static final int tr_cp_list_item_height = 2131165860;
    public static final int tr_cp_list_item_text_size = 2131165861;
    public static final int tr_cp_overlay_height = 2131165862;
    public static final int tr_cp_overlay_text_size = 2131165863;
    public static final int tr_cp_overlay_width = 2131165864;
    public static final int tr_cp_search_text_size = 2131165865;
    public static final int tr_cp_section_height = 2131165866;
    public static final int tr_cp_section_text_size = 2131165867;
    /**
     * The seven garbero fields close the class with the contiguous range 2131165891 to 2131165897,
     * the highest values declared here.
     */
    public static final int garbero_tabbar_height = 2131165891;
    public static final int garbero_title_height = 2131165892;
    public static final int garbero_title_nav_button_text = 2131165893;
    public static final int garbero_title_nav_menu_font = 2131165894;
    public static final int garbero_title_nav_menu_icon = 2131165895;
    public static final int garbero_title_nav_subtitle_text = 2131165896;
    public static final int garbero_title_nav_title_text = 2131165897;

    static {
        // Runs once, during class initialization, which the first read of any of these three
        // fields will trigger. Changing a value here takes effect for callers without recompiling
        // them, whereas a change to a literal-initialized field reaches callers only after they
        // are recompiled.
        tr_cp_default_padding = 2131165852;
        tr_cp_grid_item_space = 2131165857;
        tr_cp_index_bar_width = 2131165859;
    }
}
