package com.taobao.kepler2.kpchat.chatview

import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler2.kpchat.capability.pilot.KPChatRunningTasksCache
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.capability.pilot.RunningTaskPage
import core.ChatServices
import core.LogHub
import model.ChatMessage
import model.ChatSheetRequest
import model.NativeComponent
import session.ChatSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class KPChatMainViewModel(
    private val services: ChatServices
) {
    private val messages: MutableStateFlow<List<ChatMessage>> = MutableStateFlow(emptyList())
    private val mutableCards: MutableStateFlow<List<PilotTask>> = MutableStateFlow(emptyList())
    private val isBusyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _pendingCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val pendingCount: StateFlow<Int> = _pendingCount
    val busyState: StateFlow<Boolean> = isBusyFlow
    private val _flagState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val flagState: StateFlow<Boolean> = _flagState

    private val chatState: MutableSharedFlow<DrawerLoaded> = MutableSharedFlow()
    private val uiEvents2: SharedFlow<DrawerLoaded> = chatState.asSharedFlow()
    private val uiEvents: SharedFlow<ChatSheetRequest> = MutableSharedFlow()
    /**
     * SupervisorJob keeps one failed child from cancelling the other launched jobs.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var session: ChatSession? = null
    private var memberId: String? = null
    private var historyLoaded: Boolean = false
    private var isLoading2: Boolean = false
    private val trackedIds: MutableSet<String> = mutableSetOf()

    private fun NativeComponent.matchesCardId(cardId: String): Boolean {
        if (componentId == cardId) return true
        // If the payload cannot be parsed or has no cardId, the result is null, which never equals
        // cardId.
        return runCatching {
            JSONObject.parseObject(payloadJSON).getString("cardId")
        }.getOrNull() == cardId
    }

    fun loadEarlierMessages() {
        val memberId = memberId ?: return
        val session = session ?: return
        // Paging continues only while isBusyFlow is true. It is set true only when the last page
        // came back full.
        if (isLoading2 || !isBusyFlow.value) return
        // Messages without a localSeq are skipped; if none has one, there is nothing to page from
        // and no load starts.
        val firstSeq = messages.value.firstNotNullOfOrNull { it.localSeq } ?: return
        isLoading2 = true
        scope.launch {
            try {
                val earlier = services.messageRepository.loadMessagesBefore(session.contextId, memberId, firstSeq, 100)
                // The session may change while the load is suspended, so rows for a context that
                // is no longer active are dropped.
                if (this@KPChatMainViewModel.session?.contextId == session.contextId && earlier.isNotEmpty()) {
                    messages.value = earlier + messages.value
                }
                // A full page of 100 keeps paging on; e.g. 37 rows sets it false and stops further
                // loads.
                isBusyFlow.value = earlier.size >= 100
            } catch (e: Throwable) {
                services.eventReporter.reportException("chat_load_earlier_failed", services.idGenerator.traceId(), e)
            } finally {
                // Reset in finally so a failed load does not block every later call.
                isLoading2 = false
            }
        }
    }

    private fun String.isInProgressState(): Boolean {
        // Unparseable JSON gives a null state and so returns false.
        val state = runCatching { JSONObject.parseObject(this).getString("state") }.getOrNull()
        return state == "generating" || state == "recovering" || state == "generated" ||
            state == "launching" || state == "launched" || state == "failed"
    }

    // A generated card is recoverable while its prediction is missing or its stream has not completed.
    private fun JSONObject.isRecoverable(): Boolean {
        // Config-locked cards are never recoverable, whatever their state.
        if (isConfigLocked()) return false
        val state = getString("state")
        if (state == "launched" || state == "launching") return false
        val requestId = getString("clientRequestId")?.trim().orEmpty()
        if (requestId.isEmpty()) return false
        val predType = getString("predType")
        val predValue = getString("predValue")
        val hasKnown = !predType.isNullOrBlank() && !predValue.isNullOrBlank()
        // A missing isStreamCompleted key counts as completed.
        val isStreamCompleted = !containsKey("isStreamCompleted") || getBooleanValue("isStreamCompleted")
        return when (state) {
            "generating", "recovering" -> true
            "generated" -> !hasKnown || !isStreamCompleted
            else -> false
        }
    }

    private fun JSONObject.isConfigLocked(): Boolean {
        val state = getString("state")
        val role = getString("componentRole")
        val locked = getBooleanValue("isConfigLocked") || getBooleanValue("configLocked")
        // The taskConfig role or the editing state counts as locked even when neither lock flag is
        // set.
        return role == "taskConfig" || locked || state == "editing"
    }

    fun onResume() {
        scope.launch { bootstrap() }
        // Runs right away without waiting for the launched bootstrap.
        recoverAllPlans("resume")
    }

    fun openDrawer() {
        val memberId = memberId ?: return
        scope.launch { chatState.emit(loadDrawerSnapshot(memberId)) }
    }

    private suspend fun loadDrawerSnapshot(memberId: String): DrawerLoaded {
        val items = runCatching {
            services.conversationRepository.loadRecentSessions(memberId, limit = 50)
        }.getOrDefault(emptyList())
        val filtered = items.filter { it.lastMessageAt != null }
        val activeContextId = session?.contextId
        return DrawerLoaded(
            filtered,
            if (historyLoaded) activeContextId else null
        )
    }

    private suspend fun loadRunningTasksSafe(contextId: String): RunningTaskPage {
        // Without a member, an empty page is returned and neither the cache nor the network is
        // used.
        val memberId = memberId ?: return RunningTaskPage(emptyList(), 0)
        val cached = KPChatRunningTasksCache.get(memberId)
        val fallback = cached ?: RunningTaskPage(emptyList(), 0)
        return runCatching {
            services.pilotService.loadRunningTasks(contextId).also { page ->
                KPChatRunningTasksCache.update(memberId, tasks = page.tasks, totalCount = page.totalCount)
                LogHub.pilot.i("[KPChat/TaskBar] network OK ${page.tasks.size} tasks totalCount=${page.displayTotalCount} (cache updated)")
            }
        }.getOrElse { e ->
            services.eventReporter.reportException("running_task_fetch_failed", contextId, e)
            LogHub.pilot.w("[KPChat/TaskBar] network FAILED, fallback=${fallback.tasks.size} tasks totalCount=${fallback.displayTotalCount}: ${e.message}")
            // On failure the last cached page is returned, or an empty one if nothing is cached;
            // the cache is only updated on success.
            fallback
        }
    }

    companion object {
        val NATIVE_COMPONENT_TYPES: Set<String> = setOf(
            "nativeComponent",
        )
    }
}
