/*
 * Holds a preloaded web view and its page id, both fixed at construction, plus three values set
 * later that describe what the view was built against. Until they are set, the deploy version
 * reads 0 and the template version and session id read null. releaseResource destroys the held web
 * view.
 */
package com.alibaba.triver.miniapp.preload.render;

import com.alibaba.triver.triver_render.render.WMLTRWebView;

/**
 * A preloaded WebView with what it was built against: the appx package (by hash code), the
 * template version and the preload session.
 */
public class RenderPreloadInfo {
    private final WMLTRWebView webView;
    private final long pageId;
    private int appxDepolyVersion;
    private String templateVerion;
    private String sessionId;

    public RenderPreloadInfo(WMLTRWebView webView, long pageId) {
        this.webView = webView;
        this.pageId = pageId;
    }

    public WMLTRWebView getWebView() {
        return webView;
    }

    public long getPageId() {
        return pageId;
    }

    public int getAppxDepolyVersion() {
        return appxDepolyVersion;
    }

    public void setAppxDepolyVersion(int appxDepolyVersion) {
        this.appxDepolyVersion = appxDepolyVersion;
    }

    public String getTemplateVerion() {
        return templateVerion;
    }

    public void setTemplateVerion(String templateVerion) {
        this.templateVerion = templateVerion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void releaseResource() {
        // A holder built with a null web view has nothing to destroy.
        if (webView != null) {
            webView.destroyWebView();
        }
    }
}
