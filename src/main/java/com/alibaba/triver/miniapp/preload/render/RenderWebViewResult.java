package com.alibaba.triver.miniapp.preload.render;

import com.alibaba.triver.triver_render.render.WMLTRWebView;

/** The result class a render preload job hands the scheduler. */
public class RenderWebViewResult extends RenderPreloadInfo {
    public RenderWebViewResult(WMLTRWebView webView, long pageId) {
        super(webView, pageId);
    }
}
