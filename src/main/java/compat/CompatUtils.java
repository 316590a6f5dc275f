/*
 * Small static helpers over Android touch and view APIs. One reads the pointer index out of a
 * MotionEvent action value; the other schedules a Runnable for the view's next animation frame.
 */
package compat;

import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.View;

public class CompatUtils {

    public static int getPointerIndex(int action) {
        return extractPointerIndex(action);
    }

    @TargetApi(11)
    public static int extractPointerIndex(int action) {
        // Example: action 0x0105 (ACTION_POINTER_DOWN for the second pointer) yields index 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    public static void postOnAnimation(View view, Runnable runnable) {
        postOnAnimationApi16(view, runnable);
    }

    @TargetApi(16)
    public static void postOnAnimationApi16(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
