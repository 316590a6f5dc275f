package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.capability.pilot.RunningTaskPage
import com.taobao.kepler2.kpchat.data.KPChatChatEvent
import com.taobao.kepler2.kpchat.data.KPChatChatRequest
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import chatcore.ChatServices
import chatcore.LogHub
import chatui.ChatSurface
import chatui.ChatMessage
import chatui.ChatUiEvent
import session.ChatSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Date

class KPChatMainViewModel {
    private val services = ChatServices()
    private var memberId: String? = null
    private var session: ChatSession? = null
    private var historyLoaded: Boolean = false
    private var bootstrapJob: Job? = null

    private val _uiState = MutableStateFlow<ChatViewState>(ChatViewState.Initial)
    val uiState: StateFlow<ChatViewState> = _uiState

    private val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val isLoading: StateFlow<Boolean> = MutableStateFlow(false)

    private val _busyFlow = MutableStateFlow(false)
    val isLoading2: StateFlow<Boolean> = _busyFlow

    private val _cards = MutableStateFlow<List<PilotTask>>(emptyList())
    val pendingCount = MutableStateFlow(0)
    val canSend = MutableStateFlow(false)
    val busyState: StateFlow<Boolean> = canSend
    val uiEvents: SharedFlow<ChatUiEvent> = MutableSharedFlow()
    private val chatState = MutableSharedFlow<DrawerSnapshot>()

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private val activeContexts: MutableMap<String, ChatRequestState> = mutableMapOf()


    fun archiveSession(contextId: String) {
        // Without a memberId nothing is archived and no snapshot is emitted.
        val memberId = memberId ?: return
        val traceId = services.idGenerator.traceId()
        scope.launch {
            runCatching {
                services.conversationRepository.archiveSession(contextId, memberId)
                // Only archiving the open session moves the user elsewhere; a new session is
                // created when no recent one can be switched to.
                if (session?.contextId == contextId) {
                    if (!switchToRecentSessionAfterArchive(memberId, contextId, traceId)) {
                        createNewSession(KPChatNewSessionSource.drawer)
                    }
                }
            }.onFailure {
                services.eventReporter.reportException("session_archive_failed", traceId, it)
            }
            // Emitted outside runCatching, so the drawer is reloaded even when the archive failed.
            chatState.emit(loadDrawerSnapshot(memberId))
        }
    }



    /**
     * Staleness is checked by identity, so a newer request registered for the same context makes
     * every later event of the older request a no-op.
     */
    private suspend fun handleEvent(
        request: ChatRequestState,
        event: KPChatChatEvent,
        traceId: String,
    ) {
        // Drop events from a request that is no longer the active one for its context.
        if (activeContexts[request.contextId] !== request) {
            services.eventReporter.reportBusiness(
                eventName = "stale_response_dropped",
                traceId = traceId,
                attrs = mapOf("contextId" to request.contextId, "executionId" to request.executionId)
            )
            return
        }

        when (event) {
            is KPChatChatEvent.SurfaceCreated -> {
                // A repeated SurfaceCreated keeps the existing surface and its components rather
                // than replacing them.
                request.surfaces.getOrPut(event.surfaceId) {
                    ChatSurface(
                        surfaceId = event.surfaceId,
                        catalogId = event.catalogId
                    )
                }
            }

            is KPChatChatEvent.ComponentsUpdated -> {
                // Components may arrive before SurfaceCreated, so the surface is created here
                // without a catalogId.
                val surface = request.surfaces.getOrPut(event.surfaceId) {
                    ChatSurface(surfaceId = event.surfaceId)
                }
                event.components.forEach { component ->
                    surface.upsert(component)
                    upsertNativeComponent(request, component)
                    reportUnknownComponent(request, component, traceId)
                }
                // The snapshot is refreshed once per event, after all its components are applied.
                onSnapshotChanged(request, traceId, false)
            }

            is KPChatChatEvent.DataUpdated -> {
                val surface = request.surfaces.getOrPut(event.surfaceId) {
                    ChatSurface(surfaceId = event.surfaceId)
                }
                // A later write to the same path overwrites the earlier value, and no snapshot
                // refresh follows.
                surface.dataModelByPath[event.path] = event.valueJSON
            }

            is KPChatChatEvent.Trace -> {
                services.eventReporter.reportBusiness(
                    eventName = "chat_sse_trace_info",
                    traceId = traceId,
                    attrs = mapOf("contextId" to request.contextId, "executionId" to request.executionId)
                )
                LogHub.network.event(
                    eventName = "chat_sse_trace_info",
                    requestId = request.executionId,
                    traceId = traceId,
                    attrs = mapOf("contextId" to request.contextId, "frame_length" to event.rawJSON.length)
                )
            }


            is KPChatChatEvent.Failed -> {
                services.eventReporter.reportBusiness(
                    eventName = "chat_sse_error",
                    traceId = traceId,
                    attrs = mapOf("contextId" to request.contextId, "executionId" to request.executionId)
                )
                LogHub.network.error(
                    eventName = "chat_sse_error",
                    requestId = request.executionId,
                    traceId = traceId,
                    message = event.message,
                    attrs = mapOf("contextId" to request.contextId)
                )
                // Failed and Finished both end the request; only Failed passes an error, built
                // from the server message.
                finalizeRequest(request, traceId, RuntimeException(event.message))
            }

            KPChatChatEvent.Finished -> {
                finalizeRequest(request, traceId, null)
            }
        }
    }

