/*
 * Loading and Ready are singletons with no data. Only Error carries a user-facing error.
 */
package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.message.KPChatUserFacingError

/** 聊天主页的加载状态。 */
sealed class ChatViewState {
    object Loading : ChatViewState()
    object Ready : ChatViewState()
    data class Error(val error: KPChatUserFacingError) : ChatViewState()
}
