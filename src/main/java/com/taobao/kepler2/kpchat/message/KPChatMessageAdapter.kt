/*
 * Shows chat messages in a RecyclerView, using a user layout for user messages and a markdown
 * agent layout for the rest. submit diffs the new list against a copy of the old one, replaces the
 * stored list, and sends the resulting notifications. onBindViewHolder passes the message plus
 * callbacks to the matching holder. Retry, card, height and thinking callbacks are wrapped so they
 * read the current property when fired, while onCopyText is passed as it is at bind time.
 */
package com.taobao.kepler2.kpchat.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.PilotProvider
import fx.LogHub
import ix.ChatMessage
import ix.KPChatCardAction
import ix.MarkdownRenderer

class KPChatMessageAdapter(
    private val markdownRenderer: MarkdownRenderer,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pilotProvider: PilotProvider? = null
    var onCardAction: ((KPChatCardAction) -> Unit)? = null
    var onCopyText: ((String) -> Unit)? = null
    /** 用户消息 / agent 气泡"重试"按钮点击回调，携带精确消息 ID。 */
    var onRetryTap: ((String) -> Unit)? = null
    var onToggleThinking: ((String) -> Unit)? = null
    /**
     * Asked once per bind with the message id, so a toggle only shows after that row is rebound.
     * The default shows every row collapsed.
     */
    var isThinkingExpanded: (String) -> Boolean = { false }

    /**
     * agent 卡片内容高度增长时的回调。
     */
    var onCardContentHeightGrew: (() -> Unit)? = null

    private val messages = mutableListOf<ChatMessage>()

    init {
        // Item ids come from getItemId, which hashes each message id.
        setHasStableIds(true)
    }

    /**
     * Null when the list is empty.
     */
    val lastMessageId: String?
        get() = messages.lastOrNull()?.id

    override fun getItemViewType(position: Int): Int {
        val msg = messages[position]
        return when {
            // Role is checked first, so a user message uses the user layout whatever its status.
            // Agent and system messages both fall through to the agent types.
            msg.role == KPChatMessageRole.user -> VIEW_TYPE_USER
            // For example, an agent message with status streaming gets 3. Once its status becomes
            // success it gets 2, so RecyclerView binds it to a different holder.
            msg.status == KPChatMessageStatus.streaming -> VIEW_TYPE_AGENT_STREAMING
            else -> VIEW_TYPE_AGENT_COMPLETE
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 流式中的 agent 气泡不进入回收池。
        recyclerView.recycledViewPool.setMaxRecycledViews(VIEW_TYPE_AGENT_STREAMING, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_USER -> {
                val view = inflater.inflate(R.layout.kpchat_item_message_user, parent, false)
                KPChatUserTextViewHolder(view)
            }
            VIEW_TYPE_AGENT_STREAMING, VIEW_TYPE_AGENT_COMPLETE -> {
                val view = inflater.inflate(R.layout.kpchat_item_message_agent_markdown, parent, false)
                KPChatAgentViewHolder(
                    view = view,
                    renderer = markdownRenderer,
                    pilotProviderSupplier = { pilotProvider },
                )
            }
            else -> error("unknown viewType=$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = messages[position]
        LogHub.pilot.d("[DEBUG] Adapter.onBind: pos=$position, role=${msg.role}, kind=${msg.kind}, " +
                "status=${msg.status}, holderType=${holder::class.java.simpleName}, " +
                "pilotProvider=${if (pilotProvider != null) "EXISTS" else "NULL"}")
        // A holder of any other type is left unbound.
        when (holder) {
            is KPChatUserTextViewHolder ->
                holder.bind(
                    message = msg,
                    onCopy = onCopyText,
                    onRetry = { onRetryTap?.invoke(msg.id) },
                )
            is KPChatAgentViewHolder -> holder.bind(
                message = msg,
                onRetry = { onRetryTap?.invoke(msg.id) },
                onAction = { onCardAction?.invoke(it) },
                onCardHeightGrew = { onCardContentHeightGrew?.invoke() },
                onCopy = onCopyText,
                thinkingExpanded = isThinkingExpanded(msg.id),
                onToggleThinking = { onToggleThinking?.invoke(msg.id) },
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is KPChatAgentViewHolder) holder.onRecycled()
    }

    fun submit(list: List<ChatMessage>) {
        val previous = messages.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = previous.size
            override fun getNewListSize(): Int = list.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                previous[oldItemPosition].id == list[newItemPosition].id
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // 所有可能影响 UI 的字段都纳入比较。
                val oldVal = previous[oldItemPosition]
                val newVal = list[newItemPosition]
                // If any of these fields differs, the row is rebound.
                val isSame = oldVal.updatedAt == newVal.updatedAt
                    && oldVal.status == newVal.status
                    && oldVal.rawContent == newVal.rawContent
                    && oldVal.streamingHint == newVal.streamingHint
                    && oldVal.surfaces == newVal.surfaces
                    && oldVal.nativeComponents == newVal.nativeComponents
                return isSame
            }
        })
        // The diff is already computed synchronously against previous. The list is only replaced
        // afterwards, and then the updates are dispatched.
        messages.clear()
        messages.addAll(list)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = messages.size
    /**
     * The String hash is widened to Long.
     */
    override fun getItemId(position: Int): Long = messages[position].id.hashCode().toLong()

    companion object {
        // viewType 常量；agent 流式与完成态使用不同 viewType。
        private const val VIEW_TYPE_USER = 1
        // The values only need to be distinct. Type 3 is the one whose pool is capped at 0.
        private const val VIEW_TYPE_AGENT_STREAMING = 3
        private const val VIEW_TYPE_AGENT_COMPLETE = 2
    }
}
