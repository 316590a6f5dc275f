/*
 * Rebuilds the phase list each time it is bound.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Context
import com.taobao.kepler2.kpchat.capability.pilot.PilotPhase

/**
 * 阶段时间线：每个阶段一行（进行中 / 已完成 / 未开始）。
 */
class KPChatPilotDetailPhaseTimelineView(context: Context) : KPChatPilotDetailCardView(context, "领航阶段") {

    fun bind(phases: List<PilotPhase>, onRetry: () -> Unit) {
        clearLines()
        if (phases.isEmpty()) {
            addLine("暂无阶段信息")
            return
        }
        phases.forEach { phase ->
            val state = when (phase.statusCode) {
                1 -> "进行中"
                3 -> "已完成"
                else -> "未开始"
            }
            // trim removes the trailing spaces when the date is empty.
            addLine("${phase.phaseId}  $state  ${phase.date}".trim())
        }
    }
}