    fun bootstrap() {
        // The previous bootstrap is cancelled first, so only one runs at a time and the state
        // restarts from Initial.
        bootstrapJob?.cancel()
        _uiState.value = ChatViewState.Initial
        bootstrapJob = scope.launch {
            performBootstrap()
        }
    }

    fun updateTasks(tasks: RunningTaskPage, animate: Boolean) {
        _cards.value = tasks.tasks
        pendingCount.value = tasks.displayTotalCount
        // This only ever sets canSend to true; a false animate leaves it unchanged.
        if (animate) canSend.value = true

    }

    fun collapseTaskBarOnScroll() {
        // Set only while tasks exist and the flag is still false.
        if (!canSend.value && _cards.value.isNotEmpty()) canSend.value = true
    }

    /**
     * Falls back to the current session's contextId when no loaded message has this id.
     */
    fun contextIdForMessage(messageId: String): String? =
        messages.value.firstOrNull { it.id == messageId }?.contextId ?: session?.contextId

    fun createNewSession(source: KPChatNewSessionSource) {
        // No-op without a memberId.
        val memberId = memberId ?: return
        val traceId = services.idGenerator.traceId()
        session = createConversation(memberId)
        historyLoaded = false
        messages.value = emptyList()
        _busyFlow.value = false
        collapseTaskBar()
        updateGeneratingState()
        services.eventReporter.reportBusiness("new_session_started", traceId, mapOf("source" to source.name))

    }



    fun sendMessage(
        text: String,
        source: KPChatMessageSource,
        contextId: String,
        agentId: String,
        messageId: String,
        shouldPersist: Boolean,
        existingMessage: ChatMessage?,
                rawContext: Map<String, Any>,
    ) {
        val traceId = services.idGenerator.traceId()
        val executionId = services.idGenerator.executionId()
        val request = ChatRequestState(
            contextId = contextId,
            executionId = executionId,
            assistantMessageId = messageId,
            userInput = text,
            shouldPersist = shouldPersist
        )
        val isNewContext = existingMessage == null
        if (existingMessage == null) {
            val message = ChatMessage(
                id = messageId,
                contextId = contextId,
                executionId = executionId,
                streamingText = "",
                role = KPChatMessageRole.agent,
                messageType = KPChatMessageKind.markdown,
                agentId = agentId,
                status = KPChatMessageStatus.streaming,
                createdAt = Date(),
                updatedAt = Date()
            )
            request.message = message
            request.materialized = true
            // Both throttle timestamps start at the same instant for a new message.
            request.lastUiPushAt = System.currentTimeMillis()
            request.lastDbWriteAt = request.lastUiPushAt
            // A failed append is ignored; the request is still registered and sent.
            runCatching {
                appendMessageForContext(message, contextId)
            }
        } else {
            // The reused message takes the new executionId so it belongs to this request.
            request.message = existingMessage.copy(executionId = executionId)
            request.materialized = true
        }

        // Registered before the job is launched so its first events pass the staleness check; any
        // earlier request for this context is replaced.
        activeContexts[contextId] = request
        updateGeneratingState()
        val chatRequest = KPChatChatRequest(
            contextId = contextId,
            messageId = services.idGenerator.messageId(),
            text = text,
            sourcePosition = source.position,
            executionId = executionId,
            agentId = agentId,
            rawContext = rawContext
        )
        request.job = scope.launch {
            askAgent(isNewContext, request, this@KPChatMainViewModel, chatRequest, traceId)

        }
    }

    companion object {
        /**
         * Component types handled natively rather than only through the generic surface.
         */
        val NATIVE_COMPONENT_TYPES: Set<String> = setOf("kpchatpilottask",)

    }
}
