/*
 * Starts session restore concurrently on the caller's scope while running-task data is pushed
 * cache-first. A cache hit is shown at once and refreshed on viewModel.scope, and a miss waits for
 * the network page. Only after tasks are pushed does it await the session, store it, update
 * generating state, set Ready and recover plans.
 */
package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.capability.pilot.KPChatRunningTasksCache
import fx.LogHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Bootstrap 启动块：并行恢复/创建会话，并完成本地运行中任务数据的缓存优先投放与后台刷新。
 *
 * 由 [KPChatMainViewModel.performBootstrap] 直接委托调用。
 */
internal class BootstrapBlock(
    private val memberId: String,
    private val viewModel: KPChatMainViewModel,
    private val traceId: String
) {
    /**
     * 并行恢复会话与任务数据；任务数据走"缓存优先 → 网络阻塞"投放。
     *
     * 首批任务数据未就绪前加载态不下线。
     */
    suspend fun execute(scope: CoroutineScope) {
        // Launched first so the session work overlaps the task loading below; its result is
        // awaited at the end.
        val sessionDeferred = scope.async { viewModel.restoreOrCreateSession(memberId, traceId) }
        val cached = KPChatRunningTasksCache.get(memberId)
        if (cached != null) {
            LogHub.pilot.i("[KPChat/TaskBar] render from CACHE before network: "
                + "${cached.tasks.size} tasks totalCount=${cached.displayTotalCount} (memberId=$memberId)")
            viewModel.updateTasks(cached, true)
            // 命中缓存后仍在后台触发网络刷新。
            viewModel.scope.launch { viewModel.refreshRunningTasks(reason = "bootstrap_cache_hit_refresh") }
        } else {
            LogHub.pilot.i("[KPChat/TaskBar] cache MISS, awaiting network (memberId=$memberId)")
            // On a miss this waits for the network page, so Ready is not set before the first task
            // data is pushed.
            val networkPage = viewModel.loadRunningTasksSafe(traceId)
            LogHub.pilot.i("[KPChat/TaskBar] render from NETWORK: ${networkPage.tasks.size} tasks "
                + "totalCount=${networkPage.displayTotalCount} (memberId=$memberId)")
            viewModel.updateTasks(networkPage, true)
        }
        // If restoreOrCreateSession threw, await rethrows it here and none of the remaining steps
        // run.
        val session = sessionDeferred.await()
        viewModel.session = session

        viewModel.updateGeneratingState()
        viewModel.mutableUiState.value = ChatViewState.Ready
        viewModel.recoverAllPlans("bootstrap")
    }
}
