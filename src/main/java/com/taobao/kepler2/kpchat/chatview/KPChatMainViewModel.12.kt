package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.data.ChatLogger
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import fx.ChatServices
import ix.ChatMessage
import ix.SurfaceBuilder
import ix.SurfaceParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Date

class KPChatMainViewModel(
    private val services: ChatServices,
    private val scope: CoroutineScope,
) {
    companion object {
        private const val UI_PUSH_INTERVAL_MS = 100L
        private const val DB_PERSIST_INTERVAL_MS = 1500L
        val NATIVE_COMPONENT_TYPES: Set<String> = setOf(
            KPChatComponentType.MultiSelectCard,
            KPChatComponentType.LabeledSelect,
        )
    }

    private var memberId: String? = null
    private var historyLoaded = false

    private val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val pendingCount = MutableStateFlow(0)

    private val activeContexts = mutableMapOf<String, ChatRequestState>()

    private suspend fun onSnapshotChanged(
        state: ChatRequestState,
        agentId: String,
        persistImmediately: Boolean,
    ) {
        val mergedSurfaces = SurfaceBuilder.build(state.surfaces)
        val parsed = SurfaceParser.parse(mergedSurfaces)
        val text = renderText(parsed)

        // The hint is sticky: a snapshot without one keeps the previous hint.
        parsed.hint?.let { state.streamingHint = it }
        val hint = state.streamingHint
        // 文字 / 原生组件 / 思考快照 / 流式提示 四者只要其一有内容即可落消息。
        val hasThinking = state.surfaces.values.any { it.thinkingSnapshots.isNotEmpty() }
        val hasUsefulMessage = !text.isNullOrBlank() ||
            state.nativeComponents.isNotEmpty() ||
            hasThinking ||
            hint?.isNotBlank() == true
        ChatLogger.logSnapshotPipeline(
            traceId = agentId,
            contextId = state.contextId,
            executionId = state.executionId,
            agentMessageId = state.agentMessageId,
            source = if (state.materialized) "update" else "pre_materialize",
            rawSurfaces = copySurfaces(state),
            mergedSurfaces = mergedSurfaces,
            parsed = parsed,
            effectiveText = text,
            displayHint = hint,
            rawContent = state.message?.rawContent,
            hasThinking = hasThinking,
            hasUsefulMessage = hasUsefulMessage,
            nativeComponentCount = state.nativeComponents.size,
            materialized = state.materialized,
        )

        if (state.materialized) {
            val current = state.message ?: return
            // A null text with nothing else to show changes nothing. A blank but non-null text
            // still goes through.
            if (text == null &&
                state.nativeComponents.isEmpty() &&
                !hasThinking &&
                hint.isNullOrBlank()
            ) return
            val now = System.currentTimeMillis()
            // A null text keeps the earlier content instead of clearing it.
            val finalText = text ?: current.rawContent.orEmpty()
            // 消息此前还没有任何可见内容时，首段内容立即推送并落库，不受节流限制。
            val firstContent = current.rawContent.isNullOrBlank() &&
                current.nativeComponents.isEmpty() &&
                current.streamingHint.isNullOrBlank() &&
                hasUsefulMessage
            val updated = current.copy(
                rawContent = finalText,
                streamingHint = hint,
                surfaces = copySurfaces(state),
                nativeComponents = state.nativeComponents.toList(),
                updatedAt = Date(),
            )
            state.message = updated
            // A UI push happens at most once per 100 ms unless persistence is forced or this is
            // the first visible content. With the last push at 1000 and this update at 1050, the
            // list is not refreshed, but state.message already holds the newer copy.
            if (persistImmediately || firstContent || now - state.lastUiPushAt >= UI_PUSH_INTERVAL_MS) {
                replaceMessage(updated, state.contextId)
                state.lastUiPushAt = now
            }
            // Database writes are throttled to one per 1500 ms with the same two exceptions, so
            // most streaming chunks only change memory.
            if (persistImmediately || firstContent || now - state.lastDbWriteAt >= DB_PERSIST_INTERVAL_MS) {
                // The timestamp is set before the write is launched. A failed update is swallowed
                // by runCatching and waits for the next interval.
                state.lastDbWriteAt = now
                scope.launch {
                    runCatching { services.messageRepository.update(updated) }
                }
            }
            return
        }
        if (!hasUsefulMessage) return

        // 第一条可展示内容到达时才创建 UI 消息。
        val currentMemberId = memberId ?: return
        val message = ChatMessage(
            id = state.agentMessageId,
            contextId = state.contextId,
            memberId = currentMemberId,
            role = KPChatMessageRole.agent,
            messageType = KPChatMessageKind.markdown,
            taskId = state.executionId,
            rawContent = text.orEmpty(),
            streamingHint = hint,
            surfaces = copySurfaces(state),
            nativeComponents = state.nativeComponents.toList(),
            status = KPChatMessageStatus.streaming,
            createdAt = Date(),
            updatedAt = Date(),
        )
        state.message = message
        state.materialized = true
        state.lastDbWriteAt = System.currentTimeMillis()
        // A failed insert is only reported. The message is still shown in the list.
        runCatching { services.messageRepository.insert(message) }
            .onFailure { error ->
                services.eventReporter.reportException("agent_message_insert_failed", agentId, error)
            }
        appendMessageForContext(message, state.contextId)
        state.lastUiPushAt = System.currentTimeMillis()
        services.eventReporter.reportBusiness(
            "chat_stream_first_content",
            agentId,
            mapOf(
                "contextId" to state.contextId,
                "executionId" to state.executionId,
            ),
        )
    }

    /**
     * Replaces the message with the same id. It appends only for a materialized context, and
     * returns the list unchanged when the context has no message.
     */
    private fun upsertMessage(current: List<ChatMessage>, contextId: String): List<ChatMessage> {
        val message = activeContexts[contextId]?.message ?: return current
        val list = current.toMutableList()
        val index = list.indexOfFirst { it.id == message.id }
        if (index >= 0) {
            list[index] = message
        } else if (activeContexts[contextId]?.materialized == true) {
            list.add(message)
        }
        return list
    }

}
