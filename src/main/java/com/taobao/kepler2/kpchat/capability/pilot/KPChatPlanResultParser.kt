/*
 * Rebuilds a plan result from the JSON object stored in a card, using fastjson2 getters that yield
 * null for absent keys. The parser keeps no state. In one pass it reads the scalar fields,
 * converts the two string arrays through a shared helper, and builds auth items from nested
 * objects. Missing text becomes null or empty depending on whether the target field is nullable,
 * so only a blank request id rejects the whole record.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject

/** 把卡片里保存的方案结果（buildGeneratedPayloadJson 写出的字段）读回 [KPChatPlanResult]；缺 clientRequestId 时为 null。 */
object KPChatPlanResultParser {
    /**
     * Returns null only when clientRequestId is absent or blank; every other field tolerates
     * absence. The keys thinkChain and phaseInfo fill the Raw fields, and id, status, version and
     * gmtCreate are never read, so they keep their null defaults.
     */
    fun parse(json: JSONObject): KPChatPlanResult? {
        val clientRequestId = json.getString("clientRequestId")?.takeIf { it.isNotBlank() } ?: return null
        return KPChatPlanResult(
            clientRequestId = clientRequestId,
            memberId = json.getString("memberId"),
            itemId = json.getString("itemId"),
            startTime = json.getString("startTime"),
            endTime = json.getString("endTime"),
            recBudget = json.getString("recBudget"),
            recBudgetRange = json.getString("recBudgetRange"),
            predType = json.getString("predType").orEmpty(),
            predValue = json.getString("predValue").orEmpty(),
            thinkChainRaw = json.getString("thinkChain"),
            phaseInfoRaw = json.getString("phaseInfo"),
            authRange = strings(json.getJSONArray("authRange")),
            authList = json.getJSONArray("authList")?.mapNotNull { it as? JSONObject }?.map { auth ->
                val properties = auth.getJSONObject("properties") ?: JSONObject()
                // Entries of authList that are not JSON objects are already skipped. The checked
                // flags sit under a nested properties object; when it is missing an empty object
                // is read instead, so both flags come out false.
                AuthItem(
                    id = auth.getString("id").orEmpty(),
                    name = auth.getString("name").orEmpty(),
                    code = auth.getString("code").orEmpty(),
                    description = auth.getString("description"),
                    checked = properties.getBooleanValue("checked"),
                    mastChecked = properties.getBooleanValue("mastChecked"),
                )
            } ?: emptyList(),
            campaignIds = strings(json.getJSONArray("campaignIds")),
            campaignIdsName = json.getString("campaignIdsName"),
            pattern = json.getString("pattern"),
        )
    }

    /**
     * A null array becomes an empty list. Null elements are dropped and the rest become their
     * toString text, so a numeric id 123 reads back as "123".
     */
    private fun strings(array: JSONArray?): List<String> = array?.mapNotNull { it?.toString() } ?: emptyList()
}
