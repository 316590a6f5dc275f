package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Week report pager: as tall as its current page, and swipes can be locked off so that only the
 * tabs change the page.
 */
public class WeekReportViewPager extends WrapContentViewPager {

    private boolean locked;

    public WeekReportViewPager(Context context) {
        super(context);
    }

    public WeekReportViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
