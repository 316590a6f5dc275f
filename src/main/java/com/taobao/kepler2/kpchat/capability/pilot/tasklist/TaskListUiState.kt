package com.taobao.kepler2.kpchat.capability.pilot.tasklist

import com.taobao.kepler2.kpchat.capability.pilot.PilotDashboardCounts
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.common.KPChatPilotTaskFilter

/**
 * 任务列表页一次展示所需的全部数据：大盘计数、当前筛选及其任务与分页状态。
 */
data class TaskListUiState(
    val dashboardCounts: PilotDashboardCounts,
    val dashboardLoaded: Boolean,
    val selectedFilter: KPChatPilotTaskFilter,
    val tasks: List<PilotTask>,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val isLoaded: Boolean,
)
