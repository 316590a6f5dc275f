/*
 * Tells whether a component type is text, markdown, hint or thinking, ignoring case.
 */
package ix

/** 回复里能渲染的组件类型（大小写不敏感）。 */
object ComponentTypeRegistry {
    private val known = setOf("text", "markdown", "hint", "thinking")

    fun isKnownType(component: String): Boolean = component.lowercase() in known
}
