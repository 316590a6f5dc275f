package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.capability.pilot.KPChatPlanResult
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.data.MessageRetentionPolicy
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import fx.ChatServices
import gx.ChatSession
import ix.ChatMessage
import ix.ChatSheetRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KPChatMainViewModel(
    private val services: ChatServices,
) {
    private val mutableUiState = MutableStateFlow<ChatViewState>(ChatViewState.Loading)
    val state: StateFlow<ChatViewState> = mutableUiState.asStateFlow()
    private val mutableMessages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = mutableMessages.asStateFlow()
    private val isBusy = MutableStateFlow(false)
    val isGenerating: StateFlow<Boolean> = isBusy.asStateFlow()
    val runningTasks: StateFlow<List<PilotTask>> = MutableStateFlow(emptyList())
    val runningTasksTotalCount: StateFlow<Int> = MutableStateFlow(0)
    private val mutableTaskBarCollapsed = MutableStateFlow(false)
    val taskBarCollapsed: StateFlow<Boolean> = mutableTaskBarCollapsed.asStateFlow()
    private val events = MutableSharedFlow<ChatSheetRequest>()
    val sheetRequest: SharedFlow<ChatSheetRequest> = events.asSharedFlow()
    val drawerRequest: SharedFlow<DrawerRequest> = MutableSharedFlow<DrawerRequest>()
    private var session: ChatSession? = null
    private var memberId: String? = null
    private var bootstrapJob: Job? = null
    private var bootstrapped = false
    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val activeContexts = mutableMapOf<String, ChatRequestState>()
    private suspend fun performBootstrap() {
        val traceId = services.idGenerator.traceId()
        services.eventReporter.startTrace("chat_page_first_visible_duration", traceId)
        runCatching {
            val loadedMemberId = services.memberIdProvider.awaitMemberId()
            memberId = loadedMemberId
            // This has its own runCatching, so a failure here is reported but does not abort the
            // bootstrap.
            runCatching { services.messageRepository.markUnfinishedMessagesOnLaunch(loadedMemberId) }
                .onFailure { services.eventReporter.reportException("chat_mark_unfinished_failed", traceId, it) }

            // coroutineScope returns only after every coroutine started in it has completed, and a
            // failure in one is rethrown here. Success is therefore reported only once all
            // bootstrap work is done; otherwise the failure branch runs.
            coroutineScope { services.runBootstrapScope(loadedMemberId, traceId) }

            services.eventReporter.reportBusiness("chat_session_restore_success", traceId)
            services.eventReporter.finishTrace("chat_page_first_visible_duration", traceId, mapOf("success" to "true"))

            // Cleanup runs on the view-model scope and is not awaited, so it neither delays the
            // first-visible trace nor turns a restore into an error; its failures are dropped.
            scope.launch {
                runCatching { services.messageRepository.deleteOldMessagesIfNeeded(loadedMemberId, MessageRetentionPolicy()) }
            }
        }.onFailure {
            services.eventReporter.reportException("chat_session_restore_fail", traceId, it)
            mutableUiState.value = ChatViewState.Error(KPChatUserFacingError.from(it))
            services.eventReporter.finishTrace("chat_page_first_visible_duration", traceId, mapOf("success" to "false"))
        }
    }

    private fun buildNavigationPayload(action: String): Map<String, Any> = mapOf(
        "pilotNavigation" to mapOf("action" to action)
    )

    private fun updateGeneratingState() {
        // This is false when there is no session or it has no context id.
        isBusy.value = session?.contextId?.let { activeContexts.containsKey(it) } ?: false
    }

    fun activeContextId(): String? = session?.contextId

    // A missing status counts the same as status 0.
    private fun KPChatPlanResult.isPendingStatus(): Boolean = status == null || status == 0

    fun dispose() {
        // Once cancelled, the scope starts no further coroutines, including the retention cleanup.
        scope.cancel()
    }

    fun collapseTaskBar() {
        mutableTaskBarCollapsed.value = true
    }

    fun toggleTaskBar() {
        mutableTaskBarCollapsed.value = !mutableTaskBarCollapsed.value
    }

    /**
     * This is a getter, so it reads the backing flow declared below on each access rather than
     * during construction.
     */
    val canLoadEarlier: StateFlow<Boolean> get() = canLoadEarlierState
    private val canLoadEarlierState = MutableStateFlow(true)

    companion object {
        val NATIVE_COMPONENT_TYPES: Set<String> = setOf("kpchatpilottask")
    }
}
