/*
 * Holds a flat set of public static final int constants that other code reads by name; the class
 * has no methods and no state beyond these values. Nearly all of them are compile-time constants,
 * so the compiler copies their values into every class that reads them. The last two are assigned
 * in the static initializer instead, so they are read from this class at run time.
 */
package res;

/**
 * Being final blocks subclassing. With no constructor declared, Java supplies a public no-argument
 * one, so instances can still be created, though they carry no instance state.
 */
public final class Dimens {
  /**
   * Out of numeric order. 2131165424 lies between compat_control_corner_material (2131165410) and
   * design_appbar_elevation (2131165425). Every other field initialised at its declaration appears
   * in ascending value order, so this one is the exception.
   */
  public static final int defaut_status_bar_height = 2131165424;

  /**
   * Values are distinct across the whole class. Neighbours often differ by one, as 2131165199 -
   * 2131165198 = 1, but some values are skipped: the next field holds 2131165201, and 2131165200
   * appears nowhere here.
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

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165212;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165215;

  public static final int abc_action_button_min_height_material = 2131165217;

  public static final int abc_action_button_min_width_material = 2131165219;

  public static final int abc_action_button_min_width_overflow_material = 2131165220;

  /**
   * This run keeps rising by small steps: 2131165221 follows 2131165220, then 2131165223 skips
   * one. Any new field must not reuse a value already taken above or below.
   */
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
   * The sequence jumps here from 2131165282 to 2131165295, a gap of 13 with no field in between.
   */
  public static final int activity_horizontal_margin = 2131165295;

  public static final int activity_vertical_margin = 2131165296;

  /**
   * 2131165381 falls between activity_vertical_margin (2131165296) and
   * compat_button_inset_horizontal_material (2131165406), so ascending order still holds at this
   * point.
   */
  public static final int talrenor_title_height = 2131165381;

  public static final int compat_button_inset_horizontal_material = 2131165406;

  public static final int compat_button_inset_vertical_material = 2131165407;

  public static final int compat_button_padding_horizontal_material = 2131165408;

  public static final int compat_button_padding_vertical_material = 2131165409;

  public static final int compat_control_corner_material = 2131165410;

  public static final int design_appbar_elevation = 2131165425;

  public static final int design_bottom_navigation_active_item_max_width = 2131165426;

  public static final int design_bottom_navigation_active_text_size = 2131165428;

  public static final int design_bottom_navigation_elevation = 2131165429;

  public static final int design_bottom_navigation_height = 2131165430;

  public static final int design_bottom_navigation_item_max_width = 2131165432;

  public static final int design_bottom_navigation_item_min_width = 2131165433;

  public static final int design_bottom_navigation_margin = 2131165434;

  public static final int design_bottom_navigation_shadow_height = 2131165435;

  public static final int design_bottom_navigation_text_size = 2131165436;

  public static final int design_bottom_sheet_modal_elevation = 2131165437;

  public static final int design_bottom_sheet_peek_height_min = 2131165438;

  public static final int design_fab_border_width = 2131165439;

  public static final int design_fab_elevation = 2131165440;

  public static final int design_fab_image_size = 2131165441;

  public static final int design_fab_size_mini = 2131165442;

  public static final int design_fab_size_normal = 2131165443;

  public static final int design_fab_translation_z_pressed = 2131165445;

  public static final int design_navigation_elevation = 2131165446;

  public static final int design_navigation_icon_padding = 2131165447;

  public static final int design_navigation_icon_size = 2131165448;

  public static final int design_navigation_max_width = 2131165451;

  public static final int design_navigation_padding_bottom = 2131165452;

  public static final int design_navigation_separator_vertical_padding = 2131165453;

  public static final int design_snackbar_action_inline_max_width = 2131165454;

  public static final int design_snackbar_background_corner_radius = 2131165455;

  public static final int design_snackbar_elevation = 2131165456;

  public static final int design_snackbar_extra_spacing_horizontal = 2131165457;

  public static final int design_snackbar_max_width = 2131165458;

  public static final int design_snackbar_min_width = 2131165459;

  public static final int design_snackbar_padding_horizontal = 2131165460;

  public static final int design_snackbar_padding_vertical = 2131165461;

  public static final int design_snackbar_padding_vertical_2lines = 2131165462;

  public static final int design_snackbar_text_size = 2131165463;

  public static final int design_tab_max_width = 2131165464;

  public static final int design_tab_scrollable_min_width = 2131165465;

  public static final int design_tab_text_size = 2131165466;

  public static final int design_tab_text_size_2line = 2131165467;

  /**
   * Another gap: 2131165498 follows design_tab_text_size_2line at 2131165467, a step of 31.
   */
  public static final int disabled_alpha_material_dark = 2131165498;

  public static final int disabled_alpha_material_light = 2131165499;

