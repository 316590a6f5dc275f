/*
 * Shows a block with an optional title and a sequence of merchant cards. Each card is inflated
 * from op_merchant_card and shows a tag, title, subtitle and up to three metrics, plus a line
 * chart drawn in a web view when it has chart series. The CREATER factory maps the SCROLL_CARDS
 * view type to the op_scroll_cards layout. onBind builds a text key from the block and its cards
 * and returns early when it matches the previous bind. Otherwise it tears down the web views in
 * the container, removes the old cards and fills each new card through bindMerchantCard.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.graphics.Color
import android.taobao.windvane.extra.uc.WVUCWebView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.operation.item.MerchantCardModel
import app.operation.item.MetricsGridModel
import app.operation.item.ScrollCardsModel
import com.alibaba.fastjson.JSONArray
import com.alimm.Lookie.Android.client.ChartShowWebViewClient
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import com.taobao.kepler2.windvane.HybridWebView
import webview.WebViewFactory
import operation.ItemViewFactory

class ScrollCardsViewHolder : CustomViewHolder<ScrollCardsModel> {

    companion object {
        const val TAG = "ScrollCardsViewHolder"
        val CREATER = object : ItemViewFactory<ScrollCardsModel> {
            override fun getViewType(): Int {
                return ItemType.SCROLL_CARDS.value
            }

            override fun getLayoutId(): Int {
                return R.layout.op_scroll_cards
            }

            override fun createViewHolder(parent: View): CustomViewHolder<ScrollCardsModel> {
                return ScrollCardsViewHolder(parent)
            }
        }

        /**
         * Card digest: title, subtitle, tag, then metrics as label_value joined by commas, then
         * the chart series names joined by commas. A null series name counts as empty.
         */
        private fun cardSummary(card: MerchantCardModel): String {
            val empty = ""
            val metricsDigest = card.metrics?.joinToString(",") { metricSummary(it) } ?: empty
            val seriesDigest = card.chartSeries.joinToString(",") { seriesName(it) }
            return "${card.title}_${card.subTitle}_${card.tag}_${metricsDigest}_$seriesDigest"
        }

        private fun metricSummary(metric: MetricsGridModel.MetricsGridItem): CharSequence {
            return "${metric.label}_${metric.value}"
        }

        private fun seriesName(series: MerchantCardModel.MerchantChartSeries): CharSequence {
            return series.name ?: ""
        }
    }

    private val rootView: View
    private var titleView: TextView? = null
    private var cardsContainer: LinearLayout? = null
    /**
     * Key of the last rendered block. It is null before the first bind, so that bind always
     * proceeds.
     */
    private var lastKey: String? = null

    constructor(mItemView: View) : super(mItemView) {
        rootView = mItemView
    }

    override fun initView() {
        titleView = rootView.findViewById(R.id.op_scroll_cards_title)
        cardsContainer = rootView.findViewById(R.id.op_scroll_cards_container)
    }

    override fun onBind(data: ScrollCardsModel) {
        val key = blockSummary(data)
        if (lastKey == key) {
            return
        }
        lastKey = key
        // A null or empty title hides the header with GONE so it takes no space; otherwise the
        // header is made visible again, since an earlier bind may have hidden it.
        if (!data.title.isNullOrEmpty()) {
            titleView?.visibility = View.VISIBLE
            titleView?.text = data.title
        } else {
            titleView?.visibility = View.GONE
        }

        // The old cards' web views are handed to ModuleContainerViewHolder.destroyWebViews while
        // they are still reachable through the container, before removeAllViews detaches them.
        cardsContainer?.let { ModuleContainerViewHolder.destroyWebViews(it) }
        cardsContainer?.removeAllViews()
        val inflater = LayoutInflater.from(rootView.context)
        if (data.items != null) {
            for (card in data.items!!) {
                // One card is created per model item, in list order. It is inflated unattached so
                // bindMerchantCard fills it before addView.
                val item = inflater.inflate(R.layout.op_merchant_card, cardsContainer, false)
                bindMerchantCard(item, card)
                cardsContainer?.addView(item)
            }
        }
    }

    private fun blockSummary(block: ScrollCardsModel): String {
        val cardDigest = block.items?.joinToString("_") { cardSummary(it) } ?: ""
        return "${block.title}_$cardDigest"
    }

    private fun bindMerchantCard(itemView: View, card: MerchantCardModel) {
        val tagView = itemView.findViewById<TextView>(R.id.op_merchant_tag)
        val titleView = itemView.findViewById<TextView>(R.id.op_merchant_title)
        val subTitleView = itemView.findViewById<TextView>(R.id.op_merchant_subtitle)
        val metricsContainer = itemView.findViewById<LinearLayout>(R.id.op_merchant_metrics)
        val webContainer = itemView.findViewById<LinearLayout>(R.id.webviewContainer)

        // Each branch sets visibility explicitly, so the result does not depend on whatever state
        // the view had before.
        if (card.tag.isNullOrEmpty()) {
            tagView.visibility = View.GONE
        } else {
            tagView.visibility = View.VISIBLE
            tagView.text = card.tag
        }
        titleView.text = card.title
        if (card.subTitle.isNullOrEmpty()) {
            subTitleView.visibility = View.GONE
        } else {
            subTitleView.visibility = View.VISIBLE
            subTitleView.text = card.subTitle
        }

        // Metric views are built in code, and clearing first keeps repeated calls on the same card
        // view from adding duplicates.
        metricsContainer.removeAllViews()
        // At most three metrics show. A card with five shows the first three as "label: value",
        // and a null list shows none.
        card.metrics?.take(3)?.forEach { metric ->
            val metricView = TextView(itemView.context)
            metricView.text = "${metric.label}: ${metric.value}"
            metricView.textSize = 11f
            metricView.setTextColor(Color.parseColor("#666666"))
            // The 16 right padding separates adjacent metrics; setPadding takes pixels, not dp.
            metricView.setPadding(0, 0, 16, 0)
            metricsContainer.addView(metricView)
        }

        // With no series, no web view is created or touched for this card.
        if (card.chartSeries.isNotEmpty()) {
            // Each series becomes a JSON object. The resulting array reaches the web view client
            // as a JSON string, together with the card title.
            val chartSeries = JSONArray()
            card.chartSeries.forEach { chartSeries.add(it.toJSONObject()) }
            var webView: WVUCWebView? = null
            // Reuse the chart web view already attached to this card, if any
            if (webContainer.childCount > 0) {
                // If the existing child is not a HybridWebView, the cast yields null and no chart
                // is loaded.
                webView = webContainer.getChildAt(0) as? HybridWebView
            } else {
                // A new web view comes from WebViewFactory with the chart page and -1, and is
                // attached to the card's web container so later calls find it as child 0.
                webView = WebViewFactory.createWebView(
                    this.itemView.context,
                    "file:///android_asset/homepage/line_chart_draw.html",
                    -1
                )
                webContainer.addView(webView)
            }
            if (webView != null) {
                // The client is installed before loadUrl, so the page load for this card goes
                // through the client that holds this card's series data.
                webView.setWebViewClient(
                    ChartShowWebViewClient(
                        this.itemView.context,
                        card.title,
                        null,
                        null,
                        chartSeries.toJSONString()
                    )
                )
                webView.loadUrl("file:///android_asset/homepage/line_chart_draw.html")
            }
        }
    }
}
