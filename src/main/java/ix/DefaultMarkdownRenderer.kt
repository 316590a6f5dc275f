/*
 * Sends Markdown to KPChatMarkdownTextView's streaming or whole-text setter, and puts the raw text
 * on any other TextView.
 */
package ix

import android.widget.TextView
import com.taobao.kepler2.kpchat.message.KPChatMarkdownTextView

/** 默认渲染：Markdown 视图走其流式 / 整段渲染，普通 TextView 直接显示原文。 */
class DefaultMarkdownRenderer : MarkdownRenderer {
    /**
     * isStreaming and messageId reach only the Markdown view; a plain TextView shows the text and
     * ignores both.
     */
    override fun renderStreaming(view: TextView, markdown: String, isStreaming: Boolean, messageId: String) {
        if (view is KPChatMarkdownTextView) view.setStreamingMarkdown(markdown, isStreaming, messageId) else view.text = markdown
    }

    override fun render(view: TextView, markdown: String) {
        if (view is KPChatMarkdownTextView) view.setMarkdown(markdown) else view.text = markdown
    }
}
