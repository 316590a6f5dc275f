/*
 * Shows a merchant card with an optional tag and subtitle, a title, up to three metric lines and a
 * line chart drawn by a local HTML page in a web view. initView builds that web view and adds it
 * to the container. onBind builds a content key and returns at once when the key matches the last
 * bind and the chart has finished rendering. Otherwise it rewrites the texts, rebuilds the metric
 * rows, reloads the page and installs a client that calls renderChart with the series JSON once
 * the page finishes.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.graphics.Color
import android.taobao.windvane.extra.uc.WVUCWebViewClient
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.operation.item.MerchantCardModel
import com.alibaba.fastjson2.JSONArray
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import com.taobao.kepler2.windvane.HybridWebView
import com.uc.webview.export.WebView
import operation.ItemViewFactory
import webview.WebViewFactory

class MerchantCardViewHolder(private val mItemView: View) : CustomViewHolder<MerchantCardModel>(mItemView) {
    companion object {
        const val TAG = "MerchantCardViewHolder"
        val CREATER = object : ItemViewFactory<MerchantCardModel> {
            override fun createViewHolder(parent : View): CustomViewHolder<MerchantCardModel> {
                return MerchantCardViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.MERCHANT_CARD.value
            }

            override fun getLayoutId(): Int {
                return R.layout.op_merchant_card
            }
        }
    }

    private var tagView: TextView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var metricsLayout: LinearLayout? = null
    private var chartView: HybridWebView? = null
    
    /**
     * Key of the last data bound; together with chartLoaded it decides whether onBind can return
     * early.
     */
    private var lastKey: String? = null
    /**
     * Set to false at the start of each full bind and to true only in onPageFinished, so a rebind
     * with the same key before the page finishes still redraws everything.
     */
    var chartLoaded: Boolean = false

    /**
     * Each whole series, points included, enters the key, so series with the same names but
     * different points produce different keys.
     */
    private fun buildCacheKey(data: MerchantCardModel): String {
        val metricsKey = data.metrics.orEmpty().joinToString("_") { it.label + "_" + it.value }
        val chartKey = data.chartSeries.joinToString("_") { it.toJSONObject().toString() }
        return (data.title + "_" + data.subTitle + "_" + data.tag + "_" + metricsKey + "_" + chartKey)
    }

    override fun initView() {
        tagView = mItemView.findViewById(R.id.op_merchant_tag)
        titleView = mItemView.findViewById(R.id.op_merchant_title)
        subtitleView = mItemView.findViewById(R.id.op_merchant_subtitle)
        metricsLayout = mItemView.findViewById(R.id.op_merchant_metrics)
        // The chart web view is built in code and attached to webviewContainer, not looked up from
        // the layout like the other views.
        chartView = WebViewFactory.createWebView(mItemView.context, "file:///android_asset/homepage/line_chart_draw.html", -1)
        mItemView.findViewById<LinearLayout>(R.id.webviewContainer).addView(chartView)
    }

    override fun onBind(data: MerchantCardModel) {
        val key = buildCacheKey(data)
        if (lastKey == key && chartLoaded) return
        lastKey = key
        chartLoaded = false

        if (data.tag.isNullOrEmpty()) {
            tagView?.visibility = View.GONE
        } else {
            tagView?.visibility = View.VISIBLE
            tagView?.text = data.tag
        }

        titleView?.text = data.title

        if (data.subTitle.isNullOrEmpty()) {
            subtitleView?.visibility = View.GONE
        } else {
            subtitleView?.visibility = View.VISIBLE
            subtitleView?.text = data.subTitle
        }

        // Rows are rebuilt from scratch on every full bind, so rows from a previous item never
        // remain and metrics past the third are dropped.
        metricsLayout?.removeAllViews()
        data.metrics?.take(3)?.forEach { metric ->
            val metricText = TextView(mItemView.context)
            metricText.text = "${metric.label}: ${metric.value}"
            metricText.textSize = 11f
            metricText.setTextColor(Color.parseColor("#666666"))
            metricText.setPadding(0, 0, 16, 0)
            metricsLayout?.addView(metricText)
        }

        if (data.chartSeries.isNotEmpty()) {
            chartView?.visibility = View.VISIBLE
            
            val htmlFilename = "file:///android_asset/homepage/line_chart_draw.html"
            chartView?.loadUrl(htmlFilename)

            // The client below captures this array, so its page-finished callback sends the series
            // from this bind.
            val jsonArray = JSONArray()
            data.chartSeries.forEach { series ->
                jsonArray.add(series.toJSONObject())
            }
            
            // A new client is set on every full bind, so renderChart receives the series of the
            // latest full bind.
            chartView?.setWebViewClient(object : WVUCWebViewClient(mItemView.context) {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 页面加载完成后传入图表数据，并标记已渲染
                    view?.evaluateJavascript("renderChart(" + jsonArray.toJSONString() + ")", null)
                    chartLoaded = true
                }
            })
        } else {
            // With no series the chart is hidden and chartLoaded stays false, so binding the same
            // data again repeats the full bind.
            chartView?.visibility = View.GONE
        }
    }

}
