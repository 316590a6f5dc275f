/*
 * Turns a pilot card component's JSON into a card payload, filling defaults for missing or
 * unrecognised fields. A small object holds the default style name.
 */
package com.taobao.kepler2.kpchat.message

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import ix.KPChatCardPayload
import java.text.SimpleDateFormat
import java.util.Locale

/** 卡片样式的缺省值。 */
internal object CardDefaults {
    const val default = "default"
}

/**
 * 把领航卡片组件的 JSON 解析为 [KPChatCardPayload]；不是 JSON 对象或缺 cardId 时返回 null。
 * 未知的 state / skill 取 editing / surge。锁定的配置按 buildLockedConfigPayloadJson 写出的字段读回。
 */
internal class CardPayloadParser {
    fun parse(rawJSON: String): KPChatCardPayload? {
        // Malformed text throws inside runCatching, which gives null, and the parser returns null.
        val json = runCatching { JSON.parseObject(rawJSON) }.getOrNull() ?: return null
        // A blank cardId counts as missing, so "cardId": " " returns null.
        val cardId = json.getString("cardId")?.takeIf { it.isNotBlank() } ?: return null
        return KPChatCardPayload(
            cardId = cardId,
            state = KPChatCreateCardState.values().firstOrNull { it.name == json.getString("state") } ?: KPChatCreateCardState.editing,
            skill = KPChatPilotSkill.values().firstOrNull { it.name == json.getString("skill") } ?: KPChatPilotSkill.surge,
            style = json.getString("style") ?: CardDefaults.default,
            rawPayloadJson = rawJSON,
            componentRole = json.getString("componentRole"),
            isConfigLocked = json.getBooleanValue("isConfigLocked") || json.getBooleanValue("configLocked"),
            selectedItem = json.getJSONObject("selectedItem")?.let {
                KPChatCardPayload.Item(it.getString("itemId").orEmpty(), it.getString("itemName").orEmpty(), it.getString("itemUrl"), it.getString("price"), it.getString("bidCount"), it.getString("stock"))
            },
            selectedCampaigns = json.getJSONArray("selectedCampaigns")?.mapNotNull { it as? JSONObject }?.map {
                KPChatCardPayload.Campaign(it.getString("campaignId").orEmpty(), it.getString("campaignName").orEmpty(), it.getString("budget"), it.getString("roi"))
            } ?: emptyList(),
            budget = json.getJSONObject("budget")?.let {
                // An absent budget number reads as 0 through getIntValue, while the two Long
                // fields stay null.
                KPChatCardPayload.Budget(it.getIntValue("budget"), it.getLong("leftRecBudget"), it.getLong("rightRecBudget"))
            },
            period = json.getJSONObject("period")?.let {
                // days defaults to 14 when absent, and dates that fail to parse become null. A
                // missing period object gives Period() with its own defaults.
                KPChatCardPayload.Period(it.getIntValue("days", 14), parseDay(it.getString("startDate")), parseDay(it.getString("endDate")))
            } ?: KPChatCardPayload.Period(),
            launchedTaskId = json.getString("launchedTaskId"),
        )
    }

    /**
     * Builds a yyyyMMdd formatter on each call; null or unparseable text gives null.
     */
    private fun parseDay(value: String?) =
        value?.let { runCatching { SimpleDateFormat("yyyyMMdd", Locale.US).parse(it) }.getOrNull() }
}
