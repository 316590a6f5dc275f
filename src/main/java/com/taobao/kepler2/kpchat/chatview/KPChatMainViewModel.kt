package com.taobao.kepler2.kpchat.chatview

import bx.ChatEvent
import bx.ChatEventBus
import com.taobao.kepler2.kpchat.capability.pilot.KPChatRunningTasksCache
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.capability.pilot.RunningTaskPage
import fx.ChatServices
import fx.LogHub
import gx.ChatSession
import ix.ChatMessage
import ix.ChatSheetRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class KPChatMainViewModel(
    private val dependencies: ChatServices,
) {
    companion object {
        const val MESSAGE_PAGE_SIZE = 100
        const val DRAWER_SESSION_LIMIT = 50
        const val SUMMARY_MAX_LENGTH = 50
        // kpchatpilottask 组件类型集合
        val NATIVE_COMPONENT_TYPES = setOf("kpchatpilottask")

        // UI 渲染+DB 持久化节流间隔（毫秒）
        const val UI_THROTTLE_MS = 100L
        const val DB_THROTTLE_MS = 1500L

        const val TASKBAR_TAG = "[KPChat/TaskBar]"

        const val PILOT_NEW_TASK_TEXT = "新建小万领航"
    }

    private var bootstrapped: Boolean = false

    private val _uiState = MutableStateFlow<ChatViewState>(ChatViewState.Initial)
    val uiState: StateFlow<ChatViewState> = _uiState.asStateFlow()

    private var session: ChatSession? = null

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // 最近一次加载的消息是否已满一页。
    private val _busyState = MutableStateFlow(false)
    val busyState: StateFlow<Boolean> = _busyState.asStateFlow()

    // 运行中的 Pilot 任务列表。
    private val _runningTasks = MutableStateFlow<List<PilotTask>>(emptyList())
    val runningTasks: StateFlow<List<PilotTask>> = _runningTasks.asStateFlow()

    // 任务总数。
    private val _runningTasksTotalCount = MutableStateFlow(0)
    val runningTasksTotalCount: StateFlow<Int> = _runningTasksTotalCount.asStateFlow()

    private val _isGenerating = MutableStateFlow(false)
    val isGenerating: StateFlow<Boolean> = _isGenerating.asStateFlow()

    /**
     * Holds up to 8 events for slow collectors before emit suspends.
     */
    private val _uiEvents = MutableSharedFlow<ChatSheetRequest>(extraBufferCapacity = 8)
    val uiEvents: SharedFlow<ChatSheetRequest> = _uiEvents.asSharedFlow()

    // 请求状态表。
    private val activeRequests = mutableMapOf<String, ChatRequestState>()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, including the
     * event-bus collector. Main keeps the state writes on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _chatState = MutableSharedFlow<ChatViewEvent>(extraBufferCapacity = 4)
    val chatState: SharedFlow<ChatViewEvent> = _chatState.asSharedFlow()

    private var bootstrapJob: Job? = null

    private val cardJsonById = mutableMapOf<String, String>()

    // 已出现过的 componentType 集合
    private val seenComponentTypes = mutableSetOf<String>()

    // history 消息是否已加载完成。
    private var historyLoaded = false

    // 当前页面绑定的 member id。
    private var currentMemberId: String? = null

    init {
        // Collects for the whole lifetime of the scope; only Task events are handled.
        scope.launch {
            ChatEventBus.events.collect { event ->
                if (event is ChatEvent.Task) {
                    registerPilotTaskEvent(event)
                }
            }
        }
    }

    /** 立即恢复本次生成失败前已经随流返回的任务卡。 */
    fun recoverInterruptedGeneration(payload: String, contextId: String) {
        // Payloads without a recovering client request id are ignored.
        val clientRequestId = PilotRequestIds.extractRecoveringPilotClientRequestId(payload) ?: return
        LogHub.pilot.i("[KPChat/Pilot][recover] immediate recover for generated payload clientRequestId=$clientRequestId contextId=$contextId")
        recoverPilotPlan(clientRequestId, "generate_plan_stream_interrupted", contextId)
    }

    /** 恢复所有 recovering Pilot 卡片。 */
    private fun recoverAllPlans(source: String) {
        val current = session ?: return
        // Cards are marked recovering first. Each returned id is then recovered against the
        // contextId captured above.
        val recoveredClientRequestIds = markInterruptedCardsRecovering()
        recoveredClientRequestIds.forEach { clientRequestId ->
            recoverPilotPlan(clientRequestId, source, current.contextId)
        }
    }

    /** 强制刷新任务栏，只更新 TaskBar，不动聊天历史。 */
    suspend fun refreshRunningTasks(reason: String = "onResume") {
        // Without a bound member id nothing is refreshed or cached.
        val memberId = currentMemberId ?: return
        val traceId = dependencies.idGenerator.traceId()
        LogHub.pilot.i("$TASKBAR_TAG refresh START reason=$reason traceId=$traceId")
        // Any load failure falls back to an empty page, so the cache and task bar are then cleared
        // rather than left as they were.
        val page = runCatching {
            dependencies.pilotService.loadRunningTasks(traceId)
        }.getOrDefault(RunningTaskPage(emptyList(), 0))
        // 刷新页面时同步写入全局缓存。
        KPChatRunningTasksCache.update(
            memberId = memberId,
            tasks = page.tasks,
            totalCount = page.totalCount,
        )
        // Computed before updateTasks so it compares the previous task bar with the new page. It
        // checks displayTotalCount, while the cache above receives totalCount.
        val changed = !(_runningTasks.value == page.tasks &&
            _runningTasksTotalCount.value == page.displayTotalCount)
        updateTasks(page, false)
        LogHub.pilot.i(
            "$TASKBAR_TAG refresh DONE reason=$reason " +
                "${page.tasks.size} tasks totalCount=${page.displayTotalCount}, changed=$changed",
        )
    }

    // 从当前主页会话消息列表中删除匹配的消息。
    private fun removeMessage(messageId: String, contextId: String) {
        // 仅对当前活跃上下文写入 UI 状态。
        if (session?.contextId != contextId) return
        // Drops every message with this id, not only the first one.
        _messages.value = _messages.value.filterNot { it.id == messageId }
    }

    // 替换当前会话中同 id 的消息。
    private fun replaceMessage(message: ChatMessage, contextId: String) {
        if (session?.contextId != contextId) return
        val current = _messages.value.toMutableList()
        val index = current.indexOfFirst { it.id == message.id }
        // An id that is not in the list leaves the messages unchanged; nothing is inserted.
        if (index < 0) return
        current[index] = message
        _messages.value = current
    }

    // 加载或新建恢复用会话，并载入最新一页消息。
    private suspend fun resolveRecoverSession(memberId: String, contextId: String): ChatSession {
        // When no session is stored, a new one is created under the given contextId.
        val resolvedSession = dependencies.conversationRepository.loadSession(contextId, memberId)
            ?: dependencies.conversationRepository.createSession(memberId, "领航托管方案", contextId)
        val latestMessages = dependencies.messageRepository.loadLatestMessages(
            contextId,
            memberId,
            MESSAGE_PAGE_SIZE,
        )
        dependencies.conversationRepository.saveActiveContextId(contextId, memberId)
        // The session is set before the messages, so later removeMessage and replaceMessage calls
        // for this contextId pass their context check.
        session = resolvedSession
        historyLoaded = true
        _messages.value = upsertMessage(latestMessages, contextId)
        // With a page size of 100, loading 100 messages gives true and loading 99 gives false.
        _busyState.value = latestMessages.size >= MESSAGE_PAGE_SIZE
        updateGeneratingState()
        return resolvedSession
    }

}
