/*
 * Holds fixed integer resource identifiers for the picker view's dimensions: wheel text size, top
 * bar button and title text sizes, top bar height, and top bar padding.
 */
package app.pickerview;

public final class DimenIds {
    public static final int pickerview_textsize = 2131165727;
    public static final int pickerview_topbar_btn_textsize = 2131165728;
    public static final int pickerview_topbar_height = 2131165729;
    public static final int pickerview_topbar_paddingleft = 2131165730;
    public static final int pickerview_topbar_paddingright = 2131165731;
    public static final int pickerview_topbar_title_textsize = 2131165732;
}
