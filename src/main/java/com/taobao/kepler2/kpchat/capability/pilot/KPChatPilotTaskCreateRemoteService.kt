/*
 * Implements the pilot service over the network. Plain queries and task creation go through
 * doAdgRequest, which posts a parameter map and turns any failure into a PilotServiceException.
 * Plan generation instead opens a streaming Mtop request and turns each received frame into a
 * PlanResult. Gateway replies are read from their "data" object when one exists, otherwise from
 * the root. In the stream, each parsed frame that carries content goes to the optional onFrame
 * callback, the latest frame carrying plan fields is kept, and the coroutine resumes once on
 * finish with that frame or an error. The parsers accept both a nested contentList tree and a flat
 * field layout.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.taobao.kepler.KPApplication
import com.taobao.kepler2.kpchat.data.KPChatMtopClient
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import fx.LogHub as KPLogger
import infra.MtopAccessGate as MtopEnv
import appinfo.AppConfig as AppInfo
import date.DateUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import mtopsdk.mtop.common.ApiID
import mtopsdk.mtop.common.MtopCallback
import mtopsdk.mtop.common.MtopFinishEvent
import mtopsdk.mtop.domain.MethodEnum
import mtopsdk.mtop.domain.MtopRequest
import mtopsdk.mtop.intf.Mtop
import mtopsdk.mtop.intf.MtopBuilder

/**
 * KPChatPilotService 的远程实现：通过 ADG 网关接口与流式 Mtop 接口完成领航任务的查询、创建与方案生成。
 */
internal class KPChatPilotTaskCreateRemoteService : KPChatPilotService {

    /**
     * Fetches a stored plan by clientRequestId, unwraps the reply with unwrapPayload and maps it
     * with parseQueryResult. A blank id fails with FAIL_BIZ_PARAMETER before any network call is
     * made.
     */
    override suspend fun queryPilotPlanResult(clientRequestId: String): KPChatPlanResult {
        if (clientRequestId.isBlank()) {
            throw PilotServiceException("FAIL_BIZ_PARAMETER", "clientRequestId 为空")
        }

        KPLogger.pilot.d("[Startcloud] ▶ queryPilotPlanResult clientRequestId=$clientRequestId")

        val response = KPChatMtopClient().post(STARTCLOUD_PLAN_RESULT_API, VERSION, mapOf("clientRequestId" to clientRequestId))
        // The elvis fallback turns a missing or unparsable reply into an empty object, so
        // parseQueryResult reads every field as absent instead of failing on null.
        val json = JSON.parseObject(response?.toJSONString()) ?: JSONObject()
        // The payload may arrive as JSON text or as a nested object under data, optionally wrapped
        // again in model, info or data; unwrapPayload resolves all of these shapes.
        val payload = json.unwrapPayload()
        val result = parseQueryResult(payload)
        KPLogger.pilot.d(
            "[Startcloud] ✅ queryPilotPlanResult clientRequestId=${result.clientRequestId} itemId=${result.itemId} predType=${result.predType}"
        )
        return result
    }

    // ── 1. checkExistingTask ──────────────────────────────────────────────────

    override suspend fun checkExistingTask(memberId: String, itemId: String): String? {
        // The query window is a single day, derived from the server date rather than the device
        // clock, so startTime and endTime carry the same formatted value.
        val today = DateUtils.toyyyyMMdd(DateUtils.fetchServerDate())
        // With status RUNNING and pageSize 1, only the first running task is looked at. The method
        // returns its pilotId, or null when the list is absent, empty or starts with a non-object
        // entry. A blank pilotId is still returned as is; only the log line differs.
        val params = mutableMapOf(
            "memberId" to memberId,
            "itemId" to itemId,
            "status" to "RUNNING",
            "pageNo" to 1,
            "pageSize" to 1,
            "startTime" to today,
            "endTime" to today,
        )
        KPLogger.pilot.d("[KPChat/Pilot][Service] ▶ checkExistingTask itemId=$itemId")
        // This is the only call here that passes needEcode = false; every other doAdgRequest call
        // keeps the default of true.
        val resp = doAdgRequest(ADG_API_GET, SPI_CHECK_EXISTING_TASK, params, needEcode = false)
        val data = resp.getJSONObject("data") ?: resp
        val list = data.getJSONArray("list") ?: return null
        val first = list.firstOrNull() as? JSONObject ?: return null
        val pilotId = first.getString("pilotId")
        if (!pilotId.isNullOrBlank()) {
            KPLogger.pilot.d("[KPChat/Pilot][Service] ✅ checkExistingTask found pilotId=$pilotId")
        } else {
            KPLogger.pilot.d("[KPChat/Pilot][Service] ✅ checkExistingTask no running task")
        }
        return pilotId
    }

    // ── 2. createTask ─────────────────────────────────────────────────────────

