/*
 * Backs the pilot task detail screen: it loads the task detail, dashboard metrics, operation logs
 * and budget suggestion through PilotService and publishes one PilotDetailState. load starts a
 * run, and loadAll fetches the detail, dashboard and logs in parallel, combining them into one
 * Success bundle. Partial refreshes, budget edits and ending the task then change that bundle
 * through updateContent. One-off UI effects such as sheets, toasts and dialogs go out on events.
 * Changes other screens need to know about go out on ChatEventBus.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import eventbus.ChatEvent
import eventbus.ChatEventBus
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import fx.LogHub
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/**
 * 小万领航任务详情 ViewModel，持有任务详情、大盘、日志与预算建议的加载与操作逻辑。
 * 通过 [load] 初始化，通过 [state] 暴露内容，通过 [events] 订阅弹窗/toast/结果等副作用。
 */
class KPChatPilotDetailViewModel(private val pilotService: PilotService) {

    private val logTag = "[KPChat/Pilot/Detail]"
    /**
     * SupervisorJob keeps one failed child from cancelling the others. After dispose cancels this
     * scope, later launch calls start nothing.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val reporter = ErrorReporter()

    private val _state = MutableStateFlow<PilotDetailState>(PilotDetailState.Loading)
    val state: StateFlow<PilotDetailState> = _state

    /**
     * Has no replay. An event emitted while nobody collects is lost, and tryEmit drops events once
     * eight are buffered behind a slow collector.
     */
    private val _events = MutableSharedFlow<PilotEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<PilotEvent> = _events

    private var taskId: String = ""
    /**
     * Reset by each load and sent with every service call and report, so retries share the trace
     * of the load that preceded them.
     */
    private var traceId: String = ""
    private var prefetchedTask: PilotTask? = null
    private var endTaskInProgress = false
    private var budgetSubmitInProgress = false
    /**
     * Key of the last budget-suggest request as "taskId:itemId:pattern". It is cleared by load and
     * by each loadAll run, so each run requests the suggestion at most once.
     */
    private var lastDetailKey: String? = null
    /**
     * Kept so a new loadAll can cancel the run still in flight before it starts its own.
     */
    private var loadJob: Job? = null

    fun load(taskId: String, prefetchedTask: PilotTask? = null) {
        this.taskId = taskId
        traceId = UUID.randomUUID().toString().take(8)
        this.prefetchedTask = prefetchedTask
        lastDetailKey = null
        LogHub.pilot.i("$logTag load taskId=$taskId traceId=$traceId prefetch=${prefetchedTask != null}")
        reporter.reportBusiness(
            eventName = "pilot_task_detail_load_start",
            sceneId = "pilot_task_detail",
            traceId = traceId,
            extra = mapOf("pilot_id" to taskId)
        )
        // Setting Loading first makes updateContent a no-op until the new detail is applied.
        // Results that arrive earlier are held in loadAll's local variables.
        _state.value = PilotDetailState.Loading
        loadAll()
    }

    fun retry() {
        LogHub.pilot.i("$logTag retry taskId=$taskId")
        _state.value = PilotDetailState.Loading
        loadAll()
    }

    fun retryDashboard() {
        // A partial retry is possible only on a Success screen, because its result is merged into
        // the existing bundle.
        if (currentContent() == null) return
        scope.launch {
            try {
                val dashboard = pilotService.loadWorkflowDashboard(taskId, traceId)
                updateContent { it.copy(dashboard = dashboard, dashboardError = null) }
            } catch (e: Exception) {
                reportFailure("dashboard_retry", e)
                updateContent { it.copy(dashboardError = e.toUserFacingError()) }
            }
        }
    }

    fun retryLogs() {
        if (currentContent() == null) return
        scope.launch {
            try {
                val logs = pilotService.loadWorkflowLogs(taskId, 1, traceId)
                updateContent { it.copy(logs = logs, logsError = null) }
            } catch (e: Exception) {
                reportFailure("logs_retry", e)
                updateContent { it.copy(logsError = e.toUserFacingError()) }
            }
        }
    }

    fun onLogFilterChange(filter: KPChatPilotLogFilter) {
        updateContent { it.copy(logFilter = filter) }
    }

