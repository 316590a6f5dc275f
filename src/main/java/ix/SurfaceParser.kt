/*
 * Walks every surface and its components in array order. It keeps the non-empty text and markdown
 * parts and the last hint seen, then reports whether that hint came after all of the text.
 */
package ix

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject

/**
 * 解析 [SurfaceBuilder] 的输出：Text/Markdown 组件的 text 拼成正文，Hint 组件给出进度提示。
 * text 可以是字符串、{"literalString": …} 或指向数据模型的 {"path": …}。
 */
object SurfaceParser {
    fun parse(payload: String): ParsedSurface {
        val parts = mutableListOf<String>()
        var hint: String? = null
        // Starts true so that with no hint, or with text after the last hint,
        // isWaitingForHintClosure is false. Example: text then hint gives true; hint then text
        // gives false.
        var textAfterHint = true
        // A payload that fails to parse counts as no surfaces, which gives empty content and a
        // null hint.
        val surfaces = runCatching { JSON.parseArray(payload) }.getOrNull().orEmpty()
        for (item in surfaces) {
            val surface = item as? JSONObject ?: continue
            val dataModel = surface.getJSONObject("dataModel") ?: JSONObject()
            for (c in surface.getJSONArray("components").orEmpty()) {
                val component = c as? JSONObject ?: continue
                // A component with no resolvable text is skipped before its type is checked, so a
                // hint without text leaves the earlier hint as it was.
                val text = resolveText(component["text"], dataModel) ?: continue
                when (component.getString("component")?.lowercase()) {
                    "text", "markdown" -> if (text.isNotEmpty()) {
                        parts += text
                        textAfterHint = true
                    }
                    "hint" -> {
                        hint = text
                        textAfterHint = false
                    }
                }
            }
        }
        // Parts are separated by a blank line, so "a" and "b" become "a\n\nb".
        return ParsedSurface(parts.joinToString("\n\n"), hint, hint != null && !textAfterHint)
    }

    private fun resolveText(value: Any?, dataModel: JSONObject): String? = when (value) {
        null -> null
        is String -> value
        is JSONObject -> value.getString("literalString") ?: value.getString("path")?.let { dataModel[it]?.toString() }
        else -> value.toString()
    }
}
