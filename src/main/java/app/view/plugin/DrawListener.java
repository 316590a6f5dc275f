/*
 * Callback pair invoked around dispatchDraw, each handed the Canvas being drawn.
 */
package app.view.plugin;

import android.graphics.Canvas;

public interface DrawListener {
    void afterDispatchDraw(Canvas canvas);

    void beforeDispatchDraw(Canvas canvas);
}