    fun onEditBudgetClick() {
        // Uses a cached suggestion when there is one, and opens the sheet at once. Otherwise it
        // fetches the suggestion, caches it, then opens the sheet.
        val content = currentContent() ?: return
        val budget = content.data.detail.budget
        val suggest = content.data.budgetSuggest
        if (suggest != null) {
            _events.tryEmit(
                PilotEvent.ShowBudgetSheet(
                    max = suggest.maxRecommendedBudget,
                    min = suggest.minRecommendedBudget,
                    currentBudget = budget
                )
            )
            return
        }
        scope.launch {
            try {
                val fresh = pilotService.loadBudgetSuggest(
                    taskId,
                    content.data.detail.task.itemId,
                    content.data.detail.pattern,
                    traceId
                )
                updateContent { it.copy(budgetSuggest = fresh) }
                _events.tryEmit(
                    PilotEvent.ShowBudgetSheet(
                        max = fresh.maxRecommendedBudget,
                        min = fresh.minRecommendedBudget,
                        currentBudget = budget
                    )
                )
            } catch (e: Exception) {
                reportFailure("budget_suggest", e)
                _events.tryEmit(PilotEvent.ShowToast("预算建议加载失败，请稍后再试"))
                // The sheet still opens after a failure, with no upper bound and a minimum of 0,
                // so the user can still edit the budget.
                _events.tryEmit(
                    PilotEvent.ShowBudgetSheet(max = null, min = 0, currentBudget = budget)
                )
            }
        }
    }

    fun onSubmitBudget(newBudget: Int) {
        // Blocks duplicate submits while a request is pending. The finally block clears the flag
        // whether the call succeeds or fails.
        if (budgetSubmitInProgress) return
        budgetSubmitInProgress = true
        scope.launch {
            try {
                pilotService.updateBudget(taskId, newBudget, traceId)
                // The budget is changed locally and not reloaded. If the screen has left Success
                // by now, the change is dropped.
                updateContent { it.copy(detail = it.detail.copy(budget = newBudget)) }
                _events.tryEmit(PilotEvent.DismissDialog)
                _events.tryEmit(PilotEvent.ShowToast("预算已修改"))
                ChatEventBus.emit(
                    ChatEvent.BudgetUpdated(taskId, "detail.budgetUpdated", newBudget)
                )
            } catch (e: Exception) {
                reportFailure("budget_submit", e, extra = mapOf("budget" to newBudget))
                _events.tryEmit(PilotEvent.ShowToast(e.toUserFacingError().message))
            } finally {
                budgetSubmitInProgress = false
            }
        }
    }

    fun onEndTaskClick() {
        _events.tryEmit(PilotEvent.ShowEndTaskDialog)
    }

    fun onConfirmEndTask() {
        if (endTaskInProgress) return
        endTaskInProgress = true
        scope.launch {
            try {
                pilotService.endTask(taskId, traceId)
                // The task is marked completed and no longer editable, so the screen updates
                // before the reload that follows the dialog.
                updateContent {
                    it.copy(
                        detail = it.detail.copy(
                            task = it.detail.task.copy(status = KPChatPilotTaskStatus.completed),
                            editable = false
                        )
                    )
                }
                _events.tryEmit(PilotEvent.ShowResultDialog(success = true, message = "小万领航已成功结束"))
                ChatEventBus.emit(
                    ChatEvent.TaskStatus(
                        taskId,
                        KPChatPilotTaskStatus.completed,
                        "detail.endTask"
                    )
                )
            } catch (e: Exception) {
                reportFailure("end_task", e)
                // Only errors already meant for users show their own message. Every other
                // exception gets a generic network message.
                val message = if (e is KPChatUserFacingError) e.message else "网络异常，请稍后重试"
                _events.tryEmit(PilotEvent.ShowResultDialog(success = false, message = message))
            } finally {
                endTaskInProgress = false
            }
        }
    }

    fun onEndTaskResultDismissed() {
        // Reloads without setting Loading first, so the current content stays visible and
        // applyDetailContent merges into it.
        loadAll()
    }

    fun onShareClick() {
        _events.tryEmit(PilotEvent.ShowToast("敬请期待"))
    }

    fun dispose() {
        LogHub.pilot.d("$logTag dispose")
        scope.cancel()
    }

