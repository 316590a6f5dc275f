/*
 * Maps a plan request to the named prompt parameters.
 */
package com.taobao.kepler2.kpchat.capability.pilot

/** 方案生成 prompt 的参数：请求的商品、时段、预算、模式和计划字段按名传给智能体，clientRequestId 供恢复时查询。 */
object PilotPromptBuilder {
    /**
     * memberId, contextId and notifyOnComplete are left out. A null pattern or campaign name still
     * appears as a key with a null value.
     */
    fun promptParams(request: PlanRequest): Map<String, Any?> = mapOf(
        "clientRequestId" to request.clientRequestId,
        "itemId" to request.itemId,
        "startTime" to request.startTime,
        "endTime" to request.endTime,
        "recBudget" to request.recBudget,
        "pattern" to request.pattern,
        "campaignIds" to request.campaignIds,
        "campaignIdsName" to request.campaignIdsName,
    )
}
