package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.CoreWebView;

import java.lang.ref.WeakReference;

/**
 * Holds the web view whose render process went away, weakly, for RenderProcessGoneReloader.
 */
final class DefaultOnRenderProcessGoneHandler {
    private final WeakReference<CoreWebView> webViewReference;

    DefaultOnRenderProcessGoneHandler(CoreWebView webView) {
        this.webViewReference = new WeakReference<>(webView);
    }

    static WeakReference<CoreWebView> getWebViewReference(DefaultOnRenderProcessGoneHandler handler) {
        return handler.webViewReference;
    }
}
