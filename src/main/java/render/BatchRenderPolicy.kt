package render

/**
 * When the chat's markdown is rendered whole instead of typed out, and when a whole render waits for
 * layout. Tables, fenced code and images only read right complete, so they are never typed; a view
 * without a width yet can't lay the text out, so its render waits until it has one.
 */
object BatchRenderPolicy {

    fun hasBatchOnlyContent(markdown: String): Boolean =
        markdown.contains("```") || markdown.contains("![") ||
            markdown.lineSequence().any { it.trimStart().startsWith("|") }

    fun shouldDeferBatchRender(markdown: String, width: Int, measuredWidth: Int): Boolean =
        markdown.isNotEmpty() && width <= 0 && measuredWidth <= 0
}
