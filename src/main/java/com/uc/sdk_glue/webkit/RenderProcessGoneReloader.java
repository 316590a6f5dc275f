/*
 * Runnable that reloads the web view held by a DefaultOnRenderProcessGoneHandler's reference. If
 * that reference no longer yields a view, run does nothing; otherwise it logs the view and reloads
 * it.
 */
package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.CoreWebView;
import com.uc.proc.ProcessLog;

final class RenderProcessGoneReloader implements Runnable {

    final DefaultOnRenderProcessGoneHandler handler;

    public RenderProcessGoneReloader(DefaultOnRenderProcessGoneHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        CoreWebView webView = (CoreWebView) DefaultOnRenderProcessGoneHandler.getWebViewReference(this.handler).get();
        if (webView != null) {
            ProcessLog.logDebug("DefaultOnRenderProcessGoneHandler", "onRenderProcessGone, app is foreground, reload - %s", webView);
            webView.reload();
        }
    }
}
