/*
 * Renders one module card in the operation feed: an optional title row above a vertical stack of
 * child blocks, one per supported child model, and opens AvatarMainActivity when the card is
 * tapped. initView looks up the title row and the children container. onBind compares a
 * fingerprint of the model with the last bound one and returns early on a match; otherwise it
 * destroys any web views among the old children, clears them and rebuilds the stack.
 * createChildView picks a layout and a bind method by the child's type, and drops unknown types.
 * Charts, including those inside merchant cards, are drawn by a web view that loads a bundled HTML
 * page, and its client receives the series as a JSON string.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.content.Intent
import android.graphics.Color
import android.taobao.windvane.extra.uc.WVUCWebView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alimm.Lookie.Android.client.ChartShowWebViewClient
import com.taobao.kepler.R
import com.taobao.kepler2.avatar.AvatarMainActivity
import com.taobao.kepler2.avatar.chat.makrdown.MarkdownTextView
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import com.taobao.kepler2.windvane.HybridWebView

import webview.WebViewFactory

import app.image.request.ImageLoader2
import app.operation.item.BaseItemData
import app.operation.item.ChartModel
import app.operation.item.CreativeShowcaseModel
import app.operation.item.HintModel
import app.operation.item.MerchantCardModel
import app.operation.item.MetricsGridModel
import app.operation.item.ModuleContainerModel
import app.operation.item.OrderListModel
import app.operation.item.ScrollCardsModel

import operation.ItemViewFactory

class ModuleContainerViewHolder(mItemView: View) : CustomViewHolder<ModuleContainerModel>(mItemView) {
    private val rootView = mItemView
    /**
     * These view fields stay null until initView assigns them; onBind reaches them only through ?.
     * calls, so a bind before initView leaves them untouched.
     */
    private var titleLayout: LinearLayout? = null
    private var indicator: View? = null
    private var titleView: TextView? = null
    private var childrenContainer: LinearLayout? = null

    // ===== 内容指纹：防止列表刷动后重绑同内容 =====
    private var currentKey: String? = null

    companion object {
        const val TAG = "ModuleContainerViewHolder"

        /**
         * Factory registered under ItemType.MODULE_CONTAINER: it supplies the op_module_container
         * layout id and wraps the view it is given in a new holder.
         */
        val CREATER = object : ItemViewFactory<ModuleContainerModel> {
            override fun getLayoutId(): Int = R.layout.op_module_container

            override fun createViewHolder(parent: View): CustomViewHolder<ModuleContainerModel> {
                return ModuleContainerViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.MODULE_CONTAINER.value
            }
        }

        /**
         * The view argument is not used; the intent has no extras and starts from the root view's
         * context, so every container opens the same screen.
         */
        private fun onContainerClick(holder: ModuleContainerViewHolder, view: View) {
            val intent = Intent(holder.rootView.context, AvatarMainActivity::class.java)
            holder.rootView.context.startActivity(intent)
        }

        /**
         * Joins the child's simple class name and its hashCode, e.g. a MetricsGridModel hashing to
         * 123 gives MetricsGridModel_123, so the key changes when a child's type, order or hash
         * changes.
         */
        private fun childLabel(c: BaseItemData): String {
            return c.javaClass.getSimpleName() + "_" + c.hashCode()
        }

        /**
         * Walks the tree depth first. Each WVUCWebView found is detached from its parent and
         * destroyed, and its own children are not visited. Children are walked from the last index
         * down, so removing one does not shift the indices still to be visited. Other views stay
         * in place, which is why callers still remove them afterwards.
         */
        internal fun destroyWebViews(view: View) {
            if (view is WVUCWebView) {
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
                return
            }
            if (view is ViewGroup) {
                for (i in view.childCount - 1 downTo 0) {
                    destroyWebViews(view.getChildAt(i))
                }
            }
        }
    }

    override fun onBind(data: ModuleContainerModel) {
        val key = buildKey(data)
        // A matching fingerprint means the views already show this content, so the rebuild and its
        // web view reloads are skipped.
        if (currentKey == key) return
        currentKey = key

        if (!data.title.isNullOrEmpty()) {
            titleLayout?.visibility = View.VISIBLE
            titleView?.text = data.title
        } else {
            titleLayout?.visibility = View.GONE
        }

        // Web views are destroyed before removeAllViews; removeAllViews alone would only detach
        // them without calling destroy.
        childrenContainer?.let { destroyWebViews(it) }
        childrenContainer?.removeAllViews()

        val children = data.children
        if (children != null) {
            for (child in children) {
                // Children of unsupported types yield null and are skipped, so the container shows
                // only known blocks, in list order.
                val childView = createChildView(child) ?: continue
                childrenContainer?.addView(childView)
            }
        }

        // The listener is set again on every bind that gets past the fingerprint check.
        rootView.setOnClickListener { view -> onContainerClick(this, view) }
    }

    override fun initView() {
        titleLayout =  rootView.findViewById(R.id.op_container_title_layout)
        indicator = rootView.findViewById(R.id.op_container_indicator)
        titleView = rootView.findViewById(R.id.op_container_title)
        childrenContainer = rootView.findViewById(R.id.op_container_children)
    }

    /**
     * Each call inflates a fresh layout with childrenContainer's layout params but does not attach
     * it (attachToRoot is false); onBind adds the returned view.
     */
    private fun createChildView(child: BaseItemData): View? {
        val inflater = LayoutInflater.from(rootView.context)
        val view: View? = when (child) {
            is MetricsGridModel -> {
                inflater.inflate(R.layout.op_metrics_grid, childrenContainer, false).also {
                    bindMetrics(it, child)
                }
            }

            is ChartModel -> {
                inflater.inflate(R.layout.op_chart, childrenContainer, false).also {
                    bindChart(it, child)
                }
            }

            is OrderListModel -> {
                inflater.inflate(R.layout.op_order_list, childrenContainer, false).also {
                    bindOrder(it, child)
                }
            }

            is ScrollCardsModel -> {
                inflater.inflate(R.layout.op_scroll_cards, childrenContainer, false).also {
                    bindScrollCards(it, child)
                }
            }

            is HintModel -> {
                inflater.inflate(R.layout.op_hint, childrenContainer, false).also {
                    bindHint(it, child)
                }
            }

            is CreativeShowcaseModel -> {
                inflater.inflate(R.layout.op_creative_showcase, childrenContainer, false).also {
                    bindCreative(it, child)
                }
            }


            else -> null
        }
        return view
    }

    /**
     * Example: title Sales with children hashing to 1 and 2 gives
     * Sales_MetricsGridModel_1_ChartModel_2; when children is null the key is Sales_.
     */
    private fun buildKey(data: ModuleContainerModel): String {
        val childrenFp = data.children?.joinToString("_") { childLabel(it) } ?: ""
        return data.title + "_" + childrenFp
    }

    /**
     * Shows at most the first four items in a two-column grid; a null items list leaves the grid
     * empty.
     */
    private fun bindMetrics(itemView: View, model: MetricsGridModel) {
        val gl: GridLayout = itemView.findViewById(R.id.op_metrics_grid)
        gl.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        model.items?.let {
            for ((i, item) in model.items!!.withIndex()) {
                if (i >= 4) break
                val itemView = inflater.inflate(R.layout.op_metrics_grid_item, gl, false)
                val labelView = itemView.findViewById<TextView>(R.id.op_metric_label)
                val valueView = itemView.findViewById<TextView>(R.id.op_metric_value)
                val trendLayout = itemView.findViewById<LinearLayout>(R.id.op_metric_trend_layout)
                val trendView = itemView.findViewById<TextView>(R.id.op_metric_trend)

                labelView.text = item.label
                valueView.text = item.displayValue

                val lp = GridLayout.LayoutParams()
                // 每行两个
                lp.columnSpec = GridLayout.spec(i % 2, 1f)
                // The row is i / 2, so i = 3 lands in row 1, and its column i % 2 is 1.
                lp.rowSpec = GridLayout.spec(i / 2)
                // 宽度0 表示均分
                lp.width = 0
                // These margins are raw pixels, not dp.
                lp.setMargins(10, 10, 10, 10)
                itemView.layoutParams = lp
                gl.addView(itemView)
            }
        }
    }

    /**
     * Fills the title and the subtitle, hiding the subtitle when empty, then passes the chart
     * series to a web view that draws them with the bundled line chart page.
     */
    private fun bindChart(itemView: View, model: ChartModel) {
        val titleView: TextView = itemView.findViewById(R.id.op_chart_title)
        val subTitleView: TextView = itemView.findViewById<TextView>(R.id.op_chart_subtitle)
        val webviewContainer: LinearLayout = itemView.findViewById(R.id.webviewContainer)

        titleView.text = model.title
        subTitleView.text = model.subtitle

        if (model.subtitle.isNullOrEmpty()) {
            subTitleView.visibility = View.GONE
        } else {
            subTitleView.visibility = View.VISIBLE
        }


        val jsonArray = JSONArray()
        model.values?.let {
            for (chart in it) {
                chart.data?.let { points ->
                    for (d in points) {
                        // Copies each point's date into its name, changing the model itself, so
                        // the serialized JSON carries the date under name as well.
                        d.name = d.date
                    }
                }
                jsonArray.add(chart)
            }
        }

        val jsonData = jsonArray.toJSONString()
        var hybridWebView: WVUCWebView? = null

        //判断是否创建好了webview
        if(webviewContainer.childCount > 0){
            // The first child is reused only when it is a HybridWebView; if the container's first
            // child is some other view, hybridWebView stays null and no chart is loaded.
            var childView = webviewContainer.getChildAt(0)
            if(childView is HybridWebView){
                hybridWebView = childView
            }
        }else{
            // Runs only when the container is empty: it creates a web view for the chart page and
            // adds it with the container's default layout params.
            hybridWebView = WebViewFactory.createWebView(itemView.context, "file:///android_asset/homepage/line_chart_draw.html", -1)
            webviewContainer.addView(hybridWebView)
        }

        hybridWebView?.apply {
            // The client is set before loadUrl, so the page load that follows is handled by a
            // client that holds this model's title and JSON data.
            webViewClient = ChartShowWebViewClient(itemView.context, model.title, data = jsonData)
            loadUrl("file:///android_asset/homepage/line_chart_draw.html")
        }
    }

    /**
     * Rebuilds the card strip with one op_merchant_card per item, in order, each filled by
     * bindMerchant; the title is hidden when empty and a null items list leaves the strip empty.
     */
    private fun bindScrollCards(itemView: View, model: ScrollCardsModel) {
        val title: TextView = itemView.findViewById(R.id.op_scroll_cards_title)
        val container: LinearLayout = itemView.findViewById(R.id.op_scroll_cards_container)

        if (!model.title.isNullOrEmpty()) {
            title.visibility = View.VISIBLE
            title.text = model.title
        } else {
            title.visibility = View.GONE
        }

        container.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        model.items?.let {
            for (item in model.items!!) {
                val cell = inflater.inflate(R.layout.op_merchant_card, container, false)
                bindMerchant(cell, item)
                container.addView(cell)
            }
        }
    }

    /**
     * Fills the title and the subtitle. The chart area is touched only when chartSeries has
     * entries: the series are converted with toJSONObject, serialized, and drawn through the same
     * reuse-or-create web view path as bindChart.
     */
    private fun bindMerchant(itemView: View, model: MerchantCardModel) {
        val tagView: TextView = itemView.findViewById(R.id.op_merchant_tag)
        val titleView: TextView = itemView.findViewById(R.id.op_merchant_title)
        val subTitleView: TextView = itemView.findViewById(R.id.op_merchant_subtitle)
        val metricsLayout: LinearLayout = itemView.findViewById(R.id.op_merchant_metrics)
        val webviewContainer: LinearLayout = itemView.findViewById(R.id.webviewContainer)
        // 1️⃣ 基础信息
        titleView.text = model.title

        if (!model.subTitle.isNullOrEmpty()) {
            subTitleView.visibility = View.VISIBLE
            subTitleView.text = model.subTitle
        } else {
            subTitleView.visibility = View.GONE
        }

        if (model.chartSeries.isNotEmpty()) {
            val jsonArray = JSONArray()
            for (chart in model.chartSeries) {
                jsonArray.add(chart.toJSONObject())
            }

            var hybridWebView: WVUCWebView? = null

            //判断是否创建好了webview
            if (webviewContainer.childCount > 0) {
                val childView = webviewContainer.getChildAt(0)
                if (childView is HybridWebView) {
                    hybridWebView = childView
                }
            } else {
                hybridWebView = WebViewFactory.createWebView(
                    itemView.context,
                    "file:///android_asset/homepage/line_chart_draw.html",
                    -1
                )
                webviewContainer.addView(hybridWebView)
            }

            hybridWebView?.apply {
                webViewClient = ChartShowWebViewClient(itemView.context, model.title, data = JSON.toJSONString(jsonArray))
                loadUrl("file:///android_asset/homepage/line_chart_draw.html")
            }
        }
    }

    /**
     * Colors the two cards, sets both headers and lists the order items in order; each item row
     * shows only its first metric.
     */
    private fun bindOrder(itemView: View, model: OrderListModel) {
        // 绑定通用部分
        val mCardOrder: CardView = itemView.findViewById(R.id.card_order)
        val mCardSub: CardView = itemView.findViewById(R.id.card_sub)
        val titleView: TextView = itemView.findViewById(R.id.op_order_title)
        val rightTitleView: TextView = itemView.findViewById(R.id.op_order_right_title)
        val itemsContainer: LinearLayout = itemView.findViewById(R.id.op_order_items_container)

        // An unparseable color leaves the layout's card color.
        OrderListViewHolder.parseColorOrNull(model.mainColor)?.let { mCardOrder.setCardBackgroundColor(it) }
        OrderListViewHolder.parseColorOrNull(model.subColor)?.let { mCardSub.setCardBackgroundColor(it) }

        titleView.text = model.title
        rightTitleView.text = model.rightTitle

        // 绑定订单项列表
        itemsContainer.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        model.items?.let {
            for (item in model.items!!) {
                val orderView = inflater.inflate(R.layout.op_order_list_item, itemsContainer, false)
                val titleTextView = orderView.findViewById<TextView>(R.id.op_order_item_title)
                val subTitleTextView = orderView.findViewById<TextView>(R.id.op_order_item_subtitle)
                val metricValueTextView = orderView.findViewById<TextView>(R.id.op_order_item_metric_value)
                val metricLabelTextView = orderView.findViewById<TextView>(R.id.op_order_item_metric_label)


                titleTextView.text = item.title
                subTitleTextView.text = item.subTitle
                item.metrics?.firstOrNull()?.let {
                    // A null metric value shows as empty text; when metrics is null or empty, both
                    // metric views keep the layout's text.
                    metricValueTextView.text = it.value?.toString() ?: ""
                    metricLabelTextView.text = it.label
                }
                itemsContainer.addView(orderView)
            }
        }


    }

    /**
     * desc goes into the plain title view, and content is rendered as markdown.
     */
    private fun bindHint(view: View, model: HintModel){
        val titleTextView = view.findViewById<TextView>(R.id.op_hint_title)
        val contentTextView = view.findViewById<MarkdownTextView>(R.id.op_hint_content)
        titleTextView.setText(model.desc)

        val contentRemark = model.content
        contentTextView.setMarkdown(contentRemark)
    }

    /**
     * Fills the poster image, the badge, a three-column metrics grid and the optional analysis
     * section.
     */
    private fun bindCreative(view: View, model: CreativeShowcaseModel) {
        val ivCreative: ImageView = view.findViewById(R.id.op_creative_image)
        val tvBadge: TextView     = view.findViewById(R.id.op_creative_badge)
        val gridLayout: GridLayout = view.findViewById(R.id.op_creative_metrics)
        // 分析区控件
        val tvTitle  = view.findViewById<TextView>(R.id.op_creative_analysis_title)
        val tvContent = view.findViewById<MarkdownTextView>(R.id.op_creative_analysis_content)

        // 设置创意海报
        if (!model.imageUrl.isNullOrEmpty()) {
            // Runs only for a non-empty URL; otherwise the image view keeps what the layout sets.
            ImageLoader2
                .with(view.context)
                .url(model.imageUrl)
                .into(ivCreative)
        }

        // 设置徽标
        if (!model.badge.isNullOrEmpty()) {
            tvBadge.visibility = View.VISIBLE
            tvBadge.text = model.badge
        } else {
            tvBadge.visibility = View.GONE
        }

        // 渲染指标数据：3 列网格布局
        gridLayout.removeAllViews()
        val inflater = LayoutInflater.from(view.context)
        model.metrics?.forEachIndexed { index, metric ->
            // 复用 item 布局
            val item = inflater.inflate(R.layout.op_showcase_grid_item, gridLayout, false)

            // 设置 label
            val label = item.findViewById<TextView>(R.id.op_metric_label)
            label.text = metric.label

            // 设置 value
            val value = item.findViewById<TextView>(R.id.op_metric_value)
            // The numeric value takes precedence; displayValue is shown only when value is null.
            if (metric.value != null) {
                value.text = metric.value.toString()
            } else {
                value.text = metric.displayValue
            }

            // 计算 rowIndex / colIndex
            val rowIndex = index / 3
            // Index 4 gives row 1, column 1 and index 5 gives row 1, column 2; the 1f weight with
            // width 0 spreads the three columns equally.
            val colIndex = index % 3

            val lp = GridLayout.LayoutParams().apply {
                columnSpec = GridLayout.spec(colIndex, 1f)
                rowSpec    = GridLayout.spec(rowIndex)
                width      = 0
                // Converts 70 dp to pixels; at density 2.0 each cell is 140 px tall, while the
                // margins below stay raw pixels.
                height     = (70 * view.context.resources.displayMetrics.density).toInt()
                setMargins(5, 5, 5, 5)
            }
            item.layoutParams = lp

            gridLayout.addView(item)
        }

        // A null analysis leaves the title and content views as inflated.
        model.analysis?.let { analysis ->
            // —— 分析标题 —— 
            if (!analysis.title.isNullOrEmpty()) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = analysis.title

                // The title color changes only when titleColor is non-empty; otherwise the
                // layout's color stays.
                if(!analysis.titleColor.isNullOrEmpty()){
                    tvTitle.setTextColor(Color.parseColor(analysis.titleColor))
                }


            } else {
                tvTitle.visibility = View.GONE
            }

            // 分析内容 —— 支持富文本
            if (!analysis.content.isNullOrEmpty()) {
                // Empty content leaves the content view as inflated.
                tvContent.setMarkdown(analysis.content)
            }
        }

    }
}