    override suspend fun createTask(request: CreateTaskRequest): CreateTaskResult {
        // Every CreateTaskRequest field is forwarded under a key of the same name, so adding a
        // request field also means adding it here.
        val params = mapOf(
            "memberId" to request.memberId,
            "itemId" to request.itemId,
            "campaignIds" to request.campaignIds,
            "campaignIdsName" to request.campaignIdsName,
            "startTime" to request.startTime,
            "endTime" to request.endTime,
            "recBudget" to request.recBudget,
            "recBudgetRange" to request.recBudgetRange,
            "predType" to request.predType,
            "predValue" to request.predValue,
            "thinkChain" to request.thinkChain,
            "phaseInfo" to request.phaseInfo,
            "pattern" to request.pattern,
            "authRange" to request.authRange,
        )
        val resp = doAdgRequest(ADG_API_ACTION, SPI_CREATE_TASK, params)
        val data = resp.getJSONObject("data") ?: resp

        // The type of info decides the outcome. A String is taken as the new pilotId. An object is
        // treated as a status report. Anything else, including absence, ends in PARSE_FAIL.
        val infoRaw = data["info"]
        if (infoRaw is String) {
            KPLogger.pilot.d("[ADG] 📎 createTask pilotId=$infoRaw")
            return CreateTaskResult(pilotId = infoRaw)
        }

        val infoObj = infoRaw as? JSONObject
        if (infoObj != null) {
            // ok accepts a Boolean or a case-insensitive "true" string. Numbers, null and other
            // types count as false: "TRUE" gives true, while 1 gives false.
            val ok = when (val v = infoObj["ok"]) {
                is Boolean -> v
                is String -> v.equals("true", ignoreCase = true)
                else -> false
            }
            // The server message is used when present, otherwise a fixed default text; it becomes
            // the message of the BIZ_ERROR exception.
            val message = infoObj.getString("message") ?: "创建小万领航失败"
            if (!ok) {
                KPLogger.pilot.w("[ADG] ❌ createTask business error: $message")
                throw PilotServiceException("BIZ_ERROR", message)
            }
            // Even when ok is true, an object info carries no pilotId string, so the call still
            // fails, but with PARSE_FAIL rather than BIZ_ERROR.
            KPLogger.pilot.w("[ADG] ⚠️ createTask ok=true 但 info 不是 String, keys=${infoObj.keys}")
            throw PilotServiceException("PARSE_FAIL", "createTask: unexpected info format")
        }

        KPLogger.pilot.w("[ADG] ⚠️ createTask missing info, keys=${data.keys}")
        throw PilotServiceException("PARSE_FAIL", "createTask: missing info")
    }

    // ── 3. generatePlan ───────────────────────────────────────────────────────

    /** generatePlan 流式请求使用的 header。 */
    private fun buildHeaders(): Map<String, String> = mapOf(
        "x-biz-type" to "alimama-wireless",
        "x-biz-info" to "spiGroupId=/advertisersAI/prod;bizCode=universalBP",
    )

    /** 组装 ADG 网关请求体：params 序列化为字符串，预发环境附带 mock 分组。 */
    private fun buildMtopBody(spiDataId: String, params: Map<String, Any?>): String {
        val body = JSONObject()
        body["extMap"] = JSONObject()
        // params is embedded as a serialized JSON string, not as a nested object, so the body
        // holds one escaped text field for it.
        body["params"] = JSON.toJSONString(params)
        body["bizCode"] = BIZ_CODE
        body["spiDataId"] = spiDataId
        // The mock group key is added only when MtopEnv reports the prepare environment; otherwise
        // the key is left out entirely.
        if (MtopEnv.isMtopPrepare()) {
            body["mockApiGroupId"] = ADG_MOCK_API_GROUP_ID
        }
        return body.toJSONString()
    }

