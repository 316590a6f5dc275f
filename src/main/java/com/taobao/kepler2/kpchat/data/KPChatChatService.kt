/*
 * send gives the event flow of one turn, tagged with a traceId. cancel takes the executionId as
 * its key.
 */
package com.taobao.kepler2.kpchat.data

import kotlinx.coroutines.flow.Flow

/** 对话后端：发出一轮请求并逐个回传流事件；按 cancelKey（executionId）中止。 */
interface KPChatChatService {
    fun send(request: KPChatChatRequest, traceId: String): Flow<KPChatChatEvent>

    suspend fun cancel(cancelKey: String)
}
