/*
 * Wraps mtop calls for the chat feature as a plain POST, an ADG gateway POST with one
 * access-repair retry, and an ADG stream exposed as a Flow of raw frames. The suspend calls bridge
 * the mtop finish listener into a cancellable coroutine: an AtomicBoolean lets only the first
 * callback resume it, and coroutine cancellation cancels the ApiID. postAdg builds the envelope
 * once, runs executeAdgRawRequest, and on an access-denied empty response calls
 * repairGatewayAccessOnce, which is throttled through companion state shared by all instances.
 * streamAdg registers its MtopBusiness under an optional cancel key so cancelStream can abort it,
 * and awaitClose unregisters it.
 */
package com.taobao.kepler2.kpchat.data

import android.os.SystemClock

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler.KPApplication
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import com.taobao.tao.remotebusiness.MtopBusiness
import com.taobao.tao.stream.IMtopStreamListener

import fx.LogHub
import infra.MtopAccessGate

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import mtopsdk.mtop.common.ApiID
import mtopsdk.mtop.common.MtopCallback
import mtopsdk.mtop.common.MtopFinishEvent
import mtopsdk.mtop.domain.BaseOutDo
import mtopsdk.mtop.domain.MethodEnum
import mtopsdk.mtop.domain.MtopRequest
import mtopsdk.mtop.intf.Mtop
import mtopsdk.mtop.util.MtopConvert

import appinfo.AppConfig

/**
 * mtop 请求封装。
 */
internal class KPChatMtopClient {
    /**
     * Constants plus the repair throttle state; being in the companion, the throttle is shared by
     * every client instance.
     */
    companion object {
        private const val ADG_BIZ_CODE = "universalBP"
        private const val ADG_VERSION = "1.0"
        private const val ADG_API_ACTION = "mtop.alimama.ad.gateway.action"
        private const val ADG_API_GET = "mtop.alimama.ad.gateway.get"
        private const val ADG_API_STREAM = "mtop3.alimama.ad.gateway.stream"
        private const val ADG_MOCK_API_GROUP_ID = "/advertisersAI/staging8"

        /**
         * Volatile so a timestamp written after a repair on an IO thread is seen by coroutines on
         * other threads; starting at 0 lets the first repair run once elapsedRealtime passes 3000
         * ms.
         */
        @Volatile
        private var lastRepairMillis = 0L
        /**
         * Set only by the coroutine actually running the repair; others poll it instead of
         * starting their own.
         */
        private val repairInFlight = AtomicBoolean(false)
    }

    /**
     * Streams started with a cancelKey; a second stream with the same key overwrites the entry, so
     * cancelStream reaches only the latest one.
     */
    private val businessesByCancelKey = ConcurrentHashMap<String, MtopBusiness>()

    /** 协程取消时撤销对应的 mtop 调用 */
    private class MtopCancelHandler(private val id: ApiID?) : (Throwable?) -> Unit {
        // A null id, when asyncRequest returned none, makes cancellation a no-op.
        override fun invoke(cause: Throwable?) {
            id?.cancelApiCall()
        }
    }

