/*
 * The events KPChatFrameParser produces, one for each message key. After a Failed or Finished
 * event the parser emits nothing more for that stream.
 */
package com.taobao.kepler2.kpchat.data

import ix.ComponentPayload

/**
 * 对话流中的一个事件（A2UI 消息）：建 surface、更新组件、更新数据模型、链路信息、失败和结束。
 */
sealed class KPChatChatEvent {
    /**
     * catalogId is null when the message does not carry one.
     */
    data class SurfaceCreated(val surfaceId: String, val catalogId: String?) : KPChatChatEvent()

    data class ComponentsUpdated(val surfaceId: String, val components: List<ComponentPayload>) : KPChatChatEvent()

    /** [valueJSON] 是该路径上的值序列化后的 JSON。 */
    data class DataUpdated(val surfaceId: String, val path: String, val valueJSON: String) : KPChatChatEvent()

    data class Trace(val rawJSON: String) : KPChatChatEvent()

    data class Failed(val message: String) : KPChatChatEvent()

    object Finished : KPChatChatEvent()
}
