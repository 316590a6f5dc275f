package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import fx.ChatServices
import fx.LogHub
import gx.ChatSession
import ix.ChatMessage
import ix.NativeComponent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

final class KPChatMainViewModel(
    private val services: ChatServices
) {
    private val messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val _uiEvents = MutableSharedFlow<ChatViewEvent>()


    private var memberId: String? = null
    private var session: ChatSession? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val activeContexts = mutableMapOf<String, ChatRequestState>()

    /**
     * 更新卡片状态（按需）。若卡片已落入会话消息，会顺带持久化到消息体。
     */
    fun lockActivePilotConfigCard(cardId: String, value: String): Boolean {
        var found = false
        // Every active context is scanned, so one call can update the same card in several
        // contexts. The result is true if any of them holds it.
        activeContexts.values.forEach { state ->
            val idx = state.nativeComponents.indexOfFirst { it.matchesCardId(cardId) }
            if (idx >= 0) {
                found = true
                val old = state.nativeComponents[idx]
                val updated = old.copy(value = value)
                state.nativeComponents[idx] = updated

                val msg = state.message
                // With no message yet, only the in-memory component list changes. The call still
                // returns true.
                if (msg != null) {
                    val nextMessage = msg.copy(
                        nativeComponents = msg.nativeComponents.map { component ->
                            if (component.matchesCardId(cardId)) {
                                component.copy(value = value)
                            } else {
                                component
                            }
                        },
                        updatedAt = Date(),
                    )
                    state.message = nextMessage
                    replaceMessage(nextMessage, state.contextId)
                    // The write runs after the message has already been replaced in memory, and
                    // any failure is dropped silently.
                    scope.launch {
                        runCatching { services.messageRepository.update(nextMessage) }
                    }
                    LogHub.pilot.i("[KPChat/Pilot][recover] lock active config card persisted cardId=$cardId msgId=${msg.id} contextId=${state.contextId}")
                } else {
                    LogHub.pilot.i("[KPChat/Pilot][recover] lock active config card pending cardId=$cardId contextId=${state.contextId}")
                }
            }
        }
        return found
    }

    fun sendEmptyPromptText(text: String) {
        val normalized = text.trim()
        // Whitespace-only input is dropped, and the trimmed text is what gets sent.
        if (normalized.isEmpty()) return
        sendUserText(normalized, KPChatMessageSource.emptyEntry)
    }

    fun sendInputText(text: String) {
        val normalized = text.trim()
        if (normalized.isEmpty()) return
        sendUserText(normalized, KPChatMessageSource.input)
    }
    /* 空态入口：新建 Pilot 任务。 */
    fun startNewPilotTaskFromEmptyEntry() {
        sendUserText(
            text = "\u65b0\u5efa\u5c0f\u4e07\u9886\u822a",
            source = KPChatMessageSource.emptyEntry,
            payload = buildNavigationPayload("openTaskCard"),
        )
    }
    /* 任务栏入口：先收起任务栏，再新建 Pilot 任务。 */
    fun startNewPilotTaskFromTaskBar() {
        collapseTaskBar()

        sendUserText(
            text = "\u65b0\u5efa\u5c0f\u4e07\u9886\u822a",
            source = KPChatMessageSource.taskBar,
            payload = buildNavigationPayload("openTaskCard"),
        )
    }

    fun stopGenerating() {
        // Only the current session's context can be stopped. Without a session or an active
        // request, nothing happens.
        val contextId = session?.contextId ?: return
        val state = activeContexts[contextId] ?: return
        val traceId = services.idGenerator.traceId()
        state.job?.cancel()
        // The entry is removed before updateGeneratingState runs, so that call no longer sees this
        // context.
        activeContexts.remove(contextId)
        updateGeneratingState()
        scope.launch {
            // The server cancel is best effort. A failure is ignored and the local state stays
            // cancelled.
            runCatching { services.chatService.cancel(state.executionId) }
        }
        state.message?.let { current ->
            val cancelled = current.withStatus(KPChatMessageStatus.cancelled).copy(errorMessage = null)
            state.message = cancelled
            replaceMessage(cancelled, state.contextId)
            scope.launch { runCatching { services.messageRepository.update(cancelled) } }
        }
        services.eventReporter.reportBusiness(
            "chat_cancel_request",
            traceId,
            mapOf("contextId" to state.contextId, "executionId" to state.executionId),
        )
    }

    fun switchSession(contextId: String) {
        // Switching does nothing until a member id is known.
        val targetMemberId = memberId ?: return
        val traceId = services.idGenerator.traceId()
        scope.launch {
            runCatching {
                // A missing session ends quietly. Only thrown errors are reported, using the trace
                // id taken before launch.
                val persisted = services.conversationRepository.loadSession(contextId, targetMemberId) ?: return@launch
                switchToPersistedSession(persisted, targetMemberId, "switch_session")
            }.onFailure { error ->
                services.eventReporter.reportException("session_switch_failed", traceId, error)
            }
        }
    }

    companion object {
        val NATIVE_COMPONENT_TYPES: Set<String> = setOf("kpchatpilottask")
    }
}
