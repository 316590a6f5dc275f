/*
 * Holds integer ids for color resources as public constants, one per name, for other code to read
 * wherever a color id is needed. Most fields are compile-time constants; two are assigned in the
 * static initializer instead, which changes how other classes see them. There are no methods, and
 * the static block runs once, when the class is first initialized.
 */
package app.resources6;

/** Color resource ids. */
public final class ColorResources {
    /**
     * A field given a literal here is a constant variable, so javac copies its value into every
     * class that reads it; changing a value means recompiling those readers too.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099755;

    public static final int abc_background_cache_hint_selector_material_light = 2131099756;

    public static final int abc_btn_colored_borderless_text_material = 2131099757;

    public static final int abc_btn_colored_text_material = 2131099758;

    public static final int abc_color_highlight_material = 2131099759;

    public static final int abc_hint_foreground_material_dark = 2131099762;

    public static final int abc_hint_foreground_material_light = 2131099763;

    public static final int abc_input_method_navigation_guard = 2131099764;

    public static final int abc_primary_text_disable_only_material_dark = 2131099765;

    public static final int abc_primary_text_disable_only_material_light = 2131099766;

    public static final int abc_primary_text_material_dark = 2131099767;

    public static final int abc_primary_text_material_light = 2131099768;

    public static final int abc_search_url_text = 2131099769;

    public static final int abc_search_url_text_normal = 2131099770;

    public static final int abc_search_url_text_pressed = 2131099771;

    public static final int abc_search_url_text_selected = 2131099772;

    public static final int abc_secondary_text_material_dark = 2131099773;

    public static final int abc_secondary_text_material_light = 2131099774;

    public static final int abc_tint_btn_checkable = 2131099778;

    public static final int abc_tint_default = 2131099779;

    public static final int abc_tint_edittext = 2131099780;

    public static final int abc_tint_seek_thumb = 2131099781;

    public static final int abc_tint_spinner = 2131099782;

    public static final int abc_tint_switch_track = 2131099783;

    /**
     * Most names come in _dark and _light pairs with adjacent values, such as 2131099787 and
     * 2131099788 here; the class itself does not promise that spacing, so look up each field by
     * name rather than adding one.
     */
    public static final int accent_material_dark = 2131099787;

    public static final int accent_material_light = 2131099788;

    public static final int background_floating_material_dark = 2131099859;

    public static final int background_floating_material_light = 2131099860;

    public static final int background_material_dark = 2131099861;

    public static final int background_material_light = 2131099862;

    public static final int bright_foreground_disabled_material_dark = 2131099890;

    public static final int bright_foreground_disabled_material_light = 2131099891;

    public static final int bright_foreground_inverse_material_dark = 2131099892;

    public static final int bright_foreground_inverse_material_light = 2131099893;

    public static final int bright_foreground_material_dark = 2131099894;

    public static final int bright_foreground_material_light = 2131099895;

    public static final int button_material_dark = 2131099901;

    public static final int button_material_light = 2131099902;

    public static final int console_container_background = 2131099984;

    /**
     * Declared without an initializer, this blank final must be assigned exactly once in the
     * static block. It is not a constant expression, so readers fetch it at run time, and it
     * cannot serve as a switch case label or an annotation value.
     */
    public static final int console_toggle_button_background;

    public static final int dim_foreground_disabled_material_dark = 2131100041;

    public static final int dim_foreground_disabled_material_light = 2131100042;

    public static final int dim_foreground_material_dark = 2131100043;

    public static final int dim_foreground_material_light = 2131100044;

    /**
     * Like console_toggle_button_background, this field is assigned in the static block, so
     * reading it from another class triggers initialization of this class.
     */
    public static final int default_remote_debug_modal_bg_color;

    /**
     * Declaration order does not follow value order: this id is larger than the foreground ids
     * below it, so nothing should assume the fields are sorted by value.
     */
    public static final int remote_debug_state_exit_button_color = 2131100280;

    public static final int foreground_material_dark = 2131100081;

    public static final int foreground_material_light = 2131100082;

    public static final int highlighted_text_material_dark = 2131100107;

    public static final int highlighted_text_material_light = 2131100108;

    /**
     * These palette names carry shade numbers instead of a dark or light suffix, so there is no
     * paired field to switch to.
     */
    public static final int material_blue_grey_800 = 2131100148;

    public static final int material_blue_grey_900 = 2131100149;

    public static final int material_blue_grey_950 = 2131100150;

    public static final int material_deep_teal_200 = 2131100151;

    public static final int material_deep_teal_500 = 2131100152;

    public static final int material_grey_100 = 2131100153;

    public static final int material_grey_300 = 2131100154;

    public static final int material_grey_50 = 2131100155;

    public static final int material_grey_600 = 2131100156;

    public static final int material_grey_800 = 2131100157;

    public static final int material_grey_850 = 2131100158;

    public static final int material_grey_900 = 2131100159;

    /**
     * Values are plain ints, so the compiler cannot stop a color id from being passed where a
     * string or other resource id is expected.
     */
    public static final int notification_action_color_filter = 2131100207;

    public static final int notification_icon_bg_color = 2131100208;

    public static final int notification_material_background_media_default_color = 2131100209;

    public static final int primary_dark_material_dark = 2131100259;

    public static final int primary_dark_material_light = 2131100260;

    public static final int primary_material_dark = 2131100262;

    public static final int primary_material_light = 2131100263;

    public static final int primary_text_default_material_dark = 2131100264;

    public static final int primary_text_default_material_light = 2131100265;

    public static final int primary_text_disabled_material_dark = 2131100266;

    public static final int primary_text_disabled_material_light = 2131100267;

    public static final int ripple_material_dark = 2131100286;

    public static final int ripple_material_light = 2131100287;

    public static final int secondary_text_default_material_dark = 2131100293;

    public static final int secondary_text_default_material_light = 2131100294;

    public static final int secondary_text_disabled_material_dark = 2131100295;

    public static final int secondary_text_disabled_material_light = 2131100296;

    public static final int switch_thumb_disabled_material_dark = 2131100324;

    public static final int switch_thumb_disabled_material_light = 2131100325;

    public static final int switch_thumb_material_dark = 2131100326;

    public static final int switch_thumb_material_light = 2131100327;

    public static final int switch_thumb_normal_material_dark = 2131100328;

    public static final int switch_thumb_normal_material_light = 2131100329;

    /**
     * Each id in this class is distinct, so a lookup by value maps back to at most one field name.
     */
    public static final int tooltip_background_dark = 2131100473;

    public static final int tooltip_background_light = 2131100474;

    static {
        // Both assignments run once, during class initialization, before any read of the two
        // fields completes; removing one would be a compile error, since a blank final must be
        // definitely assigned.
        console_toggle_button_background = 2131099985;
        default_remote_debug_modal_bg_color = 2131100022;
    }
}
