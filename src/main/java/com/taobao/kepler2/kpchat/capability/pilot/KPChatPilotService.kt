package com.taobao.kepler2.kpchat.capability.pilot

/** 领航方案服务：按 clientRequestId 查询方案生成结果。 */
interface KPChatPilotService {
    suspend fun queryPilotPlanResult(clientRequestId: String): KPChatPlanResult
}
