/*
 * Contract for deciding whether a URL is served locally and for building the replacement response.
 */
package com.alimm.Lookie.Android.client

import android.content.Context
import com.uc.webview.export.WebResourceResponse

interface InterceptStrategy {

    fun shouldIntercept(url: String): Boolean

    fun intercept(context: Context?): WebResourceResponse?
}
