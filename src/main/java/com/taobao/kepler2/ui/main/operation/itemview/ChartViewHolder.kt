/*
 * Renders a chart list item. It binds the title and subtitle text, then keeps one web view as the
 * first child of the container: the view is created on the first bind and reused after that. It
 * loads a local HTML chart page through a ChartShowWebViewClient that carries the title and the
 * values as a JSON string. CREATER gives the list the layout, the view type and the constructor.
 * initView has to run before onBind, because onBind reads the lateinit webviewContainer.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.taobao.windvane.extra.uc.WVUCWebView
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.operation.item.ChartModel
import com.alibaba.fastjson.JSON
import com.alimm.Lookie.Android.client.ChartShowWebViewClient
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import com.taobao.kepler2.windvane.HybridWebView
import webview.WebViewFactory
import operation.ItemViewFactory

class ChartViewHolder(val mItemView: View) : CustomViewHolder<ChartModel>(mItemView) {
    companion object {
        const val TAG = "ChartView"

        /**
         * The view handed to createViewHolder becomes this holder's mItemView, so it must be
         * inflated from op_chart for initView to find its views.
         */
        val CREATER = object : ItemViewFactory<ChartModel> {
            override fun getLayoutId(): Int {
                return R.layout.op_chart
            }

            override fun createViewHolder(parent: View): CustomViewHolder<ChartModel> {
                return ChartViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.CHART.value
            }

        }
    }

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    lateinit var webviewContainer: LinearLayout
    private var chartClient: ChartShowWebViewClient? = null
    private var cacheKey: String? = null
    private var dirty = false

    override fun initView() {
        titleView =    mItemView.findViewById(R.ViewId.op_chart_title)
        subtitleView = mItemView.findViewById(R.ViewId.op_chart_subtitle)
        webviewContainer = mItemView.findViewById(R.ViewId.webviewContainer)
    }

    override fun onBind(data: ChartModel) {
        titleView?.text = data.title
        subtitleView?.text = data.subtitle
        // A null subtitle is treated as empty, so the subtitle view hides for both null and "".
        val subtitle = data.subtitle ?: ""
        subtitleView?.isVisible = !subtitle.isEmpty()

        // 检查数据是否有变化，需要重新渲染
        val newKey = buildKey(data)
        if (cacheKey == newKey && dirty) {
            return
        }

        Log.d(TAG, "onBind: 数据变化，重新渲染 - oldKey=$cacheKey, newKey=$newKey")
        // The key is stored before rendering, so the next bind compares against this data.
        cacheKey = newKey
        dirty = false

        // 通过 JSON 序列化将 values 转换为 JSONArray
        val jsonArray = JSON.parseArray(JSON.toJSONString(data.values))

        // 查找或创建 WebView
        var hybridWebView: WVUCWebView? = null
        // Only the first child is examined. If it is not a HybridWebView, hybridWebView stays null
        // and this bind neither sets a client nor loads the page.
        if (webviewContainer.childCount > 0) {
            val child = webviewContainer.getChildAt(0)
            if (child is HybridWebView) {
                hybridWebView = child
            }
        } else {
            // 容器为空时创建一个新的
            hybridWebView = WebViewFactory.createWebView(
                itemView.context,
                "file:///android_asset/homepage/line_chart_draw.html",
                -1
            )

            // 添加到容器
            webviewContainer.addView(hybridWebView)
        }

        // 设置 WebViewClient 并加载数据
        if (hybridWebView != null) {
            // Each render builds a fresh client with the title (empty when null) and the values
            // re-serialized from the JSON array. The client is installed before loadUrl so that
            // the page load goes through it.
            chartClient = ChartShowWebViewClient(
                itemView.context,
                data.title ?: "",
                data = jsonArray.toJSONString()
            )
            hybridWebView.setWebViewClient(chartClient)
            hybridWebView.loadUrl("file:///android_asset/homepage/line_chart_draw.html")
        }

        Log.d(TAG, "onBind: data val is $data")
    }

    private fun buildKey(data: ChartModel): String {
        // Null fields appear as the text "null". For example, title "Sales" with a null subtitle
        // gives "Sales_null_" followed by the hashCode of the values list.
        return "${data.title}_${data.subtitle}_${data.values.hashCode()}"
    }
}
