package com.taobao.kepler2.kpchat.capability.pilot

/** 领航方案生成结果（按 clientRequestId 查询所得）。 */
data class KPChatPlanResult(
    val id: Long? = null,
    val clientRequestId: String,
    val memberId: String? = null,
    val itemId: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val recBudget: String? = null,
    val recBudgetRange: String? = null,
    val predType: String = "",
    val predValue: String = "",
    val thinkChainRaw: String? = null,
    val phaseInfoRaw: String? = null,
    val authRange: List<String> = emptyList(),
    val authList: List<AuthItem> = emptyList(),
    val campaignIds: List<String> = emptyList(),
    val campaignIdsName: String? = null,
    val pattern: String? = null,
    val status: Int? = null,
    val version: Int? = null,
    val gmtCreate: Long? = null,
) {
    /** The stored plan as a generation result: prediction, auth list and the raw think chain and phases. */
    fun toGetPlanResponse(): PlanResult = PlanResult(
        predType = predType,
        predValue = predValue,
        authList = authList,
        thinkChainRaw = thinkChainRaw,
        phaseInfoRaw = phaseInfoRaw,
    )
}

/** 方案中的一项授权。 */
data class AuthItem(
    val id: String,
    val name: String,
    val code: String,
    val description: String? = null,
    val checked: Boolean = false,
    val mastChecked: Boolean = false,
)
