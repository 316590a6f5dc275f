/*
 * Rebuilds the metrics card from a dashboard result each time it is bound.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Context
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotDetail

/**
 * 效果数据卡：成交、花费、ROI、展现、点击率、转化率；没有数据时给出重试。
 */
class KPChatPilotDetailMetricsView(context: Context) : KPChatPilotDetailCardView(context, "效果数据") {

    fun bind(dashboard: KPChatPilotDetail?, onRetry: () -> Unit) {
        clearLines()
        val m = dashboard?.metrics
        // With no metrics, only a tappable line that calls onRetry is drawn.
        if (m == null) {
            addLine("效果数据加载失败，点击重试", color = 0xFF4554E5.toInt()).setOnClickListener { onRetry() }
            return
        }
        addLine("成交 ${m.gmv}    花费 ${m.spend}    ROI ${m.roi}")
        addLine("展现 ${m.impression}    点击率 ${m.clickRate}    转化率 ${m.cvr}")
        // The estimated clicks line appears only when predClick is present.
        m.predClick?.let { addLine("预估点击 $it") }
    }
}
