package com.taobao.kepler2.kpchat.chatview

import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.data.ChatLogger
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import chatcore.ChatServices
import chatcore.LogHub
import chatsession.ChatSession
import chatmodel.ChatMessage
import chatmodel.SurfaceBuilder
import chatmodel.SurfaceParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class KPChatMainViewModel(
    val services: ChatServices,
) {
    var memberId: String? = null

    val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val isBusy = MutableStateFlow(false)
    val isLoading2: StateFlow<Boolean> = MutableStateFlow(false)

    val mutableCards = MutableStateFlow<List<PilotTask>>(emptyList())

    val runningTasks: StateFlow<List<PilotTask>> = MutableStateFlow(emptyList())

    val pendingCount = MutableStateFlow(0)

    val runningTasksTotalCount: StateFlow<Int> = MutableStateFlow(0)

    var session: ChatSession? = null

    val activeContexts: MutableMap<String, ChatRequestState> = ConcurrentHashMap()
    val cardJsonById = mutableMapOf<String, String>()

    companion object {
        val NATIVE_COMPONENT_TYPES: Set<String> = setOf(
            "kpchatpilottask"
        )
    }

    fun isGenerationInProgress(executionId: String?): Boolean {
        executionId ?: return false
        val cardJson = cardJsonById[executionId] ?: return false
        // Card JSON that fails to parse is reported as not generating rather than throwing.
        val json = try {
            JSONObject.parseObject(cardJson)
        } catch (_: Throwable) {
            null
        } ?: return false
        val state = json.getString("state")
        // A card without isStreamCompleted counts as finished. So "generated" with
        // isStreamCompleted=false is in progress, but "generated" alone is not.
        val streamCompleted = if (json.containsKey("isStreamCompleted")) json.getBooleanValue("isStreamCompleted") else true
        return (state == "generating" || state == "generated") && !streamCompleted
    }


    /**
     * Scans newest first and returns -1 when no agent message holds an in-progress component with
     * this id.
     */
    fun lastAgentIndexWithComponent(componentId: String): Int {
        messages.value.withIndex().reversed().forEach { (index, message) ->
            if (message.role == KPChatMessageRole.agent && message.nativeComponents.any { it.componentId == componentId && isInProgressState(it.payloadJSON) }) {
                return index
            }
        }
        return -1
    }

    // Only the request that is still registered for its context gets finalized.
    suspend fun finalizeRequest(
        request: ChatRequestState,
        reason: String,
        error: Throwable?,
    ) {
        // Compared by identity, so a request that a newer one has replaced for the same context
        // cannot unregister that newer one.
        if (activeContexts[request.contextId] !== request) return
        activeContexts.remove(request.contextId)
        updateGeneratingState()

        val payload = SurfaceBuilder.build(request.surfaces)
        val parsed = SurfaceParser.parse(payload)
        // Falls back to the raw content when the parsed surfaces yield no text.
        val finalText = extractText(parsed) ?: request.message?.rawContent.orEmpty()
        // The context is already unregistered by this point, so a null memberId still frees it,
        // but nothing is logged, persisted or shown.
        val resolvedMemberId = memberId ?: return
        val hasThinking = request.surfaces.values.any { it.thinkingSnapshots.isNotEmpty() }

        ChatLogger.logSnapshotPipeline(
            phase = reason,
            contextId = request.contextId,
            executionId = request.executionId,
            messageId = request.agentMessageId,
            source = "finalize",
            parsers = copySurfaces(request),
            serializedPayload = payload,
            parsed = parsed,
            resolvedText = finalText,
            resolvedThinking = null,
            fallbackRaw = request.message?.rawContent,
            hasThinking = hasThinking,
            shouldMaterialize = finalText.isNotBlank() || request.nativeComponents.isNotEmpty() || hasThinking,
            nativeComponentsCount = request.nativeComponents.size,
            updateProtocol = request.materialized,
        )

        // An error always wins and reports an exception. Otherwise success needs the request to be
        // materialized and to carry text, native components or thinking. Anything else is failed
        // and reported as an empty completion.
        val status = when {
            error != null -> {
                services.eventReporter.reportException("chat_request_failed", reason, error)
                KPChatMessageStatus.failed
            }
            request.materialized && (finalText.isNotBlank() || request.nativeComponents.isNotEmpty() || hasThinking) -> {
                KPChatMessageStatus.success
            }
            else -> {
                services.eventReporter.reportBusiness(
                    key = "chat_sse_empty_completed",
                    reason = reason,
                    extras = mapOf("contextId" to request.contextId, "executionId" to request.executionId)
                )
                LogHub.network.error(
                    "chat_sse_empty_completed",
                    request.executionId,
                    reason,
                    errorMessage = "completed without visible content",
                    extras = mapOf("contextId" to request.contextId)
                )
                KPChatMessageStatus.failed
            }
        }

        val sourceMessage = request.message ?: ChatMessage(
            messageId = request.agentMessageId,
            contextId = request.contextId,
            memberId = resolvedMemberId,
            role = KPChatMessageRole.agent,
            kind = KPChatMessageKind.markdown,
            executionId = request.executionId,
            rawContent = "",
            status = KPChatMessageStatus.streaming,
            createdAt = Date(),
            updatedAt = Date(),
        )

        val finalMessage = sourceMessage.copy(
            rawContent = finalText,
            markdown = null,
            nativeComponents = request.nativeComponents.toList(),
            status = status,
            sourceSurfaces = copySurfaces(request),
            updatedAt = Date(),
        )
        request.message = finalMessage

        // A request that was never materialized is inserted and appended; one already shown is
        // updated and replaced in place. Repository failures are swallowed, so the on-screen list
        // still changes.
        if (!request.materialized) {
            runCatching { services.messageRepository.insert(finalMessage) }
            appendMessageForContext(finalMessage, request.contextId)
        } else {
            runCatching { services.messageRepository.update(finalMessage) }
            replaceMessage(finalMessage, request.contextId)
        }

        if (status == KPChatMessageStatus.success) {
            services.eventReporter.reportBusiness(
                key = "chat_sse_complete",
                reason = reason,
                extras = mapOf("contextId" to request.contextId, "executionId" to request.executionId)
            )
            // Newlines become spaces and the text is cut to 50 characters, so "Hi\nthere" becomes
            // "Hi there".
            val summary = finalText.replace("\n", " ").take(50)
            // Linked task ids are sent only when the current session belongs to this context.
            val taskIds = if (session?.contextId == request.contextId) {
                session?.linkedTaskIds.orEmpty()
            } else {
                emptyList()
            }
            runCatching { services.conversationRepository.markSessionUpdated(request.contextId, summary, taskIds) }
        }
    }
}
