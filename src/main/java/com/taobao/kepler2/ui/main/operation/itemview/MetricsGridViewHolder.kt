/*
 * Fills a two-column GridLayout with up to four metric cells, each showing a label, a value
 * colored by trend type and an optional trend text. onBind compares a key built from every item's
 * fields with the previous key and returns early when they match. Otherwise it clears the grid and
 * inflates a fresh cell for each item.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.operation.item.MetricsGridModel
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import operation.ItemViewFactory

class MetricsGridViewHolder(private val mItemView: View) : CustomViewHolder<MetricsGridModel>(mItemView) {
    companion object {
        const val TAG = "MetricsGridViewHolder"
        val CREATER = object : ItemViewFactory<MetricsGridModel> {
            override fun createViewHolder(parent : View): CustomViewHolder<MetricsGridModel> {
                return MetricsGridViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.METRICS_GRID.value
            }

            override fun getLayoutId(): Int {
                return R.layout.op_metrics_grid
            }
        }
    }

    private var gridLayout: GridLayout? = null
    private var lastKey: String? = null

    private fun buildCacheKey(data: MetricsGridModel): String {
        // Null and empty items both yield "". The first bind still runs because lastKey starts as
        // null, but a second bind with no items after another one is skipped.
        return data.items?.joinToString("_") { it.label + "_" + it.displayValue + "_" + it.trendType + "_" + it.trend } ?: ""
    }

    override fun initView() {
        gridLayout = mItemView.findViewById(R.id.op_metrics_grid)
    }

    override fun onBind(data: MetricsGridModel) {
        val key = buildCacheKey(data)
        if (lastKey == key) return
        lastKey = key
        
        // 清除旧视图
        gridLayout?.removeAllViews()
        
        val inflater = LayoutInflater.from(mItemView.context)
        // Items past index 3 are skipped, so at most four cells appear.
        data.items?.forEachIndexed { index, item ->
            if (index >= 4) return@forEachIndexed

            val view = inflater.inflate(R.layout.op_metrics_grid_item, gridLayout, false)
            val label = view.findViewById<TextView>(R.id.op_metric_label)
            val value = view.findViewById<TextView>(R.id.op_metric_value)
            val trendLayout = view.findViewById<LinearLayout>(R.id.op_metric_trend_layout)
            val trend = view.findViewById<TextView>(R.id.op_metric_trend)
            
            label.text = item.label
            value.text = item.displayValue
            
            // 根据趋势类型设置颜色
            when (item.trendType) {
                "up" -> value.setTextColor(Color.parseColor("#10B981")) // 绿色
                "down" -> value.setTextColor(Color.parseColor("#EF4444")) // 红色
                else -> value.setTextColor(Color.parseColor("#333333")) // 默认深灰色
            }
            
            // 设置趋势指标
            if (!item.trend.isNullOrEmpty()) {
                trendLayout.visibility = View.VISIBLE
                trend.text = item.trend
            } else {
                trendLayout.visibility = View.GONE
            }
            
            // 设置GridLayout参数
            val params = GridLayout.LayoutParams()
            // The index sets the cell: column is index % 2 and row is index / 2, so index 3 lands
            // in column 1, row 1. Weight 1f with width 0 makes the two columns share the width
            // equally.
            params.columnSpec = GridLayout.spec(index % 2, 1f)
            params.rowSpec = GridLayout.spec(index / 2)
            params.width = 0
            // These margins are raw pixels, not density-scaled.
            params.setMargins(4, 4, 4, 4)
            view.layoutParams = params
            
            gridLayout?.addView(view)
        }
    }
}
