/*
 * A ViewGroup that places children left to right. It starts a new row when the next child,
 * including its horizontal margins, would exceed the width inside the padding. When maxLine is
 * positive, onMeasure first runs limitLines, which sets to GONE every child from the first one
 * that would start past the last allowed row. It then sums row widths and heights to size itself.
 * onLayout repeats the row split from the measured sizes and stores it in rows and rowHeights. It
 * then places each child at the top, center or bottom of its row, using the child's gravity or the
 * layout's. Children hidden this way stay GONE until a caller shows them again.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FluidLayout extends ViewGroup {

    /**
     * Per-child layout information associated with FluidLayout.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * The gravity to apply with the View to which these layout parameters are associated.
         * A negative value falls back to the gravity of the layout.
         *
         */
        @ViewDebug.ExportedProperty(category = "layout", mapping = {
                @ViewDebug.IntToString(from = Gravity.TOP, to = "TOP"),
                @ViewDebug.IntToString(from = Gravity.BOTTOM, to = "BOTTOM"),
                @ViewDebug.IntToString(from = Gravity.CENTER, to = "CENTER")
        })
        public int gravity = -1;

        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(final int width, final int height) {
            super(width, height);
        }

        public LayoutParams(final ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * Only this copy constructor carries gravity over. The others leave it at -1, so the
         * layout's gravity applies.
         */
        public LayoutParams(final LayoutParams source) {
            super(source);
            gravity = source.gravity;
        }

        /**
         * Plain params carry only width and height; margins start at 0.
         */
        public LayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * The default gravity is on TOP
     */
    @ViewDebug.ExportedProperty(category = "measurement",
            flagMapping = {
                    @ViewDebug.FlagToString(mask = Gravity.TOP,
                            equals = Gravity.TOP, name = "TOP"),
                    @ViewDebug.FlagToString(mask = Gravity.BOTTOM,
                            equals = Gravity.BOTTOM, name = "BOTTOM"),
                    @ViewDebug.FlagToString(mask = Gravity.CENTER,
                            equals = Gravity.CENTER, name = "CENTER")
            },
    formatToHexString = true)
    public int gravity = Gravity.TOP;
    /**
     * Rows of visible children from the last onLayout, parallel to rowHeights. Both lists are
     * cleared and rebuilt on each layout.
     */
    public final List<List<View>> rows = new ArrayList<>();
    /**
     * Height of each row in rows, taken from its tallest child including vertical margins.
     */
    public final List<Integer> rowHeights = new ArrayList<>();
    /**
     * Rows allowed before limitLines hides children. A value of 0 or less disables the limit.
     * Defaults to 2.
     */
    public int maxLine = 2;

    public FluidLayout(final Context context) {
        this(context, null);
    }

    public FluidLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluidLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    // 最大行数
    public final void limitLines(final int widthMeasureSpec, final int heightMeasureSpec, final int width, final int maxLine) {
        // Walks the visible children with the same wrap rule as onMeasure, counting rows. A child
        // that would start a row past maxLine, and every later child, is set GONE. Example:
        // maxLine 2, space 300 and widths 200, 150, 120, 100. 200 fills row 1. 150 wraps to row 2
        // (350 > 300). 120 fits (270). 100 would give 370 on the last row, so it and the rest are
        // hidden.
        final int count = getChildCount();
        int currentLine = 1;
        int currentHeight = 0;
        int viewWidth = 0;
        int currentWidth = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Past the line limit: hide this and all following children
            if (currentLine > this.maxLine || (currentLine == this.maxLine
                    && currentWidth + childWidth > width - getPaddingLeft() - getPaddingRight())) {
                for (int j = i; j < count; j++) {
                    View child2 = getChildAt(j);
                    // Hidden children stay GONE on later passes and are then skipped everywhere;
                    // nothing here makes them visible again.
                    child2.setVisibility(GONE);
                }
                break;
            }
            // Can't fit on the current line
            if (currentWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
                currentLine++;
                viewWidth = Math.max(viewWidth, currentWidth);
                currentWidth = childWidth;
                currentHeight = childHeight;
            } else {
                currentWidth += childWidth;
                currentHeight = Math.max(currentHeight, childHeight);
            }
        }
    }

    /**
     * Gives inflated children FluidLayout.LayoutParams. The casts in limitLines, onMeasure and
     * onLayout rely on this type.
     */
    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content both ways, with zero margins and
        // gravity -1.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FluidLayout.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        // Java picks the overload by p's declared type, so this always uses the
        // ViewGroup.LayoutParams constructor. Only width and height carry over; margins and
        // gravity reset.
        return new LayoutParams(p);
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {

        // Reset the rows before laying them out
        rows.clear();
        rowHeights.clear();
        // The row split is recomputed here from getWidth() rather than reused from onMeasure.
        final int width = getWidth();
        int rowWidth = 0;
        int rowHeight = 0;
        List<View> row = new ArrayList<>();

        // First we break down into rows
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final FluidLayout.LayoutParams lp = (FluidLayout.LayoutParams) child.getLayoutParams();

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // Can't fit on the current line
            if (rowWidth + childWidth + lp.leftMargin + lp.rightMargin >
                    width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(rowHeight);
                rows.add(row);
                rowWidth = 0;
                // Seeds the new row's height with this child's full height. The max below then
                // keeps the tallest child.
                rowHeight = lp.topMargin + childHeight + lp.bottomMargin;
                row = new ArrayList<>();
            }
            rowWidth += childWidth + lp.leftMargin + lp.rightMargin;
            rowHeight = Math.max(rowHeight, childHeight + lp.topMargin + lp.bottomMargin);
            row.add(child);
        }
        // Closes the last row. With no visible children, this leaves a single empty row of height
        // 0.
        rowHeights.add(rowHeight);
        rows.add(row);

        // Next, we lay out the list
        int x = getPaddingLeft();
        int y = getPaddingTop();
        final int rowCount = rows.size();
        for (int j = 0; j < rowCount; j++) {
            row = rows.get(j);
            rowHeight = rowHeights.get(j);
            int rowChildCount = row.size();

            // Layout each row
            for (int i = 0; i < rowChildCount; i++) {
                final View child = row.get(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                final FluidLayout.LayoutParams lp = (FluidLayout.LayoutParams) child.getLayoutParams();
                // A negative child gravity falls back to the layout's gravity. Only the exact
                // values CENTER and BOTTOM shift a child; any other value, including combined
                // flags, places it at the row top. Example: row height 60 and child height 40 with
                // no margins give y + 10 for CENTER and y + 20 for BOTTOM.
                int index = lp.gravity;
                if (index < 0) {
                    index = gravity;
                }
                int childTop = y;
                switch (index) {
                    case Gravity.CENTER:
                        childTop = y + (rowHeight - lp.topMargin - lp.bottomMargin - child.getMeasuredHeight()) / 2;
                        break;
                    case Gravity.BOTTOM:
                        childTop = y + (rowHeight - lp.topMargin - lp.bottomMargin - child.getMeasuredHeight());
                        break;
                    default:
                        break;
                }

                // Place the child in the row
                child.layout(x + lp.leftMargin, childTop + lp.topMargin,
                        x + lp.leftMargin + child.getMeasuredWidth(),
                        childTop + lp.topMargin + child.getMeasuredHeight());
                // Set the start for the next child
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            // Reset x and increment y
            x = getPaddingLeft();
            // Rows stack with no spacing, since each row height already includes vertical margins.
            y += rowHeight;
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Runs before the loop below, so children it hides are skipped there. The remaining
        // children are measured again below.
        if (maxLine > 0) {
            limitLines(widthMeasureSpec, heightMeasureSpec, widthSize, maxLine);
        }

        // We'll find the current width/height as we layout
        int currentWidth = 0;
        int currentHeight = 0;
        int viewWidth = 0;
        int viewHeight = 0;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Same wrap rule as onLayout. Closing a row adds its height and records its width.
            if (currentWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                viewWidth = Math.max(viewWidth, currentWidth);
                viewHeight += currentHeight;
                currentWidth = childWidth;
                currentHeight = childHeight;
            } else {
                currentWidth += childWidth;
                currentHeight = Math.max(currentHeight, childHeight);
            }

        }
        // Account for the last row
        viewWidth = Math.max(currentWidth, viewWidth);
        viewHeight += currentHeight;
        viewWidth = viewWidth + getPaddingLeft() + getPaddingRight();
        // Report our final dimensions

        int widthResizeMode =
                widthMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        int heightResizeMode =
                heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        setMeasuredDimension(
                widthResizeMode == MeasureSpec.EXACTLY ? widthSize : viewWidth,
                heightResizeMode == MeasureSpec.EXACTLY ? heightSize : viewHeight + getPaddingTop() + getPaddingBottom());
    }

    /**
     * @param gravity the gravity to apply to this view group
     *
     * @see Gravity
     *
     */
    public void setGravity(final int gravity) {
        // Requests a new layout only when the value actually changes.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    /**
     * Does not request layout, so the new limit applies on the next measure pass.
     */
    public void setMaxLine(final int maxLine) {
        this.maxLine = maxLine;
    }
}
