package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * FrameLayout that can take the touches of its children, so that a click on any part of it goes
 * to its own click listener.
 */
public class ClickInterceptableFrameLayout extends FrameLayout {

    private boolean interceptClick;

    public ClickInterceptableFrameLayout(Context context) {
        super(context);
    }

    public ClickInterceptableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickInterceptableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptClick(boolean intercept) {
        interceptClick = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptClick || super.onInterceptTouchEvent(ev);
    }
}
