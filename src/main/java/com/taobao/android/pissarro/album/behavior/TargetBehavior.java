/*
 * A CoordinatorLayout behavior that lets a nested-scrolling child be dragged and flung vertically
 * between offset 0, an initial offset and the screen height. It moves the view with scrollBy and
 * records the position in currentOffset. Nested scroll callbacks move the view directly, and on
 * release or fling they set one of three pending flags. ScrollRunnable then drives the Scroller
 * frame by frame. When a run finishes, it consumes one pending flag to start the follow-up
 * animation to the initial offset, the screen bottom or 0. show and dismiss start animations
 * directly and post to targetView, which is set only in onMeasureChild.
 */
package com.taobao.android.pissarro.album.behavior;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.taobao.android.pissarro.helper.BroadcastHelper;

public class TargetBehavior extends CoordinatorLayout.Behavior<View> {

    public int initOffset;

    /**
     * How far the child is pushed down from its top. scrollToOffset keeps it at 0 or above and
     * mirrors it into the view through scrollBy, so it should only change through that method.
     */
    public int currentOffset;

    /**
     * Set by a pre-fling, so the following onStopNestedScroll skips its settling step and only
     * clears the flag.
     */
    public boolean flinging = false;

    /**
     * The pending flags queue the follow-up animation that ScrollRunnable starts after the current
     * Scroller run ends. They are checked in the order init, end, dismiss.
     */
    public boolean pendingScrollToInit = false;

    public boolean pendingScrollToEnd = false;

    public boolean pendingDismiss = false;

    /**
     * Only its y, the screen height, is used, as the end offset that moves the child fully down.
     */
    public Point screenSize;
    public OnScrollListener scrollListener;
    public Scroller scroller;
    /**
     * Set in onMeasureChild. show and dismiss post their runnable to it.
     */
    public View targetView;

