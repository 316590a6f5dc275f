/*
 * Loads the pilot task list for four status filters and publishes one combined UI state through a
 * StateFlow. Each filter's pages are cached in filterStates, and each change to that cache, the
 * selected filter or the dashboard counts is pushed out through publishState, which rebuilds the
 * state with buildState. load() clears everything, fetches running tasks first, then fetches the
 * other filters and the dashboard counts in parallel. After that, selectFilter,
 * loadMoreCurrentFilter, refreshCurrentFilter and event-bus messages each update a single entry.
 * All work runs in one scope on Dispatchers.Main until dispose() cancels it.
 */
package com.taobao.kepler2.kpchat.capability.pilot.tasklist

import eventbus.ChatEvent
import eventbus.ChatEventBus
import com.taobao.kepler2.kpchat.capability.pilot.PilotDashboardCounts as DashboardCounts
import com.taobao.kepler2.kpchat.capability.pilot.PilotService
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.capability.pilot.PilotTaskPage
import com.taobao.kepler2.kpchat.common.KPChatPilotTaskFilter
import fx.LogHub
import reporting.ErrorReporter
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class KPChatPilotTaskListViewModel(
    private val pilotService: PilotService,
    private val prefetchedTasks: List<PilotTask>? = null
) {
    private val logTag = "[KPChat/Pilot/TaskList]"
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val reporter = ErrorReporter()
    private val mutableState = MutableStateFlow<TaskListLoadState>(TaskListLoadState.Idle)
    val state: StateFlow<TaskListLoadState> = mutableState
    /**
     * The first 8 characters of a random UUID, fixed for this instance, are sent as the sessionId
     * on every service call and as the trace id on every report.
     */
    private val traceId = UUID.randomUUID().toString().take(8)

    /**
     * Cache for one filter: currentPage is 1-based, and loaded is true only after a fetch for this
     * filter succeeded.
     */
    private data class FilterListState(
        val tasks: List<PilotTask> = emptyList(),
        val currentPage: Int = 1,
        val hasMore: Boolean = false,
        val isLoadingMore: Boolean = false,
        val loaded: Boolean = false,
    )

    /**
     * The server's counts are null until they arrive, while dashboardLoaded turns true after the
     * first attempt whether it succeeded or failed.
     */
    private var dashboardCounts: DashboardCounts? = null
    private var dashboardLoaded: Boolean = false
    private val filterStates = mutableMapOf<KPChatPilotTaskFilter, FilterListState>()
    private var currentFilter: KPChatPilotTaskFilter = KPChatPilotTaskFilter.all
    private var isRefreshing = false

    init {
        // Status changes reload the whole list; budget changes are patched in place.
        scope.launch {
            // The collector runs for the lifetime of the scope, so events are handled until
            // dispose().
            ChatEventBus.events.collect { event ->
                when (event) {
                    is ChatEvent.TaskStatus -> {
                        LogHub.pilot.i("$logTag event received taskId=${event.taskId} status=${event.status} source=${event.source}, reload")
                        load()
                    }
                    is ChatEvent.BudgetUpdated -> {
                        LogHub.pilot.i("$logTag event received taskId=${event.taskId} source=${event.source} newBudget=${event.budget}, updateBudgetInPlace")
                        updateBudgetInPlace(event.taskId, event.budget)
                    }
                }
            }
        }
    }

    /**
     * The cache is reset and the running filter is selected again, so a filter the user picked
     * earlier is dropped on every reload or status event.
     */
    fun load() {
        isRefreshing = false
        filterStates.clear()
        dashboardCounts = null
        dashboardLoaded = false
        currentFilter = KPChatPilotTaskFilter.running
        val loadStart = System.currentTimeMillis()
        LogHub.pilot.i("$logTag load START traceId=$traceId")
        reporter.reportBusiness("pilot_task_list_load_start", "pilot_task_list", traceId, mapOf("filter" to "running_first"))

        val prefetched = prefetchedTasks
        if (!prefetched.isNullOrEmpty()) {
            // The prefetched entry keeps loaded = false so isLoaded and the empty check ignore it
            // until a real fetch succeeds, and hasMore = false blocks load-more on it.
            filterStates[KPChatPilotTaskFilter.running] = FilterListState(tasks = prefetched, hasMore = false, loaded = false)
            mutableState.value = TaskListLoadState.Ready(buildState(prefetched))
            LogHub.pilot.i("$logTag prefetch rendered ${prefetched.size} running tasks")
        } else {
            mutableState.value = TaskListLoadState.Ready(buildState(emptyList()))
        }

        scope.launch {
            try {
                // The dashboard counts are fetched at the same time as the running tasks, which
                // are awaited first so they appear before the other filters.
                val dashboardDeferred = async { loadDashboardCounts("dashboard") }
                val runningPage = loadFilterAndStore(KPChatPilotTaskFilter.running, 1)
                // If the fetch failed but a prefetch exists, this publish still shows the
                // prefetched running list.
                if (runningPage != null || !prefetchedTasks.isNullOrEmpty()) {
                    publishState()
                }

                val otherDeferreds = listOf(
                    KPChatPilotTaskFilter.completed,
                    KPChatPilotTaskFilter.paused,
                    KPChatPilotTaskFilter.all,
                ).associateWith { filter ->
                    async { loadFilterAndStore(filter, 1) }
                }
                // loadFilter catches non-cancellation errors and returns null, so a failed filter
                // leaves no entry and the others still finish.
                otherDeferreds.values.forEach { it.await() }
                dashboardDeferred.await()

                // The check needs a successful fetch that holds tasks; four empty lists with no
                // prefetch lead to the Error state.
                val hasAnyTask = filterStates.values.any { it.loaded && it.tasks.isNotEmpty() }
                if (!hasAnyTask && prefetchedTasks.isNullOrEmpty()) {
                    mutableState.value = TaskListLoadState.Error("当前没有可展示的小万领航～")
                } else {
                    val elapsed = System.currentTimeMillis() - loadStart
                    LogHub.pilot.i("$logTag load DONE traceId=$traceId elapsed=${elapsed}ms")
                    publishState()
                }
            } catch (e: Exception) {
                // Cancellation from dispose() is rethrown so it is not reported as a load failure.
                if (e is CancellationException) throw e
                reportLoadFailure("load", e)
                LogHub.pilot.e("$logTag load failed", e)
                // The error only replaces the list when nothing, prefetched or fetched, can be
                // shown.
                if (prefetchedTasks.isNullOrEmpty() && filterStates.values.none { it.loaded }) {
                    mutableState.value = TaskListLoadState.Error("当前没有可展示的小万领航～")
                }
            }
        }
    }

    fun loadMoreCurrentFilter() {
        val filter = currentFilter
        val current = filterStates[filter] ?: return
        // This guard stops parallel page requests for the same filter and stops calls once the
        // last page is reached.
        if (current.isLoadingMore || !current.hasMore) return
        filterStates[filter] = current.copy(isLoadingMore = true)
        publishState()
        scope.launch {
            try {
                // With currentPage 2 the request is for page 3.
                val nextPage = current.currentPage + 1
                val result = loadFilter(filter, nextPage)
                val newTasks = result?.list ?: emptyList()
                // A reload or refresh during the request replaced the entry with one not loading
                // more; a budget patch keeps the flag, so the page is appended to the patched list.
                val latest = filterStates[filter]?.takeIf { it.isLoadingMore } ?: return@launch
                // Example: 20 cached tasks plus 20 new ones give 40; with totalCount 45, hasMore
                // stays true. If the result is null, the page number and hasMore stay as they
                // were, so a later call retries the same page.
                val mergedTasks = latest.tasks + newTasks
                filterStates[filter] = latest.copy(
                    tasks = mergedTasks,
                    currentPage = if (result != null) nextPage else latest.currentPage,
                    hasMore = result?.let { mergedTasks.size < it.totalCount } ?: latest.hasMore,
                    isLoadingMore = false,
                    loaded = true,
                )
                publishState()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                reportLoadFailure("load_more_${filter.name}", e)
                LogHub.pilot.e("$logTag loadMoreCurrentFilter failed filter=$filter", e)
            } finally {
                // The entry may be gone or replaced if load() or a refresh ran during the request.
                val latest = filterStates[filter]?.takeIf { it.isLoadingMore } ?: return@launch
                // On success the flag was already cleared, so this only acts when the try block
                // threw.
                filterStates[filter] = latest.copy(isLoadingMore = false)
                publishState()
            }
        }
    }

    fun refreshCurrentFilter() {
        // The flag blocks overlapping refreshes; load() also resets it.
        if (isRefreshing) return
        isRefreshing = true
        val filter = currentFilter
        LogHub.pilot.i("$logTag refreshCurrentFilter filter=$filter")
        scope.launch {
            try {
                val dashboardDeferred = async { loadDashboardCounts("dashboard_refresh") }
                // On failure the old entry stays; on success page 1 replaces the list and resets
                // pagination.
                loadFilterAndStore(filter, 1)
                dashboardDeferred.await()
                publishState()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                reportLoadFailure("refresh_current", e)
                LogHub.pilot.e("$logTag refreshCurrentFilter failed", e)
            } finally {
                isRefreshing = false
            }
        }
    }

    fun selectFilter(filter: KPChatPilotTaskFilter) {
        if (currentFilter == filter) return
        currentFilter = filter
        publishState()
        // The selection is published at once with cached or empty tasks, and a fetch starts only
        // for a filter that has never loaded successfully.
        val current = filterStates[filter] ?: FilterListState()
        if (!current.loaded) {
            scope.launch {
                loadFilterAndStore(filter, 1)
                publishState()
            }
        }
    }

    fun retry() {
        load()
    }

    fun dispose() {
        LogHub.pilot.d("$logTag dispose")
        // Any later launch on the cancelled scope does nothing, so this instance cannot be reused
        // after dispose().
        scope.cancel()
    }

    private fun publishState() {
        mutableState.value = TaskListLoadState.Ready(buildState())
    }

    private suspend fun loadDashboardCounts(stage: String) {
        try {
            dashboardCounts = pilotService.loadDashboardCounts(sessionId = traceId)
            dashboardLoaded = true
            publishState()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            reportLoadFailure(stage, e)
            LogHub.pilot.e("$logTag loadDashboardCounts failed stage=$stage", e)
            // A failed attempt still counts as finished, so the UI falls back to the counts built
            // from cached lists.
            dashboardLoaded = true
            publishState()
        }
    }

    private suspend fun loadFilter(filter: KPChatPilotTaskFilter, page: Int): PilotTaskPage? {
        val status = when (filter) {
            // The all filter passes null as the status.
            KPChatPilotTaskFilter.all -> null
            KPChatPilotTaskFilter.running -> "RUNNING"
            KPChatPilotTaskFilter.completed -> "COMPLETED"
            KPChatPilotTaskFilter.paused -> "PAUSED"
        }
        return try {
            pilotService.loadTaskList(status = status, pageNo = page, sessionId = traceId)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            reportLoadFailure("load_filter_${filter.name}_page_$page", e)
            LogHub.pilot.e("$logTag loadFilter failed filter=$filter page=$page", e)
            // Errors are reported here, and callers read null as a failed page.
            null
        }
    }

    private suspend fun loadFilterAndStore(filter: KPChatPilotTaskFilter, page: Int): PilotTaskPage? {
        val result = loadFilter(filter, page) ?: return null
        filterStates[filter] = FilterListState(
            tasks = result.list,
            currentPage = page,
            hasMore = result.list.size < result.totalCount,
            loaded = true,
        )
        publishState()
        return result
    }

    private fun computeDashboardCounts(): DashboardCounts {
        // The server's counts are used when present. Otherwise counts come from cached pages only:
        // running 3, completed 5, paused 2 and no all entry give a total of 10; a cached all list
        // of 20 gives 20.
        dashboardCounts?.let { return it }
        val running = filterStates[KPChatPilotTaskFilter.running]?.tasks ?: emptyList()
        val completed = filterStates[KPChatPilotTaskFilter.completed]?.tasks ?: emptyList()
        val paused = filterStates[KPChatPilotTaskFilter.paused]?.tasks ?: emptyList()
        val allTasks = filterStates[KPChatPilotTaskFilter.all]?.tasks
        val totalCount = allTasks?.size ?: (running.size + completed.size + paused.size)
        return DashboardCounts(
            totalCount,
            running.size,
            completed.size,
            paused.size,
        )
    }

    /**
     * tasksOverride lets load() show prefetched or empty tasks before the running entry exists.
     */
    private fun buildState(tasksOverride: List<PilotTask>? = null): TaskListUiState {
        val currentState = filterStates[currentFilter] ?: FilterListState()
        val tasks = tasksOverride ?: currentState.tasks
        // Without server counts, the dashboard is shown as loaded only after a count attempt
        // finished and at least one filter fetch succeeded.
        val dashboardLoadedFlag = dashboardCounts != null || (dashboardLoaded && filterStates.values.any { it.loaded })
        val isLoaded = dashboardCounts != null || filterStates.values.any { it.loaded }
        return TaskListUiState(
            dashboardCounts = computeDashboardCounts(),
            dashboardLoaded = dashboardLoadedFlag,
            selectedFilter = currentFilter,
            tasks = tasks,
            isLoadingMore = currentState.isLoadingMore,
            hasMore = currentState.hasMore,
            isLoaded = isLoaded,
        )
    }

    private fun reportLoadFailure(stage: String, e: Throwable) {
        // The filter field records the selected filter, not always the one that failed; the stage
        // string names the one that failed.
        val ctx = mapOf<String, Any?>("stage" to stage, "filter" to currentFilter.name)
        reporter.reportException("running_task_fetch_failed", "pilot_task_list", traceId, e, ctx)
        LogHub.pilot.error(
            "running_task_fetch_failed",
            traceId,
            resultMessage = e.message,
            extra = ctx,
            throwable = e,
        )
    }

    private fun updateBudgetInPlace(taskId: String, newBudget: Int?) {
        if (newBudget == null) {
            // A budget event without a value cannot be patched, so the current filter is
            // refetched.
            refreshCurrentFilter()
            return
        }
        var found = false
        filterStates.forEach { (filter, state) ->
            val patched = state.tasks.map { task ->
                if (task.id == taskId) {
                    found = true
                    task.copy(budget = newBudget)
                } else task
            }
            // Once found is set it stays true, so later entries are rewritten too, with lists
            // whose tasks are unchanged.
            if (found) filterStates[filter] = state.copy(tasks = patched)
        }
        // If no cached list holds the task, nothing is published.
        if (found) {
            publishState()
            LogHub.pilot.i("$logTag updateBudgetInPlace taskId=$taskId newBudget=$newBudget done")
        }
    }
}
