/*
 * Lets the user drag the main content sideways between 0 and a range of 60% of the width, using a
 * ViewDragHelper fed from onInterceptTouchEvent and onTouchEvent. The helper's callback clamps the
 * position and updates mStatus from it. On release it starts a settle to fully open or fully
 * closed, which computeScroll advances frame by frame. close() starts the same kind of slide back
 * to 0.
 */
package com.taobao.kepler.ui.view.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Side-menu layout: the last child (the main content, usually a MainContentLayout) is dragged to the
 * right to show the children below it, and settles open or closed when released.
 */
public class DragLayout extends FrameLayout {
    public enum Status { Drag, Open, Close }

    private final ViewDragHelper mDragHelper;
    private View mMainContent;
    private int mRange;
    private Status mStatus = Status.Close;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // mMainContent is set only in onFinishInflate, so a layout built in code without
                // inflation has nothing that can be dragged.
                return child == mMainContent;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, mRange));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mRange;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Open and Close are set only at the exact ends, so any point in between,
                // including mid-settle, reads as Drag.
                mStatus = left == 0 ? Status.Close : left == mRange ? Status.Open : Status.Drag;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any rightward fling opens and any leftward one closes, while with no velocity
                // the halfway point decides. With range 600 and left 350, 350 > 300, so it opens.
                boolean open = xvel > 0 || (xvel == 0 && releasedChild.getLeft() > mRange / 2);
                mDragHelper.settleCapturedViewAt(open ? mRange : 0, 0);
                invalidate();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMainContent = getChildAt(getChildCount() - 1);
        if (mMainContent instanceof MainContentLayout) {
            ((MainContentLayout) mMainContent).setDragLayout(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a width of 1000 gives a range of 600. Until the first size change the range is
        // 0 and the content cannot move.
        mRange = (int) (w * 0.6f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Stays true while the settle is moving, so frames keep being requested until it ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public Status getStatus() {
        return mStatus;
    }

    /** Slides the main content back to the left edge. */
    public void close() {
        if (mMainContent != null && mDragHelper.smoothSlideViewTo(mMainContent, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
