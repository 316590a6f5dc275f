package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.jetbrains.annotations.Nullable;

/**
 * Horizontal row that places its children itself, spacing them as if four copies of the first
 * child filled the content width.
 */
public class LinearPartLayout extends LinearLayout {

    public LinearPartLayout(Context context) {
        this(context, null);
    }

    public LinearPartLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearPartLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // No children means nothing to place, and getChildAt(0) below would have nothing to read.
        if (childCount == 0) {
            return;
        }
        int left = getPaddingLeft();
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        // Determine how much to inset the child items by, default value is 0
        int measuredWidth = getMeasuredWidth();
        int maxHeight = getMeasuredHeight();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth();
        }

        // The gap splits the space left by four items as wide as the first child into three equal parts
        int horizontalInset;
        if (childCount == 1) {
            horizontalInset = 0;
        } else if (childCount - 1 > 0) {
            // Example: width 1000, padding 20 and 20, first child 200 gives (1000 - 40 - 800) / 3
            // = 53, with integer division dropping the remainder.
            horizontalInset = (measuredWidth - leftPadding - rightPadding - getChildAt(0).getMeasuredWidth() * 4) / 3;
        } else {
            horizontalInset = 0;
        }

        for (int index = 0; index < childCount; ++index) {
            View child = getChildAt(index);
            // Measured from the parent's top edge, ignoring top padding; odd differences round
            // down.
            int childTop = (maxHeight - child.getMeasuredHeight()) / 2;
            // Center each child vertically and place it after the previous one plus the gap
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + horizontalInset;
        }
    }
}
