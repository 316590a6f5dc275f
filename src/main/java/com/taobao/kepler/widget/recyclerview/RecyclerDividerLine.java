/*
 * Item decoration that paints solid divider rectangles over the attached children after they are
 * drawn. The orientation selects horizontal lines under each child, vertical lines right of each
 * child, or both for grids. Size, color and left and right insets are set through setters before
 * the decoration is added. No item offsets are reserved, so the lines overlap the content edge
 * instead of pushing items apart.
 */
package com.taobao.kepler.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class RecyclerDividerLine extends RecyclerView.ItemDecoration {

    /**
     * mHasFooter true and mHasEnd false each drop one child, counted from the last attached one,
     * from the horizontal-line pass. The vertical-line pass ignores both flags.
     */
    private boolean mHasFooter = false;

    private boolean mHasEnd = true;

    /**
     * VERTICAL stands for a vertical list and draws horizontal lines; HORIZONTAL draws vertical
     * ones.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 3;

    public int orientation;

    private Paint paint;

    private int size;
    private int mLeft, mTop, mRight, mBottom;

    private int color;

    public RecyclerDividerLine() {
        this(VERTICAL);
    }

    public void setHasFooter(boolean hasFooter) {
        this.mHasFooter = hasFooter;
    }

    public void setHasEnd(boolean mHasEnd) {
        this.mHasEnd = mHasEnd;
    }

    public RecyclerDividerLine(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else if (orientation == HORIZONTAL) {
            drawVertical(c, parent);
        } else if (orientation == GRID) {
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }


    }

    /**
     * Both overrides keep the default zero offsets.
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
        this.color = color;
        // The paint is created in the constructor, so the color can be set at any time before
        // drawing.
        paint.setColor(color);
    }


    public void setPadding(int left, int top, int right, int bottom) {
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
    }

    public void setSize(int size) {
        this.size = size;
    }


    /**
     * Each line spans the parent's padded height and starts at the child's right edge plus its
     * right margin. For example, right 300, margin 0 and size 1 draw from x 300 to 301.
     */
    protected void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + getDividerSize(child);
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    public int getDividerSize(View view) {

        return size;
    }


    /**
     * Lines span the padded width minus the insets; for example, width 1080, no padding and mLeft
     * 30 give x 30 to 1080. Each line starts at the child's bottom plus its bottom margin.
     */
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int l = left + mLeft;
        final int r = right - mRight;
        // Only attached children are counted, so the skipped ones are the last visible views. For
        // example, 10 children with a footer and no end line draw 8 lines.
        int childCount = parent.getChildCount();
        if (mHasFooter) {
            childCount--;
        }
        if (!mHasEnd) {
            childCount--;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final androidx.recyclerview.widget.RecyclerView.LayoutParams params = (androidx.recyclerview.widget.RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + getDividerSize(child);

            c.drawRect(l, top, r, bottom, paint);
        }
    }


}
