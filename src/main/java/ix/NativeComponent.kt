package ix

/** 消息中由原生视图渲染的组件（如 kpchatpilottask 卡片）：组件 id、组件类型和原始 JSON。 */
data class NativeComponent(
    val id: String,
    val component: String,
    val rawJSON: String,
)