    /**
     * Sends the plan prompt as one streaming request and suspends until the stream finishes.
     * Frames that arrive earlier are reported through onFrame. The return value is the last frame
     * that passed shouldKeepResponse. If the call fails before any frame bytes arrive, the error
     * carries the server retCode; if no frame was kept, it is NO_FRAMES.
     */
    override suspend fun generatePlan(
        request: PlanRequest,
        onFrame: ((PlanResult) -> Unit)?,
    ): PlanResult {
        // The prompt is a nested map whose params come from PilotPromptBuilder. The outer keys are
        // fixed for every plan request, and business is sent as an empty string.
        val params = mapOf(
            "prompt" to mapOf("params" to PilotPromptBuilder.promptParams(request), "query" to "pilotv2"),
            "fromPage" to "kepler",
            "entrance" to "kepler",
            "business" to "",
            "contextParam" to mapOf("newUi" to true),
            "bizCode" to BIZ_CODE,
            "requestType" to "NlAnalysis",
            "client" to "kepler",
            "product" to "kepler",
            "promptType" to "text",
        )
        KPLogger.pilot.d("[MtopStream] ▶ generatePlan params=$params")

        // Reuses the gateway body layout of the ADG calls; the resulting string is set as the
        // request data.
        val dataMap = buildMtopBody(SPI_GENERATE_PLAN, params)

        val mtopRequest = MtopRequest().apply {
            setApiName(ADG_API_STREAM)
            setVersion(VERSION)
            setNeedEcode(true)
            setNeedSession(false)
            data = dataMap
        }
        // The callback-based Mtop request is bridged into a suspend call. The continuation is
        // resumed exactly once, from onFinish, and cancellation is wired up after the request
        // starts.
        return suspendCancellableCoroutine { continuation ->
            val builder: MtopBuilder = Mtop.instance("INNER", KPApplication.getApplication(), AppInfo.getTTID())
                .build(mtopRequest, "")
            builder.reqMethod(MethodEnum.POST)
            builder.headers(buildHeaders())
            // Stream mode, the headers and the listener are all configured on the builder before
            // asyncRequest starts the call at the end of this block.
            builder.mtopProp.streamMode = true
            // Guards the continuation: resuming a continuation twice throws IllegalStateException,
            // and onFinish could otherwise resume more than once.
            val resumed = AtomicBoolean(false)
            // lastResponse and receivedCount are shared by the two callbacks. onReceiveData
            // updates them, and onFinish reads them to choose between a result and an error.
            var lastResponse: PlanResult? = null
            var receivedCount = 0
            val startMs = SystemClock.uptimeMillis()
            // Ensures the time to the first frame is logged only once, measured from startMs on
            // the uptime clock.
            val firstFrameLogged = AtomicBoolean(false)

            KPLogger.pilot.d("[KPChat/Pilot][diag] generatePlan asyncRequest at uptime=$startMs (bare MtopBuilder, streamMode=true)")

            builder.addListener(object : MtopCallback.MtopStreamListener {
                override fun onFinish(event: MtopFinishEvent?, `object`: Any?) {
                    val response = event?.mtopResponse
                    val apiSuccess = response != null && response.isApiSuccess
                    KPLogger.pilot.d("[MtopStream] ✅ generatePlan finish, receivedCount=$receivedCount apiSuccess=$apiSuccess")
                    // Only the first onFinish gets past this check; any later call just logs and
                    // returns.
                    if (!resumed.compareAndSet(false, true)) return

                    // An API failure is reported only when no frame bytes arrived; with frames
                    // received, a failed finish still returns the last kept frame. receivedCount
                    // also counts frames that failed to parse or were not kept, so a failing
                    // stream made only of such frames ends in NO_FRAMES, not the server code.
                    if (!apiSuccess && receivedCount == 0) {
                        // Without a response object, the code falls back to UNKNOWN and the
                        // message to a default text.
                        val code = response?.retCode ?: "UNKNOWN"
                        val msg = response?.retMsg ?: "未知错误"
                        KPLogger.pilot.w("[MtopStream] ❌ generatePlan error code=$code msg=$msg")
                        continuation.resumeWithException(PilotServiceException(code, "generatePlan: $msg"))
                        return
                    }
                    val finalResult = lastResponse
                    if (finalResult != null) {
                        continuation.resume(finalResult)
                    } else {
                        continuation.resumeWithException(PilotServiceException("NO_FRAMES", "generatePlan 流式结束但未收到数据帧"))
                    }
                }

                override fun onReceiveData(event: MtopFinishEvent?, `object`: Any?) {
                    // Frames without byte data are ignored entirely and are not counted in
                    // receivedCount.
                    val bytes = event?.mtopResponse?.bytedata ?: return
                    val payload = String(bytes, Charsets.UTF_8)
                    receivedCount++
                    if (firstFrameLogged.compareAndSet(false, true)) {
                        val elapsed = SystemClock.uptimeMillis() - startMs
                        KPLogger.pilot.d("[KPChat/Pilot][diag] generatePlan FIRST raw frame in ${elapsed}ms")
                    }
                    // Only the first 1000 characters of each frame are logged, to keep log lines
                    // bounded.
                    KPLogger.pilot.d("[MtopStream] 📦 generatePlan frame: ${payload.take(1000)}")
                    try {
                        // A frame is either an envelope whose data field holds JSON text, or the
                        // content itself. The envelope case parses twice before parsePlanResult,
                        // and a null parse falls back to an empty object.
                        val raw = JSON.parseObject(payload)
                        val dataText = raw?.getString("data")
                        val inner = if (dataText != null) {
                            JSON.parseObject(dataText) ?: JSONObject()
                        } else {
                            raw ?: JSONObject()
                        }
                        val parsed = parsePlanResult(inner)
                        // Emitting is broader than keeping. A frame holding only thinkingMarkdown
                        // reaches onFrame but never replaces lastResponse, so it cannot be the
                        // final result.
                        if (shouldEmitFrame(parsed)) onFrame?.invoke(parsed)
                        if (shouldKeepResponse(parsed)) lastResponse = parsed
                    } catch (e: Exception) {
                        KPLogger.pilot.error(
                            "pilot_generate_plan_frame_parse_failed",
                            message = e.message,
                            fields = mapOf(
                                "clientRequestId" to request.clientRequestId,
                                "frame_length" to payload.length,
                            ),
                            throwable = e,
                        )
                    }
                }
            })
            // The request starts only after the listener is registered, so no callback can be
            // missed. The returned ApiID lets cancellation abort the call.
            val apiId: ApiID = builder.asyncRequest()
            // If the coroutine is cancelled, CancelCallback cancels the in-flight call through the
            // ApiID.
            continuation.invokeOnCancellation(CancelCallback(apiId))
        }
    }

    // ── 6. getCampaignList ───────────────────────────────────────────────────

