package com.taobao.kepler2.kpchat.message

import com.alibaba.fastjson2.JSON
import ix.KPChatCardPayload

/** 卡片样式的缺省值。 */
internal object CardDefaults {
    const val default = "default"
}

/**
 * 把领航卡片组件的 JSON 解析为 [KPChatCardPayload]；不是 JSON 对象或缺 cardId 时返回 null。
 * 未知的 state / skill 取 editing / surge。
 */
internal class CardPayloadParser {
    fun parse(rawJSON: String): KPChatCardPayload? {
        val json = runCatching { JSON.parseObject(rawJSON) }.getOrNull() ?: return null
        val cardId = json.getString("cardId")?.takeIf { it.isNotBlank() } ?: return null
        return KPChatCardPayload(
            cardId = cardId,
            state = KPChatCreateCardState.values().firstOrNull { it.name == json.getString("state") } ?: KPChatCreateCardState.editing,
            skill = KPChatPilotSkill.values().firstOrNull { it.name == json.getString("skill") } ?: KPChatPilotSkill.surge,
            style = json.getString("style") ?: CardDefaults.default,
            rawPayloadJson = rawJSON,
            componentRole = json.getString("componentRole"),
            isConfigLocked = json.getBooleanValue("isConfigLocked") || json.getBooleanValue("configLocked"),
        )
    }
}
