/*
 * Holds a flat table of named int constants for animation entries, with no methods and no state,
 * so other code reads the fields directly. Every field is static final with a literal value. The
 * Java compiler therefore copies each value into the classes that use it, and changing a number
 * here has no effect on those classes until they are recompiled as well. Values grow strictly with
 * declaration order and no two fields share one, so each name maps to a distinct number.
 */
package app.anim;

/**
 * Declared final so it cannot be subclassed; nothing here needs an instance, since every member is
 * static.
 */
public final class AnimRes {

    /**
     * The abc_ group runs without gaps from 2130771968 to 2130771979, one step per field in
     * declaration order.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Values are not contiguous across groups: activity_push_right_out is 2130771983 and the next
     * field, alpha_show, is 2130771986, so a field's value cannot be worked out from its place in
     * the list.
     */
    public static final int activity_push_left_in = 2130771980;
    public static final int activity_push_left_out = 2130771981;
    public static final int activity_push_right_in = 2130771982;
    public static final int activity_push_right_out = 2130771983;
    public static final int alpha_show = 2130771986;
    /**
     * These eight talrenor_ fields cover each in/out and left/right combination, each with a
     * _default variant, and take the consecutive values 2130771988 through 2130771995.
     */
    public static final int talrenor_fragment_translate_in_left = 2130771988;
    public static final int talrenor_fragment_translate_in_left_default = 2130771989;
    public static final int talrenor_fragment_translate_in_right = 2130771990;
    public static final int talrenor_fragment_translate_in_right_default = 2130771991;
    public static final int talrenor_fragment_translate_out_left = 2130771992;
    public static final int talrenor_fragment_translate_out_left_default = 2130771993;
    public static final int talrenor_fragment_translate_out_right = 2130771994;
    public static final int talrenor_fragment_translate_out_right_default = 2130771995;
    public static final int bottomleft_to_center_out = 2130771998;
    public static final int bottomright_to_center_out = 2130771999;
    public static final int cycle_7 = 2130772000;
    public static final int design_bottom_sheet_slide_in = 2130772001;
    public static final int design_bottom_sheet_slide_out = 2130772002;
    public static final int design_snackbar_in = 2130772003;
    public static final int design_snackbar_out = 2130772004;
    public static final int detail_h5_fade_in = 2130772005;
    public static final int detail_h5_fade_out = 2130772006;
    public static final int dialog_main_hide_amination = 2130772009;
    public static final int dialog_main_show_amination = 2130772010;
    public static final int dialog_root_hide_amin = 2130772011;
    public static final int dialog_root_show_amin = 2130772012;
    public static final int fade_in = 2130772021;
    public static final int fade_out = 2130772022;
    public static final int fly_in_from_bottom = 2130772023;
    public static final int fly_in_from_top = 2130772024;
    public static final int fly_top_out = 2130772025;
    /**
     * The h_fragment_ fields, h_fragment_fast2slow_interpolator included, sit together at
     * 2130772028 through 2130772035, directly followed by the two huichang_ fields.
     */
    public static final int h_fragment_detach_enter = 2130772028;
    public static final int h_fragment_detach_exit = 2130772029;
    public static final int h_fragment_enter = 2130772030;
    public static final int h_fragment_exit = 2130772031;
    public static final int h_fragment_fast2slow_interpolator = 2130772032;
    public static final int h_fragment_hide = 2130772033;
    public static final int h_fragment_pop_enter = 2130772034;
    public static final int h_fragment_pop_exit = 2130772035;
    public static final int huichang_elevator_back_rotate = 2130772036;
    public static final int huichang_elevator_first_rotate = 2130772037;
    public static final int img_fade_in = 2130772040;
    /**
     * no_anim stands alone at 2130772047, between img_fade_in at 2130772040 and the pissarro_ pair
     * at 2130772049 and 2130772050.
     */
    public static final int no_anim = 2130772047;
    public static final int pissarro_fragment_in_bottom = 2130772049;
    public static final int pissarro_fragment_out_bottom = 2130772050;
    public static final int popup_about_hide = 2130772063;
    public static final int popup_about_show = 2130772064;
    public static final int popup_hide_left_bottom = 2130772065;
    public static final int popup_hide_right_top = 2130772066;
    public static final int popup_search_hide = 2130772067;
    public static final int popup_search_show = 2130772068;
    public static final int popup_show_left_bottom = 2130772069;
    public static final int popup_show_right_top = 2130772070;
    public static final int push_down_out = 2130772073;
    public static final int push_left_in = 2130772074;
    public static final int push_left_out = 2130772075;
    public static final int push_right_in = 2130772076;
    public static final int push_right_out = 2130772077;
    public static final int push_up_in = 2130772078;
    public static final int push_up_in_for_menu = 2130772079;
    public static final int quick_smart_show = 2130772080;
    public static final int shake = 2130772083;
    public static final int sharewishlist_record_anim1 = 2130772084;
    public static final int sharewishlist_record_anim2 = 2130772085;
    public static final int shortcut_popup_enter = 2130772086;
    public static final int shortcut_popup_exit = 2130772087;
    public static final int slide_in_top = 2130772089;
    public static final int slide_out_top = 2130772091;
    public static final int smart_center_to_bottomleft = 2130772092;
    public static final int smart_center_to_bottomright = 2130772093;
    public static final int smart_center_to_topleft = 2130772094;
    public static final int smart_center_to_topright = 2130772095;
    public static final int smart_show = 2130772096;
    public static final int spen_btns_down_in = 2130772097;
    public static final int spen_btns_down_out = 2130772098;
    public static final int topleft_to_center_out = 2130772114;
    public static final int topright_to_center_out = 2130772115;
    public static final int tr_cp_push_bottom_in = 2130772118;
    public static final int tr_cp_push_bottom_out = 2130772119;
    /**
     * Callers should refer to the field name rather than a computed value: garbero_anim_temp is
     * 2130772120, while the next garbero_ field jumps to 2130772123.
     */
    public static final int garbero_anim_temp = 2130772120;
    public static final int garbero_enter_down_in = 2130772123;
    public static final int garbero_fade_out = 2130772124;
    public static final int garbero_pri_enter_scale = 2130772125;
    public static final int garbero_pri_enter_up_in = 2130772126;
    public static final int garbero_pri_exit_down_out = 2130772127;
    public static final int garbero_pri_exit_scale = 2130772128;
    public static final int garbero_primenu_window_hide = 2130772129;
    public static final int garbero_primenu_window_show = 2130772130;
    public static final int garbero_toast_in = 2130772131;
    public static final int garbero_toast_out = 2130772132;
    /**
     * The uik_, uikit_ and voiceinput_ fields, followed by wishlist_scare, run without a gap from
     * 2130772133 to 2130772150.
     */
    public static final int uik_dialog_accelerate_cubic = 2130772133;
    public static final int uik_dialog_decelerate_cubic = 2130772134;
    public static final int uik_dialog_popup_enter = 2130772135;
    public static final int uik_dialog_popup_exit = 2130772136;
    public static final int uik_nav_icon_selected = 2130772137;
    public static final int uik_public_menu_new_top_in = 2130772138;
    public static final int uik_public_menu_new_top_out = 2130772139;
    public static final int uik_public_menu_panel_bottom_in = 2130772140;
    public static final int uik_public_menu_panel_bottom_out = 2130772141;
    public static final int uikit_filter_fadein = 2130772142;
    public static final int uikit_filter_fadeout = 2130772143;
    public static final int uikit_filter_fold = 2130772144;
    public static final int uikit_filter_unfold = 2130772145;
    public static final int voiceinput_asr_loading = 2130772146;
    public static final int voiceinput_push_voicedialog_down_out = 2130772147;
    public static final int voiceinput_push_voicedialog_up_in = 2130772148;
    public static final int voiceinput_wave_alpha = 2130772149;
    public static final int wishlist_scare = 2130772150;
    /**
     * zoomin and zoomout close the table at 2130772153 and 2130772154, so a field added after them
     * keeps the ascending order only if its value is above 2130772154.
     */
    public static final int zoomin = 2130772153;
    public static final int zoomout = 2130772154;
}
