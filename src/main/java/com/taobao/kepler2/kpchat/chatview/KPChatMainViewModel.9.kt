package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import fx.ChatServices
import fx.LogHub
import gx.ChatSession
import ix.ChatMessage
import ix.ChatSheetRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Pilot plan recovery and the retry of a failed message are handled here, together with
// their background work.
// Members used here, declared elsewhere in this class:
//   nativeComponentTypes: Set<String> (static)
//   suspend fun awaitRecoverContext(contextId: String?): Pair<String, ChatSession>?
//   suspend fun ensureSessionPersisted(session: ChatSession, id: String, title: String)
//   fun isPendingStatus(plan: KPChatPlanResult): Boolean
//   fun removeMessage(messageId: String, contextId: String)
//   fun applyPilotPlan(contextId: String, targetId: String, plan: KPChatPlanResult)
//   fun sendMessage(content: String, source: KPChatMessageSource, extras: Map<String, Any>? = null)
class KPChatMainViewModel(
    val services: ChatServices,
) {

    companion object {
        val NATIVE_COMPONENT_TYPES: Set<String>
            get() = nativeComponentTypes
    }

    var memberId: String? = null

    var session: ChatSession? = null

    var initialized: Boolean = false

    val messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    val messageList: StateFlow<List<ChatMessage>> = messages.asStateFlow()

    val loading = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    val unreadCount = MutableStateFlow(0)

    val hasUnread: StateFlow<Boolean> = MutableStateFlow(false)

    val sheetRequests = MutableSharedFlow<ChatSheetRequest>()

    val events: SharedFlow<KPChatUiEvent> = MutableSharedFlow()

    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate,
    )

    // Contexts that currently have a running task, keyed by context id.
    val activeContexts = mutableMapOf<String, KPChatStreamTask>()

    // Request ids whose recovery is in progress.
    val componentTypes = mutableSetOf<String>()

    fun recoverPilotPlan(clientRequestId: String, source: String?, contextId: String?) {
        // The id is trimmed first, so ids differing only by surrounding spaces are treated as
        // duplicates.
        val requestId = clientRequestId.trim()
        if (requestId.isEmpty()) return

        // A blank context id becomes null before it is passed to awaitRecoverContext.
        val requestContextId = contextId?.trim()
            ?.takeIf { it.isNotEmpty() }
        // The set holds the trimmed request ids being recovered, so add() returning false means
        // the same id is already in flight and the second call is dropped. The finally block
        // removes the id on every exit path, including "context not ready", discard and failure.
        if (!componentTypes.add(requestId)) {
            LogHub.pilot.i(
                "[KPChat/Pilot][recover] SKIP duplicate clientRequestId=$requestId " +
                    "source=${source.orEmpty()} " +
                    "targetContextId=${requestContextId.orEmpty()}",
            )
            return
        }
        LogHub.pilot.i(
            "[KPChat/Pilot][recover] START clientRequestId=$requestId " +
                "source=${source.orEmpty()} targetContextId=${requestContextId.orEmpty()}",
        )
        scope.launch {
            try {
                val pair = awaitRecoverContext(requestContextId)
                if (pair == null) {
                    LogHub.pilot.w(
                        "[KPChat/Pilot][recover] ignored, chat context not ready " +
                            "clientRequestId=$requestId",
                    )
                    return@launch
                }
                val (targetContextId, targetSession) = pair
                // A single trace id covers all events of this recovery attempt.
                val traceId = services.idGenerator.traceId()

                // Any throwable from the fetch, persistence or apply steps ends up in onFailure.
                // That report uses the requested context id, not the resolved one.
                runCatching {
                    val plan = withContext(Dispatchers.IO) {
                        fetchRecoveredPlan(
                            clientRequestId = requestId,
                            source = source,
                            targetSession = targetSession,
                        )
                    }
                    // A plan that is no longer pending is reported as discarded and counts as
                    // handled, not as a failure. Nothing is persisted or applied.
                    if (!isPendingStatus(plan)) {
                        services.eventReporter.reportBusiness(
                            "pilot_plan_recover_discarded",
                            traceId,
                            mapOf(
                                "clientRequestId" to requestId,
                                "source" to source.orEmpty(),
                                "status" to plan.status?.toString().orEmpty(),
                            ),
                        )
                        LogHub.pilot.w(
                            "[KPChat/Pilot][recover] discarded clientRequestId=$requestId " +
                                "status=${plan.status}",
                        )
                        return@runCatching
                    }

                    // The session is persisted before the plan is applied. If persisting throws,
                    // the plan is not applied and the failure path runs.
                    ensureSessionPersisted(
                        session = targetSession,
                        id = targetContextId,
                        title = "领航托管方案",
                    )

                    // The plan is applied to the current session's context when one exists, not
                    // necessarily the resolved target context. The target id is still passed
                    // separately to applyPilotPlan.
                    val contextId = session?.contextId ?: targetSession.contextId
                    this@KPChatMainViewModel.applyPilotPlan(contextId, targetContextId, plan)
                    services.eventReporter.reportBusiness(
                        "pilot_plan_recover_success",
                        traceId,
                        mapOf(
                            "clientRequestId" to requestId,
                            "source" to source.orEmpty(),
                            "contextId" to contextId,
                        ),
                    )
                    LogHub.pilot.i(
                        "[KPChat/Pilot][recover] SUCCESS clientRequestId=$requestId contextId=$contextId",
                    )
                }.onFailure { throwable ->
                    services.eventReporter.reportException(
                        "pilot_plan_recover_failed",
                        traceId,
                        throwable,
                        mapOf(
                            "clientRequestId" to requestId,
                            "source" to source.orEmpty(),
                            "contextId" to requestContextId.orEmpty(),
                        ),
                    )
                    LogHub.pilot.w(
                        "[KPChat/Pilot][recover] FAILED clientRequestId=$requestId " +
                            "source=${source.orEmpty()} targetContextId=${requestContextId.orEmpty()}",
                        throwable,
                    )
                }
            } finally {
                componentTypes.remove(requestId)
            }
        }
    }

    fun retryMessage(messageId: String) {
        val memberId = memberId ?: return
        val session = session ?: return
        // No retry runs while a task is active for this session's context.
        if (session.contextId in activeContexts) return
        val messages = messages.value
        val index = messages.indexOfFirst { it.id == messageId }
        if (index < 0) return
        val failedMessage = messages[index]
        if (failedMessage.status != KPChatMessageStatus.failed) return

        when (failedMessage.role) {
            KPChatMessageRole.user -> {
                // A failed user message is resent with its own raw text. The failed entry is not
                // removed here.
                val content = failedMessage.rawContent
                    ?.takeIf(String::isNotBlank)
                    ?: return
                sendMessage(
                    content = content,
                    source = KPChatMessageSource.retry,
                )
            }

            KPChatMessageRole.agent -> {
                // For an agent failure, the prompt is the nearest user message before it. For
                // example, with [u1, a1, u2, a2(failed)], index is 3 and take(3) picks u2. If
                // there is no earlier non-blank user message, nothing happens.
                val content = messages
                    .take(index)
                    .lastOrNull { it.role == KPChatMessageRole.user }
                    ?.rawContent
                    ?.takeIf(String::isNotBlank)
                    ?: return
                // The failed reply is removed from the list before the resend. The repository
                // delete runs in the background, is not awaited, and any error from it is
                // swallowed.
                removeMessage(failedMessage.id, session.contextId)
                scope.launch {
                    runCatching {
                        services.messageRepository
                            .delete(failedMessage.id, memberId)
                    }
                }
                sendMessage(
                    content = content,
                    source = KPChatMessageSource.retry,
                )
            }

            // System messages are never retried.
            KPChatMessageRole.system -> Unit
        }
    }
}
