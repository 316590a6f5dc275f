package com.uc.sdk_glue.webkit;

import android.os.Handler;
import android.os.Looper;

import com.uc.aosp.android.webkit.CoreWebView;

/**
 * Default handling of a view whose render process went away when the embedder's client does not
 * handle it: a RenderProcessGoneReloader, holding the view weakly, is posted to the main thread.
 */
final class RenderProcessGoneHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    final void handle(CoreWebView view) {
        this.mainHandler.post(new RenderProcessGoneReloader(new DefaultOnRenderProcessGoneHandler(view)));
    }
}
