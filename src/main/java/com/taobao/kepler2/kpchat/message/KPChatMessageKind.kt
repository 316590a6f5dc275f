/*
 * The adapter only logs the kind, and its view type ignores it.
 */
package com.taobao.kepler2.kpchat.message

/** 消息类型：文本、markdown。 */
enum class KPChatMessageKind {
    text,
    markdown,
}
