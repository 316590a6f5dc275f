package ix

/** 流式事件中一个 surface 组件：组件 id、组件类型和原始 JSON。 */
data class ComponentPayload(
    val id: String,
    val component: String,
    val rawJSON: String,
)
