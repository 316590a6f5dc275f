// Stand-in for the UC web core's exported render-process-gone detail
// (com.uc.webview.export.extension.RenderProcessGoneDetail): whether the renderer crashed and its priority.
package com.uc.webview.export.extension;

public abstract class RenderProcessGoneDetail {
    public abstract boolean didCrash();

    public abstract int rendererPriorityAtExit();
}
