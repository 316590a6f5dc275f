/*
 * Turns two-finger pinch gestures into zoom ratios for a ZoomListener. onTouch keeps the distance
 * between the first two pointers in lastSpan. isZooming is set when a second finger goes down and
 * cleared on cancel, on any finger lifting, or on a move with fewer than two fingers, and it gates
 * reporting. Each reported value is the new span divided by the previous one.
 */
package com.taobao.taopai.business.record.videopicker;

import android.view.MotionEvent;
import android.view.View;

import com.taobao.taopai.business.ut.UtTracker;

public class PinchZoomListener implements View.OnTouchListener {

    public interface ZoomListener {
        void zoom(float span);
    }
    public ZoomListener listener;
    public float lastSpan = 0f;
    public boolean isZooming = false;

    public PinchZoomListener(ZoomListener listener) {
        this.listener = listener;
    }

    /**
     * Straight-line pixel distance between pointers 0 and 1; it is only called once at least two
     * pointers are known to be down.
     */
    public final float getSpan(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        float value = (float) Math.sqrt(x * x + y * y);
        return value;
    }

    public final void dispatchZoom(float value) {
        if (listener != null) {
            listener.zoom(value);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
                isZooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    isZooming = true;
                    lastSpan = getSpan(event);
                } else {
                    isZooming = false;
                    UtTracker.TRACKER.onPointerDownInvalidPointerCount(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP://下一个手指收起
                isZooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() < 2) {
                    isZooming = false;
                }
                if (isZooming) {
                    float value = getSpan(event);
                    // Only a change of more than 3 pixels is reported, so small jitter is ignored:
                    // with lastSpan 100, a span of 104 dispatches 1.04 and stores 104, while 102
                    // dispatches nothing and keeps 100.
                    if (value > lastSpan + 3) {
                        dispatchZoom(value / lastSpan);
                        lastSpan = value;
                    }
                    if (value < lastSpan - 3) {
                        dispatchZoom(value / lastSpan);
                        lastSpan = value;
                    }


                }


                break;
        }
        // The event is never consumed, so it still reaches the view's own handling.
        return false;
    }
}
