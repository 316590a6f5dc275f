/*
 * A ScrollView that still runs the base touch handling but always returns false from both the
 * intercept and touch callbacks. As a result it never takes a gesture away from its children and
 * does not keep receiving a gesture it was offered.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 屏蔽滑动事件
 */

public class AUScrollView extends ScrollView {

    public AUScrollView(Context context) {
        super(context);
    }

    public AUScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        return false;
    }
}
