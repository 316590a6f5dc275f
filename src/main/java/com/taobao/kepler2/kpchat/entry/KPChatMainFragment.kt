/*
 * Hosts the chat screen: on view creation it takes an injected dependency container (or builds one
 * from the activity), creates a view model from it, wires the chat view's callbacks to view-model
 * actions and router pushes, and mirrors view-model flows into the view on the main thread. Calls
 * from outside that arrive before the view exists (plan recovery, opening a task detail) are
 * queued in fields and replayed at the end of onViewCreated. Everything created in onViewCreated
 * is released in onDestroyView, so each view instance gets a fresh view model and coroutine scope.
 */
package com.taobao.kepler2.kpchat.entry

import com.taobao.kepler2.GlobalsV2 as UserSession
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotProviderImpl
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotTaskStatus
import com.taobao.kepler2.kpchat.capability.pilot.KPChatRunningTasksCache
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.capability.pilot.detail.ConfirmDialog
import com.taobao.kepler2.kpchat.chatview.KPChatMainView
import com.taobao.kepler2.kpchat.chatview.KPChatMainViewModel
import com.taobao.kepler2.kpchat.chatview.KPChatNewSessionSource
import com.taobao.kepler2.kpchat.chatview.ChatViewState
import com.taobao.kepler2.ui.main.HomeActivity
import fx.LogHub
import fx.Router
import fx.RouterAction
import ix.ChatMessage
import ix.KPChatCardAction
import jx.KPChatTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Date

/**
 * KPChat 主 Fragment 入口。
 */
class KPChatMainFragment : Fragment() {

    companion object {
        fun newInstance(): KPChatMainFragment = KPChatMainFragment()
    }

    /**
     * View, view model, scope and router are all non-null only between onViewCreated and
     * onDestroyView; every use goes through a null-safe call.
     */
    private var chatView: KPChatMainView? = null
    private var viewModel: KPChatMainViewModel? = null
    private var scope: CoroutineScope? = null
    // VM 未就绪时收到的 plan recovery 入参，等 viewModel 初始化后立即执行
    private var pendingPlanRecovery: PendingPlanRecovery? = null
    // router 未就绪时收到的 taskId，等 onViewCreated 中处理
    private var pendingTaskId: String? = null

    /**
     * Set from the container's dependencies in onViewCreated; openTaskDetail and handleBackPressed
     * treat null as "not ready yet".
     */
    private var router: Router? = null
    // 当前消息列表是否为空，由 messages 流更新
    private var messagesEmpty: Boolean = true

    /**
     * Holds one queued recoverPilotPlan call; a second call before the view model exists replaces
     * the first.
     */
    private data class PendingPlanRecovery(
        val clientRequestId: String,
        val source: String?,
        val contextId: String?
    )

