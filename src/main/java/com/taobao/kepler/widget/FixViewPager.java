/*
 * Makes a lockable view pager take the height of its tallest visible page. onMeasure lets the base
 * class measure first, then measures each visible child with the pager's own specs and passes the
 * tallest to measureHeight, which fits it to the spec and remembers the largest height seen.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.ui.view.LockableViewPager;

public class FixViewPager extends LockableViewPager {
    /**
     * Largest child height seen across measure passes; it only grows, so the pager keeps its
     * height when a shorter page appears.
     */
    private int mMaxHeightSize;

    public FixViewPager(Context context) {
        super(context);
    }

    public FixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Starts from the first child even if it is gone; with no children this is null, and the
        // base class measurement stands.
        View maxView = getChildAt(0);
        for (int i = 0, l = getChildCount(); i < l; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            child.measure(widthMeasureSpec, heightMeasureSpec);
            // Compares the heights just measured in this pass.
            if (child.getMeasuredHeight() > maxView.getMeasuredHeight()) {
                maxView = child;
            }
        }
        View measureView = maxView;

        if (measureView != null) {
            int childHeightMeasureSpec = heightMeasureSpec;
            int measureHeight = measureHeight(childHeightMeasureSpec, measureView);

            setMeasuredDimension(getMeasuredWidth(), measureHeight);
        }
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // An exact height from the parent wins over any page height.
        if (specModel == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
                // Example: pages measured at 300 then 200 give 300 both times, and an AT_MOST
                // limit of 250 then cuts it to 250.
                if (result > mMaxHeightSize) {
                    mMaxHeightSize = result;
                } else {
                    result = mMaxHeightSize;
                }
            }
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }
}