    /**
     * 标准 mtop POST。
     *
     * @param apiName 接口名（mtop 路径）
     * @param version 接口版本
     * @param params 请求参数
     * @return 响应 JSON；失败抛 [KPChatUserFacingError]
     */
    suspend fun post(apiName: String, version: String, params: Map<String, Any?>): JSONObject? {
        val request = KPChatPilotMtopRequest(apiName, version, params)
        val callStart = System.currentTimeMillis()

        LogHub.pilot.i("[KPChat/Mtop] POST $apiName v$version params=${JSON.toJSONString(params)}")

        // Suspends until the finish listener resumes the continuation or the coroutine is
        // cancelled.
        val responseJson: String = suspendCancellableCoroutine { cont ->
            val mtopRequest = MtopConvert.inputDoToMtopRequest(request)
            val mtop = Mtop.instance("INNER", KPApplication.getApplication(), AppConfig.getTTID())
            val mtopBusiness = mtop.build(mtopRequest, "")
            mtopBusiness.reqMethod(MethodEnum.POST)
            // Guards the single resume; resuming a continuation twice throws
            // IllegalStateException, so any later callback is ignored.
            val callApiId = AtomicBoolean(false)

            mtopBusiness.addListener(object : MtopCallback.MtopFinishListener {
                override fun onFinished(event: MtopFinishEvent?, context: Any?) {
                    val elapsed = System.currentTimeMillis() - callStart
                    LogHub.pilot.i("[KPChat/Mtop] $apiName CALLBACK elapsed=${elapsed}ms")
                    val mtopResponse = event?.mtopResponse
                    if (mtopResponse == null) {
                        if (callApiId.compareAndSet(false, true)) {
                            cont.resumeWithException(KPChatUserFacingError("MTOP_EMPTY", "$apiName 无响应"))
                        }
                        return
                    }
                    if (mtopResponse.isApiSuccess) {
                        // The flag is taken before the byte check, so a success with null bytedata
                        // still uses the one resume, as MTOP_EMPTY.
                        if (!callApiId.compareAndSet(false, true)) return
                        val data = mtopResponse.bytedata
                        if (data != null) {
                            val s = String(data, Charsets.UTF_8)
                            LogHub.pilot.d("[KPChat/Mtop] $apiName success: ${s.take(2000)}")
                            cont.resume(s)
                        } else {
                            cont.resumeWithException(KPChatUserFacingError("MTOP_EMPTY", "$apiName 返回空数据"))
                        }
                    } else {
                        if (!callApiId.compareAndSet(false, true)) return
                        // Missing retCode or retMsg fall back to placeholders so the error text is
                        // always complete.
                        val code = mtopResponse.retCode ?: "UNKNOWN"
                        val msg = mtopResponse.retMsg ?: "未知错误"
                        LogHub.pilot.e("[KPChat/Mtop] $apiName failed code=$code msg=$msg")
                        cont.resumeWithException(KPChatUserFacingError("MTOP_BIZ_ERROR", "$apiName: $msg ($code)"))
                    }
                }
            })

            val id: ApiID? = mtopBusiness.asyncRequest()
            // Registered after asyncRequest so the handler holds the returned id.
            cont.invokeOnCancellation(MtopCancelHandler(id))
        }

        return try {
                // A null parse result becomes an empty JSONObject; any parse exception is rethrown
                // below as MTOP_PARSE_FAIL.
                responseJson.let { JSON.parseObject(it) } ?: JSONObject()
        } catch (e: Exception) {
            LogHub.pilot.e("[KPChat/Mtop] $apiName JSON parse failed: ${e.message}")
            throw KPChatUserFacingError("MTOP_PARSE_FAIL", "JSON 解析失败: ${e.message}")
        }
    }

    /**
     * ADG 网关 mtop POST。
     *
     * 访问态被拒且无数据时，执行一次 checkAccess 补偿后重试。
     */
    suspend fun postAdg(
        apiName: String,
        spiDataId: String,
        params: Map<String, Any?>,
        needEcode: Boolean = true
    ): JSONObject? {
        LogHub.pilot.i("[KPChat/Mtop/ADG] POST $apiName spiDataId=$spiDataId needEcode=$needEcode params=${JSON.toJSONString(params)}")

        // The body is built once and reused unchanged for the retry.
        val dataJson = buildAdgRequestBody(spiDataId, params)
        var responseJson = executeAdgRawRequest(apiName, dataJson, needEcode)
        // The checkAccess endpoint itself is excluded, so a denied checkAccess call never triggers
        // a repair of itself.
        if (spiDataId != "/universalBP/prod/member/checkAccess.json" &&
            AdgResponses.isAccessDeniedWithEmptyData(responseJson)
        ) {
            LogHub.pilot.w("[KPChat/Mtop/ADG] $apiName access denied with empty data, run checkAccess repair")
            try {
                // Any repair failure ends the call as ADG_ACCESS_REPAIR_FAILED without retrying.
                repairGatewayAccessOnce()
            } catch (e: Exception) {
                LogHub.pilot.e("[KPChat/Mtop/ADG] checkAccess repair failed: ${e.message}")
                throw KPChatUserFacingError("ADG_ACCESS_REPAIR_FAILED", "ADG 网关访问态补偿失败: ${e.message ?: "未知错误"}")
            }
            // Exactly one retry; a second denied-with-empty-data response becomes
            // ADG_ACCESS_DENIED.
            responseJson = executeAdgRawRequest(apiName, dataJson, needEcode)
            if (AdgResponses.isAccessDeniedWithEmptyData(responseJson)) {
                LogHub.pilot.e("[KPChat/Mtop/ADG] $apiName still access denied after checkAccess repair")
                throw KPChatUserFacingError("ADG_ACCESS_DENIED", "ADG 网关访问态未就绪，请稍后重试")
            }
        }

        return try {
            // Exceptions from unwrapping the business data are mapped to MTOP_PARSE_FAIL like the
            // plain POST.
            AdgResponses.unwrapBusinessData(responseJson)
        } catch (e: Exception) {
            LogHub.pilot.e("[KPChat/Mtop/ADG] $apiName JSON parse failed: ${e.message}")
            throw KPChatUserFacingError("MTOP_PARSE_FAIL", "JSON 解析失败: ${e.message}")
        }
    }

