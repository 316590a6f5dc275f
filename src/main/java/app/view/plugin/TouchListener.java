/*
 * Callback pair around onTouchEvent, each handed the MotionEvent being processed.
 */
package app.view.plugin;

import android.view.MotionEvent;

public interface TouchListener {
    void afterOnTouchEvent(MotionEvent motionEvent);

    void beforeOnTouchEvent(MotionEvent motionEvent);
}
