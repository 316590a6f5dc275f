package gx

import com.taobao.kepler2.kpchat.conversation.KPChatDraftState
import java.util.Date

/** 一个聊天会话，也是 pilot_chat_session 表的一行。 */
data class ChatSession(
    val contextId: String,
    val serverConversationId: String? = null,
    val memberId: String,
    val title: String,
    val summary: String? = null,
    val createdAt: Date,
    val updatedAt: Date,
    val lastMessageAt: Date? = null,
    val linkedTaskIds: List<String> = emptyList(),
    val primaryItemName: String? = null,
    val draftState: KPChatDraftState = KPChatDraftState.none,
    val isArchived: Boolean = false,
)
