/*
 * Binds a creative showcase card: an image, an optional badge, metric rows built in code, and an
 * optional analysis title with Markdown content. onBind first builds a string key from the image
 * URL, badge, metrics and analysis text. If that key equals lastKey it returns at once, so
 * rebinding the same content leaves every view untouched. When the key differs, the image is
 * reloaded and the metric rows are rebuilt from scratch. buildMetricKey sits in the companion and
 * defines the key format for one metric.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.operation.item.CreativeShowcaseModel
import app.operation.item.MetricsGridModel
import com.fluid.afm.markdown.widget.PrinterMarkDownTextView
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import operation.ItemViewFactory
import app.image.request.ImageLoader2

class CreativeShowcaseViewHolder(private val mItemView: View) :
    CustomViewHolder<CreativeShowcaseModel>(mItemView) {

    companion object {
        const val TAG = "CreativeShowcaseViewHolder"

        val CREATER = object : ItemViewFactory<CreativeShowcaseModel> {
            override fun getLayoutId() = R.layout.op_creative_showcase
            override fun createViewHolder(parent: View) = CreativeShowcaseViewHolder(parent)
            override fun getViewType() = ItemType.CREATIVE_SHOWCASE.value
        }

        /**
         * Null parts are written as "null". For example, label "CTR", value 0.05 and a null
         * displayValue give "CTR_0.05_null".
         */
        fun buildMetricKey(metric: MetricsGridModel.MetricsGridItem): String {
            return buildString {
                append(metric.label)
                append("_")
                append(metric.value)
                append("_")
                append(metric.displayValue)
            }
        }
    }

    private var imageView: ImageView? = null
    private var badgeView: TextView? = null
    private var metricsContainer: LinearLayout? = null
    private var analysisTitleView: TextView? = null
    private var analysisContentView: PrinterMarkDownTextView? = null

    /**
     * Stays null until the first bind, so the first bind always renders.
     */
    private var lastKey: String? = null

    override fun initView() {
        imageView = mItemView.findViewById(R.ViewId.op_creative_image)
        badgeView = mItemView.findViewById(R.ViewId.op_creative_badge)
        metricsContainer = mItemView.findViewById(R.ViewId.op_creative_metrics)
        analysisTitleView = mItemView.findViewById(R.ViewId.op_creative_analysis_title)
        analysisContentView = mItemView.findViewById(R.ViewId.op_creative_analysis_content)
    }

    override fun onBind(data: CreativeShowcaseModel) {
        // 检查数据变化
        val currentKey = buildKey(data)
        if (lastKey == currentKey) {
            return
        }
        lastKey = currentKey

        // 图片
        imageView?.setImageDrawable(null)
        // The old drawable was cleared just above, so a recycled holder shows no stale image while
        // the new one loads or when the URL is empty.
        if (!data.imageUrl.isNullOrEmpty()) {
            ImageLoader2.with(mItemView.context)
                .url(data.imageUrl)
                .into(imageView)
        }

        // 标签
        if (!data.badge.isNullOrEmpty()) {
            badgeView?.isVisible = true
            badgeView?.text = data.badge
        } else {
            badgeView?.isVisible = false
        }

        // 指标列表
        metricsContainer?.removeAllViews()
        // The container was emptied first, so rows from an earlier bind never pile up. A null
        // metrics list leaves it empty.
        data.metrics?.forEach { metric ->
            val itemLayout = LinearLayout(mItemView.context).apply {
                orientation = LinearLayout.HORIZONTAL
                // setPadding takes pixels, so these 4s are raw pixels and are not scaled for
                // screen density.
                setPadding(0, 4, 0, 4)
            }

            val labelView = TextView(mItemView.context).apply {
                text = "${metric.label}: "
                textSize = 12f
                setTextColor(Color.parseColor("#999999"))
            }

            val valueView = TextView(mItemView.context).apply {
                // 使用 value 的字符串形式，如果没有则使用 displayValue
                this.text = if (metric.value != null) {
                    // The value goes through toString() with no formatting, so 0.05 is shown as
                    // "0.05".
                    metric.value.toString()
                } else {
                    metric.displayValue
                }
                textSize = 12f
                setTextColor(Color.parseColor("#333333"))
                setTypeface(null, Typeface.BOLD)
            }

            itemLayout.addView(labelView)
            itemLayout.addView(valueView)
            metricsContainer?.addView(itemLayout)
        }

        // 分析卡片
        data.analysis?.let { analysis ->
            // 标题
            if (!analysis.title.isNullOrEmpty()) {
                analysisTitleView?.isVisible = true
                analysisTitleView?.text = analysis.title

                // 解析标题颜色
                if (!analysis.titleColor.isNullOrEmpty()) {
                    // The color changes only when titleColor is given. Otherwise the view keeps
                    // whatever color it already had.
                    analysisTitleView?.setTextColor(Color.parseColor(analysis.titleColor))
                }
            } else {
                analysisTitleView?.isVisible = false
            }

            // 内容 - 使用 Markdown 解析
            if (!analysis.content.isNullOrEmpty()) {
                analysisContentView?.isVisible = true
                analysisContentView?.setMarkdownText(analysis.content)
            } else {
                analysisContentView?.isVisible = false
            }
        }
        // The let block above runs only for a non-null analysis, so this branch hides both
        // analysis views when there is none.
        if (data.analysis == null) {
            analysisTitleView?.isVisible = false
            analysisContentView?.isVisible = false
        }
    }

    private fun buildKey(data: CreativeShowcaseModel): String {
        // Metric keys are joined with "_", and a null list becomes "". For example, one metric
        // plus image "a.png" and badge "New" gives "a.png_New_CTR_0.05_null_" followed by the
        // analysis part.
        val metricsKey = data.metrics?.joinToString("_") { metric: MetricsGridModel.MetricsGridItem ->
            buildMetricKey(metric)
        } ?: ""
        val analysisKey = "${data.analysis?.title}_${data.analysis?.content}"
        return "${data.imageUrl}_${data.badge}_${metricsKey}_${analysisKey}"
    }
}
