/*
 * Sends one chat request as a streamed call through KPChatMtopClient and turns each raw frame into
 * chat events with a per-request KPChatFrameParser. A frame that fails to parse is logged and
 * dropped while the stream goes on. If the stream completes without a Finished or Failed event, a
 * Finished is appended. Stream errors are logged and rethrown.
 */
package com.taobao.kepler2.kpchat.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import fx.LogHub

internal class KPChatA2UIChatService(
    private val mtopClient: KPChatMtopClient = KPChatMtopClient(),
) : KPChatChatService {
    override fun send(
        request: KPChatChatRequest,
        traceId: String,
    ): Flow<KPChatChatEvent> = flow {
        // The body runs only when the Flow is collected, and each collection builds fresh params,
        // a new parser and new counters.
        val talkParamsJson = buildTalkParamsJson(request, traceId)
        val parser = KPChatFrameParser()
        LogHub.network.event("chat_sse_request_start", request.executionId, traceId, mapOf(
            "contextId" to request.contextId,
            "messageId" to request.messageId,
            "position" to request.position,
        ))
        var didEmitFinish = false
        var frameIndex = 0
        try {
            // executionId doubles as the cancel key, so cancel must be given that value to stop
            // this stream.
            mtopClient.streamAdg(
                spiDataId = CHAT_SPI_DATA_ID,
                paramsJson = talkParamsJson,
                cancelKey = request.executionId,
            ).collect { frame ->
                frameIndex += 1
                ChatLogger.logRawFrame(request, traceId, frameIndex, frame)
                // 单帧解析失败不拉死整条流：丢弃该帧并记日志，后续帧继续处理。
                val events = try {
                    parser.consume(frame)
                } catch (throwable: Throwable) {
                    LogHub.network.error("chat_sse_bad_json_frame", request.executionId, traceId, message = throwable.message, extra = mapOf(
                        "contextId" to request.contextId,
                        "frame_length" to frame.length,
                        "frame_sample" to frame.take(256),
                    ), throwable = throwable)
                    // Nothing is emitted for this frame, but frameIndex has still counted it.
                    emptyList()
                }
                ChatLogger.logParsedFrame(request, traceId, frameIndex, events)
                events.forEach { event ->
                    emit(event)
                    // Events after a terminal one are still emitted; the flag only decides whether
                    // the fallback Finished is sent.
                    if (event is KPChatChatEvent.Finished || event is KPChatChatEvent.Failed) {
                        didEmitFinish = true
                    }
                }
            }
            if (!didEmitFinish) {
                // 服务端断流但没有终帧时，补发 Finished。
                LogHub.network.event("chat_sse_connection_closed", request.executionId, traceId, mapOf(
                    "contextId" to request.contextId,
                    "stage" to "finish_fallback",
                ))
                emit(KPChatChatEvent.Finished)
            }
        } catch (throwable: Throwable) {
            LogHub.network.error("chat_request_failed", request.executionId, traceId, message = throwable.message, extra = mapOf("contextId" to request.contextId), throwable = throwable)
            // Rethrown so the collector sees the failure; this path sends no fallback Finished.
            throw throwable
        }
    }

    override suspend fun cancel(cancelKey: String) {
        mtopClient.cancelStream(cancelKey)
    }

    fun buildTalkParamsJson(
        request: KPChatChatRequest,
        traceId: String,
    ): String = KPChatTalkParams.toCustomTalkParamsJson(request, traceId)

    companion object {
        const val CHAT_SPI_DATA_ID = "/advertisersAI/prod/ai/chat/newTalk.json"
    }
}
