/*
 * ViewPager whose swiping is blocked unless canScroll is set; both touch hooks defer to ViewPager
 * only when it is true.
 */
package com.taobao.kepler2.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.Nullable;

/**
 * @description 不可滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so a new pager ignores swipes until setCanScroll(true) is called.
     */
    public boolean canScroll = false;

    public NoScrollViewPager(@NonNull Context context) {
        this(context, null);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the child pages instead of letting the pager take the
        // gesture.
        return canScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Page changes through setCurrentItem still work while this returns false.
        return canScroll ? super.onTouchEvent(ev) : false;
    }
}
