/*
 * Holds integer identifiers for animation resources as static constants that other code refers to
 * by name. Most are literal compile-time constants, which the compiler copies into any class that
 * reads them, so changing one needs those readers recompiled. The four push_ entries are instead
 * blank finals filled from the generated R class when this class is initialized. Their values are
 * therefore read at run time, and they cannot serve as switch case labels.
 */
package app.resources;

/** Animation resource identifiers. */
public final class AnimResources {

    /**
     * Values increase with each declaration but skip numbers, e.g. abc_tooltip_exit 2130771979 is
     * followed by appcenter_decelerate_interpolator 2130771987.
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

    public static final int appcenter_decelerate_interpolator = 2130771987;

    public static final int bonus_main_hide = 2130771996;

    public static final int bonus_main_show = 2130771997;

    public static final int design_bottom_sheet_slide_in = 2130772001;

    public static final int design_bottom_sheet_slide_out = 2130772002;

    public static final int design_snackbar_in = 2130772003;

    public static final int design_snackbar_out = 2130772004;

    public static final int dialog_bottom_enter = 2130772007;

    public static final int dialog_bottom_exit = 2130772008;

    public static final int fade_in = 2130772021;

    public static final int fade_out = 2130772022;

    public static final int fragment_fast_out_extra_slow_in = 2130772027;

    public static final int huichang_elevator_back_rotate = 2130772036;

    public static final int huichang_elevator_first_rotate = 2130772037;

    public static final int image_full_screen_popup_enter = 2130772038;

    public static final int image_full_screen_popup_exit = 2130772039;

    public static final int player_cache_ani = 2130772051;

    public static final int player_waiting_animation = 2130772052;

    public static final int popwindow_full_screen_popup_enter = 2130772071;

    public static final int popwindow_full_screen_popup_exit = 2130772072;

    /**
     * Blank final with no initializer here, so the static block below must assign it before class
     * initialization ends, and reads of it are not constant expressions.
     */
    public static final int push_left_in;

    public static final int push_left_out;

    public static final int push_right_in;

    public static final int push_right_out;

    /**
     * Like the other literal entries, these two are inlined into callers at compile time, whereas
     * the push_ entries above are read from this class at run time.
     */
    public static final int sg_bottom_slide_in = 2130772081;

    public static final int sg_bottom_slide_out = 2130772082;

    public static final int uik_dialog_accelerate_cubic = 2130772133;

    public static final int uik_dialog_decelerate_cubic = 2130772134;

    public static final int uik_dialog_popup_enter = 2130772135;

    public static final int uik_dialog_popup_exit = 2130772136;

    public static final int uikit_filter_fadein = 2130772142;

    public static final int uikit_filter_fadeout = 2130772143;

    public static final int uikit_filter_fold = 2130772144;

    public static final int uikit_filter_unfold = 2130772145;

    public static final int zoom_in = 2130772151;

    public static final int zoom_out = 2130772152;

    static {
        // Each blank final must be assigned exactly once here; dropping or repeating a line fails
        // compilation. The aapt 1 build can't keep the 0x7f01 anim type (attr must be type 1), so these
        // four take the generated R values.
        push_left_in = com.taobao.kepler.R.anim.push_left_in;
        // The order of these four assignments does not matter, since none of them reads another.
        push_left_out = com.taobao.kepler.R.anim.push_left_out;
        push_right_in = com.taobao.kepler.R.anim.push_right_in;
        push_right_out = com.taobao.kepler.R.anim.push_right_out;
    }

}
