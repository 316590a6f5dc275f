/*
 * Base touch listener that reacts only to ACTION_UP, accepts at most one release per 500 ms, and
 * hands each accepted event to viewTouch.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import logging2.LogUtils2;
import app.tracker.ReportTracker;

public abstract class ViewTouchListener implements View.OnTouchListener {

    public ReportTracker listener;

    // 上次点击的时间
    public long lastTouchTime = 0;
    // 两次点击时间的间隔值
    public final long minTouchInterval = 500;

    public final String tag = "ViewClickListener";

    public ViewTouchListener() {

    }

    public ViewTouchListener(ReportTracker listener) {
        this.listener = listener;
    }

    public abstract void viewTouch(View v, MotionEvent event);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move events are skipped, so a full press-and-release gesture is counted once,
        // when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (System.currentTimeMillis() - lastTouchTime > minTouchInterval) {
                lastTouchTime = System.currentTimeMillis();
                viewTouch(v, event);//继续点击事件的响应
            } else {
                LogUtils2.d(tag, "点击过快");
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // its click listeners, still runs.
        return false;
    }
}