    override suspend fun getCampaignList(request: CampaignListRequest): CampaignListResult {
        // The campaign page number comes from request.page and is sent as pageNo. The business and
        // bizCode values are fixed.
        val params = mutableMapOf<String, Any?>(
            "itemId" to request.itemId,
            "startTime" to request.startTime,
            "endTime" to request.endTime,
            "pageSize" to request.pageSize,
            "pageNo" to request.page,
            "business" to "xiaowanHome@xiaowan_pilot_v2",
            "bizCode" to BIZ_CODE,
        )
        // The optional filters are added only when non-null, so absent filters are left out of the
        // map rather than sent as null.
        request.campaignId?.let { params["campaignId"] = it }
        request.campaignName?.let { params["campaignName"] = it }
        val resp = doAdgRequest(ADG_API_GET, SPI_CAMPAIGNS, params)
        val data = resp.getJSONObject("data") ?: resp
        // List entries must be objects; the cast throws on any other entry. A missing list gives
        // an empty result.
        val list = data.getJSONArray("list")?.map { parseCampaign(it as JSONObject) } ?: emptyList()
        // getIntValue yields 0 when totalSize is missing. getItemList instead uses getInteger,
        // which yields null there.
        return CampaignListResult(totalSize = data.getIntValue("totalSize"), list = list)
    }

    // ── 7. getItemList ───────────────────────────────────────────────────────

    override suspend fun getItemList(request: ItemListRequest): ItemListResult {
        // Items are paged by offset rather than by page number, and business is passed through
        // from the request.
        val params = mutableMapOf<String, Any?>(
            "memberId" to request.memberId,
            "offset" to request.offset,
            "pageSize" to request.pageSize,
            "business" to request.business,
        )
        request.itemId?.let { params["itemId"] = it }
        request.itemName?.let { params["itemName"] = it }
        val resp = doAdgRequest(ADG_API_GET, SPI_ITEM_RECOMMEND, params)
        val data = resp.getJSONObject("data") ?: resp
        val list = data.getJSONArray("list")?.map { parseItem(it as JSONObject) } ?: emptyList()
        // totalSize stays null when the server omits it, unlike the 0 default in getCampaignList.
        return ItemListResult(totalSize = data.getInteger("totalSize"), list = list)
    }

    // ── 9. getPilotBudgetSuggest ─────────────────────────────────────────────

    override suspend fun getPilotBudgetSuggest(request: BudgetSuggestRequest): BudgetSuggestResult {
        val params = mapOf(
            "memberId" to request.memberId,
            "itemId" to request.itemId,
            "campaignIds" to request.campaignIds,
            "startTime" to request.startTime,
            "endTime" to request.endTime,
            "pattern" to request.pattern,
        )
        val resp = doAdgRequest(ADG_API_GET, SPI_BUDGET_SUGGEST, params)
        val data = resp.getJSONObject("data") ?: resp
        // Budget fields are read from info when it is an object, otherwise from data itself.
        val info = data.getJSONObject("info") ?: data
        // 区间两端颠倒时交换，保证下界不大于上界
        val leftRecBudget = info.getLongValue("leftRecBudget")
        val rightRecBudget = info.getLongValue("rightRecBudget")
        val lowRecBudget = if (leftRecBudget > rightRecBudget) rightRecBudget else leftRecBudget
        val highRecBudget = if (leftRecBudget > rightRecBudget) leftRecBudget else rightRecBudget
        // The min/max pair follows the same swap rule, and missing values read as 0. For example,
        // minRecBudget 800 with maxRecBudget 200 is returned as min 200 and max 800.
        val minRecBudget = info.getLongValue("minRecBudget")
        val maxRecBudget = info.getLongValue("maxRecBudget")
        val lowMinRecBudget = if (minRecBudget > maxRecBudget) maxRecBudget else minRecBudget
        val highMaxRecBudget = if (minRecBudget > maxRecBudget) minRecBudget else maxRecBudget
        // budget is read as an int while the range bounds are longs. recBudgetRange defaults to
        // "0" when absent; the other range strings stay null.
        return BudgetSuggestResult(
            budget = BudgetInfo(
                budget = info.getIntValue("budget"),
                leftRecBudget = lowRecBudget,
                rightRecBudget = highRecBudget,
                minRecBudget = lowMinRecBudget,
                maxRecBudget = highMaxRecBudget,
                recBudgetRange = info.getString("recBudgetRange") ?: "0",
                minRecBudgetRange = info.getString("minRecBudgetRange"),
                leftRecBudgetRange = info.getString("leftRecBudgetRange"),
                rightRecBudgetRange = info.getString("rightRecBudgetRange"),
                maxRecBudgetRange = info.getString("maxRecBudgetRange"),
                recReason = info.getString("recReason"),
            )
        )
    }

    // ── 解析方法 ──────────────────────────────────────────────────────────────

    private class CancelCallback(private val id: ApiID?) : (Throwable?) -> Unit {
        /**
         * Invoked by the coroutine machinery on cancellation; the call is cancelled only when an
         * ApiID exists.
         */
        override fun invoke(cause: Throwable?) {
            KPLogger.pilot.d("[MtopStream] generatePlan cancelled")
            id?.cancelApiCall()
        }
    }

