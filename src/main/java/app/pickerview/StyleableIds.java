/*
 * Pairs an array of wheel view attribute ids with index constants. Each wheelview_* value is a
 * position in that array.
 */
package app.pickerview;

public final class StyleableIds {
    public static final int[] wheelview = new int[]{2130968815, 2130968904, 2130969427, 2130969428, 2130969432};
    /**
     * The indexes 0 to 4 follow the array's order, so the array and these constants must change
     * together.
     */
    public static final int wheelview_dividerColor = 0;
    public static final int wheelview_gravity = 1;
    public static final int wheelview_textColorCenter = 2;
    public static final int wheelview_textColorOut = 3;
    public static final int wheelview_textSize = 4;
}
