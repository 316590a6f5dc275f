/*
 * Holds the plain request and result values for the create flow's item and campaign lookups,
 * budget suggestion, plan generation and task creation, plus the exception raised for gateway or
 * business failures. None of these types hold behaviour, and default values mark the optional
 * fields. The plan request keeps campaign ids as a list, while the create request already carries
 * them, the auth range, the think chain and the phases as single strings.
 */
package com.taobao.kepler2.kpchat.capability.pilot

/** 领航创建流程的服务错误：网关或业务错误码与提示。 */
class PilotServiceException(val code: String, message: String?) : Exception(message)

/** 方案生成请求。 */
data class PlanRequest(
    val memberId: String,
    val clientRequestId: String,
    val contextId: String?,
    val notifyOnComplete: Boolean,
    val itemId: String,
    val startTime: String,
    val endTime: String,
    val recBudget: Int,
    val pattern: String?,
    val campaignIdsName: String?,
    val campaignIds: List<String>,
)

/** 方案生成结果（流式帧或最终结果）。 */
data class PlanResult(
    val predType: String,
    val predValue: String,
    val thinkingMarkdown: String? = null,
    val planDetailMarkdown: String? = null,
    val plan: PilotPlanInfo? = null,
    val authList: List<AuthItem> = emptyList(),
    val thinkChainRaw: String? = null,
    val phaseInfoRaw: String? = null,
    val thinkChainJson: ThinkChain? = null,
)

/**
 * The plan part of a generation result: the predicted value and its phases, each with its own
 * phaseIndex. The list may be empty.
 */
data class PilotPlanInfo(
    val predValue: String?,
    val pilotPhaseInfoList: List<PhaseInfo>,
)

/** 方案中的一个阶段；日期为 yyyyMMdd。 */
data class PhaseInfo(
    val phaseIndex: Int,
    val phaseName: String,
    val phaseTitle: String?,
    val startDate: String,
    val endDate: String,
    val dayRange: Int?,
    val phaseAction: String?,
    val phaseCriteria: String?,
    val status: String?,
    val phaseSummary: String?,
)

/** 方案的思考链：数据查询、商品分析、方案生成、效果预估。 */
data class ThinkChain(
    val thinkDataQuery: String?,
    val thinkItemAnalysis: String?,
    val thinkPlanGen: String?,
    val thinkEffectPred: String?,
)

/**
 * Task creation payload. Unlike PlanRequest, campaignIds is one string, the think chain and phases
 * travel as text, and recBudgetRange and authRange are required.
 */
data class CreateTaskRequest(
    val memberId: String,
    val itemId: String,
    val campaignIds: String,
    val campaignIdsName: String?,
    val startTime: String,
    val endTime: String,
    val recBudget: Int,
    val recBudgetRange: String,
    val predType: String,
    val predValue: String,
    val thinkChain: String,
    val phaseInfo: String,
    val pattern: String?,
    val authRange: String,
)

/**
 * The server's pilotId for the newly created task.
 */
data class CreateTaskResult(val pilotId: String)

/**
 * Campaign query for one item in a time window. Paging starts at page 1 with 20 rows by default,
 * and the id or name narrow the search only when set.
 */
data class CampaignListRequest(
    val itemId: String,
    val startTime: String,
    val endTime: String,
    val pageSize: Int = 20,
    val page: Int = 1,
    val campaignId: String? = null,
    val campaignName: String? = null,
)

/**
 * One page of campaigns. totalSize is always present here, unlike in ItemListResult.
 */
data class CampaignListResult(val totalSize: Int, val list: List<Campaign>)

/** 商品关联的推广计划。 */
data class Campaign(
    val campaignId: String,
    val campaignName: String,
    val budget: String? = null,
    val roi: String? = null,
    val scene: String? = null,
    val status: String? = null,
    val cost: String? = null,
    val itemIds: List<String>? = null,
    val diagnosisSummary: List<DiagnosisSummary>? = null,
)

/**
 * One diagnosis label; tagColor may be absent.
 */
data class DiagnosisSummary(val summary: String, val tagColor: String?)

/**
 * Item query paged by offset rather than page number, matching PagingUtils. Business, id and name
 * are optional filters.
 */
data class ItemListRequest(
    val memberId: String,
    val offset: Int,
    val pageSize: Int,
    val business: String? = null,
    val itemId: String? = null,
    val itemName: String? = null,
)

/**
 * totalSize is nullable. When it is null, PagingUtils.hasMore instead treats a full page as a sign
 * that more remain.
 */
data class ItemListResult(val totalSize: Int?, val list: List<ItemInfo>)

/**
 * Budget suggestion input: the item, the chosen campaigns, the time window and an optional
 * pattern.
 */
data class BudgetSuggestRequest(
    val memberId: String,
    val itemId: String,
    val campaignIds: List<String>,
    val startTime: String,
    val endTime: String,
    val pattern: String?,
)

/**
 * Because of BudgetInfo's zero defaults, an unset bound reads as 0. KPChatPilotBudgetSheet.show
 * treats a maxRecBudget of 0 as having no upper limit.
 */
data class BudgetSuggestResult(val budget: BudgetInfo)

/** 预算建议：建议日预算、建议区间与上下限（下界不大于上界）。 */
data class BudgetInfo(
    val budget: Int,
    val leftRecBudget: Long = 0L,
    val rightRecBudget: Long = 0L,
    val minRecBudget: Long = 0L,
    val maxRecBudget: Long = 0L,
    val recBudgetRange: String = "0",
    val minRecBudgetRange: String? = null,
    val leftRecBudgetRange: String? = null,
    val rightRecBudgetRange: String? = null,
    val maxRecBudgetRange: String? = null,
    val recReason: String? = null,
)
