// Stand-in for the UC web core's top-controls listener (com.uc.webview.internal.interfaces.ITopControlsListener).
package com.uc.webview.internal.interfaces;

public interface ITopControlsListener {
    void coreOnContentViewCoreDestroyed(int id);

    void coreOnTopControlsOffsetChanged(float offset, int height);
}
