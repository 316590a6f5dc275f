/*
 * Converts chat surfaces and native components to fastjson2 arrays for storage, and back again.
 * Each component is stored as an object with id, component and rawJSON. A surface adds surfaceId,
 * catalogId and its dataModelByPath map. Reading goes through parseArray and then skips any entry
 * that lacks an id or a surfaceId.
 */
package chatmessage

import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import ix.ChatSurface
import ix.ComponentPayload
import ix.NativeComponent

/**
 * 消息中 surfaces 与原生组件的 JSON 存取格式。空、空白或损坏的 JSON 读作空列表。
 */
object MessageJsonCodec {

    fun surfacesToJson(surfaces: List<ChatSurface>): String {
        val array = JSONArray()
        surfaces.forEach { surface ->
            val components = JSONArray()
            surface.components.values.forEach { components.add(componentToJson(it.id, it.component, it.rawJSON)) }
            array.add(JSONObject().apply {
                put("surfaceId", surface.surfaceId)
                put("catalogId", surface.catalogId)
                put("components", components)
                // The data model is copied into a LinkedHashMap before wrapping, so the written
                // object keeps the surface's path order.
                put("dataModelByPath", JSONObject(LinkedHashMap<String, Any>(surface.dataModelByPath)))
            })
        }
        return array.toJSONString()
    }

    fun surfacesFromJson(json: String?): List<ChatSurface> = parseArray(json).mapNotNull { obj ->
        val surfaceId = obj.getString("surfaceId") ?: return@mapNotNull null
        val surface = ChatSurface(surfaceId = surfaceId, catalogId = obj.getString("catalogId"))
        obj.getJSONArray("components")?.forEach { item ->
            (item as? JSONObject)?.let { c ->
                val id = c.getString("id") ?: return@let
                // A component or rawJSON field that is missing reads back as an empty string
                // instead of failing the component.
                surface.upsert(ComponentPayload(id, c.getString("component").orEmpty(), c.getString("rawJSON").orEmpty()))
            }
        }
        // Null model values are skipped and the others are stored through toString, so a number 3
        // comes back as the string "3".
        obj.getJSONObject("dataModelByPath")?.forEach { (path, value) ->
            if (value != null) surface.dataModelByPath[path] = value.toString()
        }
        surface
    }

    fun nativeComponentsToJson(components: List<NativeComponent>): String {
        val array = JSONArray()
        components.forEach { array.add(componentToJson(it.id, it.component, it.rawJSON)) }
        return array.toJSONString()
    }

    fun nativeComponentsFromJson(json: String?): List<NativeComponent> = parseArray(json).mapNotNull { c ->
        val id = c.getString("id") ?: return@mapNotNull null
        NativeComponent(id, c.getString("component").orEmpty(), c.getString("rawJSON").orEmpty())
    }

    private fun componentToJson(id: String, component: String, rawJSON: String) = JSONObject().apply {
        put("id", id)
        put("component", component)
        put("rawJSON", rawJSON)
    }

    private fun parseArray(json: String?): List<JSONObject> {
        if (json.isNullOrBlank()) return emptyList()
        // Malformed JSON is caught and read as an empty list. Elements that are not objects, such
        // as a bare string or number, are dropped.
        return runCatching { JSONArray.parseArray(json).mapNotNull { it as? JSONObject } }.getOrDefault(emptyList())
    }
}
