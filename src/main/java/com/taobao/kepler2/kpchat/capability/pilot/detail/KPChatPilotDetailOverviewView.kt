/*
 * Rebuilds the title-less overview card from a detail bundle each time it is bound.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Context
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotTaskStatus
import com.taobao.kepler2.kpchat.capability.pilot.PilotDetailBundle

/**
 * 概览卡：商品、技能、状态、时间区间、预算与计划数。
 */
class KPChatPilotDetailOverviewView(context: Context) : KPChatPilotDetailCardView(context, null) {

    fun bind(bundle: PilotDetailBundle) {
        clearLines()
        val detail = bundle.detail
        val task = detail.task
        addLine(task.itemName.ifBlank { "--" }, 16f, 0xFF1F1F1F.toInt())
        // There is no else branch, so these three branches must cover every status value; a new
        // status needs a label here.
        val status = when (task.status) {
            KPChatPilotTaskStatus.running -> "进行中"
            KPChatPilotTaskStatus.paused -> "已暂停"
            KPChatPilotTaskStatus.completed -> "已结束"
        }
        addLine("${task.skillName} · $status")
        if (detail.dateRange.isNotBlank()) addLine(detail.dateRange)
        // The suggested range is added in parentheses only when it is non-blank, for example 预算
        // ¥300（建议 200-500）.
        addLine("预算 ¥${detail.budget}" + if (detail.recBudgetRange.isNotBlank()) "（建议 ${detail.recBudgetRange}）" else "")
        if (detail.campaignCount > 0) addLine("计划 ${detail.campaignCount} 个")
        if (detail.currentPhase.isNotBlank()) addLine("当前阶段：${detail.currentPhase}")
        // Every bind leaves the card visible.
        visibility = VISIBLE
    }
}
