package com.taobao.kepler2.kpchat.data

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject

/**
 * Reads the ad gateway's answers: {"ret": ["CODE::message"], "data": {...}}. The business data is the
 * "data" object; an answer whose ret codes name a denied access and whose data is missing or empty is an
 * access state that checkAccess must repair first.
 */
internal object AdgResponses {

    fun isGatewaySuccessRetCode(code: String?): Boolean =
        code != null && code.substringBefore("::").startsWith("SUCCESS")

    fun isAccessDeniedWithEmptyData(responseJson: String?): Boolean {
        val json = parse(responseJson) ?: return false
        val data = json.getJSONObject("data")
        if (data != null && data.isNotEmpty()) return false
        val ret = json.getJSONArray("ret") ?: return false
        return (0 until ret.size).any { ret.getString(it)?.substringBefore("::")?.contains("ACCESS_DENIED") == true }
    }

    /** The answer's "data" object; an answer without one gives an empty object, a non-JSON answer throws. */
    fun unwrapBusinessData(responseJson: String?): JSONObject? {
        val json = JSON.parseObject(responseJson) ?: return null
        return json.getJSONObject("data") ?: JSONObject()
    }

    private fun parse(responseJson: String?): JSONObject? =
        try { JSON.parseObject(responseJson) } catch (e: Exception) { null }
}
