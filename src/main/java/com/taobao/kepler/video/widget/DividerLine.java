/*
 * Paints divider lines over RecyclerView items after the items are drawn. Orientation picks the
 * pass: VERTICAL draws a horizontal strip under each attached child, and HORIZONTAL draws a
 * vertical strip right of each child. Thickness comes from getDividerSize and colour from the
 * shared Paint. Only the horizontal strips use the left and right insets.
 */
package com.taobao.kepler.video.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerLine extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;
    /**
     * Any value other than VERTICAL is drawn the HORIZONTAL way in onDrawOver.
     */
    private int orientation;
    private Paint paint;
    /**
     * Defaults to 0, which draws zero-height rectangles until setSize is called.
     */
    private int size;
    private int color;
    private int mTop;
    private int mBottom;
    private int mLeft;
    private int mRight;

    public DividerLine() {
        this(VERTICAL);
    }

    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // A vertical list is separated by horizontal lines, a horizontal list by vertical ones.
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Both offset overrides defer to the base class, which reserves no space. Dividers are
     * therefore painted over the area just below or right of each child rather than in a gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    public void setColor(int color) {
        // The field is only stored; drawing reads the colour set on the paint.
        this.color = color;
        paint.setColor(color);
    }

    /**
     * Only left and right are read, and only by drawHorizontal. Left moves the line's start inward
     * and right moves its end inward; top and bottom are stored only.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
    }

    public void setSize(int size) {
        this.size = size;
    }

    protected void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        // Every attached child gets a strip, the last one included.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child right edge 500, rightMargin 8 and size 2 give a strip from x 508 to
            // 510, spanning the parent's padded height.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + getDividerSize(child);
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Lets a subclass vary the thickness per child; here every child gets size.
     */
    public int getDividerSize(View child) {
        return size;
    }

    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        // Example: parent width 1080, no padding, mLeft 32 and mRight 0 give a line from x 32 to
        // 1080.
        final int left = parent.getPaddingLeft() + mLeft;
        final int right = parent.getWidth() - parent.getPaddingRight() - mRight;

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child bottom 200, bottomMargin 0 and size 2 give a strip from y 200 to 202.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + getDividerSize(child);
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
