// Stand-in for the widget canvas's touch event producer (com.alibaba.triver.cannal_engine.canvas.MultiTouchSupportWidgetEventProducer):
// forwards a view's touches to the canvas engine while bound; unbinding takes its touch listener off the view.
package com.alibaba.triver.cannal_engine.canvas;

import android.view.View;

public class MultiTouchSupportWidgetEventProducer {
    public void unbindTouchEvent(View view) {
        if (view != null) {
            view.setOnTouchListener(null);
        }
    }
}