    /**
     * 发起 ADG 网关 stream 请求并逐帧回传原始返回串。
     */
    fun streamAdg(
        spiDataId: String,
        paramsJson: String,
        needEcode: Boolean = true,
        cancelKey: String? = null
    ): Flow<String> = callbackFlow {
        LogHub.pilot.i("[KPChat/Mtop/ADGStream] POST $ADG_API_STREAM spiDataId=$spiDataId needEcode=$needEcode params=$paramsJson")

        val mtopRequest = MtopRequest().apply {
            apiName = ADG_API_STREAM
            version = ADG_VERSION
            setNeedEcode(needEcode)
            setNeedSession(true)
            // Uses the default clearMockGroup = true, so outside the prepare environment the
            // stream sends an empty mockApiGroupId, while postAdg omits the key.
            data = buildRequestBody(spiDataId, paramsJson)
        }

        val mtop = Mtop.instance("INNER", KPApplication.getApplication(), AppConfig.getTTID())
        val mtopBusiness = MtopBusiness.build(mtop, mtopRequest, "")
        // Shared by onError, onFinish and awaitClose so exactly one of them closes or cancels.
        val closed = AtomicBoolean(false)
        // Counts only frames that carried bytes; used just for logging.
        var receivedCount = 0
        val callStart = System.currentTimeMillis()

        mtopBusiness.reqMethod(MethodEnum.POST)
        mtopBusiness.headers(buildBizHeaders())
        mtopBusiness.streamMode(true)
        // 连接与读超时均放宽到 60s
        mtopBusiness.setSocketTimeoutMilliSecond(60_000, 60_000)
        mtopBusiness.registerListener(object : IMtopStreamListener {
            override fun onError(response: stream.StreamErrorResponse?, errorCode: Int, extra: Any?) {
                if (!closed.compareAndSet(false, true)) return
                val code = response?.retCode ?: "UNKNOWN"
                val msg = response?.retMsg ?: "未知错误"
                LogHub.pilot.e("[KPChat/Mtop/ADGStream] error code=$code msg=$msg receivedCount=$receivedCount")
                // Closing with an exception makes the collector of the Flow rethrow it.
                close(KPChatA2UIException("ADG stream failed: $msg ($code)"))
            }

            override fun onFinish(finishResponse: stream.StreamFinishResponse?, finishCode: Int, extra: Any?) {
                if (!closed.compareAndSet(false, true)) return
                val elapsed = System.currentTimeMillis() - callStart
                LogHub.pilot.i("[KPChat/Mtop/ADGStream] finish receivedCount=$receivedCount code=${finishResponse?.retCode} msg=${finishResponse?.retMsg} elapsed=${elapsed}ms")
                // Closing without a cause completes the Flow normally.
                close()
            }

            override fun onReceiveData(frame: stream.StreamDataResponse?, outDo: BaseOutDo?, frameIndex: Int, extra: Any?) {
                // Frames without bytedata are skipped and not counted.
                frame?.bytedata?.let { bytes ->
                    val payload = String(bytes, Charsets.UTF_8)
                    receivedCount += 1
                    LogHub.pilot.d("[KPChat/Mtop/ADGStream] frame count=$receivedCount size=${payload.length} sample=${payload.take(1000)}")
                    // trySend does not suspend, which the listener callback cannot do; a frame is
                    // dropped if the channel cannot take it.
                    trySend(payload)
                }
            }
        })

        // Registered before startRequest so cancelStream can reach the request as soon as it
        // starts.
        if (cancelKey != null) {
            businessesByCancelKey[cancelKey] = mtopBusiness
        }
        mtopBusiness.startRequest()

        // Runs when the channel closes or the collector is cancelled, and always unregisters the
        // key.
        awaitClose {
            if (cancelKey != null) {
                businessesByCancelKey.remove(cancelKey)
            }
            // True only when neither onError nor onFinish has run, i.e. the collector went away
            // first; then the request is cancelled and logged.
            if (closed.compareAndSet(false, true)) {
                runCatching { mtopBusiness.cancelRequest() }
                LogHub.network.event(
                    "chat_cancel_request",
                    cancelKey,
                    extras = mapOf("stage" to "local_mtop_stream_cancel")
                )
            }
        }
    }

