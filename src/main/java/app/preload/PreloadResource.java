/*
 * Pairs a preloaded page URL with its web view; both volatile.
 */
package app.preload;

import com.taobao.pha.core.ui.view.IWebView;

/**
 * 页面预加载的资源
 */
public class PreloadResource {

    public volatile String mUrl;
    public volatile IWebView mWebView;

}
