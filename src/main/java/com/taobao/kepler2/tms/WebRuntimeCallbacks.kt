package com.taobao.kepler2.tms

import com.taobao.kepler2.common.util.AppJumper
import web.AppWebChromeClient
import com.taobao.themis.kernel.page.ITMSPage
import com.taobao.themis.web.runtime.a_2
import com.uc.webview.export.WebChromeClient
import com.uc.webview.export.WebResourceRequest
import com.uc.webview.export.WebResourceResponse
import com.uc.webview.export.WebView

class WebRuntimeCallbacks : a_2 {
    override fun registerPlugins() {}

    override fun getWebChromeClient(page: ITMSPage): WebChromeClient {
        return AppWebChromeClient(page)
    }

    override fun getUserAgent(userAgent: String): String {
        return userAgent
    }

    /**
     * The most recently started page overwrites the reference, and nothing here clears it.
     */
    override fun onPageStarted(page: ITMSPage, webView: WebView) {
        // 存储当前 WebView 引用，供其他模块使用
        TMSManifestImpl.currentWebView = webView
    }

    override fun shouldOverrideUrlLoading(page: ITMSPage, request: WebResourceRequest): Boolean {
        // 处理自定义 scheme
        val url = request.url.toString()
        if (url.startsWith("tbopen://") || url.startsWith("market://")) {
            // 直接尝试跳转
            AppJumper.jumpApp(url)
            return true
        }
        return false
    }

    /**
     * Returning null lets the WebView fetch every resource itself.
     */
    override fun shouldInterceptRequest(
        page: ITMSPage,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // 不拦截资源请求
        return null
    }
}
