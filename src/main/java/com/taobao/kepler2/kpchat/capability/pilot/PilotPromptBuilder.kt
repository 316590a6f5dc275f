package com.taobao.kepler2.kpchat.capability.pilot

/** 方案生成 prompt 的参数：请求的各字段按名传给智能体。 */
object PilotPromptBuilder {
    fun promptParams(request: PlanRequest): Map<String, Any?> = mapOf(
        "clientRequestId" to request.clientRequestId,
        "memberId" to request.memberId,
        "contextId" to request.contextId,
        "notifyOnComplete" to request.notifyOnComplete,
        "itemId" to request.itemId,
        "startTime" to request.startTime,
        "endTime" to request.endTime,
        "recBudget" to request.recBudget,
        "pattern" to request.pattern,
        "campaignIds" to request.campaignIds,
        "campaignIdsName" to request.campaignIdsName,
    )
}
