/*
 * Drives a pilot-task creation card: it loads the member's items, lets the user pick an item,
 * campaigns, budget and a 7–14 day period, generates a plan, and then creates the task. Every
 * UI-facing value is a StateFlow backed by a private MutableStateFlow. Network calls run on
 * Dispatchers.IO, and their results are written back on the main-thread scope. The state machine
 * starts at Editing and moves through Generating or Recovering to Generated, then Launching to
 * Launched, with Failed reachable from generation or launch. Once the config is locked, later
 * edits are ignored. Two JSON builders serialize the card so that restoreConfigFromPayload and
 * restoreFromPlanResult can rebuild it after the card is recreated.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import android.content.ClipboardManager
import android.content.Context
import com.taobao.kepler.KPApplication
import config.PilotConfig
import date.DateUtils as DateHelper
import eventbus.ChatEvent
import eventbus.ChatEventBus
import fx.LogHub
import ix.KPChatCardPayload
import reporting.ErrorReporter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class KPChatPilotTaskCreateViewModel(
    val cardId: String,
    val contextId: String = "",
    internal val memberContext: KPChatMemberContext,
    internal val service: KPChatPilotService,
) {
    /**
     * A SupervisorJob means one failed request coroutine does not cancel its siblings. dispose()
     * cancels this job, and with it every coroutine started from the scope.
     */
    private val scopeJob = SupervisorJob()
    /**
     * Main.immediate runs launched blocks at once when the caller is already on the main thread.
     * As a result, every flow and counter write after withContext(IO) returns happens on the main
     * thread.
     */
    internal val scope = CoroutineScope(scopeJob + Dispatchers.Main.immediate)

    private val reporter = ErrorReporter()

    // --- State ---
    private val _state = MutableStateFlow<KPChatPilotTaskState>(KPChatPilotTaskState.Editing)
    val state = _state.asStateFlow()

    init {
        // Forward every state change to the optional listener.
        scope.launch {
            // StateFlow skips values equal to the current one, so the listener sees only real
            // transitions. The listener is read on each emission, so assigning onStateChanged
            // after construction still takes effect for later changes.
            _state.collect { onStateChanged?.invoke(it) }
        }
    }

    // --- Item loading ---
    private val _items = MutableStateFlow<List<ItemInfo>>(emptyList())
    val items = _items.asStateFlow()

    private val _itemsHasMore = MutableStateFlow(false)
    val itemsHasMore = _itemsHasMore.asStateFlow()

    private val _itemsLoadingMore = MutableStateFlow(false)
    val itemsLoadingMore = _itemsLoadingMore.asStateFlow()

    /**
     * Offset of the first page currently merged into _items. It is reset by loadItems and advanced
     * only after a loadMoreItems request succeeds.
     */
    private var itemOffset = 0
    /**
     * Page size for item requests. loadItems resets it to 40, and fallbackResolveAndInsert reuses
     * it for its single-item lookup.
     */
    private var pageSize = 40
    private var itemTotal: Int? = null

    // --- Selection ---
    private val _selectedItem = MutableStateFlow<ItemInfo?>(null)
    val selectedItem = _selectedItem.asStateFlow()

    private val _campaigns = MutableStateFlow<List<Campaign>>(emptyList())
    val campaigns = _campaigns.asStateFlow()

    private val _campaignsHasMore = MutableStateFlow(false)
    val campaignsHasMore = _campaignsHasMore.asStateFlow()

    private val _campaignsLoadingMore = MutableStateFlow(false)
    val campaignsLoadingMore = _campaignsLoadingMore.asStateFlow()

    /**
     * The last campaign page merged into _campaigns. Pages are numbered from 1, and fetchCampaigns
     * resets this to 1 on every refresh.
     */
    private var campaignPage = 1
    private var campaignTotal = 0

    private val _selectedCampaigns = MutableStateFlow<List<Campaign>>(emptyList())
    val selectedCampaigns = _selectedCampaigns.asStateFlow()

    private val _budgetInfo = MutableStateFlow<BudgetInfo?>(null)
    val budgetInfo = _budgetInfo.asStateFlow()

    /**
     * Zero means the user has not set a budget. fetchBudgetSuggest fills it only while it is still
     * zero, and plan and launch requests fall back to the suggestion or 300 when it is zero.
     */
    private val _currentBudget = MutableStateFlow(0)
    val currentBudget = _currentBudget.asStateFlow()

    /**
     * Once true, selectItem, the period, campaign and budget setters, and reloadBudget all return
     * without changing anything. Nothing in this class sets it back to false.
     */
    private val _configLocked = MutableStateFlow(false)
    val configLocked = _configLocked.asStateFlow()

    // --- Period ---
    private val _periodDays = MutableStateFlow(14)
    val periodDays = _periodDays.asStateFlow()

    // --- Plan ---
    private val _planResponse = MutableStateFlow<PlanResult?>(null)
    val planResponse = _planResponse.asStateFlow()

    // --- Auth ---
    private val _authChecked = MutableStateFlow<List<String>>(emptyList())
    val authCheckedCodes = _authChecked.asStateFlow()

    // --- Error ---
    private val _itemLoadError = MutableStateFlow<String?>(null)
    val itemLoadError = _itemLoadError.asStateFlow()

    private val _budgetLoadError = MutableStateFlow(false)
    val budgetLoadError = _budgetLoadError.asStateFlow()

    // --- Existing task ---
    private val _existingTaskPilotId = MutableStateFlow<String?>(null)
    val existingTaskPilotId = _existingTaskPilotId.asStateFlow()

    private val _checkingExistingTask = MutableStateFlow(false)
    val isCheckingExistingTask = _checkingExistingTask.asStateFlow()

    // --- Toast ---
    private val _toastMessage = MutableStateFlow<String?>(null)
    val toastMessage = _toastMessage.asStateFlow()

    // --- Clipboard ---
    private val _detectedClipboardItem = MutableStateFlow<ItemInfo?>(null)
    val detectedClipboardItem = _detectedClipboardItem.asStateFlow()

    internal val debounceMs = 200L
    /**
     * Read once at construction. Both startTime and endTime derive from it unless an override is
     * set.
     */
    val periodStartMs = DateHelper.fetchServerDayStartMs()
    private val periodStart = Date(periodStartMs)
    val pattern = "SALES_SURGE"
    internal var detectJob: Job? = null
    /**
     * A one-shot guard, so clipboard detection runs at most once per view model, even when
     * loadItems is called again.
     */
    private var detectStarted = false
    private val blank = ""

    // --- Plan generation tracking ---
    var planGeneratedNotified = false
    private var planRestored = false
    /**
     * Id of the plan request in flight or restored. It is written into the generated payload and
     * exposed through activePlanClientRequestId.
     */
    private var clientRequestId: String? = null
    private var streamCompleted = false
    private var recoveredPlan = false
    /**
     * These stream timing and chunk counters are reset to zero at the start of each generatePlan
     * call. They are internal so that module code can update them during streaming.
     */
    internal var streamStartMs = 0L
    internal var streamLastMs = 0L
    internal var streamChunkCount = 0

    val activePlanClientRequestId: String?
        get() = clientRequestId

    val isRecoveredPlanResult: Boolean
        get() = recoveredPlan

    // --- Overrides ---
    private var startDateOverride: String? = null
    private var endDateOverride: String? = null

    /**
     * These getters expose the writable flows to module-internal code, such as the helpers that
     * receive this view model.
     */
    internal val mutableItems get() = _items
    internal val mutableDetectedClipboardItem get() = _detectedClipboardItem
    internal val mutablePlanResponse get() = _planResponse
    internal val mutableState get() = _state

    // --- Listener ---
    var onStateChanged: ((KPChatPilotTaskState) -> Unit)? = null

    /**
     * An override wins. Otherwise the start date is the server day start formatted as yyyyMMdd.
     */
    val startTime: String
        get() = startDateOverride ?: DateHelper.toyyyyMMdd(Date(periodStartMs))
    /**
     * Without an override, the end date comes from DateHelper.endDate applied to the fixed period
     * start and the current periodDays. A change to periodDays therefore changes endTime on the
     * next read.
     */
    val endTime: String
        get() = endDateOverride
            ?: DateHelper.toyyyyMMdd(Date(DateHelper.endDate(periodStartMs, _periodDays.value).time))

    /**
     * Campaign ids in selection order. Plan and budget requests send them as a list, and launch
     * sends them through getCampaignIdsJson.
     */
    fun getCampaignIdsList(): List<String> = _selectedCampaigns.value.map { it.campaignId }
    /**
     * Names are joined with an ASCII comma. splitCampaignIds can read this format back.
     */
    fun getCampaignIdsName(): String =
        _selectedCampaigns.value.joinToString(",") { it.campaignName }

    /**
     * Serializes the selected ids as a JSON string array, for example ["11","12"]. The create-task
     * request sends the ids in this form.
     */
    fun getCampaignIdsJson(): String {
        val array = JSONArray()
        _selectedCampaigns.value.forEach { array.put(it.campaignId) }
        return array.toString()
    }

    /**
     * Splits on the ASCII comma and two CJK separator characters, then trims and drops blanks. For
     * example, "A, B,,C" becomes [A, B, C], and null becomes an empty list.
     */
    private fun splitCampaignIds(raw: String?): List<String> =
        raw.orEmpty().split(',', '，', '、')
            .map { it.trim() }
            .filter { it.isNotBlank() }

    //region Load & Init

    /**
     * Auto-detect TaoPassword from clipboard and resolve to ItemInfo.
     * Called once after items are loaded, only if no item is manually selected.
     */
    private fun detectClipboardItem() {
        // The flag is set before the clipboard is read, so a clipboard without a short URL still
        // uses up the one attempt.
        if (detectStarted) {
            LogHub.pilot.d("[KPChat/Pilot][TaoPassword] skip_detection_started cardId=$cardId")
            return
        }
        detectStarted = true
        val clipboardText = readClipboardText()
        LogHub.pilot.i("[KPChat/Pilot][TaoPassword] detect_enter cardId=$cardId itemCount=${_items.value.size} textLength=${clipboardText?.length ?: 0}")

        // Without a short URL in the clipboard text, no resolver or coroutine is created and
        // detectJob stays null.
        val shortURL = KPChatPilotTaoPasswordResolver.extractShortURL(clipboardText) ?: run {
            LogHub.pilot.d("[KPChat/Pilot][TaoPassword] skip_no_tb_short_url cardId=$cardId textLength=${clipboardText?.length ?: 0}")
            return
        }
        val resolver = KPChatPilotTaoPasswordResolver()
        LogHub.pilot.i("[KPChat/Pilot][TaoPassword] resolve_start cardId=$cardId shortURL=$shortURL")
        // The job is kept in detectJob so dispose() can cancel it explicitly.
        detectJob = scope.launch {
            ClipboardItemDetector(resolver, shortURL, this@KPChatPilotTaskCreateViewModel)()
        }
    }

    /**
     * Looks the id up through the item-list endpoint, using offset 0 and the current page size.
     * The first returned item becomes the detected clipboard item.
     */
    internal suspend fun fallbackResolveAndInsert(itemId: String) {
        // runCatching turns any request failure into a null result. The failure is logged and then
        // handled the same way as an empty list.
        val result = runCatching {
            val request = ItemListRequest(
                memberId = memberContext.memberId,
                offset = 0,
                pageSize = pageSize,
                itemId = itemId,
            )
            withContext(Dispatchers.IO) {
                service.getItemList(request)
            }
        }
        result.exceptionOrNull()?.let {
            LogHub.pilot.w("[KPChat/Pilot][TaoPassword] fallback_request_error cardId=$cardId itemId=$itemId", it)
        }
        val matched = result.getOrNull()?.list?.firstOrNull() ?: run {
            LogHub.pilot.i("[KPChat/Pilot][TaoPassword] fallback_no_match cardId=$cardId itemId=$itemId")
            return
        }
        // The item is prepended only when its id is not already in the list, so a repeat lookup
        // never duplicates it. The detected item is set either way.
        if (_items.value.none { it.itemId == matched.itemId }) {
            _items.value = listOf(matched) + _items.value
            LogHub.pilot.i("[KPChat/Pilot][TaoPassword] fallback_insert_head cardId=$cardId itemId=$itemId itemName=${matched.itemName} newListSize=${_items.value.size}")
        }
        _detectedClipboardItem.value = matched
    }

    /**
     * Reads only the first clip item as text. Any exception, a missing clip, or a non-text item
     * all give null.
     */
    private fun readClipboardText(): String? =
        runCatching {
            val app = KPApplication.getAppContext()
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.primaryClip?.getItemAt(0)?.text?.toString()
        }.getOrNull()

    /** Called by UI after user dismisses or selects a clipboard-detected item. */
    fun clearDetectedClipboardItem() {
        _detectedClipboardItem.value = null
    }

    fun loadItems() {
        LogHub.pilot.i("[KPChat/Pilot] loadItems() called, memberId='${memberContext.memberId}', jobActive=${scopeJob.isActive}")
        reportEvent("load_items_start")
        // The previous error is cleared before the request starts, so a retry hides the error
        // message while loading.
        _itemLoadError.value = null
        // Paging restarts from offset 0 with a page of 40. The values are copied into locals so
        // the response is recorded against the exact offset and size that were requested.
        itemOffset = 0
        pageSize = 40
        val requestOffset = itemOffset
        val requestPageSize = pageSize
        scope.launch {
            runCatching {
                val request = ItemListRequest(
                    memberId = memberContext.memberId,
                    offset = requestOffset,
                    pageSize = requestPageSize,
                )
                withContext(Dispatchers.IO) {
                    service.getItemList(request)
                }
            }.onSuccess { result ->
                _itemLoadError.value = null
                // The list is replaced rather than appended. Items added earlier, including one
                // inserted at the head by the fallback lookup, are dropped.
                _items.value = result.list
                itemOffset = requestOffset
                itemTotal = result.totalSize
                _itemsHasMore.value = PagingUtils.hasMore(requestOffset, requestPageSize, result.totalSize, result.list.size)
                reportEvent("load_items_success")
                // After items loaded, detect clipboard TaoPassword
                if (_selectedItem.value == null) {
                    LogHub.pilot.i("[KPChat/Pilot][TaoPassword] item_list_ready cardId=$cardId itemCount=${result.list.size} sampleItemIds=${result.list.take(5).joinToString(",") { it.itemId }}")
                    detectClipboardItem()
                } else {
                    LogHub.pilot.i("[KPChat/Pilot][TaoPassword] skip_detect selectedItem=${_selectedItem.value?.itemId ?: "null"} cardId=$cardId")
                }
            }.onFailure { throwable ->
                _itemLoadError.value = throwable.message ?: "商品加载失败，请点击重试"
                reportFailure("load_items_failed", throwable)
                LogHub.pilot.w("[KPChat/Pilot] loadItems failed", throwable)
            }
        }
    }

    /**
     * Strips dots and dashes before parsing as yyyyMMdd in the default time zone. Unparseable
     * input and null input both give null.
     */
    private fun parseDate(value: String?): Date? =
        value?.replace(".", "")?.replace("-", "")?.let { date ->
            runCatching { SimpleDateFormat("yyyyMMdd", Locale.US).parse(date) }.getOrNull()
        }

    private fun toJsonArray(values: List<String>): JSONArray {
        val array = JSONArray()
        values.forEach { array.put(it) }
        return array
    }

    /**
     * An exhaustive mapping of each state to a lowercase label. The label goes into the generated
     * payload's "state" field.
     */
    private fun stateName(state: KPChatPilotTaskState): String = when (state) {
        KPChatPilotTaskState.Editing -> "editing"
        KPChatPilotTaskState.Generating -> "generating"
        KPChatPilotTaskState.Recovering -> "recovering"
        KPChatPilotTaskState.Generated -> "generated"
        KPChatPilotTaskState.Launching -> "launching"
        is KPChatPilotTaskState.Launched -> "launched"
        is KPChatPilotTaskState.Failed -> "failed"
    }

    /**
     * The card id is sent under both a snake_case key and a camelCase key.
     */
    private fun eventParams(stage: String, success: Boolean): Map<String, Any> = mapOf(
        "card_id" to cardId,
        "cardId" to cardId,
        "stage" to stage,
        "success" to success,
    )

    /**
     * Sends the throwable to the error reporter and to the log hub under the same feature key and
     * parameters, with success=false.
     */
    private fun reportFailure(stage: String, throwable: Throwable) {
        val params = eventParams(stage, success = false)
        reporter.reportException(
            featureKey = "pilot_card_state_changed",
            sourceType = "pilot_task_create",
            cardId = cardId,
            throwable = throwable,
            params = params,
        )
        LogHub.pilot.error(
            featureKey = "pilot_card_state_changed",
            cardId = cardId,
            message = throwable.message,
            lastEvent = params,
            throwable = throwable,
        )
    }

    private fun reportEvent(stage: String, success: Boolean = true) {
        val params = eventParams(stage, success)
        reporter.reportBusiness(
            featureKey = "pilot_card_state_changed",
            sourceType = "pilot_task_create",
            cardId = cardId,
            params = params,
        )
        LogHub.pilot.event(
            featureKey = "pilot_card_state_changed",
            cardId = cardId,
            params = params,
        )
    }

    fun loadMoreItems() {
        // Returns early while a page is in flight or no more pages exist, so two pages can never
        // be requested at once.
        if (_itemsLoadingMore.value || !_itemsHasMore.value) return
        _itemsLoadingMore.value = true
        val requestPageSize = pageSize
        // The next offset is computed from the last successfully merged offset. itemOffset
        // advances only when this request succeeds, so a failed page is requested again on the
        // next call.
        val nextOffset = PagingUtils.nextOffset(itemOffset, requestPageSize)
        scope.launch {
            runCatching {
                val request = ItemListRequest(
                    memberId = memberContext.memberId,
                    offset = nextOffset,
                    pageSize = requestPageSize,
                )
                withContext(Dispatchers.IO) {
                    service.getItemList(request)
                }
            }.onSuccess { more ->
                itemOffset = nextOffset
                _items.value = _items.value + more.list
                itemTotal = more.totalSize
                _itemsHasMore.value = PagingUtils.hasMore(nextOffset, requestPageSize, more.totalSize, more.list.size)
            }.onFailure { LogHub.pilot.w("[KPChat/Pilot] loadMoreItems failed", it) }
            // Runs after success or failure, so the loading flag is always cleared once the
            // request ends.
            _itemsLoadingMore.value = false
        }
    }
    //endregion

    //region Selection

    fun selectItem(item: ItemInfo) {
        // While locked, the selection cannot change, which keeps a generated or restored plan
        // consistent with its item.
        if (_configLocked.value) return
        _selectedItem.value = item
        // Clears every value that depends on the previous item before the new fetches start.
        // Because the campaigns are cleared first, the budget request sends an empty campaign
        // list.
        _selectedCampaigns.value = emptyList()
        _budgetInfo.value = null
        _budgetLoadError.value = false
        _existingTaskPilotId.value = null
        _currentBudget.value = 0
        _periodDays.value = 14
        fetchCampaigns()
        fetchBudgetSuggest()
        checkExistingTask()
    }

    /**
     * After selecting an item, check if a running task already exists.
     * If so, show "check pilot" button instead of "generate plan".
     */
    private fun checkExistingTask() {
        // Runs only when an item is selected. The item is captured here, so the result applies to
        // the item that was checked even if the selection changes meanwhile.
        val item = _selectedItem.value ?: return
        _checkingExistingTask.value = true
        scope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    service.checkExistingTask(memberContext.memberId, item.itemId)
                }
            }
            result.onFailure {
                LogHub.pilot.w("[KPChat/Pilot] checkExistingTask failed cardId=$cardId itemId=${item.itemId}", it)
            }
            // A failed check gives null, which is handled the same as "no running task".
            val pilotId = result.getOrNull()
            _checkingExistingTask.value = false
            _existingTaskPilotId.value = pilotId
            if (pilotId.isNullOrBlank()) {
                LogHub.pilot.i("[KPChat/Pilot] ✅ checkExistingTask no running task cardId=$cardId itemId=${item.itemId}")
            } else {
                LogHub.pilot.i("[KPChat/Pilot] ✅ checkExistingTask found pilotId=$pilotId, button → 查看宝贝已绑定计划")
            }
        }
    }

    fun updatePeriodDays(days: Int) {
        if (_configLocked.value) return
        // Clamps the input, so 3 becomes 7 and 30 becomes 14. Campaigns and budget are refetched
        // because endTime depends on the period.
        _periodDays.value = days.coerceIn(7, 14)
        if (_selectedItem.value != null) {
            fetchCampaigns()
            fetchBudgetSuggest()
        }
    }

    fun updateSelectedCampaigns(campaigns: List<Campaign>) {
        if (_configLocked.value) return
        _selectedCampaigns.value = campaigns
        // The budget suggestion depends on the chosen campaigns, so it is refetched. A non-zero
        // current budget is kept.
        fetchBudgetSuggest()
    }

    fun updateBudget(budget: Int) {
        if (_configLocked.value) return
        _currentBudget.value = budget
    }

    /**
     * Locks the config without changing the state, unlike generatePlan, which locks it and also
     * enters Generating.
     */
    fun lockConfigForGeneration() {
        _configLocked.value = true
    }

    fun restoreConfigFromPayload(payload: KPChatCardPayload) {
        // Returns only when the payload is unlocked and its role is not "taskConfig". If either
        // condition holds, the config is locked and restored.
        if (!payload.isConfigLocked && payload.componentRole != "taskConfig") return
        _configLocked.value = true
        payload.selectedItem?.let { item ->
            _selectedItem.value = ItemInfo(
                itemId = item.id,
                itemName = item.name,
                itemUrl = item.imageURL,
                price = item.price,
                bidCount = item.bidCount,
                stock = item.stock,
            )
        }
        // Restored campaigns fill both the available list and the selected list, so the UI shows
        // exactly the locked selection.
        val planCampaigns = payload.selectedCampaigns.map { campaign ->
            Campaign(
                campaignId = campaign.id,
                campaignName = campaign.name,
                budget = campaign.dailyBudget?.toString(),
                roi = campaign.roi?.toString(),
            )
        }
        _campaigns.value = planCampaigns
        _selectedCampaigns.value = planCampaigns
        // With no budget in the payload, the current budget and the suggestion keep their earlier
        // values. Missing recommended bounds become 0.
        payload.budget?.let { budget ->
            _currentBudget.value = budget.dailyBudget
            _budgetInfo.value = BudgetInfo(
                budget = budget.dailyBudget,
                leftRecBudget = budget.recommendMin?.toLong() ?: 0L,
                rightRecBudget = budget.recommendMax?.toLong() ?: 0L,
            )
        }
        _periodDays.value = payload.period.days.coerceIn(7, 14)
        // The payload's dates are stored as overrides, so startTime and endTime no longer depend
        // on periodStartMs.
        startDateOverride = DateHelper.toyyyyMMdd(payload.period.startDate)
        endDateOverride = DateHelper.toyyyyMMdd(payload.period.endDate)
    }

    private fun updatePeriodDays2(startTimeRaw: String?, endTimeRaw: String?) {
        val start = parseDate(startTimeRaw) ?: return
        val end = parseDate(endTimeRaw) ?: return
        // Counts inclusive days from the millisecond difference. For example, a start and an end
        // nine days apart give 9 + 1 = 10, and twenty days apart give 21, which is clamped to 14.
        // The value is applied only when positive.
        val days = ((end.time - start.time) / (24L * 60L * 60L * 1000L) + 1L).toInt()
        if (days > 0) _periodDays.value = days.coerceIn(7, 14)
    }

    @Throws(IOException::class)
    fun restoreFromPlanResult(
        result: KPChatPlanResult,
        recoveredLastPlanResult: Boolean = false,
    ) {
        if (recoveredLastPlanResult) {
            recoveredPlan = true
        }
        // Makes a repeated restore a no-op once a plan is shown. A recovered result always gets
        // through and replaces the current plan.
        if (planRestored && planResponse.value != null && !recoveredLastPlanResult) return
        planRestored = true
        clientRequestId = result.clientRequestId
        streamCompleted = true
        recoveredPlan = recoveredLastPlanResult
        startDateOverride = result.startTime
        endDateOverride = result.endTime
        updatePeriodDays2(result.startTime, result.endTime)

        // Only the id is known here, so a placeholder name made of a fixed prefix and the id is
        // used.
        val itemId = result.itemId.orEmpty()
        if (itemId.isNotBlank()) {
            _selectedItem.value = ItemInfo(itemId = itemId, itemName = "商品 $itemId")
        }

        val campaignNames = splitCampaignIds(result.campaignIdsName)
        // Names are matched to ids by position. An id with no name at that index gets a
        // placeholder built from its id.
        _campaigns.value = result.campaignIds.mapIndexed { index, id ->
            Campaign(
                campaignId = id,
                campaignName = campaignNames.getOrNull(index) ?: "计划 $id",
            )
        }
        _selectedCampaigns.value = _campaigns.value

        // Tries a numeric parse first, so "300.5" becomes 300. Otherwise only the digits are kept,
        // so "1,200" becomes 1200. With neither, the result is 0, and the budget values are left
        // unchanged.
        val recBudgetValue = result.recBudget?.toDoubleOrNull()?.toInt()
            ?: result.recBudget?.filter { it.isDigit() }?.toIntOrNull()
            ?: 0

        if (recBudgetValue > 0) {
            _currentBudget.value = recBudgetValue
            _budgetInfo.value = BudgetInfo(
                budget = recBudgetValue,
                recBudgetRange = result.recBudgetRange ?: "0",
            )
        }

        val planResponse = result.toGetPlanResponse()
        val authAll = planResponse.authList
        val mastCheckedCodes = authAll.filter { it.mastChecked }.map { it.code }
        val codesFromAuthRange = result.authRange
        // The server's authRange wins when it is non-empty. Otherwise the default checked flags
        // are used. Codes marked mastChecked are always added on top.
        val checkedCodes = if (codesFromAuthRange.isNotEmpty()) {
            codesFromAuthRange
        } else {
            authAll.filter { it.checked || it.mastChecked }.map { it.code }
        }

        // Example: authRange [a] with mastChecked [b] gives [a, b]. With an empty authRange and
        // the list a(checked), b(mastChecked), the result is [a, b] + [b], which becomes [a, b]
        // after distinct.
        _authChecked.value = (checkedCodes + mastCheckedCodes).distinct()
        _planResponse.value = planResponse
        planGeneratedNotified = true
        _state.value = KPChatPilotTaskState.Generated
    }

    /**
     * Switches to the recovering state for the given request and marks the plan as notified.
     * Does NOT set [planResponse].
     */
    fun restoreRecoveringPlan(clientRequestId: String) {
        // The id is trimmed, and a blank id leaves all state unchanged. For example, "  " trims to
        // empty and returns.
        val normalizedRequestId = clientRequestId.trim()
        if (normalizedRequestId.isEmpty()) return
        this.clientRequestId = normalizedRequestId
        streamCompleted = false
        recoveredPlan = false
        _state.value = KPChatPilotTaskState.Recovering
        planGeneratedNotified = true
    }

    /**
     * Jumps straight to Launched without touching the plan, selection or config.
     */
    fun restoreToLaunched(pilotId: String) {
        planGeneratedNotified = true
        _state.value = KPChatPilotTaskState.Launched(pilotId)
    }

    //endregion

    //region Data fetching

    private fun fetchCampaigns() {
        val item = _selectedItem.value ?: return
        // The page counter is reset to 1 before the fetch, so a later loadMoreCampaigns continues
        // from page 2 of this refresh.
        campaignPage = 1
        scope.launch {
            runCatching {
                val request = CampaignListRequest(
                    itemId = item.itemId,
                    startTime = startTime,
                    endTime = endTime,
                    page = 1,
                )
                withContext(Dispatchers.IO) {
                    service.getCampaignList(request)
                }
            }.onSuccess { result ->
                _campaigns.value = result.list
                campaignTotal = result.totalSize
                _campaignsHasMore.value = result.list.size < result.totalSize
            }.onFailure {
                reportFailure("fetch_campaigns_failed", it)
                LogHub.pilot.w("[KPChat/Pilot] fetchCampaigns failed", it)
            }
        }
    }

    fun loadMoreCampaigns() {
        if (_campaignsLoadingMore.value || !_campaignsHasMore.value) return
        val item = _selectedItem.value ?: return
        _campaignsLoadingMore.value = true
        // The page number is advanced only after success, so a failed page is requested again next
        // time.
        val nextPage = campaignPage + 1
        scope.launch {
            runCatching {
                val request = CampaignListRequest(
                    itemId = item.itemId,
                    startTime = startTime,
                    endTime = endTime,
                    page = nextPage,
                )
                withContext(Dispatchers.IO) {
                    service.getCampaignList(request)
                }
            }.onSuccess { result ->
                campaignPage = nextPage
                _campaigns.value = _campaigns.value + result.list
                campaignTotal = result.totalSize
                // Compares the accumulated count with the total. For example, 40 < 55 means more
                // pages remain, and 55 < 55 means none do.
                _campaignsHasMore.value = _campaigns.value.size < result.totalSize
            }.onFailure { LogHub.pilot.w("[KPChat/Pilot] loadMoreCampaigns failed", it) }
            _campaignsLoadingMore.value = false
        }
    }

    private fun fetchBudgetSuggest() {
        // Sends the current campaigns and the current dates, so each call reflects the latest
        // selection and period.
        val item = _selectedItem.value ?: return
        scope.launch {
            runCatching {
                val request = BudgetSuggestRequest(
                    memberId = memberContext.memberId,
                    itemId = item.itemId,
                    campaignIds = getCampaignIdsList(),
                    startTime = startTime,
                    endTime = endTime,
                    pattern = pattern,
                )
                withContext(Dispatchers.IO) {
                    service.getPilotBudgetSuggest(request)
                }
            }.onSuccess { result ->
                _budgetLoadError.value = false
                _budgetInfo.value = result.budget
                // A user-entered budget is never overwritten. Only a zero budget takes the
                // suggested value.
                if (_currentBudget.value == 0) {
                    _currentBudget.value = result.budget.budget
                }
            }.onFailure {
                reportFailure("fetch_budget_failed", it)
                _budgetLoadError.value = true
                LogHub.pilot.w("[KPChat/Pilot] fetchBudgetSuggest failed", it)
            }
        }
    }

    fun reloadBudget() {
        if (_configLocked.value) return
        _budgetLoadError.value = false
        // The old suggestion is cleared before refetching, so the UI has no stale value while the
        // request runs.
        _budgetInfo.value = null
        fetchBudgetSuggest()
    }
    //endregion

    //region Plan generation

    fun generatePlan(
        onGenerated: (() -> Unit)? = null,
    ) {
        // A second call while a plan is already being generated is ignored, which prevents two
        // parallel streams.
        if (_state.value is KPChatPilotTaskState.Generating) {
            LogHub.pilot.d("[KPChat/Pilot][diag] generatePlan ignored: already Generating cardId=$cardId")
            return
        }
        val item = _selectedItem.value
        if (item == null) {
            _toastMessage.value = "请先选择商品"
            LogHub.pilot.w("[KPChat/Pilot][diag] generatePlan blocked: no selectedItem cardId=$cardId")
            return
        }
        // Locks the config and enters Generating before the request is built, so edits cannot
        // change the inputs mid-stream.
        _configLocked.value = true
        _state.value = KPChatPilotTaskState.Generating
        reportEvent("generate_plan_start")
        streamStartMs = 0L
        streamLastMs = 0L
        streamChunkCount = 0
        LogHub.pilot.d("[KPChat/Pilot][diag] generatePlan ENTER cardId=$cardId itemId=${item.itemId} planGeneratedNotified(reset?)=$planGeneratedNotified hasOnGenerated=${onGenerated != null}")

        // The budget prefers the user's value, then the suggestion, then 300. For example, 0 with
        // no suggestion gives 300.
        val budgetToUse = if (_currentBudget.value > 0) {
            _currentBudget.value
        } else {
            _budgetInfo.value?.budget ?: 300
        }

        // Each attempt gets a fresh UUID. Recovery and the generated payload identify this stream
        // by it.
        val requestId = UUID.randomUUID().toString()
        clientRequestId = requestId
        streamCompleted = false
        recoveredPlan = false
        val request = PlanRequest(
            memberId = memberContext.memberId,
            clientRequestId = requestId,
            contextId = contextId,
            notifyOnComplete = PilotConfig.getInstance().isKpChatPilotNotifyOnCompleteEnabled(),
            itemId = item.itemId,
            startTime = startTime,
            endTime = endTime,
            recBudget = budgetToUse,
            pattern = pattern,
            campaignIdsName = getCampaignIdsName(),
            campaignIds = getCampaignIdsList(),
        )
        scope.launch {
            try {
                // The whole stream is capped at 60 seconds. When it runs out, withTimeout throws
                // TimeoutCancellationException.
                val result = withTimeout(60_000L) {
                    PlanGeneration(this@KPChatPilotTaskCreateViewModel, request)()
                }
                if (result.predValue.isBlank()) {
                    LogHub.pilot.w("[KPChat/Pilot] predValue is blank after generatePlan")
                }
                LogHub.pilot.d("[KPChat/Pilot] generatePlan final predType=${result.predType} predValue=${result.predValue} authCount=${result.authList.size} phaseCount=${result.plan?.pilotPhaseInfoList?.size ?: 0}")
                // Only the default checked and mastChecked auth codes are preselected from a fresh
                // result.
                _authChecked.value = result.authList
                    .filter { it.checked || it.mastChecked }
                    .map { it.code }
                _planResponse.value = result
                streamCompleted = true
                recoveredPlan = false
                _state.value = KPChatPilotTaskState.Generated
                reportEvent("generate_plan_success")
                if (!planGeneratedNotified) {
                    planGeneratedNotified = true
                }
                onGenerated?.invoke()
            } catch (timeout: TimeoutCancellationException) {
                reportFailure("generate_plan_failed", timeout)
                LogHub.pilot.w("[KPChat/Pilot] generatePlan timed out", timeout)
                streamCompleted = false
                recoveredPlan = false
                _state.value = KPChatPilotTaskState.Failed(timeout)
            } catch (cancelled: CancellationException) {
                // Real cancellation, such as from dispose(), is rethrown, so the coroutine ends
                // without a state change.
                throw cancelled
            } catch (exception: Exception) {
                // Only interruptions that StreamInterruptions classifies as recoverable go to
                // recovery. Any other exception ends in Failed.
                if (!StreamInterruptions.isRecoverableStreamInterruption(exception)) {
                    reportFailure("generate_plan_failed", exception)
                    LogHub.pilot.w(
                        "[KPChat/Pilot] generatePlan failed (${exception.javaClass.simpleName})",
                        exception,
                    )
                    streamCompleted = false
                    recoveredPlan = false
                    _state.value = KPChatPilotTaskState.Failed(exception)
                    return@launch
                }
                recoverStreamInterruption(exception, onGenerated)
            }
        }
    }

    /**
     * Moves to Recovering and keeps clientRequestId, so the interrupted request can be found by
     * that id. onGenerated is still called, so the caller proceeds as if generation had finished.
     */
    private fun recoverStreamInterruption(
        cause: Throwable,
        onGenerated: (() -> Unit)?,
    ) {
        streamCompleted = false
        recoveredPlan = false
        _state.value = KPChatPilotTaskState.Recovering
        planGeneratedNotified = true
        reportEvent("generate_plan_stream_interrupted", success = false)
        LogHub.pilot.w(
            "[KPChat/Pilot][recover] generatePlan stream interrupted, switch to recovering " +
                "cardId=$cardId clientRequestId=${clientRequestId.orEmpty()}",
            cause,
        )
        onGenerated?.invoke()
    }
    //endregion

    //region Launch

    fun launchTask() {
        // Needs both an item and a plan. Without either, nothing happens and the state stays
        // unchanged.
        val item = _selectedItem.value ?: return
        val pr = _planResponse.value ?: return
        _state.value = KPChatPilotTaskState.Launching
        reportEvent("launch_task_start")

        // Uses the same budget fallback as generatePlan, so the task is created with the budget
        // the plan was built for unless the user changed it.
        val budgetToUse = if (_currentBudget.value > 0) {
            _currentBudget.value
        } else {
            _budgetInfo.value?.budget ?: 300
        }

        val recBudgetRange = _budgetInfo.value?.recBudgetRange ?: "0"
        // The checked auth codes are sent as a JSON array string. Codes marked mastChecked are
        // always included because every writer adds them.
        val authRange = _authChecked.value

        val request = CreateTaskRequest(
            memberId = memberContext.memberId,
            itemId = item.itemId,
            campaignIds = getCampaignIdsJson(),
            campaignIdsName = getCampaignIdsName(),
            startTime = startTime,
            endTime = endTime,
            recBudget = budgetToUse,
            recBudgetRange = recBudgetRange,
            predType = pr.predType,
            predValue = pr.predValue,
            thinkChain = pr.thinkChainRaw ?: "",
            phaseInfo = pr.phaseInfoRaw ?: "",
            pattern = pattern,
            authRange = toJsonArray(authRange).toString(),
        )

        scope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    service.createTask(request)
                }
            }
            result.onSuccess { created ->
                _state.value = KPChatPilotTaskState.Launched(created.pilotId)
                reportEvent("launch_task_success")
                // After a successful create, a running-status event is published for the new pilot
                // id on the shared event bus.
                ChatEventBus.emit(
                    ChatEvent.TaskStatus(
                        taskId = created.pilotId,
                        status = KPChatPilotTaskStatus.running,
                        source = "create.launchTask",
                    )
                )
            }.onFailure {
                reportFailure("launch_task_failed", it)
                LogHub.pilot.w("[KPChat/Pilot] launchTask failed", it)
                _state.value = KPChatPilotTaskState.Failed(it)
            }
        }
    }

    fun retry() {
        // The state is reset to Editing for every state. Only a Failed state triggers a retry, and
        // the step depends on whether a plan exists: without one it generates, with one it
        // launches.
        val current = _state.value
        _state.value = KPChatPilotTaskState.Editing
        if (current is KPChatPilotTaskState.Failed) {
            if (_planResponse.value == null) {
                generatePlan()
            } else {
                launchTask()
            }
        }
    }
    //endregion

    fun buildGeneratedPayloadJson(): String {
        // Optional fields are omitted rather than written empty. Blank strings, a zero budget and
        // an empty auth list are all left out.
        val response = _planResponse.value
        return JSONObject().apply {
            put("cardId", cardId)
            put("componentRole", "planResult")
            put("state", stateName(_state.value))
            clientRequestId?.takeIf { it.isNotBlank() }?.let { put("clientRequestId", it) }
            put("isStreamCompleted", streamCompleted)
            put("isRecoveredPlanResult", recoveredPlan)
            put("memberId", memberContext.memberId)
            memberContext.outsideNumId?.let { put("outsideNumId", it) }
            memberContext.custId?.let { put("custId", it) }
            _selectedItem.value?.itemId?.takeIf { it.isNotBlank() }?.let { put("itemId", it) }
            put("startTime", startTime)
            put("endTime", endTime)
            // The budget is written as a string, and only when positive.
            _currentBudget.value.takeIf { it > 0 }?.let { put("recBudget", it.toString()) }
            _budgetInfo.value?.recBudgetRange?.takeIf { it.isNotBlank() }?.let { put("recBudgetRange", it) }
            if (response != null) {
                put("predType", response.predType)
                put("predValue", response.predValue)
                response.thinkingMarkdown?.takeIf { it.isNotBlank() }?.let { put("thinkingMarkdown", it) }
                response.planDetailMarkdown?.takeIf { it.isNotBlank() }?.let { put("planDetailMarkdown", it) }
                response.thinkChainRaw?.takeIf { it.isNotBlank() }?.let { put("thinkChain", it) }
                response.phaseInfoRaw?.takeIf { it.isNotBlank() }?.let { put("phaseInfo", it) }
                if (response.authList.isNotEmpty()) {
                    // Auth entries are marked checked if the server flags say so or if the user's
                    // current selection contains their code.
                    put("authList", toAuthJson(response.authList, _authChecked.value.toSet()))
                }
            }
            put("authRange", toJsonArray(_authChecked.value))
            put("campaignIds", toJsonArray(getCampaignIdsList()))
            getCampaignIdsName().takeIf { it.isNotBlank() }?.let { put("campaignIdsName", it) }
            put("pattern", pattern)
        }.toString()
    }

    fun buildLockedConfigPayloadJson(): String {
        return JSONObject().apply {
            put("cardId", cardId)
            // The role and lock flag written here are the values that restoreConfigFromPayload
            // checks before restoring.
            put("componentRole", "taskConfig")
            put("state", "editing")
            put("isConfigLocked", true)
            put("memberId", memberContext.memberId)
            memberContext.outsideNumId?.let { put("outsideNumId", it) }
            memberContext.custId?.let { put("custId", it) }
            _selectedItem.value?.let { item ->
                put("selectedItem", JSONObject().apply {
                    put("itemId", item.itemId)
                    put("itemName", item.itemName)
                    item.itemUrl?.let { put("itemUrl", it) }
                    item.price?.let { put("price", it) }
                    item.bidCount?.let { put("bidCount", it) }
                    item.stock?.let { put("stock", it) }
                })
            }
            put("selectedCampaigns", JSONArray().apply {
                _selectedCampaigns.value.forEach { campaign ->
                    put(JSONObject().apply {
                        put("campaignId", campaign.campaignId)
                        put("campaignName", campaign.campaignName)
                        campaign.budget?.let { put("budget", it) }
                        campaign.roi?.let { put("roi", it) }
                    })
                }
            })
            // Uses the current budget when positive, then the suggestion, then 0. For example, 0
            // with a suggestion of 500 gives 500. A result of 0 omits the budget object entirely.
            val budget = _currentBudget.value.takeIf { it > 0 } ?: _budgetInfo.value?.budget ?: 0
            if (budget > 0) {
                put("budget", JSONObject().apply {
                    put("budget", budget)
                    _budgetInfo.value?.let { info ->
                        put("minRecBudget", info.minRecBudget)
                        put("maxRecBudget", info.maxRecBudget)
                        put("leftRecBudget", info.leftRecBudget)
                        put("rightRecBudget", info.rightRecBudget)
                        put("recBudgetRange", info.recBudgetRange)
                    }
                })
            }
            // The period records the clamped day count together with the resolved start and end
            // strings, which include any overrides.
            put("period", JSONObject().apply {
                put("days", _periodDays.value)
                put("startDate", startTime)
                put("endDate", endTime)
            })
            put("pattern", pattern)
        }.toString()
    }

    private fun toAuthJson(authList: List<AuthItem>, checkedSet: Set<String>): JSONArray {
        return JSONArray().apply {
            authList.forEach { auth ->
                put(JSONObject().apply {
                    put("id", auth.id)
                    put("code", auth.code)
                    put("name", auth.name)
                    auth.description?.let { put("description", it) }
                    put("properties", JSONObject().apply {
                        // A mastChecked entry is always reported as checked, whatever the
                        // selection set contains.
                        put("checked", auth.checked || auth.mastChecked || checkedSet.contains(auth.code))
                        put("mastChecked", auth.mastChecked)
                    })
                })
            }
        }
    }

    fun updateAuthCheckedCodes(codes: List<String>) {
        // The mastChecked codes come from the current plan. Adding them after the user's codes
        // means the UI can never uncheck them.
        val mastCheckedCodes = _planResponse.value?.authList
            ?.filter { it.mastChecked }
            ?.map { it.code }
            ?: emptyList()
        // For example, input [a] with mastChecked [b, a] gives [a, b, a], which becomes [a, b].
        val updated = (codes + mastCheckedCodes).distinct()
        LogHub.pilot.d("[KPChat/Pilot][diag] updateAuthCheckedCodes input=$codes mast=$mastCheckedCodes updated=$updated")
        _authChecked.value = updated
    }

    fun showToast(message: String) {
        _toastMessage.value = message
    }

    fun dispose() {
        // The detection job is a child of the scope, so cancelling the scope also stops it. After
        // this call, new launches in the scope do not run.
        detectJob?.cancel()
        scopeJob.cancel()
    }
}
