package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus

import fx.ChatServices

import gx.ChatSession
import ix.ChatMessage
import ix.ChatSurface
import java.util.Date

import jx.KPChatTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class KPChatMainViewModel {
    internal companion object {
        val NATIVE_COMPONENT_TYPES = setOf("kpchatpilottask")
    }

    // ─── Services ────────────────────────────────────────────────────────
    private val services: ChatServices
    private val scope: CoroutineScope

    // ─── 会话与消息 (多轮对话) ───────────────────────────────────────────
    var session: ChatSession? = null
        private set
    private var memberId: String? = null
    // 当前会话的历史消息是否已从本地恢复
    private var historyLoaded = false
    private val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy

    // ─── UI 状态 ─────────────────────────────────────────────────────────
    // 最近一次加载是否达到分页上限（可能还有更早的消息）
    val busyFlow = MutableStateFlow(false)

    private val _cards = MutableStateFlow<List<PilotTask>>(emptyList())

    private val _pendingCount = MutableStateFlow(0)

    private val _canSend = MutableStateFlow(true)
    val canSend: StateFlow<Boolean> = _canSend

    // ─── 请求与状态管理 ───────────────────────────────────────────────────
    // 按 contextId 追踪每轮消息请求的 surfaces。
    private val activeContexts = mutableMapOf<String, ChatRequestState>()

    private val componentTypes = NATIVE_COMPONENT_TYPES

    /**
     * 恢复持久化的活跃会话并加载最近的消息；不存在时创建新会话。
     */
    private suspend fun restoreOrCreateSession(memberId: String, messageId: String): ChatSession {
        val storedContextId = services.conversationRepository.loadActiveContextId(memberId)
        val persisted = storedContextId?.let { services.conversationRepository.loadSession(it, memberId) }
        return if (persisted != null) {
            val loadedHistory = services.messageRepository.loadLatestMessages(persisted.contextId, memberId, 100)
            historyLoaded = true
            messages.value = loadedHistory
            // The page size is 100, so a full page of 100 means older messages may exist. For
            // example, 100 loaded gives true and 37 loaded gives false.
            busyFlow.value = loadedHistory.size >= 100
            persisted
        } else {
            historyLoaded = false
            messages.value = emptyList()
            busyFlow.value = false
            collapseTaskBar()
            createConversation(memberId)
        }
    }

    /**
     * 提交用户文本。消息写入成功后通过 [sendMessage] 发出请求。
     */
    fun sendUserText(text: String, source: KPChatMessageSource, metadataExtras: Map<String, Any> = emptyMap()) {
        // This returns silently when there is no member or session, and then no message is
        // created.
        val memberId = memberId ?: return
        val session = session ?: return
        val traceId = services.idGenerator.traceId()
        // Only one request may run per context. A second send while one is active is reported and
        // dropped before any local message exists.
        if (activeContexts.containsKey(session.contextId)) {
            services.eventReporter.reportBusiness("chat_request_ignored_active_context", traceId, mapOf("contextId" to session.contextId))
            return
        }

        // 创建本地用户消息
        val messageId = services.idGenerator.messageId()
        val userChatMessage = ChatMessage(
            id = messageId,
            contextId = session.contextId,
            memberId = memberId,
            role = KPChatMessageRole.user,
            kind = KPChatMessageKind.text,
            text = text,
            status = KPChatMessageStatus.sending,
            serverCreatedAt = Date(),
            clientCreatedAt = Date()
        )

        KPChatTracker.click("kpchat_main", "kpchat_send", mapOf(
            "message_id" to userChatMessage.id,
            "context_id" to userChatMessage.contextId,
            "source" to source.name
        ))

        // If sending was disabled while task cards are shown, it is re-enabled before the message
        // is written.
        if (!_canSend.value && _cards.value.isNotEmpty()) {
            _canSend.value = true
        }

        scope.launch {
            try {
                // The session is persisted before the message insert.
                ensureSessionPersisted(session, memberId, text)

                // 插入本地消息到数据库
                services.messageRepository.insert(userChatMessage)

                // The message is inserted as sending and marked success only after the insert
                // returns.
                val usedMessage = userChatMessage.withStatus(KPChatMessageStatus.success)
                services.messageRepository.update(usedMessage)

                // 更新 UI 消息列表
                if (this@KPChatMainViewModel.session?.contextId == session.contextId) {
                    messages.value = messages.value + usedMessage
                }
                services.eventReporter.reportBusiness("chat_message_send", traceId, mapOf("messageId" to userChatMessage.id, "contextId" to session.contextId, "source" to source.name))
                // The reply gets a fresh message id that is separate from the user message id.
                sendMessage(text, source, session.contextId, memberId, services.idGenerator.messageId(), false, null, metadataExtras)
            } catch (e: Throwable) {
                services.eventReporter.reportException("chat_message_send_failed", traceId, e, mapOf("source" to source.name))
                // On failure the message is shown as failed, under the same current-context check.
                if (this@KPChatMainViewModel.session?.contextId == session.contextId) {
                    messages.value = messages.value + userChatMessage.withStatus(KPChatMessageStatus.failed)
                }
            }
        }
    }

    // 按 surfaceId 深拷贝请求中的全部 surfaces
    private fun snapshotSurfaces(state: ChatRequestState): Map<String, ChatSurface> =
        state.surfaces.values.associate { it.surfaceId to it.deepCopy() }

    /**
     * 切换到已持久化的会话：加载最近的消息并将其记为活跃会话。
     */
    suspend fun switchToPersistedSession(persisted: ChatSession, memberId: String, planKey: String) {
        val contextId = persisted.contextId
        val history = services.messageRepository.loadLatestMessages(contextId, memberId, 100)
        // The active context id is saved before the in-memory session changes.
        services.conversationRepository.saveActiveContextId(contextId, memberId)
        session = persisted
        historyLoaded = true
        messages.value = upsertMessage(history, contextId)
        busyFlow.value = history.size >= 100
        updateGeneratingState()
        recoverAllPlans(planKey)
    }
}
