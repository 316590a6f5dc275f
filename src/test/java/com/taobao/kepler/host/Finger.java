package com.taobao.kepler.host;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowUiAutomation;

import static org.robolectric.Shadows.shadowOf;

/**
 * A finger on the screen: a touch down and up at a view's centre, in screen coordinates, given to the topmost
 * window that takes touches there (as the phone's input does), not to the view itself. A view that another one
 * covers, or that is 0 px, doesn't get the tap.
 */
public final class Finger {
    private Finger() {
    }

    /** Taps the centre of the view; true when the topmost window there took the touch. */
    public static boolean tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        boolean taken = ShadowUiAutomation.injectInputEvent(down);
        shadowOf(Looper.getMainLooper()).idle();
        taken &= ShadowUiAutomation.injectInputEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
        down.recycle();
        up.recycle();
        return taken;
    }
}
