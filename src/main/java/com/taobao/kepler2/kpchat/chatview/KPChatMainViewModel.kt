/*
 * Runs the main chat screen. It loads the member and session, keeps the visible message list,
 * streams agent replies and keeps Pilot task cards and the running-task bar in step with the
 * repositories. A send inserts a local user message, then sendMessage registers one
 * ChatRequestState per context in activeContexts and launches AskAgentBlock. Streamed events come
 * back through handleEvent, which merges surfaces, throttles UI and database writes in
 * onSnapshotChanged and ends in finalizeRequest. Pilot cards are JSON inside native components,
 * mirrored in cardJsonById, and recoverPilotPlan refetches interrupted ones. Many entry points
 * return early until performBootstrap has set memberId and a session exists.
 */
package com.taobao.kepler2.kpchat.chatview

import eventbus.ChatEvent
import eventbus.ChatEventBus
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
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import ix.ChatSurface
import java.util.Date
import jx.KPChatTracker
import androidx.annotation.VisibleForTesting
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPlanResult
import ix.ComponentPayload
import ix.ComponentTypeRegistry
import ix.NativeComponent
import ix.ParsedSurface
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import com.taobao.kepler2.kpchat.data.KPChatChatEvent
import com.taobao.kepler2.kpchat.data.KPChatChatRequest
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import kotlinx.coroutines.delay
import com.taobao.kepler2.kpchat.data.ChatLogger
import ix.SurfaceBuilder
import ix.SurfaceParser
import kotlinx.coroutines.withContext
import kotlinx.coroutines.MainScope
import com.taobao.kepler2.kpchat.data.MessageRetentionPolicy
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Owns a coroutine scope that lives until dispose. All repositories, id generators and reporters
 * come through services. Construction starts collecting ChatEventBus at once, before any
 * bootstrap, so event handling can begin while memberId and session are still null.
 */
