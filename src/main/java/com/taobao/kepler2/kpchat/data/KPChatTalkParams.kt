/*
 * Serializes a request into the newTalk params JSON string. The request text goes under query and
 * rawContext goes under context.
 */
package com.taobao.kepler2.kpchat.data

import com.alibaba.fastjson2.JSONObject

/** 对话接口（newTalk）的 params：本轮请求的各 id、用户输入、发送位置、Agent、链路 id 和上下文。 */
object KPChatTalkParams {
    fun toCustomTalkParamsJson(request: KPChatChatRequest, traceId: String): String = JSONObject().apply {
        put("contextId", request.contextId)
        put("messageId", request.messageId)
        put("executionId", request.executionId)
        put("agentId", request.agentId)
        put("query", request.text)
        put("position", request.position)
        put("traceId", traceId)
        // rawContext is wrapped as a nested object, so an empty map sends an empty context object.
        put("context", JSONObject(request.rawContext))
    }.toJSONString()
}
