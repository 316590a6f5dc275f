/*
 * Builds the chat's Pilot task-creation cards and the detail and list fragments, and routes what
 * the user does on a card. Each cardId gets one cached task ViewModel, so every card view made for
 * that id shares it. makeCreateTaskCardView gets or creates that ViewModel, restores it from the
 * payload, and then picks an edit card or a confirm card from the payload and the ViewModel state.
 * Card actions pass through routeAction. It opens bottom sheets, starts generation, launch or
 * sharing, or forwards the action to the host callback. Sheet-append collectors run in the
 * ViewModel's scope and are tracked per cardId, so reopening a sheet replaces the old collector.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson2.JSON
import com.taobao.kepler2.kpchat.capability.pilot.detail.KPChatPilotBudgetSheet
import com.taobao.kepler2.kpchat.capability.pilot.detail.KPChatPilotDetailFragment
import com.taobao.kepler2.kpchat.capability.pilot.detail.KPChatPilotShareHelper
import com.taobao.kepler2.kpchat.capability.pilot.tasklist.KPChatPilotTaskListFragment
import com.taobao.kepler2.kpchat.common.KPChatPilotTaskFilter
import com.taobao.kepler2.kpchat.message.KPChatCreateCardState
import fx.LogHub
import fx.Router
import ix.KPChatCardAction
import ix.KPChatCardPayload
import jx.KPChatTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Pilot capability provider.
 *
 * - ViewModel cache keyed by cardId
 * - Restore-from-payloadJSON in makeCreateTaskCardView()
 * - Async operations run in the ViewModel's scope
 * - Dual-card routing: edit card for config payloads, confirm card otherwise
 */
