package com.taobao.kepler.host;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * A finger on the screen: a touch down and up at a view's centre, in screen coordinates, given to the topmost
 * window that takes touches there (as the phone's input does), not to the view itself. A view that another one
 * covers, or that is 0 px, doesn't get the tap.
 */
public final class Finger {
    private Finger() {
    }

    /** Taps the centre of the view; true when the view or one of its parents took the finger-down. */
    public static boolean tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        ShadowUiAutomation.injectInputEvent(down); // true whenever a window takes touches there
        boolean taken = took(view);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowUiAutomation.injectInputEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
        down.recycle();
        up.recycle();
        return taken;
    }

    /** A finger's drag down by dy px from 100 px inside the view's top left, in 15 moves, a frame each, then lifted. */
    public static void drag(View view, int dy) {
        Held held = hold(view, dy);
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(held.downTime(), held.downTime() + 300, MotionEvent.ACTION_UP, held.x(), held.y(), 0));
        for (int i = 0; i < 20; i++) LocalMtop.stepFrame();
    }

    /** Where a finger held down stands, and since when. */
    public record Held(long downTime, float x, float y) {
    }

    /** The drag's press and moves, the finger left down where they end. */
    public static Held hold(View view, int dy) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + 100;
        float y = at[1] + 100;
        long t = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * dy / 15f, 0));
            LocalMtop.stepFrame();
        }
        return new Held(t, x, y + dy);
    }

    /**
     * Before the up clears them: the parents' touch targets lead to the view, or stop at a parent that took the down
     * itself; or, the view taking no touches (a word over a button), a sibling drawn below it took the down it let through.
     */
    private static boolean took(View view) {
        for (View v = view; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            Object target = target(parent);
            if (target == v) {
                return v == view || target(v) == null;
            }
            if (target != null) {
                return !view.isClickable() && parent.indexOfChild((View) target) < parent.indexOfChild(v);
            }
        }
        return false;
    }

    /** The child that took the touch down in progress of a group, or null. */
    private static Object target(View group) {
        Object first = group instanceof ViewGroup ? ReflectionHelpers.getField(group, "mFirstTouchTarget") : null;
        return first == null ? null : ReflectionHelpers.getField(first, "child");
    }
}
