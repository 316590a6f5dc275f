// Stand-in for the mini-app kit's render preload result (obfuscated com.alibaba.triver.miniapp.preload.render.a_2):
// the preloaded web view and the page id it was made for.
package com.alibaba.triver.miniapp.preload.render;

import com.alibaba.triver.triver_render.render.WMLTRWebView;

public class a_2 {
    private final WMLTRWebView webView;
    private final long pageId;

    public a_2(WMLTRWebView webView, long pageId) {
        this.webView = webView;
        this.pageId = pageId;
    }

    public WMLTRWebView getWebView() {
        return webView;
    }

    public long getPageId() {
        return pageId;
    }
}
