/*
 * Logs a recover request with its source and session context, then asks the pilot service for the
 * plan result of a client request id.
 */
package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotService
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPlanResult
import fx.LogHub
import gx.ChatSession

/** Logs the recover request, then queries the pilot plan result for [requestId]. */
internal suspend fun recoverPilotPlanResult(
    requestId: String,
    source: String?,
    session: ChatSession,
    service: KPChatPilotService,
): KPChatPlanResult? {
    // A null source is logged as an empty string.
    LogHub.pilot.i(
        "[KPChat/Pilot][recover] REQUEST queryPilotPlanResult " +
            "clientRequestId=$requestId source=${source ?: ""} contextId=${session.contextId}"
    )
    // The service's result, null included, is returned unchanged.
    return service.queryPilotPlanResult(requestId)
}