    /**
     * The API names choose the gateway endpoint (action, get or stream) and the SPI paths choose
     * the backend route. VERSION is shared by the plan-result query and the stream request.
     */
    private companion object {
        const val ADG_API_ACTION = "mtop.alimama.ad.gateway.action"
        const val ADG_API_GET = "mtop.alimama.ad.gateway.get"
        const val ADG_API_STREAM = "mtop3.alimama.ad.gateway.stream"
        const val SPI_CHECK_EXISTING_TASK = "/advertisersAI/prod/ai/pilot/v2/list.json"
        const val SPI_CREATE_TASK = "/advertisersAI/prod/ai/pilot/v2/create.json"
        const val SPI_GENERATE_PLAN = "/advertisersAI/prod/ai/chat/talk.json"
        const val SPI_BUDGET_SUGGEST = "/advertisersAI/prod/ai/campaigns/v2/budgetSuggest.json"
        const val SPI_CAMPAIGNS = "/advertisersAI/prod/ai/campaigns/v2/relationQuery.json"
        const val SPI_ITEM_RECOMMEND = "/advertisersAI/prod/ai/items/v2/recommand.json"

        const val HEADER_BIZ_TYPE = "alimama-wireless"
        const val HEADER_BIZ_INFO = "spiGroupId=/advertisersAI/prod;bizCode=universalBP"
        const val BIZ_CODE = "universalBP"
        const val VERSION = "1.0"
        /**
         * Sent only from buildMtopBody, and only in the prepare environment.
         */
        const val ADG_MOCK_API_GROUP_ID = "/advertisersAI/staging8"
        const val STARTCLOUD_PLAN_RESULT_API = "mtop.alimama.starcloud.pilot.plan.result"
    }

    /**
     * Removes numbered style-block tags and turns think tags into line breaks before trimming. For
     * example, "<style-block-2>a</style-block-2><think>b</think>" becomes "a\nb".
     */
    private fun stripThinkTags(value: String): String {
        return value
            .replace(Regex("</?style-block-\\d+>"), "")
            .replace("<think>", "\n")
            .replace("</think>", "\n")
            .trim()
    }

    /**
     * 调用 ADG 网关；用户可见错误与其他异常统一转换为 [PilotServiceException] 抛出。
     */
    private suspend fun doAdgRequest(api: String, spiDataId: String, params: Map<String, Any?>, needEcode: Boolean = true): JSONObject {
        KPLogger.pilot.d("[ADG] ▶ api=$api spiDataId=$spiDataId needEcode=$needEcode params=$params")
        // The specific catch comes first, so a user-facing error keeps its title as the code and
        // its message instead of reaching the generic ADG_REQUEST_FAILED branch.
        return try {
            val response = KPChatMtopClient().postAdg(api, spiDataId, params, needEcode)
            JSON.parseObject(response?.toJSONString()) ?: JSONObject()
        } catch (e: KPChatUserFacingError) {
            throw PilotServiceException(e.title, e.message)
        } catch (e: Exception) {
            throw PilotServiceException("ADG_REQUEST_FAILED", e.message ?: "$api 请求失败")
        }
    }

    // ── generatePlan 响应解析 ──────────────────────────────────────────────

    private fun parsePlanResult(obj: JSONObject): PlanResult {
        // Normalizes SSE text first, then picks the layout: the tree parser when a contentList
        // array is present, otherwise the flat field parser.
        val normalized = parseSseResult(obj)
        return if (normalized.getJSONArray("contentList") != null) {
            parseStructuredPlan(normalized)
        } else {
            parseFlatPlan(normalized)
        }
    }

    private fun parseSseResult(obj: JSONObject): JSONObject {
        // Only objects carrying a result string are rewritten. All data: lines are joined and
        // parsed, and the inner data object is used when present. No data lines, or a "[done]"
        // payload, yield an empty object. That object parses into a PlanResult that
        // shouldEmitFrame rejects, so the frame is neither shown nor kept.
        val resultText = obj.getString("result") ?: return obj
        val dataLines = resultText.lineSequence()
            .filter { it.startsWith("data:") }
            .map { it.removePrefix("data:") }
            .toList()

        if (dataLines.isEmpty()) return JSONObject()

        val payload = dataLines.joinToString(separator = "\n").trim()
        // The done marker is matched after trimming and is case-sensitive.
        if (payload == "[done]") return JSONObject()

        return try {
            val parsed = JSON.parseObject(payload) ?: JSONObject()
            parsed.getJSONObject("data") ?: parsed
        } catch (e: Exception) {
            KPLogger.pilot.error(
                "pilot_generate_plan_sse_data_parse_failed",
                message = e.message,
                fields = mapOf("payload_length" to payload.length),
                throwable = e,
            )
            // An unparsable SSE payload becomes an empty object, so the frame is dropped
            // downstream after this log.
            JSONObject()
        }
    }

