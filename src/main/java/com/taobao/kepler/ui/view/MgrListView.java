/*
 * MgrListView is a ListView that records, for each gesture, whether it is mainly vertical and
 * whether any child asked to block interception. isAllowIntercept then reports both, for callers
 * who decide whether to take over the touch. The flags reset on every ACTION_DOWN.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MgrListView extends ListView {
    private boolean mIsAllowChildIntercept;
    private boolean mIsAllowTouchIntercept;
    private float startx, starty;

    public MgrListView(Context context) {
        super(context);
    }

    public MgrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgrListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            mIsAllowTouchIntercept = false;
            mIsAllowChildIntercept = true;
            startx = ev.getX();
            starty = ev.getY();
        } else if (ev.getAction() == android.view.MotionEvent.ACTION_MOVE && !mIsAllowTouchIntercept) {
            float movex = ev.getX();
            float movey = ev.getY();
            float dx = Math.abs(movex - startx);
            float dy = Math.abs(movey - starty);
            // The gesture is judged only after it moves more than 5px along either axis. For
            // example, dx 3 and dy 8 marks it vertical. dx 10 and dy 6 leaves it unset, and
            // checking continues on later moves.
            if (dx > 5 || dy > 5) {
                if (dy >= dx) {
                    mIsAllowTouchIntercept = true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Any request from a child, true or false, counts as a child wanting the touch for the
        // rest of this gesture.
        mIsAllowChildIntercept = false;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public boolean isAllowIntercept() {
        // This is true only for a vertical gesture that no child has claimed since ACTION_DOWN.
        boolean allow = mIsAllowTouchIntercept && mIsAllowChildIntercept;
        return allow;
    }
}
