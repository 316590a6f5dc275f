/*
 * Extends ScrollView to report scroll states and arrival at the bottom to one optional listener.
 * Touch events set inTouch. Scroll changes while a finger is down report TOUCH_SCROLL. Other
 * scroll changes report FLING and schedule a check 5 ms later. That check compares the saved lastT
 * with the current scroll Y. If they are equal it reports IDLE, and it also reports
 * onBottomArrived when the visible bottom reaches the scroll range. Every scroll change is also
 * forwarded raw through the listener's onScrollChanged. Without a listener, nothing is reported.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class AdvanceScrollView extends ScrollView {

    private static final String TAG = AdvanceScrollView.class.getSimpleName();

    /**
     * What code of the delayed idle check. removeMessages uses it so that only the newest check
     * stays pending.
     */
    private static final int CHECK_STATE = 0;

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        /**
         * Called when the scroll state of the view changes.
         *
         * @param view The view whose scroll state is being reported
         *
         * @param scrollState The current scroll state. One of {@link #SCROLL_STATE_IDLE},
         * {@link #SCROLL_STATE_TOUCH_SCROLL} or {@link #SCROLL_STATE_FLING}.
         */
        public void onScrollStateChanged(AdvanceScrollView view, int scrollState);

        public void onBottomArrived();

        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener onScrollListener;

    /**
     * Runs 5 ms after the last fling step or finger lift. An unchanged scroll Y since lastT was
     * saved means scrolling has stopped. Example: height 800, scrollY 1200 and range 2000 give
     * 2000 >= 2000, so the bottom is reported as well.
     */
    private final Handler checkStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (onScrollListener == null) {
                return;
            }
            if (lastT == getScrollY()) {
                Log.e(TAG, "SCROLL_STATE_IDLE");
                onScrollListener.onScrollStateChanged(AdvanceScrollView.this,
                        OnScrollListener.SCROLL_STATE_IDLE);
                if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
                    onScrollListener.onBottomArrived();
                }
            }
        };
    };

    private boolean inTouch = false;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }

        // While a finger is down, no idle check is scheduled. The check starts only after
        // ACTION_UP or ACTION_CANCEL, or with the next scroll step after the finger is lifted.
        if (inTouch) {
            if (t != oldt) {
                onScrollListener.onScrollStateChanged(AdvanceScrollView.this,
                        OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }
        } else {
            if (t != oldt) {
                onScrollListener.onScrollStateChanged(AdvanceScrollView.this,
                        OnScrollListener.SCROLL_STATE_FLING);
                lastT = t;
                // Rescheduling on each fling step pushes the idle check back until steps stop
                // arriving for 5 ms.
                checkStateHandler.removeMessages(CHECK_STATE);
                checkStateHandler.sendEmptyMessageDelayed(CHECK_STATE, 5);
            }
        }
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inTouch = false;
                // Saving the position at lift lets a release with no fling still report IDLE after
                // 5 ms.
                lastT = getScrollY();
                checkStateHandler.removeMessages(CHECK_STATE);
                checkStateHandler.sendEmptyMessageDelayed(CHECK_STATE, 5);
                break;
            case MotionEvent.ACTION_DOWN:
                inTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                inTouch = true;
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Scroll Y saved whenever the idle check is scheduled. The handler treats an equal current
     * value as stopped.
     */
    private int lastT = 0;

    public AdvanceScrollView(Context context) {
        super(context);
    }

    public AdvanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the first child, which is the only direct child a ScrollView hosts, or null when
     * there is none.
     */
    public View getView() {
        return getChildAt(0);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

}
