/*
 * LockableViewPager is a ViewPager that can be frozen. While locked it neither intercepts nor
 * consumes touches, so swipes between pages stop. It also absorbs IllegalArgumentException from
 * the pager's own touch handling and treats such an event as unhandled.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    /**
     * Public and settable directly, so it can change without setLocked.
     */
    public boolean locked;

    public LockableViewPager(Context context) {
        super(context);
        this.locked = false;
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.locked = false;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try{
            // The short-circuit means the super handler is not even run while locked.
            return !this.locked && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try{
            return !this.locked && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
