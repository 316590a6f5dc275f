/*
 * Holds integer view identifiers as static finals assigned in a static block, so they aren't
 * compile-time constants and other classes read them at run time.
 */
package app.resources2;

public final class ViewIds {
    public static final int left_button;
    public static final int right_button;
    public static final int tvTitle;
    public static final int favor_tip_subtitle;
    public static final int ivIcon;
    public static final int ivClose;
    public static final int content;

    static {
        left_button = 2131362827;
        right_button = 2131363278;
        tvTitle = 2131363804;
        favor_tip_subtitle = 2131362521;
        ivIcon = 2131362740;
        ivClose = 2131362739;
        content = 2131362336;
    }
}
