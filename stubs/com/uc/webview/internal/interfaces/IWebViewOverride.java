// Stand-in for the UC web core's view override contract (com.uc.webview.internal.interfaces.IWebViewOverride):
// the embedder's view that takes the core view's callbacks before their defaults.
package com.uc.webview.internal.interfaces;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

public interface IWebViewOverride {
    void coreComputeScroll();

    boolean coreDispatchTouchEvent(MotionEvent event);

    void coreOnConfigurationChanged(Configuration configuration);

    void coreOnScrollChanged(int x, int y, int oldX, int oldY);

    void coreOnVisibilityChanged(View view, int visibility);

    boolean coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

    void coreDestroy();

    void coreRequestLayout();

    void coreSetVisibility(int visibility);
}