    private fun loadAll() {
        loadJob?.cancel()
        loadJob = scope.launch {
            // Cleared here as well, so a retry requests the budget suggestion again even when the
            // task, item and pattern are unchanged.
            lastDetailKey = null
            var dashboard: KPChatPilotDetail? = null
            var latestDashboardError: KPChatUserFacingError? = null
            var latestLogs: List<KPChatPilotLogEntry>? = null
            var latestLogsError: KPChatUserFacingError? = null
            var pendingDetail: PilotDetail? = null
            var renderedWithDetail = false

            fun dashboardHasMetrics(detail: KPChatPilotDetail?): Boolean {
                val metrics = detail?.metrics ?: return false
                // True when any of the six metrics is non-blank and not "--". For example, all
                // "--" except roi "1.5" gives true.
                return listOf(metrics.gmv, metrics.spend, metrics.roi, metrics.impression, metrics.clickRate, metrics.cvr)
                    .any { it != "--" && it.isNotBlank() }
            }

            fun applyDetailContent(detail: PilotDetail) {
                // Values fetched in this run win, and the previous bundle fills the gaps. The log
                // filter and budget suggestion are always carried over.
                val existing = (_state.value as? PilotDetailState.Success)?.data
                renderedWithDetail = true
                _state.value = PilotDetailState.Success(
                    PilotDetailBundle(
                        detail = detail,
                        dashboard = dashboard ?: existing?.dashboard,
                        logs = latestLogs ?: existing?.logs ?: emptyList(),
                        logFilter = existing?.logFilter ?: KPChatPilotLogFilter.ALL,
                        dashboardError = latestDashboardError ?: existing?.dashboardError,
                        logsError = latestLogsError ?: existing?.logsError,
                        budgetSuggest = existing?.budgetSuggest
                    )
                )
            }

            fun tryApplyDetail(detail: PilotDetail) {
                // Example: itemImageURL null, itemName "--" and dateRange "" give true. The detail
                // is then held back until the dashboard has at least one metric.
                val needsEnrich = detail.task.itemImageURL == null &&
                    (detail.task.itemName.isBlank() || detail.task.itemName == "--") &&
                    detail.dateRange.isBlank()
                if (needsEnrich && !dashboardHasMetrics(dashboard)) {
                    // 详情缺少商品信息与日期且大盘暂无指标时先缓存，待大盘返回指标后再渲染
                    pendingDetail = detail
                    return
                }
                applyDetailContent(detail)
                pendingDetail = null
            }

            // Runs alongside the detail request. The three requests are children of loadJob, so
            // cancelling the run cancels them too.
            val dashboardDeferred = async {
                try {
                    dashboard = pilotService.loadWorkflowDashboard(taskId, traceId)
                    latestDashboardError = null
                    // 大盘返回且有指标时，渲染之前缓存的详情
                    pendingDetail?.let { pending ->
                        if (!renderedWithDetail && dashboardHasMetrics(dashboard)) {
                            applyDetailContent(pending)
                            pendingDetail = null
                            return@async dashboard
                        }
                    }
                    // While the state is not yet Success this is a no-op. The dashboard is still
                    // kept in the local variable for applyDetailContent.
                    updateContent { it.copy(dashboard = dashboard, dashboardError = null) }
                    dashboard
                } catch (e: Exception) {
                    // 大盘失败仅在指标区展示错误
                    reportFailure("dashboard", e)
                    LogHub.pilot.e("$logTag loadWorkflowDashboard failed", e)
                    // The error is recorded only when this run has no dashboard, so a dashboard
                    // already loaded is not marked as failed.
                    if (dashboard == null) {
                        latestDashboardError = KPChatUserFacingError("指标加载失败", "效果数据加载失败")
                        updateContent {
                            it.copy(dashboardError = latestDashboardError)
                        }
                    }
                    dashboard
                }
            }

            val logsDeferred = async {
                try {
                    val logs = pilotService.loadWorkflowLogs(taskId, 1, traceId)
                    latestLogs = logs
                    latestLogsError = null
                    updateContent { it.copy(logs = logs, logsError = null) }
                    latestLogs
                } catch (e: Exception) {
                    // 日志失败仅在日志区展示错误
                    reportFailure("logs", e)
                    LogHub.pilot.e("$logTag loadWorkflowLogs failed", e)
                    // As with the dashboard, the error is recorded only when this run has no logs.
                    if (latestLogs == null) {
                        latestLogsError = KPChatUserFacingError("日志加载失败", "操作日志加载失败")
                        updateContent {
                            it.copy(logsError = latestLogsError)
                        }
                    }
                    latestLogs
                }
            }

            var detailLoaded = false
            try {
                var detail = pilotService.loadTaskDetail(taskId, traceId)
                detailLoaded = true
                val prefetchName = prefetchedTask?.itemName
                // A usable prefetched item name overrides the fetched one. A blank name or "--" is
                // treated as missing.
                if (!prefetchName.isNullOrBlank() && prefetchName != "--") {
                    detail = detail.copy(
                        task = detail.task.copy(itemName = prefetchName)
                    )
                }
                tryApplyDetail(detail)
                // The suggestion runs in the outer scope, so a later loadAll does not cancel it.
                // If the screen is not Success when it returns, the result is dropped.
                loadBudgetSuggestIfNeeded(detail)
            } catch (e: Exception) {
                reportFailure("running_task_fetch_failed", e)
                LogHub.pilot.e("$logTag loadTaskDetail failed", e)
            }

            // Waits for both side requests so the final decision below sees their results.
            dashboardDeferred.await()
            logsDeferred.await()

            // A failed detail request makes the whole screen an error, even if the dashboard or
            // logs loaded.
            if (!detailLoaded) {
                _state.value = PilotDetailState.Error(
                    KPChatUserFacingError("加载失败", "小万领航详情加载失败，请重试")
                )
                return@launch
            }

            // 两个请求结束后，若大盘已有指标则渲染缓存的详情
            pendingDetail?.let { pending ->
                if (!renderedWithDetail && dashboardHasMetrics(dashboard)) {
                    applyDetailContent(pending)
                    pendingDetail = null
                }
            }
            // Reached when the detail stayed cached because the dashboard failed or had no
            // metrics. The screen then shows "no data" instead of the incomplete detail.
            if (!renderedWithDetail) {
                _state.value = PilotDetailState.Error(
                    KPChatUserFacingError("暂无数据", "当前任务暂无可展示的数据")
                )
            }
        }
    }

