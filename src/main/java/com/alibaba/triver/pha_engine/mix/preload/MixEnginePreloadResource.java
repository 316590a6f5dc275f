package com.alibaba.triver.pha_engine.mix.preload;

import android.taobao.windvane.extra.uc.WVUCWebView;

/**
 * A web view preloaded for a mixed-engine app's h5 page, as the preload scheduler hands it to the
 * page's render.
 */
public class MixEnginePreloadResource {
    private final WVUCWebView webView;

    public MixEnginePreloadResource(WVUCWebView webView) {
        this.webView = webView;
    }

    public WVUCWebView getWebView() {
        return webView;
    }
}
