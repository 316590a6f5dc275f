/*
 * Swaps its one inflated child for a page-loading wrapper. PageLoadingHolder.create receives that
 * child and this container, and the wrapper's view is added back in the child's place.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.loading.PageLoadingHolder;

public class KPContentContainer extends FrameLayout {
    private PageLoadingHolder mWrapper;

    public KPContentContainer(Context context) {
        super(context);
    }

    public KPContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Zero or several children make inflation fail outright.
        if (getChildCount() != 1) {
            throw new IllegalStateException("KPContentContainer can only accept one child");
        }

        View child = getChildAt(0);
        // The child is detached first because a view can have only one parent.
        removeView(child);
        mWrapper = PageLoadingHolder.create(child, this);
        addView(mWrapper.getView());
    }

    /**
     * Null until onFinishInflate has run.
     */
    public PageLoadingHolder getWrapper() {
        return mWrapper;
    }
}
