/*
 * Lets the chat bubbles change how Markdown is drawn; DefaultMarkdownRenderer is one
 * implementation.
 */
package ix

import android.widget.TextView

/** 把 Markdown 正文画到气泡里：流式片段或整段。 */
interface MarkdownRenderer {
    fun renderStreaming(view: TextView, markdown: String, isStreaming: Boolean, messageId: String)

    fun render(view: TextView, markdown: String)
}