    /**
     * Reads two markdown sections by title and the create-pilot block by renderCode; all three are
     * searched anywhere in the contentList tree.
     */
    private fun parseStructuredPlan(obj: JSONObject): PlanResult {
        val contentList = obj.getJSONArray("contentList")
        // The section titles are matched by substring, so a longer title containing the marker
        // also matches.
        val thinkingMarkdown = findContentByTitle(contentList, "思考")?.let(::stripThinkTags)
        val planDetailMarkdown = findContentByTitle(contentList, "方案")?.let(::stripThinkTags)
        // Without a pilot_v2_create block, only the markdown is returned, with empty predType and
        // predValue. Such a frame can be emitted but is never kept as the final result.
        val createPilot = findContentByRenderCode(contentList, "pilot_v2_create")
            ?: return PlanResult(predType = "", predValue = "", thinkingMarkdown = thinkingMarkdown, planDetailMarkdown = planDetailMarkdown)

        val thinkChainRaw = createPilot.getString("thinkChain")
        val phaseInfoRaw = createPilot.getString("phaseInfo")
        // The block's own predValue is passed as the fallback for the plan, in case the phaseInfo
        // JSON lacks one.
        val plan = parsePhaseInfo(phaseInfoRaw, createPilot.getString("predValue"))
        val authList = parseAuthList(createPilot.getJSONArray("authList"))
        val predType = createPilot.getString("predType")
        val predValueRaw = createPilot.getString("predValue")
        KPLogger.pilot.d("[MtopStream] generatePlan structured finish parsed predType=$predType predValue=$predValueRaw authCount=${authList.size} phaseCount=${plan?.pilotPhaseInfoList?.size ?: 0}")

        // predValue prefers the block value and falls back to the plan's value, then to empty.
        return PlanResult(
            predType = predType.orEmpty(),
            predValue = predValueRaw ?: plan?.predValue.orEmpty(),
            thinkingMarkdown = thinkingMarkdown,
            planDetailMarkdown = planDetailMarkdown,
            plan = plan,
            authList = authList,
            thinkChainRaw = thinkChainRaw,
            phaseInfoRaw = phaseInfoRaw,
            thinkChainJson = parseThinkChain(thinkChainRaw),
        )
    }

    /**
     * Accepts both the plain and the Json-suffixed key names. The plan comes from the phaseInfo
     * text first, else from a nested plan object.
     */
    private fun parseFlatPlan(obj: JSONObject): PlanResult {
        val thinkChainRaw = obj.getString("thinkChain") ?: obj.getString("thinkChainJson")
        val phaseInfoRaw = obj.getString("phaseInfo") ?: obj.getString("phaseInfoJson")
        val plan = parsePhaseInfo(phaseInfoRaw, obj.getString("predValue"))
            ?: obj.getJSONObject("plan")?.let(::parsePilotPhaseInfo)

        return PlanResult(
            predType = obj.getString("predType") ?: "",
            predValue = obj.getString("predValue") ?: plan?.predValue ?: "",
            thinkingMarkdown = obj.getString("thinkingMarkdown"),
            planDetailMarkdown = obj.getString("planDetailMarkdown"),
            plan = plan,
            authList = parseAuthList(obj.getJSONArray("authList")),
            thinkChainRaw = thinkChainRaw,
            phaseInfoRaw = phaseInfoRaw,
            thinkChainJson = parseThinkChain(thinkChainRaw) ?: parseThinkChainObject(obj.getJSONObject("thinkChainJson")),
        )
    }

    /**
     * Depth-first search through arrays and contentList children; the first non-blank match wins.
     * On a title match, only that node's own contentList is searched for moka text. If none is
     * found there, the search moves on to the next sibling rather than deeper.
     */
    private fun findContentByTitle(element: Any?, title: String): String? {
        return when (element) {
            is JSONArray -> {
                for (i in 0 until element.size) {
                    val found = findContentByTitle(element[i], title)
                    if (!found.isNullOrBlank()) return found
                }
                null
            }
            is JSONObject -> {
                val elementTitle = element.getString("title")
                if (!elementTitle.isNullOrBlank() && elementTitle.contains(title)) {
                    findContentText(element.getJSONArray("contentList"))
                } else {
                    findContentByTitle(element.getJSONArray("contentList"), title)
                }
            }
            else -> null
        }
    }

    /**
     * Depth-first search that returns the first object whose renderCode matches exactly,
     * descending only through contentList.
     */
    private fun findContentByRenderCode(element: Any?, renderCode: String): JSONObject? {
        return when (element) {
            is JSONArray -> {
                for (i in 0 until element.size) {
                    val found = findContentByRenderCode(element[i], renderCode)
                    if (found != null) return found
                }
                null
            }
            is JSONObject -> {
                if (element.getString("renderCode") == renderCode) {
                    element
                } else {
                    findContentByRenderCode(element.getJSONArray("contentList"), renderCode)
                }
            }
            else -> null
        }
    }

    /**
     * Returns the first non-blank content of a moka node; blank moka content lets the array loop
     * continue with the next sibling.
     */
    private fun findContentText(element: Any?): String? {
        return when (element) {
            is JSONArray -> {
                for (i in 0 until element.size) {
                    val found = findContentText(element[i])
                    if (!found.isNullOrBlank()) return found
                }
                null
            }
            is JSONObject -> {
                if (element.getString("renderCode") == "moka") {
                    element.getString("content")
                } else {
                    findContentText(element.getJSONArray("contentList"))
                }
            }
            else -> null
        }
    }

    /**
     * Non-object entries are skipped. When properties exists, checked and mastChecked come only
     * from it, so a missing key there reads as false even if the top level says true.
     */
    private fun parseAuthList(array: JSONArray?): List<AuthItem> {
        if (array == null) return emptyList()
        val result = mutableListOf<AuthItem>()
        for (i in 0 until array.size) {
            val obj = array[i] as? JSONObject ?: continue
            val properties = obj.getJSONObject("properties")
            result.add(
                AuthItem(
                    id = obj.getString("id") ?: "",
                    name = obj.getString("name") ?: "",
                    code = obj.getString("code") ?: "",
                    description = obj.getString("description"),
                    checked = properties?.getBooleanValue("checked") ?: obj.getBooleanValue("checked"),
                    mastChecked = properties?.getBooleanValue("mastChecked") ?: obj.getBooleanValue("mastChecked"),
                )
            )
        }
        return result
    }