    private fun loadBudgetSuggestIfNeeded(detail: PilotDetail) {
        // The key combines the task, item and pattern, so a repeat request with the same three
        // values within one run is skipped.
        val key = "$taskId:${detail.task.itemId}:${detail.pattern}"
        if (lastDetailKey == key) return
        lastDetailKey = key
        scope.launch {
            try {
                val suggest = pilotService.loadBudgetSuggest(
                    taskId,
                    detail.task.itemId,
                    detail.pattern,
                    traceId
                )
                updateContent { it.copy(budgetSuggest = suggest) }
            } catch (e: Exception) {
                reportFailure("budget_suggest", e)
                LogHub.pilot.e("$logTag loadBudgetSuggest failed", e)
            }
        }
    }

    private fun currentContent(): PilotDetailState.Success? {
        return _state.value as? PilotDetailState.Success
    }

    private fun updateContent(transform: (PilotDetailBundle) -> PilotDetailBundle) {
        // Every partial update depends on a Success state. In Loading or Error states the
        // transform is not applied.
        val current = currentContent() ?: return
        _state.value = PilotDetailState.Success(transform(current.data))
    }

    private fun Exception.toUserFacingError(): KPChatUserFacingError {
        // Returns the exception itself when it is already user-facing, so its message is kept. Any
        // other exception is wrapped through from.
        return this as? KPChatUserFacingError ?: KPChatUserFacingError.from(this)
    }

    private fun reportFailure(
        stage: String,
        error: Throwable,
        extra: Map<String, Any> = emptyMap()
    ) {
        // Only the detail-fetch stage keeps its own event name. Every other stage is reported as
        // pilot_task_detail_failed.
        val eventName = when (stage) {
            "running_task_fetch_failed" -> "running_task_fetch_failed"
            else -> "pilot_task_detail_failed"
        }
        reporter.reportException(
            eventName = eventName,
            sceneId = "pilot_task_detail",
            traceId = traceId,
            error = error,
            extra = mapOf("pilot_id" to taskId, "stage" to stage) + extra
        )
        LogHub.pilot.error(
            eventName = eventName,
            traceId = traceId,
            resultMessage = error.message,
            extra = mapOf("pilot_id" to taskId, "stage" to stage) + extra,
            throwable = error
        )
    }
}
