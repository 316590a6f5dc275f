package com.taobao.kepler2.kpchat.data

/**
 * 一次对话请求：会话、本轮消息与执行 id、用户输入、发送位置、Agent 和附带的上下文。
 */
data class KPChatChatRequest(
    val contextId: String,
    val messageId: String,
    val text: String,
    val position: String,
    val executionId: String,
    val agentId: String,
    val rawContext: Map<String, Any> = emptyMap(),
)