    /**
     * A blank text gives null. A parse failure is logged and also gives null, which lets
     * parseFlatPlan fall back to the nested plan object.
     */
    private fun parsePhaseInfo(json: String?, fallbackPredValue: String?): PilotPlanInfo? {
        if (json.isNullOrBlank()) return null
        return try {
            parsePilotPhaseInfo(JSON.parseObject(json), fallbackPredValue)
        } catch (e: Exception) {
            KPLogger.pilot.w("[MtopStream] generatePlan phaseInfo parse error: ${e.message}")
            null
        }
    }

    /**
     * The object's predValue wins over the fallback. A missing phase list gives an empty list, and
     * each entry must be an object.
     */
    private fun parsePilotPhaseInfo(obj: JSONObject, fallbackPredValue: String? = null): PilotPlanInfo {
        return PilotPlanInfo(
            predValue = obj.getString("predValue") ?: fallbackPredValue,
            pilotPhaseInfoList = obj.getJSONArray("pilotPhaseInfoList")?.map { item ->
                parsePhaseInfoItem(item as JSONObject)
            } ?: emptyList(),
        )
    }

    /**
     * Blank or unparsable think-chain text gives null after logging, so callers can try another
     * source.
     */
    private fun parseThinkChain(json: String?): ThinkChain? {
        if (json.isNullOrBlank()) return null
        return try {
            val obj = JSON.parseObject(json)
            parseThinkChainObject(obj)
        } catch (e: Exception) {
            KPLogger.pilot.w("[MtopStream] generatePlan thinkChain parse error: ${e.message}")
            null
        }
    }

    /**
     * Each step is read from its snake_case key first, then its camelCase key. The chain is null
     * when all four steps are blank, so an empty chain counts as absent in shouldEmitFrame.
     */
    private fun parseThinkChainObject(obj: JSONObject?): ThinkChain? {
        if (obj == null) return null
        return ThinkChain(
            thinkDataQuery = obj.getString("think_data_query") ?: obj.getString("thinkDataQuery"),
            thinkItemAnalysis = obj.getString("think_item_analysis") ?: obj.getString("thinkItemAnalysis"),
            thinkPlanGen = obj.getString("think_plan_gen") ?: obj.getString("thinkPlanGen"),
            thinkEffectPred = obj.getString("think_effect_pred") ?: obj.getString("thinkEffectPred"),
        ).takeIf {
            !it.thinkDataQuery.isNullOrBlank() ||
                !it.thinkItemAnalysis.isNullOrBlank() ||
                !it.thinkPlanGen.isNullOrBlank() ||
                !it.thinkEffectPred.isNullOrBlank()
        }
    }

    /**
     * A frame is shown when any field carries content, including the markdown sections and a
     * parsed think chain.
     */
    private fun shouldEmitFrame(result: PlanResult): Boolean {
        return result.predValue.isNotBlank() ||
            !result.thinkingMarkdown.isNullOrBlank() ||
            !result.planDetailMarkdown.isNullOrBlank() ||
            !result.thinkChainRaw.isNullOrBlank() ||
            !result.phaseInfoRaw.isNullOrBlank() ||
            result.plan?.pilotPhaseInfoList?.isNotEmpty() == true ||
            result.thinkChainJson != null ||
            result.authList.isNotEmpty()
    }

    /**
     * Keeping is stricter than emitting: the markdown sections and thinkChainJson alone do not
     * qualify, so only frames with plan data can become the returned result.
     */
    private fun shouldKeepResponse(result: PlanResult): Boolean {
        return result.predValue.isNotBlank() ||
            !result.thinkChainRaw.isNullOrBlank() ||
            !result.phaseInfoRaw.isNullOrBlank() ||
            result.plan?.pilotPhaseInfoList?.isNotEmpty() == true ||
            result.authList.isNotEmpty()
    }

    /**
     * A missing phaseIndex reads as 0 and a missing phaseName as empty; dates and day ranges are
     * normalized.
     */
    private fun parsePhaseInfoItem(obj: JSONObject): PhaseInfo {
        return PhaseInfo(
            phaseIndex = obj.getIntValue("phaseIndex"),
            phaseName = obj.getString("phaseName") ?: "",
            phaseTitle = obj.getString("phaseTitle"),
            startDate = normalizeDate(obj.getString("startDate")),
            endDate = normalizeDate(obj.getString("endDate")),
            dayRange = parseDayRange(obj.getString("dayRange")),
            phaseAction = obj.getString("phaseAction"),
            phaseCriteria = obj.getString("phaseCriteria"),
            status = obj.getString("status"),
            phaseSummary = obj.getString("phaseSummary"),
        )
    }

