/*
 * Passes the given JSON array, serialized to a string, to the chart web view client as its data,
 * and sets the holder's chartLoaded flag once the page finishes loading.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.content.Context

import com.alibaba.fastjson2.JSONArray
import com.alimm.Lookie.Android.client.ChartShowWebViewClient
import com.uc.webview.export.WebView

/**
 * 商家卡片图表WebViewClient，处理图表加载完成后的回调
 */
class MerchantCardChartClient(
    data: JSONArray,
    private val holder: MerchantCardViewHolder,
    context: Context
) : ChartShowWebViewClient(
    context,
    "",
    data = data.toJSONString()
) {
    override fun onPageFinished(view: WebView, url: String?) {
        // The parent's page-finished handling runs before the flag is set.
        super.onPageFinished(view, url)
        // 标记图表已加载
        holder.chartLoaded = true
    }
}
