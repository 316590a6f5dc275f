/*
 * One chat message row, with derived values for the UI: its thinking snapshots gathered across
 * surfaces, whether any of them has visible text, and whether a streaming hint should show.
 * withStatus returns an updated copy instead of changing the message.
 */
package ix

import chat.ThinkingSnapshot
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import java.util.Date

/**
 * 一条聊天消息（用户或 Agent），也是 pilot_chat_message 表的一行；localSeq 是该行的 rowid。
 */
data class ChatMessage(
    val id: String,
    val contextId: String,
    val memberId: String = "",
    val role: KPChatMessageRole,
    val kind: KPChatMessageKind = KPChatMessageKind.markdown,
    val executionId: String? = null,
    val serverMessageId: String? = null,
    val rawContent: String? = null,
    val streamingHint: String? = null,
    val surfaces: List<ChatSurface> = emptyList(),
    val nativeComponents: List<NativeComponent> = emptyList(),
    val status: KPChatMessageStatus,
    val createdAt: Date,
    val updatedAt: Date = createdAt,
    val localSeq: Long = 0L,
) {
    /** 各 surface 的思考快照，按 surface 顺序。 */
    val thinkingSnapshots: List<ThinkingSnapshot>
        get() = surfaces.flatMap { it.thinkingSnapshots }

    /**
     * True when at least one snapshot has non-blank markdown; thinking made only of whitespace
     * counts as empty.
     */
    val hasThinkingContent: Boolean
        get() = thinkingSnapshots.any { it.markdown.isNotBlank() }

    /** 流式中且有非空提示时显示提示。 */
    val shouldShowStreamingHint: Boolean
        get() = status == KPChatMessageStatus.streaming && !streamingHint.isNullOrBlank()

    /**
     * updatedAt is reset to now on every status change, while createdAt and all other fields carry
     * over.
     */
    fun withStatus(status: KPChatMessageStatus): ChatMessage = copy(status = status, updatedAt = Date())
}
