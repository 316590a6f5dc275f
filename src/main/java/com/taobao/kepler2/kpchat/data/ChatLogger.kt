/*
 * Debug logging helpers for the chat stream. Each one writes a single line to the network log
 * channel, tagged with execution and trace ids.
 */
package com.taobao.kepler2.kpchat.data

import fx.LogHub

/** 对话流的日志：原始帧、解析出的事件和每次快照的处理结果，写入网络通道。 */
object ChatLogger {
    fun logRawFrame(request: KPChatChatRequest, traceId: String, frameIndex: Int, frame: String) {
        // Only the first 512 characters of a frame are logged, next to its full length.
        LogHub.network.d("[frame] exec=${request.executionId} trace=$traceId #$frameIndex len=${frame.length} ${frame.take(512)}")
    }

    fun logParsedFrame(request: KPChatChatRequest, traceId: String, frameIndex: Int, events: List<KPChatChatEvent>) {
        // Events are logged by class name only, not by content.
        LogHub.network.d("[events] exec=${request.executionId} trace=$traceId #$frameIndex ${events.map { it.javaClass.simpleName }}")
    }

    fun logSnapshotPipeline(
        traceId: String,
        contextId: String,
        executionId: String,
        agentMessageId: String,
        source: String,
        rawSurfaces: Any?,
        mergedSurfaces: Any?,
        parsed: Any?,
        effectiveText: String?,
        displayHint: String?,
        rawContent: String?,
        hasThinking: Boolean,
        hasUsefulMessage: Boolean,
        nativeComponentCount: Int,
        materialized: Boolean,
    ) {
        // Text and raw content appear only as lengths, never in full.
        LogHub.network.d(
            "[snapshot] $source trace=$traceId context=$contextId exec=$executionId msg=$agentMessageId " +
                "textLen=${effectiveText?.length} hint=$displayHint rawLen=${rawContent?.length} thinking=$hasThinking " +
                "useful=$hasUsefulMessage native=$nativeComponentCount materialized=$materialized"
        )
    }
}
