/*
 * Decides from a card payload whether a pilot generation still needs recovery.
 */
package com.taobao.kepler2.kpchat.chatview

import com.alibaba.fastjson2.JSON

/** 领航卡片 payload 中待恢复的生成请求 id。 */
internal object PilotRequestIds {
    /** 生成中、恢复中或流未结束的 generated 卡片返回其 clientRequestId，否则 null。 */
    fun extractRecoveringPilotClientRequestId(payload: String): String? {
        // A payload that fails to parse means there is nothing to recover.
        val json = runCatching { JSON.parseObject(payload) }.getOrNull() ?: return null
        val id = json.getString("clientRequestId")?.trim().orEmpty()
        if (id.isEmpty()) return null
        // A missing isStreamCompleted flag counts as completed. A generated card without the flag
        // is therefore not recovered, while generated with false returns the id.
        val streamCompleted = !json.containsKey("isStreamCompleted") || json.getBooleanValue("isStreamCompleted")
        return when (json.getString("state")) {
            "generating", "recovering" -> id
            "generated" -> id.takeIf { !streamCompleted }
            else -> null
        }
    }
}
