/*
 * Extends TMSManifest by appending three entries to the parent's adapter list, each built by a
 * lambda. AppInfoProvider is registered for AppInfoAdapter, WebRuntimeCallbacks for a_2, and the
 * local web.SplashPageFactory for the container's SplashPageFactory type. The companion also holds
 * currentWebView, which WebRuntimeCallbacks sets whenever a page starts.
 */
package com.taobao.kepler2.tms

import android.util.Log

import androidx.annotation.Keep

import adapter.AdapterRegistry
import info.AppInfoAdapter
import logging2.LogUtils2
import manifest.TMSManifest
import app.info2.AppInfoProvider
import web.SplashPageFactory
import com.taobao.themis.web.runtime.a_2
import com.uc.webview.export.WebView

/**
 * TMS Manifest 实现
 * 注册 Kepler2 特定的各种 TMS 适配器
 */
@Keep
class TMSManifestImpl : TMSManifest() {

    // 存储当前的 WebView 引用，供全局使用
    companion object {
        private const val TAG = "TMSManifestImpl"

        @Volatile
        var currentWebView: WebView? = null
            internal set
    }
    
    override fun getAdapters(): MutableList<AdapterRegistry.Entry> {
        LogUtils2.error("UniAppGo", "getAdapters")
        Log.e("UniAppGo", "getAdapters")
        // The parent's entries come first and these three are appended after them.
        val adapters = super.getAdapters()
        // 注册 AppInfoProvider 适配器
        adapters.add(AdapterRegistry.LazyEntry(AppInfoAdapter::class.java) { AppInfoProvider() })
        
        // 注册 WebRuntimeCallbacks 适配器
        adapters.add(AdapterRegistry.LazyEntry(a_2::class.java) { WebRuntimeCallbacks() })

        // The key is the container's SplashPageFactory, written fully qualified; the value built
        // is the imported web.SplashPageFactory, a different class with the same simple name.
        adapters.add(AdapterRegistry.LazyEntry(com.taobao.themis.container.splash.SplashPageFactory::class.java) { SplashPageFactory() })
        
        return adapters
    }
}
