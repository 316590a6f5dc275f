/*
 * Serialises a reply's surfaces into the JSON array string that SurfaceParser reads back. Each
 * surface becomes one object with surfaceId, an optional catalogId, components and dataModel.
 */
package ix

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject

/** 把一轮回复的 surfaces 按到达顺序序列化为一个 JSON 数组串（组件取原始 JSON，数据模型按路径）。 */
object SurfaceBuilder {
    fun build(surfaces: Map<String, ChatSurface>): String {
        val array = JSONArray()
        surfaces.values.forEach { surface ->
            array.add(JSONObject().apply {
                put("surfaceId", surface.surfaceId)
                surface.catalogId?.let { put("catalogId", it) }
                put("components", JSONArray().apply {
                    // A component whose raw JSON fails to parse becomes an empty object, so the
                    // array still has one entry per component.
                    surface.components.values.forEach { add(runCatching { JSON.parseObject(it.rawJSON) }.getOrNull() ?: JSONObject()) }
                })
                put("dataModel", JSONObject().apply {
                    // A value that fails to parse is put as null under its path.
                    surface.dataModelByPath.forEach { (path, value) -> put(path, runCatching { JSON.parse(value) }.getOrNull()) }
                })
            })
        }
        return array.toJSONString()
    }
}
