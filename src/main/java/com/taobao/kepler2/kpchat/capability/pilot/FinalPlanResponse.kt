/*
 * Generates the final plan through the view model's service, and the caller suspends until
 * withContext returns.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 最终 plan 响应（IO 线程） */
private suspend fun KPChatPilotTaskCreateViewModel.finalPlanResponse(req: PlanRequest): PlanResult = withContext(Dispatchers.IO) {
    service.generatePlan(req, null)
}
