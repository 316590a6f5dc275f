/*
 * MagneticHorizontalScrollView is a horizontal scroller whose content snaps so that one child's
 * left edge lines up with the scroll position when the finger lifts. The built-in fling is turned
 * off. Instead, every touch event feeds a VelocityTracker, and on ACTION_UP either the swipe speed
 * or the nearest edge picks the target child. The first inflated child must be a ViewGroup whose
 * children are the snap stops.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class MagneticHorizontalScrollView extends HorizontalScrollView{
    private VelocityTracker velocityTracker;
    /**
     * Velocities here are in pixels per second, because computeCurrentVelocity uses units of 1000.
     */
    private final int mMaxVelocity = 8000;
    /**
     * Faster than this counts as a deliberate swipe that moves a whole page. Slower releases snap
     * to the nearest edge.
     */
    private final int mMinForceScrollVelocity = 1500;
    private ViewGroup contentRoot;

    public MagneticHorizontalScrollView(Context context) {
        super(context);
    }

    public MagneticHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagneticHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This runs only for XML inflation. A view built in code keeps contentRoot null, and then
        // no snapping happens.
        if(getChildCount() > 0) {
            contentRoot = (ViewGroup) getChildAt(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Cleared so that the next touch lazily obtains a fresh tracker.
            velocityTracker = null;
        }
    }

    @Override
    public void fling(int velocityY) {
        // Default fling is suppressed; snapping is done in onTouchEvent
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            // With zero or one snap stop there is nothing to snap between, so the release is
            // handled normally.
            if (contentRoot == null || contentRoot.getChildCount() <= 1) {
                return super.onTouchEvent(ev);
            }
            velocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
            // 负为左划,正为右划
            int velocityX = (int) velocityTracker.getXVelocity(ev.getPointerId(0));
            View nowTargetView;
            if (Math.abs(velocityX) > mMinForceScrollVelocity) {
                int nowIndex = -1;
                // Finds the first child whose left edge is at or right of the scroll X. For
                // example, with lefts 0, 300, 600 and scroll X 250, this gives index 1.
                for(int i = 0; i < contentRoot.getChildCount(); i++) {
                    View view = contentRoot.getChildAt(i);
                    if(view.getLeft() >= getScrollX()) {
                        nowIndex = i;
                        break;
                    }
                }
                if(velocityX > 0) {
                    // A right swipe goes to the previous child: index 0 in the example above. When
                    // nothing was found (-1), it clamps to child 0.
                    nowTargetView = contentRoot.getChildAt(nowIndex > 0 ? nowIndex - 1 : 0);
                }else{
                    // A left swipe goes to the found child. If every child lies left of the scroll
                    // X, it goes to the last child.
                    nowTargetView = contentRoot.getChildAt(nowIndex == -1 ? contentRoot.getChildCount() - 1 : nowIndex);
                }
                velocityTracker.clear();
            }else {
                int nowPosition = getScrollX();
                int minDivider = Integer.MAX_VALUE;
                nowTargetView = null;
                // The last child is left out of the loop. The loop stops after the first left edge
                // to the right of the scroll X, because later edges are only farther away. For
                // example, with lefts 0, 300, 600 and scroll X 280, the distances are 280 and then
                // 20, so child 1 is picked.
                for(int i = 0; i < contentRoot.getChildCount() - 1; i++) {
                    View view = contentRoot.getChildAt(i);
                    int left = view.getLeft();
                    int divider = left - nowPosition;
                    if(Math.abs(divider) < minDivider) {
                        minDivider = Math.abs(divider);
                        nowTargetView = view;
                    }
                    if(divider > 0) {
                        break;
                    }
                }
                // When the remaining distance to the end of the content is smaller than the best
                // distance, the last child is the closer stop.
                if(contentRoot.getWidth() - getWidth() - nowPosition < minDivider) {
                    nowTargetView = contentRoot.getChildAt(contentRoot.getChildCount() - 1);
                }
            }
            final View target = nowTargetView;
            // Posting runs the smooth scroll after super.onTouchEvent below has finished with this
            // ACTION_UP.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(target.getLeft(), getScrollY());
                }
            });
        }
        return super.onTouchEvent(ev);
    }
}
