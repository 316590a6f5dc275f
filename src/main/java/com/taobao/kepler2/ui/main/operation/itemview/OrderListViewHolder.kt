/*
 * Shows an order-list card: a title, a right-hand title and one inflated row per order item with
 * its title, subtitle and first metric, plus optional colors for the card and the outer view. The
 * CREATER factory ties the ORDER_LIST view type to the op_order_list layout and builds the holder.
 * initView caches the child views and the layout's own backgrounds, which onBind restores before
 * it applies any colors. onBind turns the model into a text key and skips all work when that key
 * matches the one from this holder's previous bind.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.operation.item.MetricsGridModel
import app.operation.item.OrderListModel
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import operation.ItemViewFactory

class OrderListViewHolder : CustomViewHolder<OrderListModel> {

    companion object {
        const val TAG = "OrderListViewHolder"
        val CREATER = object : ItemViewFactory<OrderListModel> {
            override fun getViewType(): Int {
                return ItemType.ORDER_LIST.value
            }

            override fun getLayoutId(): Int {
                return R.layout.op_order_list
            }

            override fun createViewHolder(parent: View): CustomViewHolder<OrderListModel> {
                return OrderListViewHolder(parent)
            }
        }

        /**
         * Digest of one row for the bind key: title, subtitle and each metric as label_value, with
         * metrics joined by commas. A row whose metric list is null contributes an empty metric
         * part.
         */
        private fun itemSummary(item: OrderListModel.OrderListItem): CharSequence {
            val metricsDigest = item.metrics?.joinToString(",") { metricSummary(it) } ?: ""
            return "${item.title}_${item.subTitle}_${metricsDigest}"
        }

        private fun metricSummary(metric: MetricsGridModel.MetricsGridItem): CharSequence {
            return "${metric.label}_${metric.value}"
        }

        /**
         * A short "#RGB" color is read as "#RRGGBB"; a null, empty or unparseable color gives null.
         */
        internal fun parseColorOrNull(color: String?): Int? {
            if (color.isNullOrEmpty()) return null
            return try {
                // Only hex digits are doubled, not the '#', so "#1aF" becomes "#11aaFF". Any other
                // length or form goes to parseColor unchanged, and the IllegalArgumentException it
                // throws for bad input becomes null.
                Color.parseColor(if (color.length == 4 && color[0] == '#') color.replace(Regex("([0-9a-fA-F])"), "$1$1") else color)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    private val rootView: View
    /**
     * These views are filled by initView; a missing id leaves a view null, and the safe calls in
     * onBind then skip it.
     */
    private var cardView: View? = null
    private var titleView: TextView? = null
    private var rightTitleView: TextView? = null
    private var itemsContainer: LinearLayout? = null
    /**
     * Key of the model this holder last rendered. It is null until the first bind, and cardSummary
     * never returns null, so the first bind always proceeds.
     */
    private var lastKey: String? = null
    private var defaultCardBackground: Drawable? = null
    private var defaultRootBackground: Drawable? = null

    constructor(mItemView: View) : super(mItemView) {
        rootView = mItemView
    }

    override fun initView() {
        cardView = rootView.findViewById(R.id.card_order)
        titleView = rootView.findViewById(R.id.op_order_title)
        rightTitleView = rootView.findViewById(R.id.op_order_right_title)
        itemsContainer = rootView.findViewById(R.id.op_order_items_container)
        // The layout's own drawables are captured here so onBind can put them back when a later
        // model has no usable color.
        defaultCardBackground = cardView?.background
        defaultRootBackground = rootView.background
    }

    override fun onBind(data: OrderListModel) {
        val key = cardSummary(data)
        // What is rendered depends only on fields that go into the key, so an equal key means the
        // views already show this model.
        if (lastKey == key) {
            return
        }
        lastKey = key
        // The layout's backgrounds come back first, so a card without colors shows none of the
        // last card's.
        cardView?.background = defaultCardBackground
        rootView.background = defaultRootBackground
        // A null, empty or unparseable mainColor leaves the restored default in place. mainColor
        // tints the inner card; subColor tints the outer item view.
        val mainColor = parseColorOrNull(data.mainColor)
        if (mainColor != null) {
            cardView?.setBackgroundColor(mainColor)
        }
        val subColor = parseColorOrNull(data.subColor)
        if (subColor != null) {
            rootView.setBackgroundColor(subColor)
        }

        titleView?.text = data.title
        rightTitleView?.text = data.rightTitle

        // Rows are rebuilt from scratch on every changed bind, and clearing first keeps old rows
        // from piling up.
        itemsContainer?.removeAllViews()
        val inflater = LayoutInflater.from(rootView.context)
        if (data.items != null) {
            for (list in data.items!!) {
                // Passing the container with attachToRoot false gives the row the container's
                // layout params; the row is added explicitly below.
                val item = inflater.inflate(R.layout.op_order_list_item, itemsContainer, false)
                val itemTitle = item.findViewById<TextView>(R.id.op_order_item_title)
                val itemSubtitle = item.findViewById<TextView>(R.id.op_order_item_subtitle)
                val metricValue = item.findViewById<TextView>(R.id.op_order_item_metric_value)
                val metricLabel = item.findViewById<TextView>(R.id.op_order_item_metric_label)
                itemTitle.text = list.title
                itemSubtitle.text = list.subTitle
                // Only the first metric is shown. With no metrics, the fresh row keeps its
                // layout's default texts, and a null value shows as empty text.
                val metric = list.metrics?.firstOrNull()
                if (metric != null) {
                    metricValue.text = metric.value?.toString() ?: ""
                    metricLabel.text = metric.label
                }
                itemsContainer?.addView(item)
            }
        }
    }

    /**
     * Example: title "A", rightTitle "B", no colors and no items gives "A_B_null_null_", because
     * null fields print as "null" in string templates.
     */
    private fun cardSummary(card: OrderListModel): String {
        val empty = ""
        val itemDigest = card.items?.joinToString("_") { itemSummary(it) } ?: empty
        return "${card.title}_${card.rightTitle}_${card.mainColor}_${card.subColor}_$itemDigest"
    }
}
