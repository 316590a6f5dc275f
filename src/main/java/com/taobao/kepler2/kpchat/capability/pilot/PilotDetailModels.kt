/*
 * Defines what the task detail screen shows and how it reports back. Value types cover counts,
 * pages, phases, metrics, logs and budget suggestions. A bundle joins them with per-section
 * errors, and sealed types describe screen state and one-off events. The bundle derives the
 * running flag and the log list under the active filter, so views read those rather than recompute
 * them. Two small helpers choose a skill display name and normalise image URLs.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import com.taobao.kepler2.kpchat.message.KPChatUserFacingError

/** 任务数量统计：总数、进行中、已结束、暂停。 */
data class PilotDashboardCounts(val totalCount: Int, val runningCount: Int, val endCount: Int, val pauseCount: Int)

/** 进行中任务的首页与服务端总数。 */
data class RunningTaskPage(val tasks: List<PilotTask>, val totalCount: Int) {
    /** 任务栏显示的总数：服务端总数，不少于已取到的条数。 */
    val displayTotalCount: Int get() = maxOf(totalCount, tasks.size)
}

/** 任务列表的一页与服务端总数。 */
data class PilotTaskPage(val totalCount: Int, val list: List<PilotTask>)

/** 任务的一个阶段；statusCode 1 为进行中，3 为已完成。 */
data class PilotPhase(
    val phaseId: String,
    val title: String,
    val date: String,
    val statusCode: Int,
    val detail: String?
)

/** 效果指标，服务端格式化后的文本。 */
data class KPChatPilotMetrics(
    val gmv: String,
    val spend: String,
    val roi: String,
    val impression: String,
    val cvr: String,
    val clickRate: String,
    val predClick: String? = null
)

/** 指标查询单条的结果。 */
data class KPChatPilotDetail(val metrics: KPChatPilotMetrics, val precomputedTitle: String)

/** 当日实时流水的一条。 */
data class KPChatPilotLogEntry(
    val actionId: String,
    val opType: String,
    val opTypeName: String,
    val aiOptimized: Boolean,
    val isSuccess: Boolean,
    val gmtCreate: String,
    val aiThinking: String?,
    val opObject: String?,
    val feedback: String?,
    val opValue: String?,
    val message: String?,
    val contents: String?,
    val campaignId: String?
)

/** 预算建议：建议区间与当前预算区间。 */
data class BudgetSuggestion(
    val suggestionDate: Int,
    val minRecommendedBudget: Int,
    val maxRecommendedBudget: Int,
    val minCurrentBudget: Int,
    val maxCurrentBudget: Int,
    val suggestionText: String?
)

/** 任务详情；editable 为任务进行中、可改预算与结束。 */
data class PilotDetail(
    val task: PilotTask,
    val metrics: KPChatPilotMetrics,
    val phases: List<PilotPhase>,
    val editable: Boolean,
    val pattern: String,
    val dateRange: String,
    val budget: Int,
    val recBudgetRange: String,
    val campaignCount: Int,
    val currentPhase: String,
    val suggest: String?,
    val pilotProgress: Int,
    val timeProgress: Int,
    val pilotProgressStatus: String,
    val timeProgressStatus: String,
    val campaignIds: List<String>,
    val predType: String?,
    val predValue: String?
)

/** 详情页的全部内容：详情、大盘、流水与其筛选、各区错误与预算建议。 */
data class PilotDetailBundle(
    val detail: PilotDetail,
    val dashboard: KPChatPilotDetail?,
    val logs: List<KPChatPilotLogEntry>,
    val logFilter: KPChatPilotLogFilter,
    val dashboardError: KPChatUserFacingError?,
    val logsError: KPChatUserFacingError?,
    val budgetSuggest: BudgetSuggestion?
) {
    // True only when the detail is editable and the task status is running; neither condition
    // alone is enough.
    val isTaskRunning: Boolean
        get() = detail.editable && detail.task.status == KPChatPilotTaskStatus.running

    // Recomputed on every read from logs and logFilter. AI keeps the aiOptimized entries and HUMAN
    // keeps the rest, so together the two always make up ALL.
    val filteredLogs: List<KPChatPilotLogEntry>
        get() = when (logFilter) {
            KPChatPilotLogFilter.ALL -> logs
            KPChatPilotLogFilter.AI -> logs.filter { it.aiOptimized }
            KPChatPilotLogFilter.HUMAN -> logs.filter { !it.aiOptimized }
        }
}

/**
 * State of the whole screen. Failures of single sections live in the bundle's error fields, not in
 * Error.
 */
sealed class PilotDetailState {
    object Loading : PilotDetailState()
    data class Success(val data: PilotDetailBundle) : PilotDetailState()
    data class Error(val error: KPChatUserFacingError) : PilotDetailState()
}

/**
 * One-off UI commands. ShowBudgetSheet carries a nullable max because the sheet drops its upper
 * bound when none is known.
 */
sealed class PilotEvent {
    data class ShowToast(val text: String) : PilotEvent()
    object ShowEndTaskDialog : PilotEvent()
    data class ShowResultDialog(val success: Boolean, val message: String) : PilotEvent()
    data class ShowBudgetSheet(val max: Int?, val min: Int, val currentBudget: Int) : PilotEvent()
    object DismissDialog : PilotEvent()
    object PopBackStack : PilotEvent()
}

/** 技能展示名：计划名优先，其次技能 pattern，都没有时为"小万领航"。 */
fun displayPilotSkillName(pattern: String?, campaignIdsName: String?): String = when {
    // A blank campaign name falls through to pattern, and a blank pattern falls through to the
    // fixed name.
    !campaignIdsName.isNullOrBlank() -> campaignIdsName
    !pattern.isNullOrBlank() -> pattern
    else -> "小万领航"
}

/** 图片地址规整：空为 null，"//" 开头补 https。 */
object UrlNormalizer {
    fun normalize(url: String?): String? = when {
        url.isNullOrBlank() -> null
        // Protocol-relative paths get an https: prefix; any other non-blank value is returned
        // unchanged, including http ones.
        url.startsWith("//") -> "https:$url"
        else -> url
    }
}
