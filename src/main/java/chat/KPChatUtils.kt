/*
 * Helpers for message rows: a long-press copy with haptic feedback, and short log strings that
 * describe ids, texts and views without printing their full content.
 */
package chat

import android.view.HapticFeedbackConstants
import android.view.View

/** 消息行的复制手势与日志摘要。 */
object KPChatUtils {

    /** 长按复制：震动反馈后把文本交给复制回调。 */
    fun copyOnLongPress(view: View, text: String, onCopy: (String) -> Unit) {
        // The haptic pulse fires before onCopy runs, so the feedback is given even if the copy
        // callback throws.
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        onCopy(text)
    }

    /** 日志中的 id：前 8 个字符，空或缺失时为 "null"。 */
    fun safeId(value: String?): String = value?.takeIf { it.isNotBlank() }?.take(8) ?: "null"

    /** 日志中的展示文本概况：长度与是否空白。 */
    fun displayOf(text: String): String = "len=${text.length},blank=${text.isBlank()}"

    /** 日志中的文本预览：前 20 个字符，换行写作 \n。 */
    fun previewOf(text: String): String = text.take(20).replace("\n", "\\n")

    /** 日志中的视图概况：可见性与尺寸。 */
    fun viewSummary(view: View): String {
        // Any visibility other than VISIBLE or INVISIBLE is logged as gone.
        val visibility = when (view.visibility) {
            View.VISIBLE -> "visible"
            View.INVISIBLE -> "invisible"
            else -> "gone"
        }
        return "$visibility ${view.width}x${view.height}"
    }
}