  public static final int fastscroll_default_thickness = 2131165511;

  public static final int fastscroll_margin = 2131165512;

  public static final int fastscroll_minimum_range = 2131165513;

  public static final int highlight_alpha_material_colored = 2131165549;

  public static final int highlight_alpha_material_dark = 2131165550;

  public static final int highlight_alpha_material_light = 2131165551;

  public static final int hint_alpha_material_dark = 2131165552;

  public static final int hint_alpha_material_light = 2131165553;

  public static final int hint_pressed_alpha_material_dark = 2131165554;

  public static final int hint_pressed_alpha_material_light = 2131165555;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165566;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165567;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165568;

  /**
   * Jump from 2131165568 to 2131165699, a step of 131; the notification run then climbs by one
   * through 2131165713.
   */
  public static final int notification_action_icon_size = 2131165699;

  public static final int notification_action_text_size = 2131165700;

  public static final int notification_big_circle_margin = 2131165701;

  public static final int notification_content_margin_start = 2131165702;

  public static final int notification_large_icon_height = 2131165703;

  public static final int notification_large_icon_width = 2131165704;

  public static final int notification_main_column_padding_top = 2131165705;

  public static final int notification_media_narrow_margin = 2131165706;

  public static final int notification_right_icon_size = 2131165707;

  public static final int notification_right_side_padding_top = 2131165708;

  public static final int notification_small_icon_background_padding = 2131165709;

  public static final int notification_small_icon_size_as_large = 2131165710;

  public static final int notification_subtext_size = 2131165711;

  public static final int notification_top_pad = 2131165712;

  public static final int notification_top_pad_large_text = 2131165713;

  /**
   * Jump from 2131165713 to 2131165844, again a step of 131, after which values rise by one to
   * 2131165851.
   */
  public static final int tooltip_corner_radius = 2131165844;

  public static final int tooltip_horizontal_padding = 2131165845;

  public static final int tooltip_margin = 2131165846;

  public static final int tooltip_precise_anchor_extra_offset = 2131165847;

  public static final int tooltip_precise_anchor_threshold = 2131165848;

  public static final int tooltip_vertical_padding = 2131165849;

  public static final int tooltip_y_offset_non_touch = 2131165850;

  public static final int tooltip_y_offset_touch = 2131165851;

  /**
   * Because these are compile-time constants, changing a value here has no effect on already
   * compiled classes that read it until those classes are rebuilt, since each holds its own
   * inlined copy.
   */
  public static final int tr_cp_cancel_text_size = 2131165853;

  public static final int tr_cp_default_padding = 2131165854;

  public static final int tr_cp_empty_icon_height = 2131165855;

  public static final int tr_cp_empty_icon_width = 2131165856;

  public static final int tr_cp_empty_text_size = 2131165857;

  public static final int tr_cp_grid_item_padding = 2131165858;

  public static final int tr_cp_grid_item_space = 2131165859;

  public static final int tr_cp_index_bar_text_size = 2131165860;

  public static final int tr_cp_index_bar_width = 2131165861;

  public static final int tr_cp_list_item_height = 2131165862;

  public static final int tr_cp_list_item_text_size = 2131165863;

  public static final int tr_cp_overlay_height = 2131165864;

  public static final int tr_cp_overlay_text_size = 2131165865;

  public static final int tr_cp_overlay_width = 2131165866;

  public static final int tr_cp_search_text_size = 2131165867;

  public static final int tr_cp_section_height = 2131165868;

  public static final int tr_cp_section_text_size = 2131165869;

  /**
   * The garbero run (2131165893 to 2131165899) comes after tr_cp_section_text_size at 2131165869.
   * The two static-block values, 2131165871 and 2131165872, fall in the gap between them, so
   * sorting by value would place them before garbero_tabbar_height.
   */
  public static final int garbero_tabbar_height = 2131165893;

  public static final int garbero_title_height = 2131165894;

  public static final int garbero_title_nav_button_text = 2131165895;

  public static final int garbero_title_nav_menu_font = 2131165896;

  public static final int garbero_title_nav_menu_icon = 2131165897;

  public static final int garbero_title_nav_subtitle_text = 2131165898;

  public static final int garbero_title_nav_title_text = 2131165899;

  /**
   * A blank final with no initializer, so it is not a constant variable. It cannot serve as a
   * switch case label or annotation value, and reading it from another class forces this class to
   * initialise.
   */
  public static final int garbero_action_bar_height;

  /**
   * Like the field above, this must be assigned exactly once in the static block, or the class
   * does not compile.
   */
  public static final int garbero_action_bar_height_pri;

  static {
    // The two static-block values are consecutive (2131165871, 2131165872), and neither matches
    // any value initialised at a declaration above.
    garbero_action_bar_height = 2131165871;
    garbero_action_bar_height_pri = 2131165872;
  }
}
