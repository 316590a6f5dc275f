/*
 * Stateful: use one parser per stream, because after a done frame or an error it drops everything
 * that follows. consume trims and parses the frame. readMessage then walks the objects, unwraps
 * gateway data envelopes recursively, and appends events in a fixed key order within each object,
 * whatever order the keys have in the JSON.
 */
package com.taobao.kepler2.kpchat.data

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import ix.ComponentPayload

/**
 * 把网关流的一帧解析为 [KPChatChatEvent]。
 *
 * 一帧是一个 JSON 对象或对象数组；网关信封 {"data": ...}（对象或 JSON 串）先拆开。每个对象按其键给出事件：
 * createSurface、updateComponents、updateDataModel、trace、error（Failed）；网关的结束帧 "[done]" 给出 Finished。
 * 结束或失败之后的帧不再产生事件。JSON 不合法时抛出，由调用方丢弃该帧。
 */
class KPChatFrameParser {
    /**
     * Set by a done frame or an error and never reset, so a parser cannot be reused for another
     * stream.
     */
    private var ended = false

    fun consume(frame: String): List<KPChatChatEvent> {
        val text = frame.trim()
        if (ended || text.isEmpty()) return emptyList()
        if (text == "[done]") {
            ended = true
            return listOf(KPChatChatEvent.Finished)
        }
        val events = mutableListOf<KPChatChatEvent>()
        when (val root = JSON.parse(text)) {
            is JSONArray -> root.forEach { if (it is JSONObject) readMessage(it, events) }
            is JSONObject -> readMessage(root, events)
            else -> throw KPChatA2UIException("frame is not a JSON object: ${text.take(64)}")
        }
        return events
    }

    private fun readMessage(message: JSONObject, out: MutableList<KPChatChatEvent>) {
        if (ended) return
        val data = message["data"]
        // An object counts as an envelope only when it has data and none of the message keys. So
        // {"data":"[...]"} is unwrapped, while an object that has both trace and data is read as a
        // message.
        if (data != null && message.keys.none { it in MESSAGE_KEYS }) {
            // String data is parsed again as JSON. Data that is neither an object nor an array is
            // dropped silently.
            when (val inner = if (data is String) JSON.parse(data) else data) {
                is JSONArray -> inner.forEach { if (it is JSONObject) readMessage(it, out) }
                is JSONObject -> readMessage(inner, out)
            }
            return
        }
        message.getJSONObject("createSurface")?.let {
            // A missing surfaceId becomes an empty string; the event is still produced.
            out += KPChatChatEvent.SurfaceCreated(it.getString("surfaceId").orEmpty(), it.getString("catalogId"))
        }
        message.getJSONObject("updateComponents")?.let { update ->
            val components = update.getJSONArray("components").orEmpty().mapNotNull { item ->
                val c = item as? JSONObject ?: return@mapNotNull null
                // Each component keeps its full JSON text along with its id and type. Entries that
                // are not objects are skipped.
                ComponentPayload(c.getString("id").orEmpty(), c.getString("component").orEmpty(), c.toJSONString())
            }
            out += KPChatChatEvent.ComponentsUpdated(update.getString("surfaceId").orEmpty(), components)
        }
        message.getJSONObject("updateDataModel")?.let {
            out += KPChatChatEvent.DataUpdated(
                it.getString("surfaceId").orEmpty(),
                it.getString("path") ?: "/",
                JSON.toJSONString(it["value"])
            )
        }
        message["trace"]?.let { out += KPChatChatEvent.Trace(JSON.toJSONString(it)) }
        message["error"]?.let { error ->
            val text = (error as? JSONObject)?.getString("message") ?: error.toString()
            out += KPChatChatEvent.Failed(text)
            // Later messages in the same frame, and all later frames, are now ignored because
            // readMessage and consume check ended first.
            ended = true
        }
    }

    /**
     * Treats a missing array as empty, so a missing components key gives an empty list.
     */
    private fun JSONArray?.orEmpty(): List<Any?> = this ?: emptyList()

    companion object {
        private val MESSAGE_KEYS = setOf("createSurface", "updateComponents", "updateDataModel", "trace", "error")
    }
}
