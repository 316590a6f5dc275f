/*
 * Shows a cached HTML file full screen in a HybridWebView. launch packs the HTML path, the data
 * path, the traceId and the components (as a JSON string) into Intent extras. onCreate reads them
 * back, defaulting missing strings to empty, and builds the web view only when an HTML path is
 * present. ChartShowWebViewClient receives the traceId, data path and components, and the web view
 * is torn down in onDestroy.
 */
package com.taobao.kepler2.avatar.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alimm.Lookie.Android.client.ChartShowWebViewClient
import com.taobao.kepler.R
import com.taobao.kepler2.windvane.HybridWebView
import webview.WebViewFactory

class FullScreenWebViewActivity : AppCompatActivity() {
    private var webView: HybridWebView? = null
    private var traceId: String = ""
    private var htmlCachePath: String = ""
    private var dataCachedPath: String = ""
    private var components: JSONArray? = null

    companion object {
        private const val TAG = "FullScreenWebViewActivi"

        // Extra参数key（直接访问tthis.intent.string）
        private const val EXTRA_HTML_PATH = "extra_html_path"
        private const val EXTRA_DATA_PATH = "extra_data_path"
        private const val EXTRA_TRACE_ID = "extra_trace_id"
        private const val EXTRA_COMPONENTS = "extra_components"

        /**
         * components travels as a JSON string extra; a null array is stored as a null extra and is
         * read back as null components.
         */
        fun launch(
            context: Context,
            htmlCacheDirPath: String,
            dataCachedPath: String,
            traceId: String,
            components: JSONArray? = null
        ) {
            Intent(context, FullScreenWebViewActivity::class.java).apply {
                putExtra(EXTRA_HTML_PATH, htmlCacheDirPath)
                putExtra(EXTRA_DATA_PATH, dataCachedPath)
                putExtra(EXTRA_TRACE_ID, traceId)
                putExtra(EXTRA_COMPONENTS, components?.toJSONString())
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_webview)

        findViewById<View>(R.id.full_screen_activity_back_icon).setOnClickListener {
            // Stops a second tap from calling finish again while the activity is already closing.
            if (!isFinishing) {
                finish()
            }
        }

        this.htmlCachePath = intent.getStringExtra(EXTRA_HTML_PATH) ?: ""
        this.dataCachedPath = intent.getStringExtra(EXTRA_DATA_PATH) ?: ""
        this.traceId = intent.getStringExtra(EXTRA_TRACE_ID) ?: ""
        val componentsJsonStr = intent.getStringExtra(EXTRA_COMPONENTS)
        this.components = if (componentsJsonStr != null) {
            JSON.parseArray(componentsJsonStr)
        } else null

        // Without an HTML path, no web view is created and only the layout with its back button is
        // shown.
        if (htmlCachePath.isNotEmpty()) {
            loadWebView()
        }
    }

    private fun loadWebView() {
        webView = WebViewFactory.createWebView(this, htmlCachePath, -1)
        webView?.setWebViewClient(
            ChartShowWebViewClient(
                this,
                traceId,
                dataCachedPath,
                components
            )
        )

        webView?.loadUrl("file://${htmlCachePath}")
        // The view is attached only after loading has started; if the container is not found, the
        // web view exists but is never shown.
        findViewById<ViewGroup>(R.id.webViewContainer)?.addView(webView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the web view and drops the reference so a destroyed instance is not used again.
        webView?.onDestroy()
        webView = null
    }

}