class KPChatPilotProviderImpl(
    /** Factory providing pilot service instances. */
    private val serviceFactory: () -> KPChatPilotService,
    /** Provides member info for a given card ID. */
    private val memberContextProvider: (String) -> KPChatMemberContext,
    /** Provides context ID for campaign filtering. */
    private var contextIdProvider: () -> String = { "" },
    /** Optional pilot service dependencies for detail/list pages. */
    private val dependencies: PilotService? = null,
) : PilotProvider {

    /**
     * Update the context ID provider after construction.
     */
    fun bindContextIdProvider(provider: () -> String) {
        // contextIdProvider is read only when a ViewModel is first created, so rebinding it
        // affects only cardIds not yet in the cache.
        contextIdProvider = provider
    }

    // ========== ViewModel cache ==========

    private val viewModels = mutableMapOf<String, KPChatPilotTaskCreateViewModel>()

    // Latest sheet-append collector per cardId; the previous one is cancelled when a sheet reopens.
    private val itemSheetJobs = mutableMapOf<String, Job>()
    // Same per-cardId rule as itemSheetJobs, but for the campaign sheet. The two maps are
    // independent, so an item sheet and a campaign sheet on one card can each have a live
    // collector.
    private val campaignSheetJobs = mutableMapOf<String, Job>()

    // Nothing in this class removes entries from viewModels. Once created, a cardId keeps the same
    // ViewModel, and its restored or edited state, for the life of this provider.
    private fun getOrCreateViewModel(cardId: String): KPChatPilotTaskCreateViewModel {
        val isHit = cardId in viewModels
        // The member context, service and context ID are resolved only on a miss. loadItems runs
        // once, at creation, and not on later cache hits.
        val vm = viewModels.getOrPut(cardId) {
            val memberContext = memberContextProvider(cardId)
            LogHub.pilot.i("[KPChat/Pilot] getOrCreateViewModel: NEW cardId=$cardId, memberId='${memberContext.memberId}'")
            val service = serviceFactory()
            KPChatPilotTaskCreateViewModel(
                cardId = cardId,
                contextId = contextIdProvider(),
                memberContext = memberContext,
                service,
            ).also { it.loadItems() }
        }
        // isHit is read before getOrPut because getOrPut inserts the key, and checking afterwards
        // would always report a hit.
        if (isHit) LogHub.pilot.d("[KPChat/Pilot] getOrCreateViewModel: CACHED cardId=$cardId")
        return vm
    }

    // ========== PilotProvider implementation ==========

    /**
     * 创建 Pilot 卡片视图。
     * 同一 cardId 的卡片共享 ViewModel，跨 confirm/edit 切换不丢失状态。
     *
     * 恢复与分发逻辑：
     * 1. 先判断 payload 是否为卡片配置态 (taskConfig)
     * 2. 配置态 → 从 payload 恢复配置字段，保持 edit 卡
     * 3. 非配置态 → 从 payloadJSON 恢复计划结果，再决定 confirm / mid-generation
     */
    override fun makeCreateTaskCardView(
        payload: KPChatCardPayload,
        onAction: (KPChatCardAction) -> Unit,
        context: Context,
    ): View {
        val cardId = payload.cardId
        val viewModel = getOrCreateViewModel(cardId)
        // Computed once and used both to choose the restore path and to route the view below.
        val isConfigPayload = isConfigPayload(payload)

        // Config payloads restore configuration fields. Every other payload goes through the JSON
        // plan-result path, which may do nothing if the JSON is missing or unparseable.
        if (isConfigPayload) {
            viewModel.restoreConfigFromPayload(payload)
        } else {
            restoreFromPayloadJson(payload, viewModel)
        }

        // Restore launched state from payload
        if (payload.state == KPChatCreateCardState.launched && payload.launchedTaskId != null) {
            // Reached only when launchedTaskId was checked non-null. This runs after the restore
            // step, so a launched payload ends with the ViewModel moved to launched regardless of
            // what the restore set.
            viewModel.restoreToLaunched(payload.launchedTaskId!!)
        }

        LogHub.pilot.d(
            "[KPChat/Pilot][recover] bind cardId=$cardId payloadState=${payload.state} " +
                "role=${payload.componentRole ?: ""} locked=${payload.isConfigLocked} " +
                "vmState=${viewModel.state.value.javaClass.simpleName} isConfig=$isConfigPayload"
        )

        // Dual-card routing:
        // - Edit card: config payload, or payload still editing/generating
        // - Confirm card: mid-generation, or any other payload state
        val isMidGeneration = !isConfigPayload && (viewModel.state.value is KPChatPilotTaskState.Generating)

        // Branches are tried in order. For example, a non-config payload with state launched and a
        // ViewModel in Launched skips the first two branches and matches the third, giving a
        // confirm card. A non-config payload with state generating and a ViewModel not in
        // Generating falls through to else, giving an edit card.
        return when {
            isConfigPayload -> {
                // Edit card — component role says config card (may be ungenerated, generating, or generated)
                KPChatPilotTaskEditCardView(context, null).also { view ->
                    view.configure(viewModel)
                    view.setOnCardAction { action ->
                        routeAction(action, viewModel, view, onAction)
                    }
                }
            }

            // A ViewModel still in Generating forces the confirm card even when the payload state
            // is editing-like. This branch only applies after the config check has failed.
            isMidGeneration -> {
                KPChatPilotTaskConfirmCardView(context, null).also { view ->
                    view.configure(viewModel)
                    bindLaunchState(view, viewModel)
                    view.setOnCardAction { action ->
                        routeAction(action, viewModel, view, onAction)
                    }
                }
            }

            // Because isConfigPayload already returns true for state editing, the else branch
            // below is reached only when the state is generating.
            payload.state != KPChatCreateCardState.editing && payload.state != KPChatCreateCardState.generating -> {
                KPChatPilotTaskConfirmCardView(context, null).also { view ->
                    view.configure(viewModel)
                    bindLaunchState(view, viewModel)
                    view.setOnCardAction { action ->
                        routeAction(action, viewModel, view, onAction)
                    }
                }
            }

            // Edit card — payload still editing or generating
            else -> {
                KPChatPilotTaskEditCardView(context, null).also { view ->
                    view.configure(viewModel)
                    view.setOnCardAction { action ->
                        routeAction(action, viewModel, view, onAction)
                    }
                }
            }
        }
    }

    // Any one of the three conditions is enough. A payload in state editing counts as config even
    // without the taskConfig role or a lock.
    private fun isConfigPayload(payload: KPChatCardPayload): Boolean {
        return payload.componentRole == "taskConfig" ||
            payload.isConfigLocked ||
            payload.state == KPChatCreateCardState.editing
    }

    // Returns silently when there is no raw JSON, when parsing throws, or when
    // KPChatPlanResultParser.parse yields null. In those cases the ViewModel keeps whatever state
    // it already had.
    private fun restoreFromPayloadJson(
        payload: KPChatCardPayload,
        viewModel: KPChatPilotTaskCreateViewModel,
    ) {
        val payloadJson = payload.rawPayloadJson ?: return
        // runCatching turns a malformed JSON string into null instead of an exception escaping
        // into view binding.
        val json = runCatching { JSON.parseObject(payloadJson) }.getOrNull() ?: return
        val response = KPChatPlanResultParser.parse(json) ?: return
        val clientRequestId = response.clientRequestId

        val state = json.getString("state")
        // Both fields must be present and non-blank. A predType with a blank predValue gives
        // false.
        val hasPredValue = json.getString("predType")?.isNotBlank() == true &&
            json.getString("predValue")?.isNotBlank() == true
        // A missing isStreamCompleted key is treated as completed, so only an explicit false marks
        // the stream unfinished.
        val isStreamCompleted = !json.containsKey("isStreamCompleted") ||
            json.getBooleanValue("isStreamCompleted")
        val isRecovered = json.getBooleanValue("isRecoveredPlanResult")

        // 避免把已恢复或已展示的卡片再次覆盖
        if (viewModel.planResponse.value != null && !isRecovered) {
            // A ViewModel that already holds a plan response keeps it unless the payload is
            // flagged isRecoveredPlanResult. This is what lets a recovered result overwrite the
            // existing one.
            return
        }

        // 恢复中状态：生成尚未完成
        val isRecovering = state == "recovering" || state == "generating" ||
            (state == "generated" && (!hasPredValue || !isStreamCompleted))

        // For example, state generated with isStreamCompleted false, or with a blank predValue, is
        // treated as still recovering. Only the clientRequestId is passed on, not the parsed plan.
        if (isRecovering) {
            viewModel.restoreRecoveringPlan(clientRequestId)
        } else {
            viewModel.restoreFromPlanResult(response, isRecovered)
        }
    }

    override fun makeTaskDetailFragment(taskId: String, task: PilotTask?, router: Router): Fragment {
        // Without dependencies an empty Fragment is returned instead of failing.
        val deps = dependencies ?: return Fragment()
        return KPChatPilotDetailFragment.newInstance(taskId, task, deps, router)
    }

    override fun makeTaskListFragment(filter: KPChatPilotTaskFilter?, tasks: List<PilotTask>?, router: Router): Fragment {
        // Same fallback as the detail page: an empty Fragment when dependencies is null.
        val deps = dependencies ?: return Fragment()
        return KPChatPilotTaskListFragment.newInstance(filter, tasks, deps, router)
    }

    /**
     * 绑定启动状态到确认卡。
     * 根据 ViewModel 的当前状态初始化 UI。
     */
    private fun bindLaunchState(view: KPChatPilotTaskConfirmCardView, viewModel: KPChatPilotTaskCreateViewModel) {
        // Reads a snapshot of the state at bind time. Later state changes are not observed here,
        // and states other than the three below leave the view's defaults.
        val currentState = viewModel.state.value
        when (currentState) {
            is KPChatPilotTaskState.Launching -> {
                view.setLaunching(true)
            }
            is KPChatPilotTaskState.Launched -> {
                view.showLaunchedState(currentState.pilotId)
            }
            is KPChatPilotTaskState.Failed -> {
                view.showFailedState()
            }
            else -> {}
        }
    }

    /**
     * 路由卡片动作到正确的处理逻辑。
     * - SelectItem/SelectCampaigns/EditBudget/EditPeriod: 弹出 BottomSheet（不转发到外部）
     * - GeneratePlan: Provider 内执行（转发动作 + 触发生成）
     * - Submit: 使用 ViewModel 构建 payload，再转发给外部
     * - LaunchTask: Provider 内执行（启动任务）
     * - SharePlan: 生成长图并分享
     * - 其他: 转发到外部
     */
    private fun routeAction(
        action: KPChatCardAction,
        viewModel: KPChatPilotTaskCreateViewModel,
        view: View,
        onAction: (KPChatCardAction) -> Unit,
    ) {
        // Tracking runs before any routing, so actions that return early, such as those without a
        // FragmentActivity, are still tracked.
        trackCardAction(action)
        // fm is null when the view's context is not a FragmentActivity. The sheet actions below
        // then return without showing anything or forwarding the action.
        val activity = view.context as? FragmentActivity
        val fm = activity?.supportFragmentManager

        when (action) {
            is KPChatCardAction.SelectItem -> {
                // Sheet actions are handled here and never reach onAction.
                fm ?: return
                val sheet = KPChatPilotItemListSheet.show(
                    fm = fm,
                    items = viewModel.items.value,
                    selectedItemId = viewModel.selectedItem.value?.itemId,
                    hasMore = viewModel.itemsHasMore.value,
                    onLoadMore = { viewModel.loadMoreItems() },
                    onSelect = { item ->
                        viewModel.selectItem(item)
                    },
                )
                // Cancels the collector left by a previous opening of the item sheet for this card
                // before starting a new one.
                itemSheetJobs.remove(viewModel.cardId)?.cancel()
                itemSheetJobs[viewModel.cardId] = viewModel.scope.launch {
                    // prevSize starts at the list size passed to the sheet, so only items added
                    // later are appended. For example, 20 items growing to 35 appends subList(20,
                    // 35), 15 items, and prevSize becomes 35. Emissions that keep or shrink the
                    // size append nothing.
                    var prevSize = viewModel.items.value.size
                    viewModel.items.collect { newItems ->
                        if (newItems.size > prevSize) {
                            // hasMore is read at append time from the ViewModel, not captured when
                            // the sheet opened.
                            sheet.appendItems(newItems.subList(prevSize, newItems.size), viewModel.itemsHasMore.value)
                            prevSize = newItems.size
                        }
                    }
                }
            }

            is KPChatCardAction.SelectCampaigns -> {
                fm ?: return
                val sheet = KPChatPilotCampaignListSheet.show(
                    fm = fm,
                    campaigns = viewModel.campaigns.value,
                    selectedCampaigns = viewModel.selectedCampaigns.value,
                    hasMore = viewModel.campaignsHasMore.value,
                    onLoadMoreRequested = { viewModel.loadMoreCampaigns() },
                    onCampaignsSelected = { campaigns ->
                        viewModel.updateSelectedCampaigns(campaigns)
                    },
                )
                // Same replace-the-previous-collector pattern as the item sheet, keyed by cardId
                // in campaignSheetJobs.
                campaignSheetJobs.remove(viewModel.cardId)?.cancel()
                campaignSheetJobs[viewModel.cardId] = viewModel.scope.launch {
                    var prevSize = viewModel.campaigns.value.size
                    viewModel.campaigns.collect { newCampaigns ->
                        if (newCampaigns.size > prevSize) {
                            sheet.appendCampaigns(newCampaigns.subList(prevSize, newCampaigns.size), viewModel.campaignsHasMore.value)
                            prevSize = newCampaigns.size
                        }
                    }
                }
            }

            is KPChatCardAction.EditBudget -> {
                // Without budgetInfo the budget sheet does not open. This check comes before the
                // fragment-manager check.
                val budgetInfo = viewModel.budgetInfo.value ?: return
                fm ?: return
                KPChatPilotBudgetSheet.show(
                    fm = fm,
                    currentBudget = viewModel.currentBudget.value,
                    budgetInfo = budgetInfo,
                    onBudgetSelected = { newBudget ->
                        viewModel.updateBudget(newBudget)
                    },
                )
            }

            is KPChatCardAction.EditPeriod -> {
                fm ?: return
                KPChatPilotPeriodSheet.show(
                    fm = fm,
                    currentPeriodDays = viewModel.periodDays.value,
                    budgetStartMs = viewModel.periodStartMs,
                    onPeriodSelected = { newDays ->
                        viewModel.updatePeriodDays(newDays)
                    },
                )
            }

            is KPChatCardAction.GeneratePlan -> {
                // Config is locked, and a locked-config JSON is filled in, only when an item is
                // selected. Without one, the action is forwarded unchanged.
                val hasItem = viewModel.selectedItem.value != null
                if (hasItem) viewModel.lockConfigForGeneration()
                // A non-blank lockedConfigPayloadJSON already on the action is kept. The ViewModel
                // builds one only when it is null or blank.
                val finalAction = if (hasItem && action.lockedConfigPayloadJSON.isNullOrBlank()) {
                    action.copy(lockedConfigPayloadJSON = viewModel.buildLockedConfigPayloadJson())
                } else {
                    action
                }
                // 按需请求权限
                KPChatPermissionRequester.requestIfNeeded(view.context)
                // The host receives the GeneratePlan action before generation starts. The Submit
                // with the generated payload follows from the generatePlan callback.
                onAction(finalAction)
                // The callback builds the Submit payload from the ViewModel when it is invoked, so
                // it carries the state at that point, not at tap time.
                viewModel.generatePlan {
                    onAction(
                        KPChatCardAction.Submit(
                            cardId = viewModel.cardId,
                            payloadJSON = viewModel.buildGeneratedPayloadJson(),
                        )
                    )
                }
            }

            is KPChatCardAction.Submit -> {
                // A non-blank payloadJSON from the view is forwarded as-is. Otherwise the
                // ViewModel's generated payload is substituted.
                val finalAction = action.takeUnless { it.payloadJSON.isNullOrBlank() }
                    ?: action.copy(payloadJSON = viewModel.buildGeneratedPayloadJson())
                onAction(finalAction)
            }

            is KPChatCardAction.LaunchTask -> {
                // Launching is handled inside the ViewModel, and the action is not forwarded to
                // onAction.
                viewModel.launchTask()
            }

            is KPChatCardAction.SharePlan -> {
                // Only a confirm card supplies exclude views and a content height. From an edit
                // card, the share uses an empty exclude list and a null height.
                val activity = view.context as? FragmentActivity
                if (activity != null) {
                    val confirmView = view as? KPChatPilotTaskConfirmCardView
                    val excludeViews = confirmView?.getShareExcludeViews() ?: emptyList()
                    val contentHeight = confirmView?.getShareContentHeight()
                    LogHub.pilot.i(
                        "[KPChat/Pilot/Share] SharePlan: cardId=${action.cardId}, " +
                            "view=${view::class.java.simpleName}, " +
                            "bounds=${view.width}x${view.height}, " +
                            "exclude=${excludeViews.size}, " +
                            "contentHeight=$contentHeight"
                    )
                    // Deferred with post so the capture runs later on the view's UI thread, not
                    // inside the click handling.
                    view.post {
                        val bitmap = KPChatPilotShareHelper.generateShareImage(
                            sourceView = view,
                            planName = "领航方案",
                            excludeViews = excludeViews,
                            bodyContentHeightPx = contentHeight,
                        )
                        if (bitmap != null) {
                            KPChatPilotShareHelper.presentShareSheet(
                                activity = activity,
                                bitmap = bitmap,
                            )
                        } else {
                            // A null bitmap from generateShareImage is reported to the user with a
                            // toast, and nothing is shared.
                            Toast.makeText(activity, "生成长图失败，请稍后重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Without a FragmentActivity to host the share sheet, sharing is left to the
                    // host callback.
                    onAction(action)
                }
            }

            else -> {
                onAction(action)
            }
        }
    }

    private fun trackCardAction(action: KPChatCardAction) {
        // This when has no else branch, so every KPChatCardAction type needs a case for it to
        // compile. EditCard reuses SelectItem's event key, and the four listed types are not
        // tracked.
        val (cardId, eventKey) = when (action) {
            is KPChatCardAction.SelectItem -> action.cardId to "kpchat_card_item"
            is KPChatCardAction.EditBudget -> action.cardId to "kpchat_card_budget"
            is KPChatCardAction.EditPeriod -> action.cardId to "kpchat_card_period"
            is KPChatCardAction.SelectCampaigns -> action.cardId to "kpchat_card_campaign"
            is KPChatCardAction.GeneratePlan -> action.cardId to "kpchat_generate_plan"
            is KPChatCardAction.LaunchTask -> action.cardId to "kpchat_launch_task"
            is KPChatCardAction.ViewDetail -> action.cardId to "kpchat_view_detail"
            is KPChatCardAction.SharePlan -> action.cardId to "kpchat_share_plan"
            is KPChatCardAction.EditCard -> action.cardId to "kpchat_card_item"
            is KPChatCardAction.Submit, is KPChatCardAction.Dismiss, is KPChatCardAction.TaskLaunched, is KPChatCardAction.OpenTask -> return
        }
        // The map is mutable so ViewDetail can add pilot_id. Every other tracked action sends only
        // card_id.
        val params = mutableMapOf<String, Any?>("card_id" to cardId)
        if (action is KPChatCardAction.ViewDetail) {
            params["pilot_id"] = action.pilotId
        }
        // Every tracked action is reported as a click on page kpchat_main.
        KPChatTracker.click(pageName = "kpchat_main", eventName = eventKey, params = params)
    }
}