class KPChatMainViewModel(
    internal val services: ChatServices,
) {
    companion object {
        /**
         * A load that returns at least this many messages marks that older ones may exist.
         * restoreOrCreateSession, switchToPersistedSession and loadEarlierMessages pass 100
         * directly instead of this constant, so changing the page size means changing those calls
         * too.
         */
        const val MESSAGE_PAGE_SIZE = 100
        const val DRAWER_SESSION_LIMIT = 50
        const val SUMMARY_MAX_LENGTH = 50
        // kpchatpilottask 组件类型集合
        val NATIVE_COMPONENT_TYPES = setOf("kpchatpilottask")

        // UI 渲染+DB 持久化节流间隔（毫秒）
        const val UI_THROTTLE_MS = 100L
        const val DB_THROTTLE_MS = 1500L

        /**
         * Log prefix for refreshRunningTasks; loadRunningTasksSafe writes the same text inline in
         * its own log lines.
         */
        const val TASKBAR_TAG = "[KPChat/TaskBar]"

        const val PILOT_NEW_TASK_TEXT = "新建小万领航"
        /**
         * Component type given to recovered plan cards. handlePlanGenerated writes the same value
         * inline, and it is the one entry of NATIVE_COMPONENT_TYPES, so all three must stay equal.
         */
        private const val PILOT_TASK_COMPONENT_KEY = "kpchatpilottask"
        /**
         * Minimum gap between UI pushes of a streaming message in onSnapshotChanged. Example:
         * after a push at time 0, snapshots at 40 ms and 120 ms push only the one at 120 ms,
         * unless a snapshot is the first content or persistImmediately is set.
         */
        private const val UI_PUSH_INTERVAL_MS = 100L
        /**
         * Minimum gap between repository updates of a streaming message in onSnapshotChanged. With
         * a snapshot every 100 ms, about one in fifteen reaches the database. finalizeRequest
         * writes the final state regardless of this interval.
         */
        private const val DB_PERSIST_INTERVAL_MS = 1500L
    }

    private var bootstrapped: Boolean = false

    private val _uiState = MutableStateFlow<ChatViewState>(ChatViewState.Loading)

    val uiState: StateFlow<ChatViewState> = _uiState.asStateFlow()

    /**
     * Session shown on screen, null until bootstrap supplies one. Most writers to _messages first
     * compare its contextId with the target context, so results that belong to a session the user
     * has left are dropped from the UI.
     */
    internal var session: ChatSession? = null

    /**
     * Visible chat, oldest first: loadEarlierMessages prepends older pages and every new message
     * is appended. The list is always replaced with a new one and never changed in place, so
     * StateFlow collectors see each change.
     */
    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    private val _isLoading = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // 最近一次加载的消息是否已满一页。
    private val _busyState = MutableStateFlow(false)

    /**
     * loadEarlierMessages reads this as its only paging gate; resolveRecoverSession,
     * restoreOrCreateSession, switchToPersistedSession and createNewSession reset it.
     */
    val busyState: StateFlow<Boolean> = _busyState.asStateFlow()

    // 运行中的 Pilot 任务列表。
    private val _runningTasks = MutableStateFlow<List<PilotTask>>(emptyList())

    /**
     * Written only by updateTasks. sendUserText and collapseTaskBarOnScroll read it to decide
     * whether the task bar should collapse.
     */
    val runningTasks: StateFlow<List<PilotTask>> = _runningTasks.asStateFlow()

    // 任务总数。
    private val _runningTasksTotalCount = MutableStateFlow(0)

    /**
     * Holds page.displayTotalCount, while KPChatRunningTasksCache is given page.totalCount. The
     * two counts can differ.
     */
    val runningTasksTotalCount: StateFlow<Int> = _runningTasksTotalCount.asStateFlow()

    /**
     * True only while the current session's context has an entry in activeContexts.
     * updateGeneratingState recomputes it after each add or removal and after every session
     * change.
     */
    private val _isGenerating = MutableStateFlow(false)

    val isGenerating: StateFlow<Boolean> = _isGenerating.asStateFlow()

    private val _uiEvents = MutableSharedFlow<ChatSheetRequest>(extraBufferCapacity = 8)

    val uiEvents: SharedFlow<ChatSheetRequest> = _uiEvents.asSharedFlow()

    // 请求状态表。
    private val activeRequests = mutableMapOf<String, ChatRequestState>()

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope. Everything
     * launched here runs on the Main dispatcher until dispose cancels the scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Drawer snapshots from openDrawer and archiveSession. There is no replay, so a snapshot
     * emitted while nobody collects is lost. With collectors present, emit suspends only once four
     * snapshots are waiting in the buffer.
     */
    private val _chatState = MutableSharedFlow<DrawerSessionsSnapshot>(extraBufferCapacity = 4)

    val chatState: SharedFlow<DrawerSessionsSnapshot> = _chatState.asSharedFlow()

    /**
     * Latest performBootstrap job, kept so that bootstrap can cancel it before starting another
     * run.
     */
    private var bootstrapJob: Job? = null

    /**
     * Latest known JSON per card id, written by handlePlanGenerated, handleTaskLaunched and
     * recovered plans. It can be newer than the message list: handleTaskLaunched writes here and
     * to the database but not to _messages. isGenerationInProgress reads only this map.
     */
    private val cardJsonById = mutableMapOf<String, String>()

    // 已出现过的 componentType 集合
    private val seenComponentTypes = mutableSetOf<String>()

    // history 消息是否已加载完成。
    private var historyLoaded = false

    // 当前页面绑定的 member id。
    private var currentMemberId: String? = null

    /**
     * The collector runs inside scope, so dispose stops it too. It may receive events before
     * performBootstrap has set memberId and a session exists.
     */
    init {
        scope.launch {
            ChatEventBus.events.collect(TaskEventCollector(this@KPChatMainViewModel))
        }
    }

    /** 立即恢复本次生成失败前已经随流返回的任务卡。 */
    fun recoverInterruptedGeneration(payload: String, contextId: String) {
        // Returns without recovering when PilotRequestIds finds no recovering clientRequestId in
        // the payload. A repeat call for an id that is already being recovered is skipped inside
        // recoverPilotPlan.
        val clientRequestId = PilotRequestIds.extractRecoveringPilotClientRequestId(payload) ?: return
        LogHub.pilot.i("[KPChat/Pilot][recover] immediate recover for generated payload clientRequestId=$clientRequestId contextId=$contextId")
        recoverPilotPlan(clientRequestId, "generate_plan_stream_interrupted", contextId)
    }

    /** 恢复所有 recovering Pilot 卡片。 */
    internal fun recoverAllPlans(source: String) {
        // Cards are marked recovering first, so the UI shows that state before any network work
        // starts. One recovery is then launched per collected clientRequestId, all aimed at the
        // current session's context. With no session, nothing is marked or fetched.
        val current = session ?: return
        val recoveredClientRequestIds = markInterruptedPilotCardsRecovering()
        recoveredClientRequestIds.forEach { clientRequestId ->
            recoverPilotPlan(clientRequestId, source, current.contextId)
        }
    }

    /** 强制刷新任务栏，只更新 TaskBar，不动聊天历史。 */
    suspend fun refreshRunningTasks(reason: String = "onResume") {
        // Without a member id nothing is refreshed. A failed load is swallowed and treated as an
        // empty page, so an error clears both the bar and this member's global cache instead of
        // keeping the old tasks.
        val memberId = currentMemberId ?: return
        val traceId = services.idGenerator.traceId()
        LogHub.pilot.i("$TASKBAR_TAG refresh START reason=$reason traceId=$traceId")
        val page = runCatching {
            services.pilotService.loadRunningTasks(traceId)
        }.getOrDefault(RunningTaskPage(emptyList(), 0))
        // 刷新页面时同步写入全局缓存。
        KPChatRunningTasksCache.update(
            memberId = memberId,
            tasks = page.tasks,
            totalCount = page.totalCount,
        )
        // Computed before updateTasks overwrites the flows. It only feeds the log line and never
        // gates the update.
        val changed = !(_runningTasks.value == page.tasks &&
            _runningTasksTotalCount.value == page.displayTotalCount)
        // animate false leaves the collapsed state of the task bar as it is.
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
        // Removes every entry with this id, not only the first.
        _messages.value = _messages.value.filterNot { it.id == messageId }
    }

    // 替换当前会话中同 id 的消息。
    private fun replaceMessage(message: ChatMessage, contextId: String) {
        if (session?.contextId != contextId) return
        val current = _messages.value.toMutableList()
        val index = current.indexOfFirst { it.id == message.id }
        // An id that is not in the list is ignored rather than appended. A caller whose message
        // may not be shown yet has to use appendMessageForContext instead.
        if (index < 0) return
        current[index] = message
        _messages.value = current
    }

    // 加载或新建恢复用会话，并载入最新一页消息。
    private suspend fun resolveRecoverSession(memberId: String, contextId: String): ChatSession {
        // When the repository has no session for this context, one is created under the same
        // contextId with a fixed title.
        val resolvedSession = services.conversationRepository.loadSession(contextId, memberId)
            ?: services.conversationRepository.createSession(memberId, "领航托管方案", contextId)
        val latestMessages = services.messageRepository.loadLatestMessages(
            contextId,
            memberId,
            MESSAGE_PAGE_SIZE,
        )
        // Saving the context as active makes restoreOrCreateSession pick this recovered session on
        // the next launch.
        services.conversationRepository.saveActiveContextId(contextId, memberId)
        session = resolvedSession
        historyLoaded = true
        // upsertMessage lays the running request's message for this context over the loaded page,
        // so a reload does not hide output that is still streaming.
        _messages.value = upsertMessage(latestMessages, contextId)
        // Example: 100 messages loaded with a page size of 100 enables loadEarlierMessages; 37
        // disables it.
        _busyState.value = latestMessages.size >= MESSAGE_PAGE_SIZE
        updateGeneratingState()
        return resolvedSession
    }



    /**
     * Set by performBootstrap together with currentMemberId. While it is null, most public actions
     * return without doing anything.
     */
    private var memberId: String? = null

    private val _isBusy = MutableStateFlow(false)

    val isBusy: StateFlow<Boolean> = _isBusy

    // ─── UI 状态 ─────────────────────────────────────────────────────────
    // 最近一次加载是否达到分页上限（可能还有更早的消息）
    val busyFlow = MutableStateFlow(false)


    // ─── 请求与状态管理 ───────────────────────────────────────────────────
    // 按 contextId 追踪每轮消息请求的 surfaces。
    private val activeContexts = mutableMapOf<String, ChatRequestState>()

    /**
     * Holds the clientRequestIds whose recovery is in flight. recoverPilotPlan adds an id before
     * launching and removes it in finally, so a second call for the same id is skipped until the
     * first one ends.
     */
    private val componentTypes = mutableSetOf<String>()

    /**
     * 恢复持久化的活跃会话并加载最近的消息；不存在时创建新会话。
     */
    internal suspend fun restoreOrCreateSession(memberId: String, messageId: String): ChatSession {
        // A stored active context id whose session no longer loads falls through to a fresh
        // conversation that is not yet saved.
        val storedContextId = services.conversationRepository.loadActiveContextId(memberId)
        val persisted = storedContextId?.let { services.conversationRepository.loadSession(it, memberId) }
        return if (persisted != null) {
            val loadedHistory = services.messageRepository.loadLatestMessages(persisted.contextId, memberId, 100)
            historyLoaded = true
            // Unlike switchToPersistedSession, the page is not overlaid with a running request's
            // message, and session is not assigned here; the caller installs the returned session.
            _messages.value = loadedHistory
            _busyState.value = loadedHistory.size >= 100
            persisted
        } else {
            // historyLoaded false stops loadDrawerSnapshot from marking the new, unsaved session
            // as active.
            historyLoaded = false
            _messages.value = emptyList()
            _busyState.value = false
            collapseTaskBar()
            // createConversation only builds the object. ensureSessionPersisted writes it to the
            // repository on the first send.
            createConversation(memberId)
        }
    }

    /**
     * 提交用户文本。消息写入成功后通过 [sendMessage] 发出请求。
     */
    fun sendUserText(text: String, source: KPChatMessageSource, metadataExtras: Map<String, Any> = emptyMap()) {
        // Returns silently while bootstrap has not yet provided a member and a session.
        val memberId = memberId ?: return
        val session = session ?: return
        val traceId = services.idGenerator.traceId()
        // Only one request may run per context. A send during generation is reported and dropped,
        // and no user message is created for it.
        if (activeContexts.containsKey(session.contextId)) {
            services.eventReporter.reportBusiness("chat_request_ignored_active_context", traceId, mapOf("contextId" to session.contextId))
            return
        }

        // 创建本地用户消息
        val messageId = services.idGenerator.messageId()
        // Starts as sending and is stored only after the session has been persisted.
        val userChatMessage = ChatMessage(
            id = messageId,
            contextId = session.contextId,
            memberId = memberId,
            role = KPChatMessageRole.user,
            kind = KPChatMessageKind.text,
            rawContent = text,
            status = KPChatMessageStatus.sending,
            createdAt = Date()
        )

        KPChatTracker.click("kpchat_main", "kpchat_send", mapOf(
            "message_id" to userChatMessage.id,
            "context_id" to userChatMessage.contextId,
            "source" to source.name
        ))

        // While task cards are shown, the task bar is collapsed before the message is written.
        if (!mutableTaskBarCollapsed.value && _runningTasks.value.isNotEmpty()) {
            mutableTaskBarCollapsed.value = true
        }

        // Nothing is shown before this coroutine runs. The user message appears only after the
        // database writes succeed, or as failed when any of them throws.
        scope.launch {
            try {
                // The session must exist in the repository before its first message is inserted.
                // After sessionPersisted is set, this call does nothing.
                ensureSessionPersisted(session, memberId, text)

                // 插入本地消息到数据库
                services.messageRepository.insert(userChatMessage)

                // The message is inserted as sending, then updated to success at once; the success
                // copy is what the UI shows.
                val usedMessage = userChatMessage.withStatus(KPChatMessageStatus.success)
                services.messageRepository.update(usedMessage)

                // 更新 UI 消息列表
                if (this@KPChatMainViewModel.session?.contextId == session.contextId) {
                    // Skipped when the user has switched to another session meanwhile; the message
                    // then exists only in the database.
                    _messages.value = messages.value + usedMessage
                }
                services.eventReporter.reportBusiness("chat_message_send", traceId, mapOf("messageId" to userChatMessage.id, "contextId" to session.contextId, "source" to source.name))
                // The agent reply gets its own fresh message id, and memberId is passed as
                // agentId. A null existing message makes sendMessage append a new streaming
                // placeholder.
                sendMessage(text, source, session.contextId, memberId, services.idGenerator.messageId(), false, null, metadataExtras)
            } catch (e: Throwable) {
                // Any failure here, including one in ensureSessionPersisted, ends the send. The
                // failed copy is appended in memory only, and retryMessage finds it later by its
                // failed status.
                services.eventReporter.reportException("chat_message_send_failed", traceId, e, mapOf("source" to source.name))
                if (this@KPChatMainViewModel.session?.contextId == session.contextId) {
                    _messages.value = messages.value + userChatMessage.withStatus(KPChatMessageStatus.failed)
                }
            }
        }
    }

    // 按 surfaceId 深拷贝请求中的全部 surfaces
    private fun copySurfaces(state: ChatRequestState): List<ChatSurface> =

        state.surfaces.values.map { it.deepCopy() }

    /**
     * 切换到已持久化的会话：加载最近的消息并将其记为活跃会话。
     */
    suspend fun switchToPersistedSession(persisted: ChatSession, memberId: String, planKey: String) {
        // planKey is passed on to recoverAllPlans as the source tag of every recovery it starts.
        val contextId = persisted.contextId
        val history = services.messageRepository.loadLatestMessages(contextId, memberId, 100)
        services.conversationRepository.saveActiveContextId(contextId, memberId)
        session = persisted
        historyLoaded = true
        // Overlays the live streaming message if a request for this context is still running.
        _messages.value = upsertMessage(history, contextId)
        _busyState.value = history.size >= 100
        updateGeneratingState()
        // Recovery runs only after the new list is in place, so interrupted cards in the freshly
        // loaded history are marked recovering and refetched.
        recoverAllPlans(planKey)
    }

    /**
     * There is no duplicate check: appending a message whose id is already present gives two
     * entries with that id.
     */
    @VisibleForTesting
    internal fun appendMessageForContext(message: ChatMessage, contextId: String) {
        // 仅当消息所属的 contextId 与当前 session 一致时才追加到 UI 列表，否则丢弃。
        if (session?.contextId != contextId) return
        _messages.value = messages.value + message
    }

    val messageList: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    private val flag = MutableStateFlow(false)

    private val counter = MutableStateFlow(0)

    val flagState: StateFlow<Boolean> = flag.asStateFlow()

    /**
     * 归档当前会话后，切换到最近一个可用的会话；失败时上报异常并返回 false。
     */
    private suspend fun switchToRecentAvailableSessionAfterArchive(
        contextId: String,
        archivedSessionId: String,
        reportSessionId: String
    ): Boolean {
        // Errors from loading or from the switch itself are reported under reportSessionId and
        // turned into false. false also comes back when SessionSelector finds no other session,
        // and the caller then starts a new session.
        return try {
            val sessions = services.conversationRepository.loadRecentSessions(contextId, 50)
            val next = SessionSelector.nextAvailableSession(sessions, archivedSessionId) ?: return false
            switchToPersistedSession(next, contextId, "archive_current_session")
            true
        } catch (e: Throwable) {
            services.eventReporter.reportException("session_archive_fallback_switch_failed", reportSessionId, e)
            false
        }
    }

    /**
     * Only Pilot task types are kept; other components live only on their surface. A repeated id
     * replaces the earlier entry at the same position, so a card streamed in several updates shows
     * once.
     */
    private fun upsertNativeComponent(state: ChatRequestState, payload: ComponentPayload) {
        if (!NATIVE_COMPONENT_TYPES.contains(payload.component.lowercase(Locale.ROOT))) return
        val component = NativeComponent(payload.id, payload.component, payload.rawJSON)
        val index = state.nativeComponents.indexOfFirst { it.id == payload.id }
        if (index >= 0) {
            state.nativeComponents[index] = component
        } else {
            state.nativeComponents.add(component)
        }
    }

    // 每种未知组件类型在一次请求内只上报一次
    private fun reportUnknownComponentType(state: ChatRequestState, payload: ComponentPayload, reportSessionId: String) {
        val component = payload.component
        // Empty names and types known to ComponentTypeRegistry are never reported. The native
        // Pilot type is skipped too, since it may not be in the registry.
        if (component.isEmpty() || ComponentTypeRegistry.isKnownType(component)) return
        if (NATIVE_COMPONENT_TYPES.contains(component.lowercase(Locale.ROOT))) return
        if (!state.reportedUnknownTypes.add(component)) return
        services.eventReporter.reportBusiness(
            "chat_a2ui_unknown_component",
            reportSessionId,
            mapOf("component" to component, "executionId" to state.executionId)
        )
    }

    /**
     * Finds the first message, from the top, that already holds a card for this clientRequestId.
     * CardIdResolver decides what counts as a match.
     */
    private fun upsertRecoveredPilotPlanMessage(contextId: String, executionId: String, planResult: KPChatPlanResult) {
        val clientRequestId = planResult.clientRequestId.trim()
        val anchorIndex = messages.value.indexOfFirst {
            CardIdResolver.resolveExistingCardId(it.nativeComponents, clientRequestId) != null
        }

        // 已有卡片时沿用其 cardId，否则以 clientRequestId 作为 cardId
        val existingCardId = anchorIndex
            .takeIf { it >= 0 }
            ?.let { CardIdResolver.resolveExistingCardId(messages.value[it].nativeComponents, clientRequestId) }
        val cardId = existingCardId ?: clientRequestId

        // Rebuilds the card from the fetched plan rather than patching the old JSON, so fields set
        // only on the old card are lost.
        val contentJson = buildRecoveredPlanResultJson(planResult, cardId)
        cardJsonById[cardId] = contentJson
        // When an existing card keeps its own id, the cache entry under the clientRequestId is
        // removed so only one key refers to the card.
        if (cardId != clientRequestId) {
            cardJsonById.remove(clientRequestId)
        }
        val payload = NativeComponent(cardId, PILOT_TASK_COMPONENT_KEY, contentJson)

        if (anchorIndex >= 0) {
            val old = messages.value[anchorIndex]
            // Every component that matches the request or the card id is replaced by the rebuilt
            // card; other components keep their place.
            val merged = old.nativeComponents
                .map { if (CardIdResolver.resolveExistingCardId(it, clientRequestId) != null || it.matchesCardId(cardId)) payload else it }
                .ifEmpty { listOf(payload) }
            // The message becomes a successful markdown message, even if it was failed or
            // streaming before.
            val updated = old.copy(
                kind = KPChatMessageKind.markdown,
                nativeComponents = merged,
                status = KPChatMessageStatus.success,
                updatedAt = Date()
            )
            // The UI list changes first. A failed database update is swallowed, leaving only the
            // in-memory version.
            _messages.value = messages.value.toMutableList().also { it[anchorIndex] = updated }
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
        _messages.value = messages.value + appended
        scope.launch { runCatching { services.messageRepository.insert(appended) } }
        LogHub.pilot.d("[KPChat/Pilot] recoverPilotPlan appended card, cardId=$cardId clientRequestId=$clientRequestId")
    }

    /**
     * Returns null while the parser is waiting for a hint block to close and has no text yet.
     * Callers can then tell "nothing to show yet" apart from real text, which may still be empty.
     */
    private fun visibleContent(surface: ParsedSurface): String? {
        val content = surface.content
        return if (surface.isWaitingForHintClosure && content.isEmpty()) null else content
    }

    /**
     * Guards loadEarlierMessages against overlapping page loads. It is set before the launch and
     * cleared in finally.
     */
    private var isLoading2 = false


    /**
     * Archives any session of this member. The screen switches only when the archived session is
     * the one shown, first to the most recent remaining session and otherwise to a fresh one.
     */
    fun archiveSession(contextId: String) {
        val memberId = memberId ?: return
        val traceId = services.idGenerator.traceId()
        scope.launch {
            runCatching {
                services.conversationRepository.archiveSession(contextId, memberId)
                if (session?.contextId == contextId) {
                    if (!switchToRecentAvailableSessionAfterArchive(memberId, contextId, traceId)) {
                        createNewSession(KPChatNewSessionSource.drawer)
                    }
                }
            }.onFailure {
                services.eventReporter.reportException("session_archive_failed", traceId, it)
            }
            // Emitted even after a failure, so the drawer shows whatever the repository holds now.
            _chatState.emit(loadDrawerSnapshot(memberId))
        }
    }

    /**
     * Applies one streamed event to its request. Surface events may arrive in any order, because
     * each one creates its surface the first time it sees it. Only ComponentsUpdated rebuilds the
     * snapshot; DataUpdated only records the value, which shows up at the next rebuild or in
     * finalizeRequest.
     */
    internal suspend fun handleEvent(
        request: ChatRequestState,
        event: KPChatChatEvent,
        traceId: String,
    ) {
        // Drop events from a request that is no longer the active one for its context.
        if (activeContexts[request.contextId] !== request) {
            // This is an identity check, so only this exact request object counts as current for
            // its context.
            services.eventReporter.reportBusiness(
                eventName = "stale_response_dropped",
                traceId = traceId,
                attrs = mapOf("contextId" to request.contextId, "executionId" to request.executionId)
            )
            return
        }

        when (event) {
            is KPChatChatEvent.SurfaceCreated -> {
                // getOrPut keeps an existing surface, so a repeated SurfaceCreated does not wipe
                // components already received.
                request.surfaces.getOrPut(event.surfaceId) {
                    ChatSurface(
                        surfaceId = event.surfaceId,
                        catalogId = event.catalogId
                    )
                }
            }

            is KPChatChatEvent.ComponentsUpdated -> {
                val surface = request.surfaces.getOrPut(event.surfaceId) {
                    ChatSurface(surfaceId = event.surfaceId)
                }
                // Each component goes onto its surface, into the native list if it is a Pilot
                // card, and through unknown-type reporting. The snapshot is rebuilt once, after
                // the whole batch.
                event.components.forEach { component ->
                    surface.upsert(component)
                    upsertNativeComponent(request, component)
                    reportUnknownComponentType(request, component, traceId)
                }
                // persistImmediately false leaves UI and database writes to the throttles. traceId
                // fills onSnapshotChanged's agentId parameter.
                onSnapshotChanged(request, traceId, false)
            }

            is KPChatChatEvent.DataUpdated -> {
                val surface = request.surfaces.getOrPut(event.surfaceId) {
                    ChatSurface(surfaceId = event.surfaceId)
                }
                // Keyed by path, so a later value for the same path overwrites the earlier one.
                surface.dataModelByPath[event.path] = event.valueJSON
            }

            is KPChatChatEvent.Trace -> {
                // Trace only reports and logs; the request and message are left unchanged.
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
                // The error makes finalizeRequest mark the message failed, whatever content
                // arrived.
                finalizeRequest(request, traceId, RuntimeException(event.message))
            }

            KPChatChatEvent.Finished -> {
                // A null error lets finalizeRequest judge success from the content collected so
                // far.
                finalizeRequest(request, traceId, null)
            }
        }
    }

    fun bootstrap() {
        // The previous bootstrap is cancelled first, so only one runs at a time and the state
        // restarts from Loading.
        bootstrapJob?.cancel()
        mutableUiState.value = ChatViewState.Loading
        // Launched on scope, so dispose cancels it as well.
        bootstrapJob = scope.launch {
            performBootstrap()
        }
    }

    /**
     * The count flow receives displayTotalCount, not totalCount.
     */
    fun updateTasks(tasks: RunningTaskPage, animate: Boolean) {
        _runningTasks.value = tasks.tasks
        _runningTasksTotalCount.value = tasks.displayTotalCount
        // This only ever collapses the task bar; a false animate leaves it unchanged.
        if (animate) mutableTaskBarCollapsed.value = true

    }

    /**
     * Collapses only when the bar is open and holds tasks, so scrolling with an empty bar changes
     * nothing.
     */
    fun collapseTaskBarOnScroll() {
        if (!mutableTaskBarCollapsed.value && _runningTasks.value.isNotEmpty()) mutableTaskBarCollapsed.value = true
    }

    /**
     * An id that is not in the visible list yields the current session's context. The result is
     * null only when there is no session.
     */
    fun contextIdForMessage(messageId: String): String? =

        messages.value.firstOrNull { it.id == messageId }?.contextId ?: session?.contextId

    /**
     * Replaces the session on screen with an unsaved conversation, which reaches the repository
     * only on the first send. A request still running for the previous context stays in
     * activeContexts, and updateGeneratingState then reports false because it checks only the new
     * context.
     */
    internal fun createNewSession(source: KPChatNewSessionSource) {
        val memberId = memberId ?: return
        val traceId = services.idGenerator.traceId()
        session = createConversation(memberId)
        // Cleared so that the next send persists the new session.
        sessionPersisted = false
        historyLoaded = false
        _messages.value = emptyList()
        _busyState.value = false
        collapseTaskBar()
        updateGeneratingState()
        services.eventReporter.reportBusiness("new_session_started", traceId, mapOf("source" to source.name))

    }

    /**
     * Starts a streaming request for a context. A new placeholder is appended only when
     * existingMessage is null; otherwise that message is reused under the new execution id. Either
     * way the request counts as materialized from the start, so onSnapshotChanged updates the
     * message instead of creating another. Any request already running for the context is
     * cancelled first.
     */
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
            agentMessageId = messageId,
            userInput = text,
            shouldPersist = shouldPersist
        )
        // isNewContext only says whether an existing message was passed in; it is handed on to
        // AskAgentBlock.
        val isNewContext = existingMessage == null
        if (existingMessage == null) {
            val message = ChatMessage(
                id = messageId,
                contextId = contextId,
                executionId = executionId,
                rawContent = "",
                role = KPChatMessageRole.agent,
                kind = KPChatMessageKind.markdown,
                status = KPChatMessageStatus.streaming,
                createdAt = Date(),
                updatedAt = Date()
            )
            request.message = message
            request.materialized = true
            // Both timestamps start at creation. The placeholder's content is empty, so the first
            // real content still bypasses the throttles in onSnapshotChanged.
            request.lastUiPushAt = System.currentTimeMillis()
            request.lastDbWriteAt = request.lastUiPushAt
            // Wrapped so that a failing append does not stop the request from being registered and
            // launched.
            runCatching {
                appendMessageForContext(message, contextId)
            }
        } else {
            // The reused message keeps its id, content and status; only executionId changes here.
            request.message = existingMessage.copy(executionId = executionId)
            request.materialized = true
        }

        // Registered before the job is launched so its first events pass the staleness check; any
        // earlier request for this context is cancelled and replaced.
        activeContexts[contextId]?.let { previous ->
            previous.job?.cancel()
            // The server-side cancel runs in its own coroutine and its errors are ignored. The old
            // message is shown and stored as cancelled.
            scope.launch { runCatching { services.chatService.cancel(previous.executionId) } }
            previous.message?.let { current ->
                val cancelled = current.withStatus(KPChatMessageStatus.cancelled)
                previous.message = cancelled
                replaceMessage(cancelled, previous.contextId)
                scope.launch { runCatching { services.messageRepository.update(cancelled) } }
            }
        }
        // From here on, events from the previous request fail the identity checks in handleEvent
        // and finalizeRequest.
        activeContexts[contextId] = request
        updateGeneratingState()
        // The outgoing request carries yet another fresh message id, separate from the
        // placeholder's messageId. rawContext carries caller extras such as the Pilot navigation
        // payload.
        val chatRequest = KPChatChatRequest(
            contextId = contextId,
            messageId = services.idGenerator.messageId(),
            text = text,
            position = source.position,
            executionId = executionId,
            agentId = agentId,
            rawContext = rawContext
        )
        // Kept on the request so that stopGenerating or a later sendMessage can cancel it.
        request.job = scope.launch {
            AskAgentBlock(isNewContext, request, this@KPChatMainViewModel, chatRequest, traceId).execute()

        }
    }

    // Set once the current session has been written to the conversation repository.
    @JvmField
    public var sessionPersisted: Boolean = false


    // Polls up to 50 times, 100 ms apart, until both the member id and the session are available.
    suspend fun awaitRecoverContext(contextId: String?): Pair<String, ChatSession>? {
        // Waits at most about 50 × 100 ms, that is 5 seconds, then gives up with null.
        repeat(50) {
            val recoverMemberId = memberId
            val liveSession = session
            if (recoverMemberId != null && liveSession != null) {
                val recoverSession = if (contextId == null || contextId == liveSession.contextId) {
                    liveSession
                } else {
                    // Asking for a context other than the one shown loads that session and makes
                    // it the session on screen, replacing the visible messages before recovery
                    // continues.
                    resolveRecoverSession(recoverMemberId, contextId)
                }
                // The pair holds the member id first and the session second.
                return recoverMemberId to recoverSession
            }
            delay(100)
        }
        return null
    }

    /**
     * Builds the card JSON for a recovered plan. state generated with isStreamCompleted true makes
     * isGenerationInProgress report false. isRecoverable still treats the card as recoverable
     * while predType or predValue is blank. Null optional fields are left out, while predType and
     * predValue are always written.
     */
    fun buildRecoveredPlanResultJson(plan: KPChatPlanResult, cardId: String): String {
        val json = JSONObject()
        json.put("cardId", cardId)
        json.put("componentRole", "planResult")
        json.put("state", "generated")
        json.put("clientRequestId", plan.clientRequestId)
        json.put("isStreamCompleted", true)
        json.put("isRecoveredPlanResult", true)
        plan.id?.let { json.put("id", it.toLong()) }
        plan.memberId?.let { json.put("memberId", it) }
        plan.itemId?.let { json.put("itemId", it) }
        plan.startTime?.let { json.put("startTime", it) }
        plan.endTime?.let { json.put("endTime", it) }
        plan.recBudget?.let { json.put("recBudget", it) }
        plan.recBudgetRange?.let { json.put("recBudgetRange", it) }
        json.put("predType", plan.predType)
        json.put("predValue", plan.predValue)
        plan.thinkChainRaw?.let { json.put("thinkChain", it) }
        plan.phaseInfoRaw?.let { json.put("phaseInfo", it) }
        // authRange and campaignIds are always present, possibly as empty arrays; authList appears
        // only when it has entries.
        json.put("authRange", JSONArray().apply { addAll(plan.authRange) })
        if (plan.authList.isNotEmpty()) {
            val authList = JSONArray()
            for (auth in plan.authList) {
                val item = JSONObject()
                item.put("id", auth.id)
                item.put("code", auth.code)
                item.put("name", auth.name)
                auth.description?.let { item.put("description", it) }
                // Each auth entry nests its two check flags under properties.
                item.put("properties", JSONObject().apply {
                    put("checked", auth.checked)
                    put("mastChecked", auth.mastChecked)
                })
                authList.add(item)
            }
            json.put("authList", authList)
        }
        json.put("campaignIds", JSONArray().apply { addAll(plan.campaignIds) })
        plan.campaignIdsName?.let { json.put("campaignIdsName", it) }
        plan.pattern?.let { json.put("pattern", it) }
        plan.status?.let { json.put("status", it.toInt()) }
        plan.version?.let { json.put("version", it.toInt()) }
        plan.gmtCreate?.let { json.put("gmtCreate", it.toLong()) }
        return json.toJSONString()
    }

    suspend fun ensureSessionPersisted(currentSession: ChatSession, memberId: String, firstMessage: String) {
        // Once the flag is set, later calls are no-ops, so the repository session is created only
        // once per session.
        if (sessionPersisted) {
            return
        }
        // A session still carrying the default title is named after the first message.
        val title = if (currentSession.title == "新的会话") {
            // Example: a 30-character first message becomes a title of its first 20 characters,
            // with any line breaks turned into spaces.
            firstMessage.replace("\n", " ").take(20)
        } else {
            currentSession.title
        }
        // The stored session returned by createSession replaces the one in memory. The flag is set
        // only after both repository calls succeed, so a failure lets the next send try again.
        val createdSession = services.conversationRepository.createSession(memberId, title, currentSession.contextId)
        services.conversationRepository.saveActiveContextId(currentSession.contextId, memberId)
        this.session = createdSession
        sessionPersisted = true
    }

    /**
     * Appends the summary as a successful user message in memory at once and stores it in the
     * background; no agent request is started. The config card is locked only when both the card
     * id and the payload are non-blank. Without a member or session, only a warning is logged.
     */
    fun handleGeneratePlan(summaryText: String, cardId: String?, lockedConfigPayloadJSON: String?) {
        val memberId = this.memberId
        val session = this.session
        LogHub.pilot.d(
            "[KPChat/Pilot][diag] handleGeneratePlan ENTER hasMember=${memberId != null} hasSession=${session != null}" +
                " msgCount=${_messages.value.size} summaryLen=${summaryText.length} cardId=${cardId ?: ""}" +
                " hasLockedPayload=${!lockedConfigPayloadJSON.isNullOrBlank()}"
        )
        if (memberId != null && session != null) {
            val userMessage = ChatMessage(
                id = services.idGenerator.messageId(),
                contextId = session.contextId,
                memberId = memberId,
                role = KPChatMessageRole.user,
                kind = KPChatMessageKind.text,
                rawContent = summaryText,
                status = KPChatMessageStatus.success,
                createdAt = Date(),
                updatedAt = Date(),
            )
            _messages.value = _messages.value + userMessage
            if (!cardId.isNullOrBlank() && !lockedConfigPayloadJSON.isNullOrBlank()) {
                lockPilotConfigCard(cardId, lockedConfigPayloadJSON)
            }
            LogHub.pilot.d("[KPChat/Pilot] handleGeneratePlan append summary, contextId=${session.contextId}")
            LogHub.pilot.d(
                "[KPChat/Pilot][diag] handleGeneratePlan AFTER append: msgCount=${_messages.value.size}" +
                    " userMsgId=${userMessage.id}"
            )
            scope.launch {
                runCatching {
                    services.messageRepository.insert(userMessage)
                }
            }
            return
        }
        LogHub.pilot.w(
            "[KPChat/Pilot] handleGeneratePlan ignored, hasMemberId=${memberId != null}, hasSession=${session != null}"
        )
    }

    
    private val uiEvents2 = MutableSharedFlow<ChatSheetRequest>(extraBufferCapacity = 1)

    /**
     * Records a generated plan card. If an agent message already holds this card in a live state,
     * that component's JSON is replaced; otherwise a new agent message carrying the card is
     * appended. Recovery is then tried for the payload, which does anything only if the payload
     * carries a recovering clientRequestId.
     */
    fun handlePlanGenerated(cardId: String, payloadJSON: String?) {
        val memberId = memberId
        val session = session
        LogHub.pilot.d("[KPChat/Pilot][diag] handlePlanGenerated ENTER cardId=$cardId hasMember=${memberId != null} hasSession=${session != null} msgCount=${_messages.value.size}")
        if (memberId == null || session == null) {
            LogHub.pilot.w("[KPChat/Pilot] handlePlanGenerated ignored, hasMemberId=${memberId != null}, hasSession=${session != null}")
            return
        }
        // A blank payload becomes a minimal card holding only cardId and state generated.
        val normalizedPayload = if (payloadJSON.isNullOrBlank()) {
            val payload = JSONObject().apply {
                put("cardId", cardId)
                put("state", "generated")
            }
            payload.toJSONString()
        } else {
            payloadJSON
        }
        // The cache is updated before the list, so isGenerationInProgress already sees the new
        // JSON.
        cardJsonById[cardId] = normalizedPayload

        val nativeComponent = NativeComponent(
            id = cardId,
            component = "kpchatpilottask",
            rawJSON = normalizedPayload
        )
        // Only agent messages whose copy of the card is in one of the states isInProgressState
        // accepts are candidates.
        val targetIndex = lastAgentIndexWithComponent(cardId)
        if (targetIndex >= 0) {
            val targetMessage = _messages.value[targetIndex]
            val updatedComponents = targetMessage.nativeComponents.map { component ->
                if (component.id == cardId) {
                    // Matches on the exact component id only, unlike the cardId-field matching of
                    // matchesCardId.
                    component.copy(rawJSON = normalizedPayload)
                } else {
                    component
                }
            }
            val updatedMessage = targetMessage.copy(
                nativeComponents = updatedComponents,
                status = KPChatMessageStatus.success,
                updatedAt = Date(),
            )
            val updatedMessages = _messages.value.toMutableList().apply {
                this[targetIndex] = updatedMessage
            }
            _messages.value = updatedMessages
            LogHub.pilot.d("[KPChat/Pilot] handlePlanGenerated persist confirm card, cardId=$cardId, contextId=${session.contextId}")
            scope.launch {
                runCatching { services.messageRepository.update(updatedMessage) }
            }
            recoverInterruptedGeneration(payload = normalizedPayload, contextId = session.contextId)
            return
        }
        val agentMessage = ChatMessage(
            id = services.idGenerator.messageId(),
            contextId = session.contextId,
            memberId = memberId,
            role = KPChatMessageRole.agent,
            kind = KPChatMessageKind.markdown,
            nativeComponents = listOf(nativeComponent),
            status = KPChatMessageStatus.success,
            createdAt = Date(),
            updatedAt = Date()
        )

        _messages.value = _messages.value + agentMessage
        LogHub.pilot.d("[KPChat/Pilot] handlePlanGenerated append confirm card, cardId=$cardId, contextId=${session.contextId}")
        LogHub.pilot.d("[KPChat/Pilot][diag] handlePlanGenerated AFTER append: msgCount=${_messages.value.size} agentMsgId=${agentMessage.id}")

        scope.launch {
            runCatching { services.messageRepository.insert(agentMessage) }
        }

        recoverInterruptedGeneration(payload = normalizedPayload, contextId = session.contextId)
    }

    /**
     * 把 cardId 对应卡片的 payload 改写为 `state=launched + launchedTaskId=pilotId`，
     * 并更新内存缓存 cardJsonById 与 DB。
     *
     * 找不到 cardId 对应的卡片时直接返回，不修改现有消息。
     */
    fun handleTaskLaunched(cardId: String, pilotId: String) {
        val snapshotMessages = _messages.value
        // 倒序扫描：命中最后一条引用本 cardId 的消息。
        val targetIndex = snapshotMessages
            .indices
            .reversed()
            .firstOrNull { index ->
                snapshotMessages[index].nativeComponents.any { component ->
                    component.id == cardId
                }
            } ?: -1
        LogHub.pilot.i("[KPChat/Pilot][persist] handleTaskLaunched ENTER cardId=$cardId pilotId=$pilotId msgCount=${snapshotMessages.size} index=$targetIndex")
        if (targetIndex < 0) {
            LogHub.pilot.w("[KPChat/Pilot][persist] handleTaskLaunched no message contains cardId=$cardId")
            return
        }
        val targetMessage = snapshotMessages[targetIndex]
        val targetComponent = targetMessage.nativeComponents.firstOrNull { it.id == cardId } ?: return
        // The cache wins over the component JSON, because it can hold a newer state than the list.
        val baseJson = cardJsonById[cardId] ?: targetComponent.rawJSON
        val existingJson = runCatching {
            JSONObject.parseObject(baseJson)
        }.getOrNull()
        // 卡片已是 launched 状态时跳过写入。
        if (existingJson?.getString("state") == "launched") {
            LogHub.pilot.i("[KPChat/Pilot][persist] handleTaskLaunched skip (already launched) cardId=$cardId")
            return
        }
        // Unparseable JSON is replaced by a new object holding only state and launchedTaskId.
        val newJson = (existingJson ?: JSONObject()).apply {
            put("state", "launched")
            put("launchedTaskId", pilotId)
        }.toJSONString()

        cardJsonById[cardId] = newJson
        val updatedComponents = targetMessage.nativeComponents.map { component ->
            if (component.id == cardId) component.copy(rawJSON = newJson) else component
        }
        val updatedMessage = targetMessage.copy(
            nativeComponents = updatedComponents,
            updatedAt = Date(),
        )
        // 只写入 DB，不直接给 _messages.value 赋新值。
        LogHub.pilot.i("[KPChat/Pilot][persist] handleTaskLaunched persisting cardId=$cardId msgId=${targetMessage.id}")
        // _messages is left unchanged, so the screen keeps the old JSON until the list is
        // reloaded. The cache already says launched, so a repeat call is stopped by the check
        // above.
        scope.launch {
            val result = runCatching { services.messageRepository.update(updatedMessage) }
            if (result.isSuccess) {
                LogHub.pilot.i("[KPChat/Pilot][persist] handleTaskLaunched DB update OK cardId=$cardId msgId=${targetMessage.id}")
            } else {
                LogHub.pilot.w("[KPChat/Pilot][persist] handleTaskLaunched DB update FAILED cardId=$cardId msgId=${targetMessage.id}", result.exceptionOrNull())
            }
        }
    }

    /**
     * Reads the cache only, using the id it is given as a card id. A missing isStreamCompleted
     * counts as completed, so only a generating or generated card that says false explicitly is in
     * progress. Example: a card with state generating and no stream flag gives false.
     */
    fun isGenerationInProgress(executionId: String?): Boolean {
        executionId ?: return false
        val cardJson = cardJsonById[executionId] ?: return false
        val json = try {
            JSONObject.parseObject(cardJson)
        } catch (_: Throwable) {
            null
        } ?: return false
        val state = json.getString("state")
        val streamCompleted = if (json.containsKey("isStreamCompleted")) json.getBooleanValue("isStreamCompleted") else true
        return (state == "generating" || state == "generated") && !streamCompleted
    }

    /**
     * Scans from the end and returns the index of the last agent message whose copy of this
     * component is in a live state, or -1 when there is none.
     */
    fun lastAgentIndexWithComponent(componentId: String): Int {
        messages.value.withIndex().reversed().forEach { (index, message) ->
            if (message.role == KPChatMessageRole.agent && message.nativeComponents.any { it.id == componentId && it.rawJSON.isInProgressState() }) {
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
        // Removal and updateGeneratingState come first, so the request ends even when a later step
        // returns early or throws.
        if (activeContexts[request.contextId] !== request) return
        activeContexts.remove(request.contextId)
        updateGeneratingState()

        val payload = SurfaceBuilder.build(request.surfaces)
        val parsed = SurfaceParser.parse(payload)
        // The text comes from the merged surfaces. When the parser has nothing visible yet, the
        // last streamed rawContent is kept.
        val finalText = visibleContent(parsed) ?: request.message?.rawContent.orEmpty()
        // Without a member id the request has already been removed, but its message is left as it
        // was.
        val resolvedMemberId = memberId ?: return
        val hasThinking = request.surfaces.values.any { it.thinkingSnapshots.isNotEmpty() }

        ChatLogger.logSnapshotPipeline(
            traceId = reason,
            contextId = request.contextId,
            executionId = request.executionId,
            agentMessageId = request.agentMessageId,
            source = "finalize",
            rawSurfaces = copySurfaces(request),
            mergedSurfaces = payload,
            parsed = parsed,
            effectiveText = finalText,
            displayHint = null,
            rawContent = request.message?.rawContent,
            hasThinking = hasThinking,
            hasUsefulMessage = finalText.isNotBlank() || request.nativeComponents.isNotEmpty() || hasThinking,
            nativeComponentCount = request.nativeComponents.size,
            materialized = request.materialized,
        )

        // An error always means failed. Otherwise success needs a materialized message plus text,
        // a native component or thinking snapshots. A streaming hint alone, which is enough for
        // onSnapshotChanged to show a message, does not count here. A stream that ends with none
        // of these is reported as empty and marked failed.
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
                    eventName = "chat_sse_empty_completed",
                    traceId = reason,
                    attrs = mapOf("contextId" to request.contextId, "executionId" to request.executionId)
                )
                LogHub.network.error(
                    "chat_sse_empty_completed",
                    request.executionId,
                    reason,
                    message = "completed without visible content",
                    extra = mapOf("contextId" to request.contextId)
                )
                KPChatMessageStatus.failed
            }
        }

        // Used only when no message was ever built. It takes agentMessageId and starts as
        // streaming; the copy below sets the final status.
        val sourceMessage = request.message ?: ChatMessage(
            id = request.agentMessageId,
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
            nativeComponents = request.nativeComponents.toList(),
            status = status,
            surfaces = copySurfaces(request),
            updatedAt = Date(),
        )
        request.message = finalMessage

        // An unmaterialized request is inserted and appended; otherwise the existing row and list
        // entry are updated. Database errors are swallowed, so the UI changes either way.
        if (!request.materialized) {
            runCatching { services.messageRepository.insert(finalMessage) }
            appendMessageForContext(finalMessage, request.contextId)
        } else {
            runCatching { services.messageRepository.update(finalMessage) }
            replaceMessage(finalMessage, request.contextId)
        }

        if (status == KPChatMessageStatus.success) {
            services.eventReporter.reportBusiness(
                eventName = "chat_sse_complete",
                traceId = reason,
                attrs = mapOf("contextId" to request.contextId, "executionId" to request.executionId)
            )
            // Example: a 120-character reply becomes a one-line summary of its first 50
            // characters.
            val summary = finalText.replace("\n", " ").take(50)
            // Linked task ids are taken only while the finished context is still on screen, since
            // session describes that context alone.
            val taskIds = if (session?.contextId == request.contextId) {
                session?.linkedTaskIds.orEmpty()
            } else {
                emptyList()
            }
            runCatching { services.conversationRepository.markSessionUpdated(request.contextId, summary, taskIds) }
        }
    }

    private val isBusyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _flagState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val trackedIds: MutableSet<String> = mutableSetOf()

    /**
     * Matches on the component id, or else on a cardId field inside its JSON. Unparseable JSON can
     * only match by id.
     */
    private fun NativeComponent.matchesCardId(cardId: String): Boolean {
        if (id == cardId) return true
        return runCatching {
            JSONObject.parseObject(rawJSON).getString("cardId")
        }.getOrNull() == cardId
    }

    fun loadEarlierMessages() {
        val memberId = memberId ?: return
        val session = session ?: return
        // Paging continues only while _busyState is true. It is set true only when the last page
        // came back full.
        if (isLoading2 || !_busyState.value) return
        // Paging is anchored on the first visible message that has a localSeq; when none has one,
        // nothing loads.
        val firstSeq = messages.value.firstNotNullOfOrNull { it.localSeq } ?: return
        isLoading2 = true
        scope.launch {
            try {
                val earlier = services.messageRepository.loadMessagesBefore(session.contextId, memberId, firstSeq, 100)
                // The page is dropped if the user switched sessions meanwhile, yet _busyState is
                // still set from its size.
                if (this@KPChatMainViewModel.session?.contextId == session.contextId && earlier.isNotEmpty()) {
                    _messages.value = earlier + messages.value
                }
                _busyState.value = earlier.size >= 100
            } catch (e: Throwable) {
                services.eventReporter.reportException("chat_load_earlier_failed", services.idGenerator.traceId(), e)
            } finally {
                isLoading2 = false
            }
        }
    }

    /**
     * Accepts six card states, including finished ones such as launched and failed. A missing
     * state or unparseable JSON gives false.
     */
    private fun String.isInProgressState(): Boolean {
        val state = runCatching { JSONObject.parseObject(this).getString("state") }.getOrNull()
        return state == "generating" || state == "recovering" || state == "generated" ||
            state == "launching" || state == "launched" || state == "failed"
    }

    // A generated card is recoverable while its prediction is missing or its stream has not completed.
    private fun JSONObject.isRecoverable(): Boolean {
        // Locked config cards and launching or launched cards are never recovered, and a card
        // needs a non-blank clientRequestId. generating and recovering always qualify. Example: a
        // generated card with predType and predValue set and no stream flag counts as complete and
        // is not recoverable; the same card with a blank predValue is recoverable.
        if (isConfigLocked()) return false
        val state = getString("state")
        if (state == "launched" || state == "launching") return false
        val requestId = getString("clientRequestId")?.trim().orEmpty()
        if (requestId.isEmpty()) return false
        val predType = getString("predType")
        val predValue = getString("predValue")
        val hasKnown = !predType.isNullOrBlank() && !predValue.isNullOrBlank()
        val isStreamCompleted = !containsKey("isStreamCompleted") || getBooleanValue("isStreamCompleted")
        return when (state) {
            "generating", "recovering" -> true
            "generated" -> !hasKnown || !isStreamCompleted
            else -> false
        }
    }

    /**
     * Any one signal is enough: the taskConfig role, either lock flag, or state editing.
     * getBooleanValue gives false for a missing key.
     */
    private fun JSONObject.isConfigLocked(): Boolean {
        val state = getString("state")
        val role = getString("componentRole")
        val locked = getBooleanValue("isConfigLocked") || getBooleanValue("configLocked")
        return role == "taskConfig" || locked || state == "editing"
    }

    /**
     * The launched bootstrap is queued on the Main dispatcher, so recoverAllPlans below runs
     * first, against the session and messages already on screen.
     */
    fun onResume() {
        scope.launch { bootstrap() }
        recoverAllPlans("resume")
    }

    fun openDrawer() {
        val memberId = memberId ?: return
        scope.launch { _chatState.emit(loadDrawerSnapshot(memberId)) }
    }

    /**
     * Sessions that never had a message are hidden, and a failed load gives an empty drawer. The
     * active id is withheld until history has loaded, so a fresh unsaved session is not
     * highlighted.
     */
    private suspend fun loadDrawerSnapshot(memberId: String): DrawerSessionsSnapshot {
        val items = runCatching {
            services.conversationRepository.loadRecentSessions(memberId, limit = 50)
        }.getOrDefault(emptyList())
        val filtered = items.filter { it.lastMessageAt != null }
        val activeContextId = session?.contextId
        return DrawerSessionsSnapshot(
            filtered,
            if (historyLoaded) activeContextId else null
        )
    }

    /**
     * Fetches running tasks and refreshes this member's global cache on success. On failure it
     * reports and returns the cached page, or an empty page when nothing was cached. Without a
     * member id it returns an empty page without a network call.
     */
    internal suspend fun loadRunningTasksSafe(contextId: String): RunningTaskPage {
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
            fallback
        }
    }

    var initialized: Boolean = false

    val loading = MutableStateFlow(false)

    val unreadCount = MutableStateFlow(0)

    val hasUnread: StateFlow<Boolean> = MutableStateFlow(false)

    val sheetRequests = MutableSharedFlow<ChatSheetRequest>()

    val events: SharedFlow<ChatSheetRequest> = MutableSharedFlow()

    /**
     * Refetches one interrupted plan by its clientRequestId and writes it into the chat. The id is
     * trimmed, blank ids are ignored and an id already in flight is skipped. The coroutine waits
     * for a member and session, fetches the plan off the main thread, discards plans that are not
     * pending, persists the session if needed and then upserts the card.
     */
    fun recoverPilotPlan(clientRequestId: String, source: String?, contextId: String?) {
        val requestId = clientRequestId.trim()
        if (requestId.isEmpty()) return

        val requestContextId = contextId?.trim()
            ?.takeIf { it.isNotEmpty() }
        // add returns false when the id is already present, which is how a duplicate call is
        // detected.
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
                val traceId = services.idGenerator.traceId()

                runCatching {
                    // Only the fetch runs on the IO dispatcher; the upsert below runs back on
                    // Main.
                    val plan = withContext(Dispatchers.IO) {
                        recoverPilotPlanResult(
                            requestId = requestId,
                            source = source,
                            session = targetSession,
                            service = services.planService,
                        )
                    }
                    // A status of null or 0 counts as pending. Any other status, or no plan at
                    // all, is reported as discarded and leaves the card as it is, for example
                    // still recovering.
                    if (plan == null || !plan.isPendingStatus()) {
                        services.eventReporter.reportBusiness(
                            "pilot_plan_recover_discarded",
                            traceId,
                            mapOf(
                                "clientRequestId" to requestId,
                                "source" to source.orEmpty(),
                                "status" to plan?.status?.toString().orEmpty(),
                            ),
                        )
                        LogHub.pilot.w(
                            "[KPChat/Pilot][recover] discarded clientRequestId=$requestId " +
                                "status=${plan?.status}",
                        )
                        return@runCatching
                    }

                    // firstMessage is a fixed title. It is used only if the session still carries
                    // the default title.
                    ensureSessionPersisted(
                        currentSession = targetSession,
                        memberId = targetContextId,
                        firstMessage = "领航托管方案",
                    )

                    // The plan is applied to the current session's context when one exists, not
                    // necessarily the resolved target context; the clientRequestId stands in as
                    // the plan message's execution id.
                    val contextId = session?.contextId ?: targetSession.contextId
                    this@KPChatMainViewModel.upsertRecoveredPilotPlanMessage(contextId, requestId, plan)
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
                // Removed in finally so that a later call for the same id can run again, whether
                // this one succeeded, was discarded or failed.
                componentTypes.remove(requestId)
            }
        }
    }

    /**
     * Retries only a failed message of the current session, and only while no request runs there.
     * A failed user message is sent again as new text, so a second user message appears and the
     * failed one stays. A failed agent reply is removed from the list and the database, and the
     * nearest earlier user text is sent again. System messages are ignored.
     */
    fun retryMessage(messageId: String) {
        val memberId = memberId ?: return
        val session = session ?: return
        if (session.contextId in activeContexts) return
        val messages = messages.value
        val index = messages.indexOfFirst { it.id == messageId }
        if (index < 0) return
        val failedMessage = messages[index]
        if (failedMessage.status != KPChatMessageStatus.failed) return

        when (failedMessage.role) {
            KPChatMessageRole.user -> {
                val content = failedMessage.rawContent
                    ?.takeIf(String::isNotBlank)
                    ?: return
                sendUserText(
                    text = content,
                    source = KPChatMessageSource.retry,
                )
            }

            KPChatMessageRole.agent -> {
                val content = messages
                    .take(index)
                    .lastOrNull { it.role == KPChatMessageRole.user }
                    ?.rawContent
                    ?.takeIf(String::isNotBlank)
                    ?: return
                // Reached only when an earlier user text exists; otherwise the failed reply stays
                // where it is.
                removeMessage(failedMessage.id, session.contextId)
                scope.launch {
                    runCatching {
                        services.messageRepository
                            .delete(failedMessage.id, memberId)
                    }
                }
                sendUserText(
                    text = content,
                    source = KPChatMessageSource.retry,
                )
            }

            KPChatMessageRole.system -> Unit
        }
    }

    /**
     * 更新卡片状态（按需）。若卡片已落入会话消息，会顺带持久化到消息体。
     */
    fun lockActivePilotConfigCard(cardId: String, value: String): Boolean {
        var found = false
        activeContexts.values.forEach { state ->
            val idx = state.nativeComponents.indexOfFirst { it.matchesCardId(cardId) }
            if (idx >= 0) {
                found = true
                val old = state.nativeComponents[idx]
                val updated = old.copy(rawJSON = value)
                state.nativeComponents[idx] = updated

                val msg = state.message
                if (msg != null) {
                    val nextMessage = msg.copy(
                        nativeComponents = msg.nativeComponents.map { component ->
                            if (component.matchesCardId(cardId)) {
                                component.copy(rawJSON = value)
                            } else {
                                component
                            }
                        },
                        updatedAt = Date(),
                    )
                    state.message = nextMessage
                    replaceMessage(nextMessage, state.contextId)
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

    /**
     * Trims the text and ignores it when blank; sendUserText handles the rest.
     */
    fun sendEmptyPromptText(text: String) {
        val normalized = text.trim()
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
        // Sends a fixed prompt whose rawContext carries the pilotNavigation action openTaskCard.
        sendUserText(
            text = "\u65b0\u5efa\u5c0f\u4e07\u9886\u822a",
            source = KPChatMessageSource.emptyEntry,
            metadataExtras = buildNavigationPayload("openTaskCard"),
        )
    }

    /* 任务栏入口：先收起任务栏，再新建 Pilot 任务。 */
    fun startNewPilotTaskFromTaskBar() {
        collapseTaskBar()

        sendUserText(
            text = "\u65b0\u5efa\u5c0f\u4e07\u9886\u822a",
            source = KPChatMessageSource.taskBar,
            metadataExtras = buildNavigationPayload("openTaskCard"),
        )
    }

    /**
     * Stops only the current session's request. It removes the request directly instead of going
     * through finalizeRequest, so later events and the finish fail the identity check and are
     * dropped. The message is marked cancelled in memory and in the database, and the server
     * cancel runs in the background with its errors ignored.
     */
    fun stopGenerating() {
        val contextId = session?.contextId ?: return
        val state = activeContexts[contextId] ?: return
        val traceId = services.idGenerator.traceId()
        state.job?.cancel()
        activeContexts.remove(contextId)
        updateGeneratingState()
        scope.launch {
            runCatching { services.chatService.cancel(state.executionId) }
        }
        state.message?.let { current ->
            val cancelled = current.withStatus(KPChatMessageStatus.cancelled)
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
        val targetMemberId = memberId ?: return
        val traceId = services.idGenerator.traceId()
        scope.launch {
            runCatching {
                // An unknown contextId leaves the screen unchanged; loading and switching errors
                // are reported under the trace id.
                val persisted = services.conversationRepository.loadSession(contextId, targetMemberId) ?: return@launch
                switchToPersistedSession(persisted, targetMemberId, "switch_session")
            }.onFailure { error ->
                services.eventReporter.reportException("session_switch_failed", traceId, error)
            }
        }
    }

    private val mutableRunningTasks = MutableStateFlow<List<PilotTask>>(emptyList())

    private val mutableIsLoading = MutableStateFlow(false)

    private val mutableUiEvents = MutableSharedFlow<DrawerSessionsSnapshot>()


    /**
     * 锁定配置卡片：写入编辑态与 isConfigLocked 后更新内存中的消息并持久化。
     */
    @Suppress("SpellCheckingInspection")
    fun lockPilotConfigCard(cardId: String, rawPayload: String) {
        // Turns the payload into a locked config card. Removing clientRequestId and
        // isStreamCompleted, together with the lock flags, makes isRecoverable and
        // markInterruptedPilotCardsRecovering skip it. A payload that does not parse is used as
        // given.
        val normalizedPayload = runCatching {
            JSONObject.parseObject(rawPayload).apply {
                put("cardId", cardId)
                put("componentRole", "taskConfig")
                put("state", "editing")
                put("isConfigLocked", true)
                remove("clientRequestId")
                remove("isStreamCompleted")
            }.toJSONString()
        }.getOrDefault(rawPayload)
        // Running requests are updated first, so a card that is still streaming keeps the locked
        // JSON when its next snapshot is merged.
        val updatedInMemory = lockActivePilotConfigCard(cardId, normalizedPayload)

        val currentMessages = _messages.value
        var messageIndex = -1
        // Searches from the end, so when several messages hold the card only the last one is
        // changed.
        for (i in currentMessages.indices.reversed()) {
            if (currentMessages[i].nativeComponents.any { it.matchesCardId(cardId) }) {
                messageIndex = i
                break
            }
        }
        // Not found in the list: the warning is logged only when no running request held the card
        // either.
        if (messageIndex < 0) {
            if (!updatedInMemory) {
                LogHub.pilot.w(
                    "[KPChat/Pilot][recover] lock config card missed cardId=$cardId " +
                        "msgCount=${currentMessages.size} activeRequests=${activeContexts.size}"
                )
            }
            return
        }

        val target = currentMessages[messageIndex]
        val updatedComponents = target.nativeComponents.map { component ->
            if (component.matchesCardId(cardId)) {
                component.copy(rawJSON = normalizedPayload)
            } else {
                component
            }
        }
        // The message is also marked success, whatever its earlier status.
        val updated = target.copy(
            nativeComponents = updatedComponents,
            status = KPChatMessageStatus.success,
            updatedAt = Date(),
        )
        val updatedList = currentMessages.toMutableList().also { it[messageIndex] = updated }
        _messages.value = updatedList
        LogHub.pilot.i(
            "[KPChat/Pilot][recover] lock config card persisted cardId=$cardId msgId=${target.id}"
        )
        scope.launch {
            runCatching {
                services.messageRepository.update(updated)
            }
        }
    }

    /**
     * 标记中断的卡片为 recovering 状态，并返回这些卡片的 clientRequestId 列表。
     *
     * @return 可恢复卡片的 clientRequestId 列表（去重，保持顺序）
     */
    fun markInterruptedPilotCardsRecovering(): List<String> {
        val currentMessages = _messages.value
        if (currentMessages.isEmpty()) return emptyList()
        val requestIds = linkedSetOf<String>()

        var changed = false
        val updatedMessages = currentMessages.map { message ->
            var messageChanged = false
            val componentsChanged = message.nativeComponents.map { component ->
                val json = component.rawJSON ?: return@map component
                val root = runCatching { JSONObject.parseObject(json) }.getOrNull() ?: return@map component

                // 配置卡不标 recovering
                if (root.isConfigLocked()) {
                    LogHub.pilot.d(
                        "[KPChat/Pilot][recover] SKIP config cardId=${component.id} " +
                            "state=${root.getString("state")}"
                    )
                    return@map component
                }

                // 跳过正在生成中的卡片
                val isGenerating = isGenerationInProgress(component.id)
                if (isGenerating) {
                    LogHub.pilot.d(
                        "[KPChat/Pilot][recover] SKIP active stream cardId=${component.id}"
                    )
                    return@map component
                }

                if (!root.isRecoverable()) {
                    return@map component
                }

                // Example: a card with state generated, clientRequestId " r1 ", predType set and
                // predValue blank is recoverable; "r1" is collected and the card becomes
                // recovering.
                val requestId = root.getString("clientRequestId")?.trim().orEmpty()
                if (requestId.isEmpty()) {
                    return@map component
                }

                // 收集 clientRequestId
                requestIds.add(requestId)

                // Cards that are already recovering add their id but are not rewritten, so calling
                // this again does not persist them again.
                val oldState = root.getString("state")
                if (oldState == "recovering") {
                    // 状态无变化，但已收集 clientRequestId
                    return@map component
                }

                LogHub.pilot.i(
                    "[KPChat/Pilot][recover] MARK recovering cardId=${component.id} " +
                        "clientRequestId=$requestId oldState=$oldState"
                )
                // Only the state changes; every other field of the card is kept.
                root.put("state", "recovering")
                messageChanged = true
                changed = true
                component.copy(rawJSON = root.toJSONString())
            }

            if (messageChanged) {
                message.copy(
                    nativeComponents = componentsChanged,
                    updatedAt = Date(),
                )
            } else {
                message
            }
        }

        // When nothing changed, the list is left alone and nothing is written, but the ids of
        // cards already recovering are still returned.
        if (!changed) {
            return requestIds.toList()
        }

        _messages.value = updatedMessages
        // The identity comparison picks out exactly the messages rebuilt above, so only those are
        // written to the repository, each in its own coroutine.
        updatedMessages.forEachIndexed { index, newMessage ->
            if (newMessage !== currentMessages[index]) {
                scope.launch {
                    runCatching {
                        services.messageRepository.update(newMessage)
                    }
                }
            }
        }

        return requestIds.toList()
    }

    /**
     * Builds a session in memory only, with a new context id and the default title that
     * ensureSessionPersisted later replaces with the first message. The parameter is stored as
     * memberId.
     */
    fun createConversation(scope: String): ChatSession {
        val date = Date()
        return ChatSession(
            contextId = services.idGenerator.contextId(),
            memberId = scope,
            title = "新的会话",
            createdAt = date,
            updatedAt = date,
        )
    }

    /**
     * Rebuilds the merged surfaces after a change and decides what to show. A request with a
     * message updates it, pushing to UI and database on separate throttles. A request without one
     * creates its message once anything useful exists.
     */
    private suspend fun onSnapshotChanged(
        state: ChatRequestState,
        agentId: String,
        persistImmediately: Boolean,
    ) {
        val mergedSurfaces = SurfaceBuilder.build(state.surfaces)
        val parsed = SurfaceParser.parse(mergedSurfaces)
        val text = visibleContent(parsed)

        // The hint sticks: a later snapshot without one keeps the last hint seen.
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
            // Returns unchanged when there is no text, component, thinking or hint. The text test
            // is for null only, so empty but non-null text still passes.
            if (text == null &&
                state.nativeComponents.isEmpty() &&
                !hasThinking &&
                hint.isNullOrBlank()
            ) return
            val now = System.currentTimeMillis()
            // When the parser gives null text, the previous rawContent is kept.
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
            // Example: a push at 1000 ms and a snapshot at 1060 ms updates only state.message; a
            // snapshot at 1110 ms pushes the list again.
            if (persistImmediately || firstContent || now - state.lastUiPushAt >= UI_PUSH_INTERVAL_MS) {
                replaceMessage(updated, state.contextId)
                state.lastUiPushAt = now
            }
            // The timestamp moves when the write is launched, not when it finishes, and a failed
            // write is swallowed.
            if (persistImmediately || firstContent || now - state.lastDbWriteAt >= DB_PERSIST_INTERVAL_MS) {
                state.lastDbWriteAt = now
                scope.launch {
                    runCatching { services.messageRepository.update(updated) }
                }
            }
            return
        }
        // Nothing is created until there is text, a native component, thinking or a hint.
        if (!hasUsefulMessage) return

        // 第一条可展示内容到达时才创建 UI 消息。
        val currentMemberId = memberId ?: return
        val message = ChatMessage(
            id = state.agentMessageId,
            contextId = state.contextId,
            memberId = currentMemberId,
            role = KPChatMessageRole.agent,
            kind = KPChatMessageKind.markdown,
            executionId = state.executionId,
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
        // Inserted before it is shown. An insert failure is reported, but the message still
        // appears and streaming goes on.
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
     * Lays the running request's message for this context over a freshly loaded list. A row with
     * the same id is replaced; otherwise the message is appended only when the request is
     * materialized. Without a running message, the list comes back as it was.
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

    /**
     * Within this class it is set to Loading by bootstrap and to Error by a failed
     * performBootstrap; internal visibility lets other code in the module write it too.
     */
    internal val mutableUiState = MutableStateFlow<ChatViewState>(ChatViewState.Loading)

    val state: StateFlow<ChatViewState> = mutableUiState.asStateFlow()

    /**
     * Starts open. Every writer sets it to true except toggleTaskBar, which flips it.
     */
    private val mutableTaskBarCollapsed = MutableStateFlow(false)

    val taskBarCollapsed: StateFlow<Boolean> = mutableTaskBarCollapsed.asStateFlow()

    val sheetRequest: SharedFlow<ChatSheetRequest> = _uiEvents.asSharedFlow()

    val drawerRequest: SharedFlow<DrawerSessionsSnapshot> = _chatState.asSharedFlow()

    /**
     * Resolves the member, marks messages left unfinished by a previous run, then hands over to
     * BootstrapBlock inside coroutineScope, so this call waits for every child it starts. Both
     * success and failure close the first-visible trace. Old messages are pruned afterwards in the
     * background.
     */
    private suspend fun performBootstrap() {
        val traceId = services.idGenerator.traceId()
        services.eventReporter.startTrace("chat_page_first_visible_duration", traceId)
        runCatching {
            val loadedMemberId = services.memberIdProvider.awaitMemberId()
            memberId = loadedMemberId
            currentMemberId = loadedMemberId
            // A failure to mark unfinished messages is reported but does not stop the bootstrap.
            runCatching { services.messageRepository.markUnfinishedMessagesOnLaunch(loadedMemberId) }
                .onFailure { services.eventReporter.reportException("chat_mark_unfinished_failed", traceId, it) }

            coroutineScope { BootstrapBlock(loadedMemberId, this@KPChatMainViewModel, traceId).execute(this) }

            services.eventReporter.reportBusiness("chat_session_restore_success", traceId)
            services.eventReporter.finishTrace("chat_page_first_visible_duration", traceId, mapOf("success" to "true"))

            scope.launch {
                runCatching { services.messageRepository.deleteOldMessagesIfNeeded(loadedMemberId, MessageRetentionPolicy()) }
            }
        }.onFailure {
            // Cancellation from a newer bootstrap or from dispose is rethrown so that it is not
            // shown as an error state.
            if (it is CancellationException) throw it
            services.eventReporter.reportException("chat_session_restore_fail", traceId, it)
            mutableUiState.value = ChatViewState.Error(KPChatUserFacingError.from(it))
            services.eventReporter.finishTrace("chat_page_first_visible_duration", traceId, mapOf("success" to "false"))
        }
    }

    /**
     * Example: "openTaskCard" gives a map whose pilotNavigation entry is a map with action set to
     * "openTaskCard".
     */
    private fun buildNavigationPayload(action: String): Map<String, Any> = mapOf(
        "pilotNavigation" to mapOf("action" to action)
    )

    /**
     * Without a session the value is false.
     */
    internal fun updateGeneratingState() {
        _isGenerating.value = session?.contextId?.let { activeContexts.containsKey(it) } ?: false
    }

    fun activeContextId(): String? = session?.contextId

    // A missing status counts the same as status 0.
    private fun KPChatPlanResult.isPendingStatus(): Boolean = status == null || status == 0

    /**
     * Cancels every coroutine of this view model, including the event-bus collector. A cancelled
     * scope starts nothing new, so the object cannot be used afterwards.
     */
    fun dispose() {
        scope.cancel()
    }

    fun collapseTaskBar() {
        mutableTaskBarCollapsed.value = true
    }

    fun toggleTaskBar() {
        mutableTaskBarCollapsed.value = !mutableTaskBarCollapsed.value
    }

    val canLoadEarlier: StateFlow<Boolean> get() = canLoadEarlierState

    private val canLoadEarlierState = MutableStateFlow(true)
}
