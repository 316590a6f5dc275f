/*
 * Holds fixed integer resource identifiers for the picker view's colors: overlay background, top
 * bar, time buttons, title and wheel text. Each is a plain constant with no logic, used where a
 * color is looked up by id.
 */
package app.pickerview;

public final class ColorIds {
    public static final int bgColor_overlay = 2131099863;
    public static final int pickerview_bg_topbar = 2131100224;
    public static final int pickerview_timebtn_nor = 2131100225;
    public static final int pickerview_timebtn_pre = 2131100226;
    public static final int pickerview_topbar_title = 2131100227;
    public static final int pickerview_wheelview_textcolor_center = 2131100228;
    public static final int pickerview_wheelview_textcolor_divider = 2131100229;
    public static final int pickerview_wheelview_textcolor_out = 2131100230;
}
