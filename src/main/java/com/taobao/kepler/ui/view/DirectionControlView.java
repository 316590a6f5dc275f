/*
 * A FrameLayout that feeds each touch event to a GestureDetector and turns the detected gestures
 * into calls on one ControlStateListener. Taps become single, double or long clicks, and a fling
 * becomes a slide along its larger axis. With no listener set, nothing is reported.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * View that tells its listener which gesture was made on it: single, double or long click, or a
 * slide in one of four directions.
 */
public class DirectionControlView extends FrameLayout {

    public interface ControlStateListener {
        void singleClick();

        void longClick();

        void doubleClick();

        void leftSlide();

        void rightSlide();

        void upSlide();

        void downSlide();
    }

    private ControlStateListener listener;
    private final GestureDetector detector;

    public DirectionControlView(Context context) {
        this(context, null);
    }

    public DirectionControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes this view keep the gesture, so later moves and the
                // up reach the detector. Without this, taps and flings would never be seen.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.singleClick();
                }
                // A single tap is only confirmed once it cannot be part of a double tap. So the
                // view's OnClickListener, run by performClick, does not fire for double taps.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.doubleClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.longClick();
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the down event was not seen, and then no direction can be
                // measured.
                if (listener == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger of the two moves picks the axis, and its sign picks the way. For
                // example, dx -120 with dy 40 is a left slide, and dx 30 with dy 90 is a down
                // slide. Equal moves count as vertical.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        listener.leftSlide();
                    } else {
                        listener.rightSlide();
                    }
                } else if (dy < 0) {
                    listener.upSlide();
                } else {
                    listener.downSlide();
                }
                return true;
            }
        });
    }

    public void setControlStateListener(ControlStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes only to the detector, and FrameLayout's own touch handling is not
        // called.
        return detector.onTouchEvent(event);
    }
}