    // ================ Fragment lifecycle ================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * attachToRoot is false because the fragment manager adds the returned view to the
         * container itself.
         */
        val root = inflater.inflate(R.layout.kpchat_fragment_main, container, false)
        chatView = root.findViewById(R.id.kpchat_fragment_main_view)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scope is cancelled before the view model is disposed and the view cleared, so no
        // collector can push a late emission into a view being torn down.
        scope?.cancel()
        scope = null
        viewModel?.dispose()
        viewModel = null
        chatView?.setListener(null)
        chatView = null
        router = null
    }

    override fun onResume() {
        super.onResume()
        // Page appear and disappear are reported under the same "kpchat_main" name so the tracker
        // can pair them.
        KPChatTracker.pageAppear(this, "kpchat_main")
        viewModel?.onResume()
    }

    override fun onPause() {
        KPChatTracker.pageDisAppear(this, "kpchat_main")
        super.onPause()
    }

    // ================ 依赖注入 + 接宿主 ================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A container handed over through the registry is consumed here; without one, a
        // self-contained container is built from the host activity and the fallback is logged.
        val container = KPChatContainerRegistry.takePendingContainer()
            ?: KPChatContainerRegistry.buildAutonomousContainer(requireActivity()).also {
                LogHub.general.i("KPChatMainFragment: autonomous container (no external inject)")
            }
        val deps = container.dependencies()

        // A new view model is built for every view creation, matching its disposal in
        // onDestroyView.
        val vm = KPChatMainViewModel(deps)
        viewModel = vm
        router = deps.router

        // 绑定当前 contextId 的提供者
        (container.pilotProvider() as? KPChatPilotProviderImpl)?.bindContextIdProvider {
            // The provider is read lazily on each call, so it reflects whatever session is active
            // at that moment, with an empty string when there is none.
            vm.activeContextId() ?: ""
        }

        // 注入 pilotProvider
        chatView?.setPilotProvider(container.pilotProvider())
        val pilotProvider = container.pilotProvider()
        // The pilot provider is logged with its class name, or "null", together with whether the
        // chat view was found.
        LogHub.general.i("[DEBUG] KPChatMainFragment: pilotProvider=${pilotProvider?.javaClass?.simpleName ?: "null"}, mainView=${chatView != null}")
        chatView?.setPilotProvider(pilotProvider)

        // 当前是否在 HomeActivity 里 —— 决定返回键形态
        val hostActivity = activity
        // Only inside HomeActivity is a back button shown, and tapping it leaves chat mode through
        // that activity; elsewhere the button is hidden and its handler cleared.
        if (hostActivity is HomeActivity) {
            chatView?.setBackButtonVisible(true)
            chatView?.setOnBackTap { backFromChatMode(hostActivity) }
        } else {
            chatView?.setBackButtonVisible(false)
            chatView?.setOnBackTap(null)
        }

        // 视图事件回调
        chatView?.setListener(object : KPChatMainView.Listener {
            override fun onSendText(text: String) = vm.sendInputText(text)
            override fun onEmptyPromptTap(prompt: String) = vm.sendEmptyPromptText(prompt)
            override fun onLongPressSession(contextId: String) = showDeleteSessionDialog(contextId)
            override fun onStopTap() {
                trackClick("kpchat_stop_streaming", vm)
                vm.stopGenerating()
            }
            override fun onRetryTap(messageId: String) {
                // The tracked context_id here is the one owning the retried message, which
                // overrides the active context_id that trackClick adds by default.
                trackClick("kpchat_retry_message", vm, mapOf("message_id" to messageId, "context_id" to vm.contextIdForMessage(messageId)))
                vm.retryMessage(messageId)
            }
            override fun onNewSessionTap() {
                trackClick("kpchat_new_session", vm)
                vm.createNewSession(KPChatNewSessionSource.headerPlus)
            }
            override fun onDrawerTap() {
                trackClick("kpchat_drawer_open", vm)
                vm.openDrawer()
            }
            override fun onNewPilotTaskTap() {
                trackClick("kpchat_new_pilot_task", vm)
                vm.startNewPilotTaskFromTaskBar()
            }
            override fun onStartNewTaskTap() {
                trackClick("kpchat_new_pilot_task", vm)
                vm.startNewPilotTaskFromEmptyEntry()
            }
            override fun onAllTasksTap() {
                trackClick("kpchat_taskbar_all_tasks", vm)
                // An empty running-task list is passed as null rather than as an empty list.
                deps.router.push(RouterAction.TaskListRoute(
                    initialTasks = vm.runningTasks.value.ifEmpty { null }
                ))
            }
            override fun onDrawerNewSessionTap() {
                trackClick("kpchat_new_session", vm)
                vm.createNewSession(KPChatNewSessionSource.drawer)
            }
            override fun onDrawerAllTasksTap() {
                trackClick("kpchat_drawer_all_tasks", vm)
                deps.router.push(RouterAction.TaskListRoute(
                    initialTasks = vm.runningTasks.value.ifEmpty { null }
                ))
            }
            override fun onSelectSession(contextId: String) = vm.switchSession(contextId)
            override fun onCardAction(action: KPChatCardAction) {
                when (action) {
                    is KPChatCardAction.Submit -> vm.handlePlanGenerated(action.cardId, action.payloadJSON)
                    is KPChatCardAction.GeneratePlan -> vm.handleGeneratePlan(
                        action.summaryText, action.cardId, action.lockedConfigPayloadJSON
                    )
                    is KPChatCardAction.TaskLaunched -> vm.handleTaskLaunched(action.cardId, action.pilotId)
                    // 卡片上"打开任务"点击：把 TaskDetailRoute 交给 Router 处理
                    is KPChatCardAction.OpenTask -> {
                        // A card carries only id, item and image fields, so a placeholder task is
                        // built with running status, "0" for the three string counters, 0.0 for
                        // the numeric ones and the current time.
                        val task = PilotTask(
                            action.pilotId, action.itemId, action.itemName, action.itemImageURL,
                            "小万领航", KPChatPilotTaskStatus.running, "0", "0", "0",
                            null, 0.0, 0.0, null, null, null, Date()
                        )
                        deps.router.push(RouterAction.TaskDetailRoute(action.pilotId, task))
                    }
                    else -> {}
                }
            }
            // 气泡长按复制
            override fun onCopyText(text: String) {
                // If the clipboard service cannot be cast, nothing is copied, yet the success
                // toast is still shown.
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                        as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("KPChat message", text))
                chatView?.overlay?.showToast(getString(R.string.kpchat_copy_success))
            }
            // 点击任务卡片：跳转任务详情页
            override fun onTaskCardTap(task: PilotTask) {
                deps.router.push(RouterAction.TaskDetailRoute(task.id, task))
            }
            // 用户加载更多历史消息
            override fun onLoadEarlier() {
                vm.loadEarlierMessages()
            }

            override fun onToggleTaskBar() = vm.toggleTaskBar()
            // 用户滑动消息时收起 taskBar
            override fun onUserScrollMessages() {
                vm.collapseTaskBarOnScroll()
            }

            override fun onDebugTap() { deps.router.push(RouterAction.DebugRoute) }
        })

        // Collectors are launched first, then the view model is bootstrapped, then any queued
        // requests are replayed against the now-ready view model.
        startCollecting(vm)
        vm.bootstrap()
        // 处理 VM 初始化前排队的 plan recovery 请求
        pendingPlanRecovery?.let {
            vm.recoverPilotPlan(it.clientRequestId, it.source, it.contextId)
            pendingPlanRecovery = null
        }
        // 处理 router 就绪前排队的 taskId
        pendingTaskId?.let {
            // The router was set above, so this call pushes the route instead of queuing again.
            openTaskDetail(it)
            pendingTaskId = null
        }
    }

    /**
     * 打开指定 taskId 对应的任务详情页。
     * 优先从运行任务缓存中查找，找不到则构造临时 PilotTask。
     *
     * router 尚未就绪时暂存 taskId，等 onViewCreated 中处理。
     */
    fun openTaskDetail(taskId: String) {
        // With no router, only the latest taskId is kept; an earlier queued id is overwritten.
        val r = router ?: run { pendingTaskId = taskId; return }
        // 尝试从当前运行任务里找匹配
        val memberId = UserSession.userBean?.memberId
        // The running-task cache is keyed by the signed-in member id; with no user, the lookup is
        // skipped and the placeholder path is taken.
        val allTasks = if (memberId != null) KPChatRunningTasksCache.get(memberId)?.tasks else null
        val task = if (allTasks != null && memberId != null) {
            allTasks.firstOrNull { it.id == taskId }
        } else null
        // 构造 PilotTask（找到匹配就用，找不到则构造临时对象）
        val pilotTask = task ?: PilotTask(
            taskId, "", "", null,
            "小万领航", KPChatPilotTaskStatus.running, "0", "0", "0",
            null, 0.0, 0.0, null, null, null, Date()
        )
        // Example: taskId "42" missing from the cache produces a placeholder with empty item id
        // and name, null image and running status, and is pushed under id "42".
        r.push(RouterAction.TaskDetailRoute(taskId, pilotTask))
    }

    /**
     * 恢复 Pilot 计划。
     * 若 VM 尚未初始化，排队等 onViewCreated 中处理。
     */
    fun recoverPilotPlan(clientRequestId: String, source: String? = null, contextId: String? = null) {
        // Before onViewCreated the view model is null, so the request is stored and run right
        // after bootstrap.
        val vm = viewModel
        if (vm == null) {
            pendingPlanRecovery = PendingPlanRecovery(clientRequestId, source, contextId)
        } else {
            vm.recoverPilotPlan(clientRequestId, source, contextId)
        }
    }

    // ================ 收集 Flow ================

    private fun startCollecting(vm: KPChatMainViewModel) {
        // SupervisorJob keeps one failing collector from cancelling the others; Dispatchers.Main
        // is needed because every collector touches the view.
        val s = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope = s

        s.launch { vm.state.collect { onStateChanged(it) } }
        s.launch { vm.messages.collect { onMessagesChanged(it) } }
        s.launch { vm.isGenerating.collect { chatView?.setGenerating(it) } }
        // Each of the three task-bar flows triggers a refresh using its own new value and the
        // current values of the other two, so the bar always gets a consistent triple.
        s.launch {
            vm.runningTasks.collect { tasks ->
                updateTaskBar(tasks, vm.taskBarCollapsed.value, vm.runningTasksTotalCount.value)
            }
        }
        s.launch {
            vm.runningTasksTotalCount.collect { count ->
                updateTaskBar(vm.runningTasks.value, vm.taskBarCollapsed.value, count)
            }
        }
        s.launch {
            vm.taskBarCollapsed.collect { collapsed ->
                updateTaskBar(vm.runningTasks.value, collapsed, vm.runningTasksTotalCount.value)
            }
        }
        // Each drawer request is forwarded to the view to display sessions.
        s.launch { vm.drawerRequest.collect { chatView?.showDrawerSessions(it) } }
        s.launch { vm.sheetRequest.collect { res -> } }
    }

    private fun onStateChanged(state: ChatViewState) {
        chatView?.updateState(state)
    }

    private fun onMessagesChanged(msgs: List<ChatMessage>) {
        // The flag is updated before reloading so the task-bar refresh below and any later
        // updateTaskBar call see the new value.
        messagesEmpty = msgs.isEmpty()
        chatView?.reloadMessages(msgs)
        // 消息变化后刷新 taskBar（hasMessages 随之变化）
        viewModel?.let { vm ->
            chatView?.updateTaskBar(
                vm.runningTasks.value,
                vm.taskBarCollapsed.value,
                vm.runningTasksTotalCount.value,
                !messagesEmpty
            )
        }
    }

    /**
     * 统一刷新 taskBar 的显示状态。
     * 在 collapsed / totalCount / runningTasks 任一变化时触发；
     * hasMessages 从当前消息列表缓存读取，由 [onMessagesChanged] 维护。
     */
    private fun updateTaskBar(
        allTasks: List<PilotTask>,
        collapsed: Boolean,
        totalCount: Int
    ) {
        // hasMessages is the inverse of the cached emptiness flag, e.g. an empty list hides
        // message-dependent task-bar state.
        chatView?.updateTaskBar(allTasks, collapsed, totalCount, !messagesEmpty)
    }

    // ================ helpers ================

    private fun trackClick(eventKey: String, vm: KPChatMainViewModel, extra: Map<String, String?> = emptyMap()) {
        // The active context_id is always included; keys in extra win on collision because plus
        // keeps the right-hand value.
        KPChatTracker.click(
            "kpchat_main",
            eventKey,
            mapOf("context_id" to vm.activeContextId()).plus(extra)
        )
    }

    private fun showDeleteSessionDialog(contextId: String) {
        // Without a view model there is nothing to archive, so no dialog is shown.
        val vm = viewModel ?: return
        val context = requireContext()
        ConfirmDialog.Builder(context)
            .setTitle("删除该会话")
            .setMessage("删除后将从历史任务中移除，且不可恢复")
            .setNegativeButton("取消")
            .setPositiveButton("删除", 0xFFFF3B30.toInt()) {
                // Archiving only runs on the positive button; the negative button just closes the
                // dialog.
                vm.archiveSession(contextId)
            }
            .show()
    }

    /** 处理返回：交给 router 尝试回退一层。 */
    fun handleBackPressed(): Boolean = router?.popIfPossible() ?: false

    /**
     * Leaving chat mode is delegated entirely to the host activity.
     */
    private fun backFromChatMode(hostActivity: HomeActivity) {
        hostActivity.backFromChatMode()
    }
}
