// Stand-in for the web core's render-process-gone detail (com.uc.aosp.android.webkit.CoreRenderProcessGoneDetail):
// whether the renderer crashed and its priority when it went.
package com.uc.aosp.android.webkit;

public abstract class CoreRenderProcessGoneDetail {
    public abstract boolean didCrash();

    public abstract int rendererPriorityAtExit();
}