    /**
     * 中止运行中的 ADG stream，只做本地取消 + 打点。
     */
    fun cancelStream(cancelKey: String) {
        // remove makes repeat calls a no-op, and an unknown key returns at once; cancelRequest
        // failures are swallowed by runCatching.
        val mtopBusiness = businessesByCancelKey.remove(cancelKey) ?: return
        runCatching { mtopBusiness.cancelRequest() }
        LogHub.network.event(
            "chat_cancel_request",
            cancelKey,
            extras = mapOf("stage" to "local_mtop_stream_cancel")
        )
    }

    /**
     * Throttles repairs to one per 3000 ms. Example: a repair finishing at 10000 ms makes a call
     * at 11500 ms return at once (1500 < 3000), while a call at 13500 ms repairs again.
     */
    private suspend fun repairGatewayAccessOnce() {
        val now = SystemClock.elapsedRealtime()
        if (now - lastRepairMillis < 3000L) {
            LogHub.pilot.i("[KPChat/Mtop/ADG] reuse recent checkAccess repair")
            return
        }
        // The winner of the compare-and-set runs the blocking repair on the IO dispatcher.
        if (repairInFlight.compareAndSet(false, true)) {
            try {
                withContext(Dispatchers.IO) {
                    MtopAccessGate.requestAccessRepair()
                }
                // Only a successful repair updates the timestamp; if requestAccessRepair throws,
                // finally still clears the flag and the exception reaches postAdg.
                lastRepairMillis = SystemClock.elapsedRealtime()
            } finally {
                repairInFlight.set(false)
            }
        } else {
            // Losers poll every 50 ms until the winner finishes, successfully or not.
            while (repairInFlight.get()) {
                kotlinx.coroutines.delay(50L)
            }
            // A fresh timestamp means the winner succeeded and is reused; otherwise this caller
            // recurses and may run the repair itself.
            if (SystemClock.elapsedRealtime() - lastRepairMillis < 3000L) return
            repairGatewayAccessOnce()
        }
    }

