/*
 * Serves chosen URLs from bundled assets. Each request URL is looked up by exact string in a map
 * of asset paths, and the opened asset stream is wrapped in a WebResourceResponse with the
 * configured MIME type and encoding. shouldIntercept only tests map membership, and interceptByUrl
 * does the loading. The interface's intercept receives no URL and returns null.
 */
package com.alimm.Lookie.Android.client

import android.content.Context
import android.util.Log
import com.uc.webview.export.WebResourceResponse

class UrlMappingInterceptStrategy(
    val urlToAssetPath: Map<String, String>,
    val mimeType: String = "text/javascript",
    val encoding: String = "UTF-8"
) : InterceptStrategy {

    companion object {
        private const val TAG = "UrlMappingInterceptStrategy"
    }


    fun interceptByUrl(
        context: Context?, url: String
    ): WebResourceResponse? {
        // No normalisation is done: a trailing slash or query string makes a different key.
        val assetPath = urlToAssetPath[url] ?: return null
        return try {
            // A null context yields a response with a null stream rather than a null response.
            val inputStream = context?.assets?.open(assetPath)
            WebResourceResponse(mimeType, encoding, inputStream)
        } catch (e: Exception) {
            // A missing asset is logged and gives null, so the caller falls back to the default
            // loading.
            Log.e(TAG, "Error loading $assetPath from assets", e)
            null
        }
    }

    override fun shouldIntercept(url: String): Boolean {
        return urlToAssetPath.containsKey(url)
    }

    override fun intercept(context: Context?): WebResourceResponse? {
        return null
    }
}
