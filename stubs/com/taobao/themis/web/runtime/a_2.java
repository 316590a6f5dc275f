// Stand-in for the TMS (themis) web runtime's callback adapter (obfuscated name a_2): the hooks
// the host app gives the engine's web pages.
package com.taobao.themis.web.runtime;

import com.taobao.themis.kernel.page.ITMSPage;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

public interface a_2 {
    void registerPlugins();

    WebChromeClient getWebChromeClient(ITMSPage page);

    String getUserAgent(String userAgent);

    void onPageStarted(ITMSPage page, WebView webView);

    boolean shouldOverrideUrlLoading(ITMSPage page, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(ITMSPage page, WebResourceRequest request);
}