    /**
     * Four, two and two digits separated by dots or dashes lose their separators, so "1111.22-33"
     * becomes "11112233". Any other value is returned trimmed, and null becomes empty.
     */
    private fun normalizeDate(value: String?): String {
        val s = value?.trim().orEmpty()
        return if (Regex("""\d{4}[.-]\d{2}[.-]\d{2}""").matches(s)) {
            s.replace(".", "").replace("-", "")
        } else {
            s
        }
    }

    /**
     * Pure digits parse directly, so "7" gives 7. Otherwise the first number before 天 is used, so
     * "15天" gives 15. A number too large for Int gives null.
     */
    private fun parseDayRange(value: String?): Int? {
        val s = value?.trim().orEmpty()
        if (s.matches(Regex("""\d+"""))) return s.toIntOrNull()
        return Regex("""(\d+)\s*天""").find(s)?.groupValues?.getOrNull(1)?.toIntOrNull()
    }

    /**
     * Missing ids and names become empty strings. Item ids are stringified, and diagnosis entries
     * must be objects.
     */
    private fun parseCampaign(obj: JSONObject): Campaign = Campaign(
        campaignId = obj.getString("campaignId") ?: "",
        campaignName = obj.getString("campaignName") ?: "",
        budget = obj.getString("budget"),
        roi = obj.getString("roi"),
        scene = obj.getString("scene"),
        status = obj.getString("status"),
        cost = obj.getString("cost"),
        itemIds = obj.getJSONArray("itemIds")?.map { it.toString() },
        diagnosisSummary = obj.getJSONArray("diagnosisSummary")?.map { d ->
            val o = d as JSONObject
            DiagnosisSummary(
                summary = o.getString("summary") ?: "",
                tagColor = o.getString("tagColor"),
            )
        },
    )

    /**
     * isEdit stays null when absent, and the URL is passed through UrlNormalizer.
     */
    private fun parseItem(obj: JSONObject): ItemInfo = ItemInfo(
        itemId = obj.getString("itemId") ?: "",
        itemName = obj.getString("itemName") ?: "",
        itemUrl = UrlNormalizer.normalize(obj.getString("itemUrl")),
        price = obj.getString("price"),
        bidCount = obj.getString("bidCount"),
        stock = obj.getString("stock"),
        isEdit = obj.getBoolean("isEdit"),
        editType = obj.getString("editType"),
    )

    /**
     * Only clientRequestId, predType and predValue default to empty. authRange and campaignIds
     * accept an array, a collection or delimited text.
     */
    private fun parseQueryResult(obj: JSONObject): KPChatPlanResult = KPChatPlanResult(
        id = obj.getLong("id"),
        clientRequestId = obj.getString("clientRequestId") ?: "",
        memberId = obj.getString("memberId"),
        itemId = obj.getString("itemId"),
        startTime = obj.getString("startTime"),
        endTime = obj.getString("endTime"),
        recBudget = obj.getString("recBudget"),
        recBudgetRange = obj.getString("recBudgetRange"),
        predType = obj.getString("predType") ?: "",
        predValue = obj.getString("predValue") ?: "",
        thinkChainRaw = obj.getString("thinkChain"),
        phaseInfoRaw = obj.getString("phaseInfo"),
        authRange = obj.get("authRange").toStringListOrEmpty(),
        authList = parseAuthList(obj.getJSONArray("authList")),
        campaignIds = obj.get("campaignIds").toStringListOrEmpty(),
        campaignIdsName = obj.getString("campaignIdsName"),
        pattern = obj.getString("pattern"),
        status = obj.getInteger("status"),
        version = obj.getInteger("version"),
        gmtCreate = obj.getLong("gmtCreate"),
    )

    /**
     * data given as JSON text is parsed, keeping the outer object when it cannot be parsed;
     * otherwise data as an object is used. From the result, model, info or data is taken in that
     * order. For example, {"data":"{\"model\":{\"id\":1}}"} resolves to {"id":1}.
     */
    private fun JSONObject.unwrapPayload(): JSONObject {
        val dataStr = getString("data")
        val dataObj = if (!dataStr.isNullOrBlank()) {
            runCatching { JSON.parseObject(dataStr) }.getOrNull() ?: this
        } else {
            getJSONObject("data") ?: this
        }

        return dataObj.getJSONObject("model")
            ?: dataObj.getJSONObject("info")
            ?: dataObj.getJSONObject("data")
            ?: dataObj
    }

    /**
     * Blank entries are dropped. Text starting with "[" is read as a JSON array, and becomes empty
     * if it fails to parse. Other text is split on ASCII commas, full-width commas and enumeration
     * commas, so "a，b、c" gives [a, b, c]. Numbers and other types give an empty list.
     */
    private fun Any?.toStringListOrEmpty(): List<String> = when (this) {
        null -> emptyList()
        is JSONArray -> this.mapNotNull { it?.toString()?.takeIf(String::isNotBlank) }
        is Collection<*> -> this.mapNotNull { it?.toString()?.takeIf(String::isNotBlank) }
        is String -> {
            val value = trim()
            when {
                value.isBlank() -> emptyList()
                value.startsWith("[") -> runCatching {
                    JSON.parseArray(value).mapNotNull { it?.toString()?.takeIf(String::isNotBlank) }
                }.getOrDefault(emptyList())
                else -> value.split(',', '，', '、')
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
            }
        }
        else -> emptyList()
    }
}