    public TargetBehavior(Context context, int initOffset) {
        this.initOffset = initOffset;
        this.currentOffset = this.initOffset;
        scroller = new Scroller(context);
        scroller.setFriction(0.98f);
        screenSize = BroadcastHelper.getScreenDisplay(context);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void dismiss() {
        // The duration is half the distance in ms: from offset 300 with a 1920 screen height it
        // runs 1620 / 2 = 810 ms. The listener is told when the animation starts, not when it
        // ends.
        scroller.startScroll(0, currentOffset, 0, getY(screenSize) - currentOffset, Math.abs((getY(screenSize) - currentOffset)) / 2);
        ViewCompat.postOnAnimation(targetView, new ScrollRunnable(targetView));
        if (scrollListener != null) {
            scrollListener.onScrollToEnd();
        }
    }

    public void show() {
        // Returns to initOffset over a fixed 450 ms, telling the listener at the start.
        scroller.startScroll(0, currentOffset, 0, initOffset - currentOffset, 450);
        ViewCompat.postOnAnimation(targetView, new ScrollRunnable(targetView));
        if (scrollListener != null) {
            scrollListener.onScrollToInit();
        }
    }

    public int getTargetCurrentOffset() {
        return currentOffset;
    }

    public int getTargetInitOffset() {
        return initOffset;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        targetView = child;
        int height = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        int mode = View.MeasureSpec.getMode(parentHeightMeasureSpec);
        // The child is measured taller than the parent by initOffset with the same mode. For
        // example, a 1920 px parent and an offset of 200 give 2120.
        child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height + initOffset, mode));
        return true;
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }


    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        String msg = "onNestedPreFling: mTargetCurrentOffset = " + currentOffset + " ; velocityX = " + velocityX + " ; velocityY = " + velocityY;
        flinging = true;
        // Negated because a downward fling reports negative velocityY, while the offset grows
        // downward.
        int velocity = (int) -velocityY;
        // Downward fling. It is ignored while the content can still scroll up. Otherwise the
        // offset is flung down and a settle is queued: with initOffset 200, an offset of 450
        // settles to the end and 350 settles back to 200.
        if (velocityY < 0) {
            if (canScrollUp(target)) {
                return false;
            }
            if (currentOffset > initOffset * 2) {
                pendingScrollToEnd = true;
            } else {
                pendingScrollToInit = true;
            }
            scroller.fling(0, currentOffset, 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
            ViewCompat.postOnAnimation(child, new ScrollRunnable(child));
            // Returning true consumes the fling, so the content does not fling as well.
            return true;
        } else {
            // Upward fling. Nothing happens when the offset is already 0. Otherwise the offset is
            // flung up and a dismiss is queued, which animates to 0. Returning false lets the
            // content fling too.
            if (currentOffset <= 0) {
                return false;
            }
            pendingDismiss = true;
            scroller.fling(0, currentOffset, 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
            ViewCompat.postOnAnimation(child, new ScrollRunnable(child));
        }

        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        String msg = "onNestedPreScroll: dy = " + dy;
        // Only when the content can scroll up, an upward drag (dy > 0) first shrinks
        // currentOffset. For example, offset 30 with dy 50 consumes 30 and pins the offset to 0,
        // leaving 20 for the content.
        if (canScrollUp(target) && dy > 0) {
            if (dy > 0 && currentOffset > 0) {
                if (dy > currentOffset) {
                    consumed[1] = currentOffset;
                    scrollToOffset(child, 0);
                } else {
                    consumed[1] = dy;
                    scrollByDelta(child, -dy);
                }

            }
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        String msg = "onNestedScroll: dyUnconsumed = " + dyUnconsumed + "   " + currentOffset;
        // A downward drag left over once the content reached its top (dyUnconsumed < 0) pushes the
        // child down by that amount.
        if (dyUnconsumed < 0 && !canScrollUp(target)) {
            scrollByDelta(child, -dyUnconsumed);
        }
    }

    public final boolean canScrollUp(View target) {
        return ViewCompat.canScrollVertically(target, -1);
    }

    public final void scrollByDelta(View child, int delta) {
        scrollToOffset(child, currentOffset + delta);
    }


    public final void scrollToOffset(View child, int offset) {
        // Clamped at 0 only. There is no upper bound here.
        offset = Math.max(offset, 0);
        // scrollBy takes the negated change: raising the offset from 100 to 160 scrolls the view
        // by -60, moving its content down 60 px.
        child.scrollBy(0, -(offset - currentOffset));
        currentOffset = offset;
        if (scrollListener != null) {
            scrollListener.onScroll(currentOffset);
        }
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        if (flinging) {
            flinging = false;
        } else {
            // Release without a fling. At or past twice initOffset it settles to the end, and
            // between initOffset and twice initOffset it settles back to initOffset. At or below
            // initOffset no flag is set, so an idle Scroller leaves the posted runnable with
            // nothing to do.
            if (currentOffset >= 2 * initOffset) {
                pendingScrollToEnd = true;
            } else if (currentOffset > initOffset) {
                pendingScrollToInit = true;
            }
            ViewCompat.postOnAnimation(child, new ScrollRunnable(child));
        }
    }

    // Reads the point's y through the security SDK's replacement accessor
    private static int getY(Point point) {
        try {
            return com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(point);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Callbacks fire when an animation toward the end or the initial offset starts, and on every
     * offset change.
     */
    public interface OnScrollListener {

        void onScrollToEnd();

        void onScrollToInit();

        void onScroll(int offset);

    }

    public class ScrollRunnable implements Runnable {
        public View target;

        public ScrollRunnable(View target) {
            this.target = target;
        }

        @Override
        public void run() {
            // 正在滚动中
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                // Each frame applies the Scroller's y through scrollToOffset, so clamping and
                // listener updates still apply. The runnable then reposts itself until the run
                // ends.
                TargetBehavior.this.scrollToOffset(target, y);
                // 继续滚动
                ViewCompat.postOnAnimation(target, this);
            } else if (pendingScrollToInit) {
                pendingScrollToInit = false;

                // Already at initOffset, so there is nothing to animate and the listener is not
                // told.
                if (currentOffset == initOffset) {
                    return;
                }
                // Uses the Scroller's default duration, unlike the fixed 450 ms in show.
                scroller.startScroll(0, currentOffset, 0, initOffset - currentOffset);
                ViewCompat.postOnAnimation(target, this);
                if (null != scrollListener) {
                    scrollListener.onScrollToInit();
                }
            } else if (pendingScrollToEnd) {
                pendingScrollToEnd = false;
                if (currentOffset == getY(screenSize)) {
                    return;
                }
                // The duration equals the distance in ms, so 1000 px takes 1000 ms.
                scroller.startScroll(0, currentOffset, 0, getY(screenSize) - currentOffset, getY(screenSize) - currentOffset);
                ViewCompat.postOnAnimation(target, this);
                if (null != scrollListener) {
                    scrollListener.onScrollToEnd();
                }
            } else if (pendingDismiss) {
                pendingDismiss = false;
                // A pending dismiss animates back to offset 0 with the default duration.
                scroller.startScroll(0, currentOffset, 0, -currentOffset);
                ViewCompat.postOnAnimation(target, this);
            }
        }
    }
}
