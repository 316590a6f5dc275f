/*
 * Gives a message's raw content for copying, or null when it is missing or blank.
 */
package chat

import ix.ChatMessage

/** 消息可复制的文本：非空白的原始内容，否则没有。 */
object MessageCopy {
    fun copyableText(message: ChatMessage): String? = message.rawContent?.takeIf { it.isNotBlank() }
}
