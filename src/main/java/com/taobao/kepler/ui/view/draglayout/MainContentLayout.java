/*
 * Content pane that lets touches through normally while its DragLayout is Close, but otherwise
 * takes every touch away from its children and closes the DragLayout when the finger lifts.
 */
package com.taobao.kepler.ui.view.draglayout;

import android.content.Context;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MainContentLayout extends RelativeLayout {
    /**
     * Must be set through setDragLayout before the first touch arrives, since both touch methods
     * call it without a null check.
     */
    private DragLayout mDragLayout;

    public MainContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainContentLayout(Context context) {
        super(context);
    }

    public void setDragLayout(DragLayout dragLayout) {
        mDragLayout = dragLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while the layout is open takes the gesture from child views, so taps on
        // the content never reach its buttons.
        if (mDragLayout.getStatus() == DragLayout.Status.Close) {
            return super.onInterceptTouchEvent(ev);
        } else
            return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragLayout.getStatus() == DragLayout.Status.Close) {
            return super.onTouchEvent(event);
        } else {
            switch (MotionEventCompat.getActionMasked(event)) {
                // Only the release closes the layout; down and move events are just consumed.
                case MotionEvent.ACTION_UP:
                    mDragLayout.close();
            }
            return true;
        }
    }


}
