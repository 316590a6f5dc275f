/*
 * Mutable bookkeeping for one streaming reply. It holds no logic; its fields are written and read
 * by the code that consumes the stream.
 */
package com.taobao.kepler2.kpchat.chatview

import ix.ChatMessage
import ix.ChatSurface
import ix.NativeComponent
import kotlinx.coroutines.Job

/**
 * 一轮进行中的回复：所属会话与执行 id、回复消息 id、用户输入，流中收到的 surfaces 与原生组件，
 * 已上屏的回复消息（materialized）及其界面刷新、落库的节流时间。
 */
class ChatRequestState(
    val contextId: String,
    val executionId: String,
    val agentMessageId: String,
    val userInput: String,
    val shouldPersist: Boolean,
) {
    var message: ChatMessage? = null
    var materialized: Boolean = false
    var lastUiPushAt: Long = 0L
    var lastDbWriteAt: Long = 0L
    var job: Job? = null
    var streamingHint: String? = null
    /**
     * A linked map keeps surfaces in the order their ids were first inserted.
     */
    val surfaces: MutableMap<String, ChatSurface> = linkedMapOf()
    val nativeComponents: MutableList<NativeComponent> = mutableListOf()
    val reportedUnknownTypes: MutableSet<String> = mutableSetOf()
}
