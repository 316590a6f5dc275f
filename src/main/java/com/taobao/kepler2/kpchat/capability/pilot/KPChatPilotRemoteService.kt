/*
 * Implements PilotService by sending each request through mtopClient.postAdg with a spiDataId path
 * from the companion constants, then turning the returned JSONObject into the app's pilot models.
 * Reads go to the gateway "get" API, and the budget update and task ending go to the "action" API.
 * Every request except updateBudget's carries the member id, and the list, metrics, log and
 * budget-suggestion requests also send today's date as both startTime and endTime. A null response
 * becomes a KPChatUserFacingError from userError, which logs it first. Parsers fill missing fields
 * with defaults, and the helpers at the end format dates, counts and money for display.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import bl0.MemberIdProvider
import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler2.kpchat.data.KPChatMtopClient
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import fx.LogHub
import ix.TaskCreateRequest
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 真实 PilotService - 通过 MTOP 加载 Pilot 详情数据
 *
 * 创建任务（createTask）不在本期 pilot-detail scope 内
 */
internal class KPChatPilotRemoteService(
    private val mtopClient: KPChatMtopClient,
    private val memberIdProvider: MemberIdProvider<Long>
) : PilotService {

    override suspend fun createTask(request: TaskCreateRequest, sessionId: String): String {
        // pilot-detail scope 不含 createTask，直接抛 NotImplemented
        throw NotImplementedError("createTask not in pilot-detail scope")
    }

    /**
     * Sends only the pilot id and the new recommended budget, with no member id. Any returned
     * payload is discarded, so a caller learns nothing from this method beyond whether postAdg
     * threw.
     */
    override suspend fun updateBudget(pilotId: String, newRecommendedBudget: Int, sessionId: String) {
        mtopClient.postAdg(
            apiName = "mtop.alimama.ad.gateway.action",
            spiDataId = SPI_UPDATE_BUDGET,
            params = mapOf(
                "pilotId" to pilotId,
                "recBudget" to newRecommendedBudget
            )
        )
    }

    /**
     * Like updateBudget, this goes through the action API and ignores any returned payload. Here
     * the member id is sent along with the pilot id.
     */
    override suspend fun endTask(pilotId: String, sessionId: String) {
        mtopClient.postAdg(
            apiName = "mtop.alimama.ad.gateway.action",
            spiDataId = SPI_END_TASK,
            params = mapOf(
                "memberId" to memberId(),
                "pilotId" to pilotId
            )
        )
    }

    @Throws(KPChatUserFacingError::class)
    override suspend fun loadDashboardCounts(sessionId: String): PilotDashboardCounts {
        // A null payload is turned into a thrown MTOP_EMPTY error right here, so
        // parseDashboardCounts is only ever given a non-null object.
        val data = mtopClient.postAdg(
            apiName = "mtop.alimama.ad.gateway.get",
            spiDataId = SPI_DASHBOARD,
            params = mapOf("memberId" to memberId())
        ) ?: throw userError("MTOP_EMPTY", "返回为空")
        return parseDashboardCounts(data)
    }

    override suspend fun loadRunningTasks(sessionId: String): RunningTaskPage {
        // Only the first page of 5 is fetched. totalCount is the server total and may
        // exceed tasks.size.
        val result = loadTaskList(
            status = "RUNNING",
            pageNo = 1,
            sessionId = sessionId,
            pageSize = 5
        )
        // The page's list and server-side total are copied straight from loadTaskList's result
        // into the running-task shape.
        return RunningTaskPage(
            tasks = result.list,
            totalCount = result.totalCount
        )
    }

    // status 为空时不传该参数；startTime/endTime 取今日（yyyyMMdd）
    override suspend fun loadTaskList(
        status: String?,
        pageNo: Int,
        sessionId: String,
        pageSize: Int
    ): PilotTaskPage {
        // One date value is reused for both bounds, so the query covers only the current day in
        // the yyyyMMdd form that today() produces.
        val date = today()
        // The map is built as mutable so that status can be added afterwards. A null, empty or
        // whitespace-only status omits the key entirely rather than sending a blank value.
        val params = mutableMapOf<String, Any?>(
            "memberId" to memberId(),
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "startTime" to date,
            "endTime" to date,
        ).also { map ->
            if (!status.isNullOrBlank()) map["status"] = status
        }
        val data = mtopClient.postAdg(
            apiName = "mtop.alimama.ad.gateway.get",
            spiDataId = SPI_LIST,
            params = params
        ) ?: throw userError("MTOP_EMPTY", "返回为空")
        return parseTaskPage(data)
    }

    @Throws(KPChatUserFacingError::class)
    override suspend fun loadTaskDetail(pilotId: String, sessionId: String): PilotDetail {
        val data = mtopClient.postAdg(
            apiName = "mtop.alimama.ad.gateway.get",
            spiDataId = SPI_DETAIL,
            params = mapOf(
                "memberId" to memberId(),
                "pilotId" to pilotId
            )
        ) ?: throw userError("MTOP_EMPTY", "返回为空")
        // The detail fields sit under "info". A response without that object throws
        // DETAIL_PARSE_FAIL instead of producing an all-default task.
        val info = data.getJSONObject("info")
            ?: throw userError("DETAIL_PARSE_FAIL", "getDetail 缺少 info")
        return parseTaskDetail(info)
    }

    override suspend fun loadWorkflowDashboard(pilotId: String, sessionId: String): KPChatPilotDetail {
        // 指标查询单条：startTime/endTime 取今日
        val todayDate = today()
        val params = mapOf(
            "memberId" to memberId(),
            "pilotId" to pilotId,
            "startTime" to todayDate,
            "endTime" to todayDate
        )
        // The request identifies a single pilot for the current day. Its flat payload is handed
        // whole to parseWorkflowDashboard, which reads metrics from the top level rather than from
        // an "info" child.
        val data = mtopClient.postAdg(
            apiName = "mtop.alimama.ad.gateway.get",
            spiDataId = SPI_WORKFLOW_DASHBOARD,
            params = params
        ) ?: throw userError("MTOP_EMPTY", "返回为空")
        return parseWorkflowDashboard(data)
    }

    override suspend fun loadWorkflowLogs(pilotId: String, pageNo: Int, sessionId: String): List<KPChatPilotLogEntry> {
        // 当日流水：startTime/endTime 取今日
        val todayDate = today()
        // The page size is fixed at 5, so a caller moves through the day's log only by changing
        // pageNo.
        val params = mapOf(
            "memberId" to memberId(),
            "pilotId" to pilotId,
            "startTime" to todayDate,
            "endTime" to todayDate,
            "pageNo" to pageNo,
            "pageSize" to 5
        )
        val data = mtopClient.postAdg(
            apiName = "mtop.alimama.ad.gateway.get",
            spiDataId = SPI_WORKFLOW,
            params = params
        ) ?: throw userError("MTOP_EMPTY", "返回为空")
        return parseWorkflowLogs(data)
    }

    @Throws(KPChatUserFacingError::class)
    private fun parseDashboardCounts(json: JSONObject): PilotDashboardCounts {
        val info = json.getJSONObject("info")
            ?: throw userError("DASHBOARD_PARSE_FAIL", "getDashboard 缺少 info")
        // fastjson2's getIntValue yields 0 for an absent key, so a partial "info" object gives
        // zero counts rather than failing.
        return PilotDashboardCounts(
            info.getIntValue("totalCount"),
            info.getIntValue("runningCount"),
            info.getIntValue("endCount"),
            info.getIntValue("pauseCount")
        )
    }

    private fun parseTaskPage(json: JSONObject): PilotTaskPage {
        // The total may arrive as a number or as a string, so it goes through toInt, and anything
        // unparseable counts as 0.
        val totalCount = toInt(json.get("totalCount"))
        // With no "list" array, the server total is still kept and paired with an empty list.
        val arr = json.getJSONArray("list") ?: return PilotTaskPage(totalCount = totalCount, list = emptyList())
        val list = mutableListOf<PilotTask>()
        for (i in 0 until arr.size) {
            val itemJson = arr.getJSONObject(i)
            list += parseTask(itemJson)
        }
        return PilotTaskPage(totalCount = totalCount, list = list)
    }

    private fun parseTask(json: JSONObject): PilotTask {
        val rawStatus = json.getString("status") ?: "RUNNING"
        // A missing status defaults to RUNNING, and matching ignores case. For example, "pause"
        // becomes paused, "Finished" becomes completed, and any unrecognised value such as
        // "WAITING" falls through to running.
        val taskStatusEnum = when (rawStatus.uppercase()) {
            "PAUSED", "PAUSE" -> KPChatPilotTaskStatus.paused
            "STOPPED", "SUCCESS", "END", "ENDED",
            "FINISHED", "COMPLETED", "CLOSED" -> KPChatPilotTaskStatus.completed
            else -> KPChatPilotTaskStatus.running
        }
        // Missing ids become empty strings and a missing name becomes "--". Money fields pass
        // through formatDecimal, so an absent amount reads as 0.0 and shows as "0". Progress
        // values arrive as whole percentages and are scaled to fractions, so a pilotProgress of 45
        // becomes 0.45. lastOptimizationTime records the moment of parsing, not a server value.
        return PilotTask(
            id = json.getString("pilotId") ?: "",
            itemId = json.getString("itemId") ?: "",
            itemName = json.getString("itemName") ?: "--",
            itemImageURL = UrlNormalizer.normalize(json.getString("itemUrl")),
            skillName = displayPilotSkillName(
                json.getString("pattern"),
                json.getString("campaignIdsName")
            ),
            status = taskStatusEnum,
            gmvText = formatDecimal(json.getDoubleValue("alipayInshopAmt")),
            costText = formatDecimal(json.getDoubleValue("costNum")),
            roiText = json.getString("roi") ?: "0",
            ctrText = json.getString("ctr") ?: "0",
            pilotProgress = json.getIntValue("pilotProgress") / 100.0,
            timeProgress = json.getIntValue("timeProgress") / 100.0,
            optimizationHint = null,
            startTime = json.getString("startTime"),
            endTime = json.getString("endTime"),
            lastOptimizationTime = Date(),
            budget = json.getIntValue("budget"),
            campaignCount = json.getIntValue("campaignCount"),
            warningColor = json.getString("warningColor")
        )
    }

    /**
     * 解析任务详情：任务基本信息、阶段、时间区间、预算区间与进度
     */
    private fun parseTaskDetail(json: JSONObject): PilotDetail {
        // A missing phaseInfos array leaves the phase list empty. Each phase with no name is
        // labelled by its index, so the third one becomes "phase_2".
        val phaseArr = json.getJSONArray("phaseInfos")
        val phases = if (phaseArr != null) {
            (0 until phaseArr.size).map { i ->
                val phaseJson = phaseArr.getJSONObject(i)
                PilotPhase(
                    phaseJson.getString("phaseName") ?: "phase_$i",
                    phaseJson.getString("detail") ?: "",
                    phaseJson.getString("date") ?: "",
                    phaseJson.getIntValue("statusCode"),
                    phaseJson.getString("detail")
                )
            }
        } else {
            emptyList()
        }
        val rawStatus = json.getString("status") ?: "RUNNING"
        val taskStatusEnum = when (rawStatus.uppercase()) {
            "PAUSED", "PAUSE" -> KPChatPilotTaskStatus.paused
            "STOPPED", "SUCCESS", "END", "ENDED",
            "FINISHED", "COMPLETED", "CLOSED" -> KPChatPilotTaskStatus.completed
            else -> KPChatPilotTaskStatus.running
        }
        // Unlike the list parser, a missing item name becomes "", and the skill name comes from
        // skillName with pattern as the fallback. The GMV, cost and ROI texts are fixed at "0"
        // here, because this payload carries no figures for them.
        val task = PilotTask(
            id = json.getString("pilotId") ?: "",
            itemId = json.getString("itemId") ?: "",
            itemName = json.getString("itemName") ?: "",
            itemImageURL = UrlNormalizer.normalize(json.getString("itemUrl")),
            skillName = displayPilotSkillName(json.getString("skillName") ?: json.getString("pattern"), null),
            status = taskStatusEnum,
            gmvText = "0",
            costText = "0",
            roiText = "0",
            pilotProgress = json.getIntValue("pilotProgress") / 100.0,
            timeProgress = json.getIntValue("timeProgress") / 100.0,
            optimizationHint = json.getString("suggest"),
            startTime = json.getString("startTime"),
            endTime = json.getString("endTime"),
            lastOptimizationTime = Date()
        )
        // Both dates are expected as yyyy-MM-dd. The result reads, for example, "03.01-03.07 ·
        // 7天", and the day suffix is dropped when daysBetween returns 0. If either date is blank,
        // the whole range text is blank.
        val startTime = json.getString("startTime") ?: ""
        val endTime = json.getString("endTime") ?: ""
        val startMonthDay = formatMonthDay(startTime)
        val endMonthDay = formatMonthDay(endTime)
        val days = daysBetween(startTime, endTime)
        val timeRangeText = if (startMonthDay.isNotBlank() && endMonthDay.isNotBlank()) {
            "$startMonthDay-$endMonthDay" + (if (days > 0) " · ${days}天" else "")
        } else {
            ""
        }
        // 当前阶段：优先取进行中（statusCode=1）的阶段；全部完成（statusCode=3）显示"已完成"
        val runningPhase = phases.firstOrNull { it.statusCode == 1 }
        // The current phase is the first phase with statusCode 1. Failing that, it is "已完成" only
        // when every phase has statusCode 3. A mix with no running phase, or an empty list, gives
        // "".
        val currentPhase = when {
            runningPhase != null -> runningPhase.phaseId
            phases.isNotEmpty() -> if (phases.all { it.statusCode == 3 }) "已完成" else ""
            else -> ""
        }
        // Every metric in the detail is the placeholder "0". Real figures are produced separately
        // by parseWorkflowDashboard.
        val metrics = KPChatPilotMetrics(
            gmv = "0",
            spend = "0",
            roi = "0",
            impression = "0",
            cvr = "0",
            clickRate = "0"
        )
        val isRunning = taskStatusEnum == KPChatPilotTaskStatus.running
        val pattern = json.getString("pattern") ?: ""
        val budget = json.getIntValue("budget")
        val recBudget = json.getIntValue("recBudget")
        val budgetRange = json.getIntValue("budgetRange")
        // The range is centred on the recommended budget. For example, recBudget 300 with
        // budgetRange 50 gives "¥250-350", and a zero or missing value for either gives "".
        val recBudgetRangeText = if (recBudget > 0 && budgetRange > 0) {
            "¥${recBudget - budgetRange}-${recBudget + budgetRange}"
        } else {
            ""
        }
        val campaignCount = json.getIntValue("campaignCount")
        val suggest = json.getString("suggest")
        val pilotProgress = json.getIntValue("pilotProgress")
        val timeProgress = json.getIntValue("timeProgress")
        val pilotProgressStatus = json.getString("pilotProgressStatus") ?: ""
        val timeProgressStatus = json.getString("timeProgressStatus") ?: ""
        val campaignIdArr = json.getJSONArray("campaignIds")
        val campaignIds = if (campaignIdArr != null) {
            (0 until campaignIdArr.size).map { campaignIdArr.getString(it) }
        } else {
            emptyList()
        }
        val predType = json.getString("predType")
        val predValue = json.getString("predValue")
        // The arguments are positional, so their order must match PilotDetail's constructor
        // exactly. Several values, such as the two progress numbers, appear here raw as well as
        // scaled inside task.
        return PilotDetail(
            task,
            metrics,
            phases,
            isRunning,
            pattern,
            timeRangeText,
            budget,
            recBudgetRangeText,
            campaignCount,
            currentPhase,
            suggest,
            pilotProgress,
            timeProgress,
            pilotProgressStatus,
            timeProgressStatus,
            campaignIds,
            predType,
            predValue
        )
    }

    /**
     * 加载优化建议 + 预算
     */
    @Throws(KPChatUserFacingError::class)
    override suspend fun loadBudgetSuggest(
        pilotId: String,
        itemId: String,
        skillId: String,
        sessionId: String
    ): BudgetSuggestion {
        // Besides the member id and today's date, the request sends skillId under the key
        // "pattern".
        val todayDate = today()
        val params = mapOf(
            "memberId" to memberId(),
            "pilotId" to pilotId,
            "itemId" to itemId,
            "pattern" to skillId,
            "startTime" to todayDate,
            "endTime" to todayDate
        )
        val data = mtopClient.postAdg(
            apiName = "mtop.alimama.ad.gateway.get",
            spiDataId = SPI_BUDGET_SUGGEST,
            params = params
        ) ?: throw userError("MTOP_EMPTY", "返回为空")
        val info = data.getJSONObject("info")
            ?: throw userError("BUDGET_SUGGEST_FAIL", "budgetSuggest 缺少 info")
        // The left and right keys feed the current-budget bounds. Both pairs are then ordered by
        // value, so min 500 with max 200 comes out as 200..500.
        val rawMinRec = info.getIntValue("minRecBudget")
        val rawMaxRec = info.getIntValue("maxRecBudget")
        val rawMinCur = info.getIntValue("leftRecBudget")
        val rawMaxCur = info.getIntValue("rightRecBudget")
        return BudgetSuggestion(
            suggestionDate = info.getIntValue("budget"),
            // 按数值取 min/max，防上游返回反序
            minRecommendedBudget = minOf(rawMinRec, rawMaxRec),
            maxRecommendedBudget = maxOf(rawMinRec, rawMaxRec),
            minCurrentBudget = minOf(rawMinCur, rawMaxCur),
            maxCurrentBudget = maxOf(rawMinCur, rawMaxCur),
            suggestionText = info.getString("recReason")
        )
    }

    /**
     * 解析指标查询单条返回，映射为 KPChatPilotDetail（precomputedTitle 留空）
     */
    private fun parseWorkflowDashboard(info: JSONObject): KPChatPilotDetail {
        // Money goes through formatDecimal and impressions through formatCount, while ROI, CTR and
        // CVR are passed on as the server's own strings, defaulting to "0". predClick stays null
        // when it is absent.
        val gmv = formatDecimal(info.getDoubleValue("gmv"))
        val spend = formatDecimal(info.getDoubleValue("costNum"))
        val roi = info.getString("roi") ?: "0"
        val impression = formatCount(info.getLongValue("impression"))
        val ctr = info.getString("ctr") ?: "0"
        val cvr = info.getString("cvr") ?: "0"
        val predClick = info.getString("predClick")

        val metrics = KPChatPilotMetrics(
            gmv = gmv,
            spend = spend,
            roi = roi,
            impression = impression,
            cvr = cvr,
            clickRate = ctr,
            predClick = predClick
        )
        return KPChatPilotDetail(
            metrics = metrics,
            precomputedTitle = ""
        )
    }

    /**
     * 解析当日实时流水列表
     */
    private fun parseWorkflowLogs(info: JSONObject): List<KPChatPilotLogEntry> {
        // 流水记录在 list 字段
        val arr = info.getJSONArray("list") ?: return emptyList()
        // Entries keep the server's order. An entry without an actionId takes its index as its id,
        // so the third entry becomes "2".
        val result = mutableListOf<KPChatPilotLogEntry>()
        for (i in 0 until arr.size) {
            val item = arr.getJSONObject(i)
            val actionId = item.getString("actionId") ?: i.toString()
            val opType = item.getString("opType") ?: ""
            val opTypeName = item.getString("opTypeName") ?: ""
            // Only the exact value "AI" in taskType marks an entry as AI-optimised.
            val aiOptimized = item.getString("taskType") == "AI"
            
            // 状态含"成功"即视为成功
            val isSuccess = item.getString("status")?.contains("成功") ?: false

            // 直接使用接口提供的 gmtCreate
            val gmtCreate = item.getString("gmtCreate") ?: ""
            val aiThinking = item.getString("aiThinking")

            val opObject = item.getString("opObject")
            val feedback = item.getString("feedback")
            val opValue = item.getString("opValue")
            val message = item.getString("message")
            val contents = item.getString("contents")
            val campaignId = item.getString("campaignId")

            result += KPChatPilotLogEntry(
                actionId = actionId,
                opType = opType,
                opTypeName = opTypeName,
                aiOptimized = aiOptimized,
                isSuccess = isSuccess,
                gmtCreate = gmtCreate,
                aiThinking = aiThinking,
                opObject = opObject,
                feedback = feedback,
                opValue = opValue,
                message = message,
                contents = contents,
                campaignId = campaignId
            )
        }
        return result
    }

    /**
     * 把 yyyy-MM-dd 格式化成 "MM.dd"
     */
    private fun formatMonthDay(date: String): String {
        // A value with at least three dash-separated parts keeps the second and third, so
        // "2024-03-07"-style input becomes "03.07". Text with no dashes, such as the yyyyMMdd
        // form, has one part and is returned unchanged.
        if (date.isBlank()) return ""
        return try {
            val parts = date.split("-")
            if (parts.size >= 3) {
                "${parts[1]}.${parts[2]}"
            } else date
        } catch (e: Exception) {
            date
        }
    }

    /**
     * 算自然日数（起止含两端）
     */
    private fun daysBetween(start: String, end: String): Int {
        // A blank or unparseable date gives 0, and callers read 0 as "no day count".
        if (start.isBlank() || end.isBlank()) return 0
        return try {
            // The formatter is created on each call, so no SimpleDateFormat instance is shared
            // between concurrent calls.
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val startDate = fmt.parse(start) ?: return 0
            val endDate = fmt.parse(end) ?: return 0
            // The millisecond difference is rounded to whole days and then 1 is added to count
            // both ends. The same start and end gives 1, and consecutive days give 2.
            Math.round((endDate.time - startDate.time) / 86400000.0).toInt() + 1
        } catch (_: Exception) {
            0
        }
    }

    // ---------------- helpers ----------------

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /**
     * The provider is invoked on every request, so the id is read fresh each time rather than
     * cached in this class.
     */
    private fun memberId(): Long = memberIdProvider.invoke()

    /**
     * This only builds and logs the error. Throwing it is left to the caller, which is why each
     * call site writes "throw userError(...)".
     */
    private fun userError(code: String, message: String): KPChatUserFacingError {
        LogHub.pilot.e("$LOG_PREFIX error code=$code msg=$message")
        return KPChatUserFacingError(code, message)
    }

    /**
     * Whole-number strings parse directly, and decimal strings are truncated, so "12.7" becomes
     * 12. Null, other types and non-numeric text all give 0.
     */
    private fun toInt(v: Any?): Int = when (v) {
        is Number -> v.toInt()
        is String -> v.toIntOrNull() ?: v.toDoubleOrNull()?.toInt() ?: 0
        else -> 0
    }

    /**
     * Values of 10,000 or more are shown in units of ten thousand with a "w" suffix. For example,
     * 30000 becomes "3w" and 25000 becomes "2.5w". Smaller values use the locale's integer
     * grouping, such as "9,999".
     */
    private fun formatCount(value: Long): String = when {
        value >= 10_000 -> {
            val wan = value / 10_000.0
            if (wan == wan.toLong().toDouble()) "${wan.toLong()}w" else String.format("%.1f", wan) + "w"
        }
        else -> NumberFormat.getIntegerInstance().format(value)
    }

    /**
     * Whole amounts drop the decimal point, so 1234.0 becomes "1,234" under a comma-grouping
     * locale. Other amounts keep at most two fraction digits, so 3.14159 becomes "3.14" and 12.5
     * stays "12.5".
     */
    private fun formatDecimal(value: Double): String = when {
        value == value.toLong().toDouble() -> NumberFormat.getIntegerInstance().format(value.toLong())
        else -> NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
        }.format(value)
    }

    /**
     * Each SPI constant is a path sent as spiDataId to select the backend endpoint. Whether it
     * goes through the get or action API is decided at the call site.
     */
    companion object {
        private const val LOG_PREFIX = "[KPChat/Pilot/Detail]"

        @Deprecated("待 ADG 下发安全字段")
        const val SPI_LIST = "/advertisersAI/prod/ai/pilot/v2/list.json"      // 任务列表（状态/分页由参数控）
        @Deprecated("待 ADG 下发安全字段")
        const val SPI_DASHBOARD = "/advertisersAI/prod/ai/pilot/v2/dashboard.json"  // 任务数量统计（总数/进行中/已结束/暂停）
        @Deprecated("待 ADG 下发安全字段")
        const val SPI_DETAIL = "/advertisersAI/prod/ai/pilot/v2/detail.json"        // 任务详情
        @Deprecated("待 ADG 下发安全字段")
        const val SPI_BUDGET_SUGGEST = "/advertisersAI/prod/ai/campaigns/v2/budgetSuggest.json"
        @Deprecated("待 ADG 下发安全字段")
        const val SPI_UPDATE_BUDGET = "/advertisersAI/prod/ai/pilot/v2/update.json"          // mtop.alimama.ad.gateway.action（仅改 recBudget）
        @Deprecated("待 ADG 下发安全字段")
        const val SPI_END_TASK = "/advertisersAI/prod/ai/pilot/v2/end.json"                  // mtop.alimama.ad.gateway.action（终止任务）
        @Deprecated("待 ADG 下发安全字段")
        const val SPI_WORKFLOW_DASHBOARD = "/advertisersAI/prod/ai/pilot/v2/workflow/dashboard.json" // 指标查询单条（pilotId + 时间范围）
        @Deprecated("待 ADG 下发安全字段")
        const val SPI_WORKFLOW = "/advertisersAI/prod/ai/pilot/v2/workflow.json"             // 当日实时流水（分页）
    }
}
