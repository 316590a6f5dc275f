/*
 * Lists the two origins of a new chat session, headerPlus and drawer.
 */
package com.taobao.kepler2.kpchat.chatview

internal enum class KPChatNewSessionSource {
    headerPlus,
    drawer,
}
