package com.uc.sdk_glue.webkit;

import com.uc.webview.export.extension.RenderProcessGoneDetail;

/**
 * The core's render-process-gone detail as the exported type: the values copied when it is made.
 */
final class RenderProcessGoneDetailAdapter extends RenderProcessGoneDetail {
    private final boolean crashed;
    private final int priority;

    RenderProcessGoneDetailAdapter(boolean crashed, int priority) {
        this.crashed = crashed;
        this.priority = priority;
    }

    @Override
    public final boolean didCrash() {
        return this.crashed;
    }

    @Override
    public final int rendererPriorityAtExit() {
        return this.priority;
    }
}