    /**
     * Like post but with session, optional ecode and business headers on the request, and with
     * gateway-accepted retCodes treated as success even when isApiSuccess is false.
     */
    private suspend fun executeAdgRawRequest(
        apiName: String,
        dataJson: String,
        needEcode: Boolean = true
    ): String = suspendCancellableCoroutine { cont ->
        val callStart = System.currentTimeMillis()

        val mtopRequest = MtopRequest().apply {
            this.apiName = apiName
            this.version = ADG_VERSION
            setNeedEcode(needEcode)
            setNeedSession(true)
            data = dataJson
        }
        val mtop = Mtop.instance("INNER", KPApplication.getApplication(), AppConfig.getTTID())
        val mtopBusiness = mtop.build(mtopRequest, "")
        mtopBusiness.reqMethod(MethodEnum.POST)
        mtopBusiness.headers(buildBizHeaders())
        val callApiId = AtomicBoolean(false)

        mtopBusiness.addListener(object : MtopCallback.MtopFinishListener {
            override fun onFinished(event: MtopFinishEvent?, context: Any?) {
                val elapsed = System.currentTimeMillis() - callStart
                LogHub.pilot.i("[KPChat/Mtop/ADG] $apiName CALLBACK elapsed=${elapsed}ms")
                val mtopResponse = event?.mtopResponse
                if (mtopResponse == null) {
                    if (callApiId.compareAndSet(false, true)) {
                        cont.resumeWithException(KPChatUserFacingError("MTOP_EMPTY", "$apiName 无响应"))
                    }
                    return
                }
                if (mtopResponse.isApiSuccess) {
                    if (!callApiId.compareAndSet(false, true)) return
                    val data = mtopResponse.bytedata
                    if (data != null) {
                        val s = String(data, Charsets.UTF_8)
                        LogHub.pilot.d("[KPChat/Mtop/ADG] $apiName success: ${s.take(2000)}")
                        cont.resume(s)
                    } else {
                        cont.resumeWithException(KPChatUserFacingError("MTOP_EMPTY", "$apiName 返回空数据"))
                    }
                } else {
                    if (!callApiId.compareAndSet(false, true)) return
                    val code = mtopResponse.retCode ?: "UNKNOWN"
                    val msg = mtopResponse.retMsg ?: "未知错误"
                    // retCodes that AdgResponses accepts as gateway success are handled like API
                    // success, including the null-bytes MTOP_EMPTY case.
                    if (AdgResponses.isGatewaySuccessRetCode(code)) {
                        val data = mtopResponse.bytedata
                        if (data != null) {
                            val s = String(data, Charsets.UTF_8)
                            LogHub.pilot.w("[KPChat/Mtop/ADG] $apiName retCode=$code treated as logical success: ${s.take(2000)}")
                            cont.resume(s)
                        } else {
                            cont.resumeWithException(KPChatUserFacingError("MTOP_EMPTY", "$apiName 返回空数据"))
                        }
                        return
                    }
                    LogHub.pilot.e("[KPChat/Mtop/ADG] $apiName failed code=$code msg=$msg")
                    cont.resumeWithException(KPChatUserFacingError("MTOP_BIZ_ERROR", "$apiName: $msg ($code)"))
                }
            }
        })

        val id: ApiID? = mtopBusiness.asyncRequest()
        cont.invokeOnCancellation(MtopCancelHandler(id))
    }

    /**
     * Passes clearMockGroup = false, so outside the prepare environment the body has no
     * mockApiGroupId key at all.
     */
    private fun buildAdgRequestBody(spiDataId: String, params: Map<String, Any?>): String {
        val paramsJson = JSON.toJSONString(params)
        return buildRequestBody(spiDataId, paramsJson, false)
    }

    /**
     * ADG 信封 {extMap, params, bizCode, spiDataId}。
     */
    private fun buildRequestBody(spiDataId: String, paramsJson: String, clearMockGroup: Boolean = true): String {
        val body = JSONObject().apply {
            put("extMap", JSONObject())
            // params is stored as an already serialized JSON string, not a nested object, so the
            // gateway receives it as a string field.
            put("params", paramsJson)
            put("bizCode", ADG_BIZ_CODE)
            put("spiDataId", spiDataId)
            // The prepare environment always gets the staging mock group, whatever clearMockGroup
            // says.
            if (MtopAccessGate.isMtopPrepare()) {
                // 预发环境透传 staging8 mock 分组
                put("mockApiGroupId", ADG_MOCK_API_GROUP_ID)
            } else if (clearMockGroup) {
                put("mockApiGroupId", "")
            }
        }
        return body.toJSONString()
    }

    /**
     * ADG 网关业务头。
     */
    private fun buildBizHeaders(): Map<String, String> {
        // Fixed headers sent on every ADG call, both executeAdgRawRequest and streamAdg.
        val headers = mutableMapOf<String, String>()

        headers["x-biz-type"] = "alimama-wireless"
        headers["x-biz-info"] = "spiGroupId=/advertisersAI/prod;bizCode=universalBP"

        return headers
    }
}
