/*
 * Holds one surface of a reply as two maps: components keyed by id and data-model JSON strings
 * keyed by path. deepCopy gives a snapshot whose maps can change without touching this one.
 * thinkingSnapshots reads the Thinking components back out of their raw JSON.
 */
package ix

import chat.ThinkingSnapshot
import com.alibaba.fastjson2.JSON

/**
 * 一次回复中的一个 surface：按 id 保存的组件和按路径保存的数据模型值（JSON）。
 */
data class ChatSurface(
    val surfaceId: String,
    val catalogId: String? = null,
    val components: MutableMap<String, ComponentPayload> = linkedMapOf(),
    val dataModelByPath: MutableMap<String, String> = linkedMapOf(),
) {
    /** 同 id 的组件原位替换，否则追加。 */
    fun upsert(component: ComponentPayload) {
        // With the default linkedMapOf map, a re-sent id keeps its first position and only its
        // value changes.
        components[component.id] = component
    }

    /**
     * A plain copy() would share both maps, so new LinkedHashMaps are made here; the
     * ComponentPayload values themselves are shared.
     */
    fun deepCopy(): ChatSurface = copy(
        components = LinkedHashMap(components),
        dataModelByPath = LinkedHashMap(dataModelByPath)
    )

    /** Thinking 组件的快照（title、status、markdown 取自组件 JSON）。 */
    val thinkingSnapshots: List<ThinkingSnapshot>
        get() = components.values
            .filter { it.component.equals(THINKING_COMPONENT, ignoreCase = true) }
            .mapNotNull { payload ->
                runCatching { JSON.parseObject(payload.rawJSON) }.getOrNull()?.let {
                    // A component whose JSON fails to parse is dropped, and a missing title,
                    // status or markdown becomes an empty string.
                    ThinkingSnapshot(
                        title = it.getString("title").orEmpty(),
                        status = it.getString("status").orEmpty(),
                        markdown = it.getString("markdown").orEmpty()
                    )
                }
            }

    companion object {
        const val THINKING_COMPONENT = "Thinking"
    }
}
