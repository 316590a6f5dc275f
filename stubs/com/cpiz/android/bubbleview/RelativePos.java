// Stand-in for BubbleView (com.cpiz.android.bubbleview):
// where a popup goes relative to its anchor.
package com.cpiz.android.bubbleview;

/**
 * Holds a horizontal and a vertical placement code for a popup relative to its anchor.
 */
public class RelativePos {
    public static final int CENTER_HORIZONTAL = 0;
    public static final int TO_LEFT = 1;
    public static final int TO_RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    public static final int CENTER_VERTICAL = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;

    private final int horizontalRelate;
    private final int verticalRelate;

    public RelativePos(int horizontalRelate, int verticalRelate) {
        this.horizontalRelate = horizontalRelate;
        this.verticalRelate = verticalRelate;
    }

    public int getHorizontalRelate() {
        return horizontalRelate;
    }

    public int getVerticalRelate() {
        return verticalRelate;
    }
}
