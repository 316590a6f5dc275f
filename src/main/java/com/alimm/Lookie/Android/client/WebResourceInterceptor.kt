/*
 * Answers selected remote script and stylesheet requests with copies bundled in the app's assets.
 * It owns a single URL-mapping strategy built from a fixed table. tryIntercept rejects empty
 * input, asks the strategy whether the URL is mapped, and then has it open the asset. Both
 * shouldInterceptRequest overloads of ChartShowWebViewClient call it and fall back to the default
 * loading on null.
 */
package com.alimm.Lookie.Android.client

import android.content.Context
import com.uc.webview.export.WebResourceResponse

class WebResourceInterceptor(val context: Context?) {

    /**
     * Keys must equal the requested URL exactly, which is why one address appears both with and
     * without a trailing slash. Several URLs may share one asset path.
     */
    val strategy = UrlMappingInterceptStrategy(
        mapOf(
            "https://unpkg.com/recharts@3.5.1/umd/Recharts.js" to "rechart/Recharts.js",
            "https://unpkg.com/react@18.3.1/umd/react.production.min.js" to "rechart/react.production.min.js",
            "https://unpkg.com/react-dom@18.3.1/umd/react-dom.production.min.js" to "rechart/react-dom.production.min.js",
            "https://unpkg.com/react-is@18.3.1/umd/react-is.production.min.js" to "rechart/react-is.production.min.js",
            "https://unpkg.com/@babel/standalone@7.28.5/babel.min.js" to "rechart/babel.min.js",
            "https://cdn.jsdelivr.net/npm/@tailwindcss/browser@4" to "rechart/tailwind.js",
            "https://com.lepler.app/assets/card_template_fun.js" to "templateCard/card_template_fun.js",
            "https://cdn.tailwindcss.com/" to "templateCard/tailwindcss3_4_17.js",
            "https://cdn.tailwindcss.com" to "templateCard/tailwindcss3_4_17.js",
        )
    )

    fun tryIntercept(url: String?): WebResourceResponse? {
        // Null, empty or whitespace-only URLs are never intercepted.
        if (url.isNullOrBlank()) return null
        if (strategy.shouldIntercept(url)) {
            return strategy.interceptByUrl(context, url)
        }
        return null
    }
}
