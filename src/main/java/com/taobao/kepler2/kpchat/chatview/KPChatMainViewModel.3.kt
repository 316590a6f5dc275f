package com.taobao.kepler2.kpchat.chatview

import androidx.annotation.VisibleForTesting
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPlanResult
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import fx.ChatServices
import fx.LogHub
import gx.ChatSession
import ix.ChatMessage
import ix.ComponentPayload
import ix.ComponentTypeRegistry
import ix.NativeComponent
import ix.ParsedSurface
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KPChatMainViewModel(
    private val services: ChatServices,
    private val scope: CoroutineScope
) {
    @VisibleForTesting
    internal fun appendMessageForContext(message: ChatMessage, contextId: String) {
        // 仅当消息所属的 contextId 与当前 session 一致时才追加到 UI 列表，否则丢弃。
        if (session?.contextId != contextId) return
        messages.value = messages.value + message
    }
    companion object {
        private const val PILOT_TASK_COMPONENT_KEY = "kpchatpilottask"
        /**
         * Holds lowercase keys. Callers lowercase the type before checking it.
         */
        val NATIVE_COMPONENT_TYPES: Set<String> = setOf(PILOT_TASK_COMPONENT_KEY)
    }

    private var session: ChatSession? = null
    private val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messageList: StateFlow<List<ChatMessage>> = messages.asStateFlow()
    private val flag = MutableStateFlow(false)
    private val counter = MutableStateFlow(0)
    val flagState: StateFlow<Boolean> = flag.asStateFlow()
    private val chatState = MutableSharedFlow<ChatViewEvent>()
    private val cardJsonById: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * 归档当前会话后，切换到最近一个可用的会话；失败时上报异常并返回 false。
     */
    private suspend fun switchToRecentAvailableSessionAfterArchive(
        contextId: String,
        archivedSessionId: String,
        reportSessionId: String
    ): Boolean {
        return try {
            val sessions = services.conversationRepository.loadRecentSessions(contextId, 50)
            // If there is no candidate session, this returns false without switching.
            val next = SessionSelector.nextAvailableSession(sessions, archivedSessionId) ?: return false
            switchToPersistedSession(next, contextId, "archive_current_session")
            true
        } catch (e: Throwable) {
            services.eventReporter.reportException("session_archive_fallback_switch_failed", reportSessionId, e)
            false
        }
    }

    private fun upsertNativeComponent(state: ChatRequestState, payload: ComponentPayload) {
        // Lowercases with Locale.ROOT so matching does not depend on the device locale. Types that
        // are not native are ignored.
        if (!NATIVE_COMPONENT_TYPES.contains(payload.component.lowercase(Locale.ROOT))) return
        val component = NativeComponent(payload.id, payload.component, payload.rawJSON)
        // Replaces a component with the same componentId in place, which keeps its position.
        // Otherwise it is appended.
        val index = state.nativeComponents.indexOfFirst { it.componentId == payload.id }
        if (index >= 0) {
            state.nativeComponents[index] = component
        } else {
            state.nativeComponents.add(component)
        }
    }

    // 每种未知组件类型在一次请求内只上报一次
    private fun reportUnknownComponentType(state: ChatRequestState, payload: ComponentPayload, reportSessionId: String) {
        val component = payload.component
        if (component.isEmpty() || ComponentTypeRegistry.isKnownType(component)) return
        // Native types are handled by upsertNativeComponent and are not reported as unknown.
        if (NATIVE_COMPONENT_TYPES.contains(component.lowercase(Locale.ROOT))) return
        // Set.add returns false for a type already reported in this request, which limits each
        // type to one report.
        if (!state.reportedUnknownTypes.add(component)) return
        services.eventReporter.reportBusiness(
            "chat_a2ui_unknown_component",
            reportSessionId,
            mapOf("component" to component, "executionId" to state.executionId)
        )
    }

    private fun upsertRecoveredPilotPlanMessage(contextId: String, executionId: String, planResult: KPChatPlanResult) {
        // Trimmed so that padded ids still match existing cards.
        val clientRequestId = planResult.clientRequestId.trim()
        val anchorIndex = messages.value.indexOfFirst {
            CardIdResolver.resolveExistingCardId(it.nativeComponents, clientRequestId) != null
        }

        // 已有卡片时沿用其 cardId，否则以 clientRequestId 作为 cardId
        val existingCardId = anchorIndex
            .takeIf { it >= 0 }
            ?.let { CardIdResolver.resolveExistingCardId(messages.value[it].nativeComponents, clientRequestId) }
        val cardId = existingCardId ?: clientRequestId

        val contentJson = toPlanResultJson(planResult, cardId)
        cardJsonById[cardId] = contentJson
        // When an existing card is reused under a different id, the entry cached under
        // clientRequestId is dropped so the cache holds one JSON per card.
        if (cardId != clientRequestId) {
            cardJsonById.remove(clientRequestId)
        }
        val payload = NativeComponent(cardId, PILOT_TASK_COMPONENT_KEY, contentJson)

        if (anchorIndex >= 0) {
            val old = messages.value[anchorIndex]
            val merged = old.nativeComponents
                .map { if (CardIdResolver.resolveExistingCardId(it, clientRequestId) != null || matchesCardId(it, cardId)) payload else it }
                .ifEmpty { listOf(payload) }
            val updated = old.copy(
                kind = KPChatMessageKind.markdown,
                nativeComponents = merged,
                status = KPChatMessageStatus.success,
                updatedAt = Date()
            )
            // Writes a new list rather than changing the old one in place, so StateFlow sees a
            // value that is not equal to the previous one and emits it.
            messages.value = messages.value.toMutableList().also { it[anchorIndex] = updated }
            // Saving runs in the background and its failure is swallowed by runCatching, so the
            // on-screen list is already updated even if the update is never stored.
            scope.launch { runCatching { services.messageRepository.update(updated) } }
            LogHub.pilot.d("[KPChat/Pilot] recoverPilotPlan updated card, cardId=$cardId clientRequestId=$clientRequestId")
            return
        }

        // 在列表中找不到就追加
        val appended = ChatMessage(
            id = services.idGenerator.messageId(),
            contextId = contextId,
            executionId = executionId,
            role = KPChatMessageRole.agent,
            kind = KPChatMessageKind.markdown,
            nativeComponents = listOf(payload),
            status = KPChatMessageStatus.success,
            createdAt = Date(),
            updatedAt = Date()
        )
        messages.value = messages.value + appended
        // Saving runs in the background and a failed insert is ignored, so the appended card may
        // exist only in memory.
        scope.launch { runCatching { services.messageRepository.insert(appended) } }
        LogHub.pilot.d("[KPChat/Pilot] recoverPilotPlan appended card, cardId=$cardId clientRequestId=$clientRequestId")
    }
    private fun visibleContent(surface: ParsedSurface): String? {
        val content = surface.content
        // While waiting for hint closure, empty content counts as nothing to show. Non-empty
        // content is still returned.
        return if (surface.isWaitingForHintClosure && content.isEmpty()) null else content
    }
}
