/*
 * Keeps a single in-memory page of the member's running pilot tasks for today. Each entry is keyed
 * by member id, date range, page number and page size. `prefetch` fills it from a gateway call at
 * startup or login, `update` stores a page a caller already fetched, and `get` returns it only on
 * an exact key match. A bus listener clears it on task status or budget events. A generation
 * counter, bumped only by `clear`, lets an in-flight prefetch drop its result if a clear happened
 * meanwhile, and every read and write of the cache fields holds the object's lock.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import eventbus.ChatEvent
import eventbus.ChatEventBus
import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler2.kpchat.data.KPChatMtopClient
import com.taobao.kepler2.kpchat.entry.KPChatDefaultMemberIdProvider
import com.taobao.kepler2.GlobalsV2 as UserSession
import fx.LogHub
import com.taobao.kepler2.common.account.AccountManagerV2
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object KPChatRunningTasksCache {

    /**
     * SupervisorJob keeps one failing child, such as a prefetch, from cancelling siblings like the
     * event collector.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Volatile
    private var cachedKey: String? = null
    @Volatile
    private var cachedTasks: List<PilotTask>? = null
    @Volatile
    private var cachedTotalCount: Int = 0
    /**
     * Incremented only in `clear`; `prefetch` snapshots it before the network call and compares it
     * after, so a clear during the fetch wins.
     */
    @Volatile
    private var generation: Int = 0

    /**
     * 在 App 启动时（SdkInitFinished）调用，未登录时跳过。
     */
    fun onSdkInitFinished() {
        if (!AccountManagerV2.isLogin()) {
            LogHub.general.i("[KPChat/RunningTasksCache] onSdkInitFinished: skip, not logged in")
            return
        }
        scope.launch {
            resolveAndPrefetch("onSdkInitFinished")
        }
    }

    /**
     * 优先使用当前已有的 memberId 预取；没有时用 awaitMemberId 获取后再预取。
     */
    suspend fun resolveAndPrefetch(source: String) {
        // A blank or "0" member id from the session counts as absent and falls through to awaiting
        // one.
        val memberId = currentMemberId()
        if (memberId != null) {
            LogHub.general.i("[KPChat/RunningTasksCache] $source: prefetch (cached) memberId=$memberId")
            prefetch(memberId)
        } else {
            try {
                // If awaiting the member id throws, nothing is prefetched and the cache is left as
                // it was.
                val resolved = KPChatDefaultMemberIdProvider().awaitMemberId()
                LogHub.general.i("[KPChat/RunningTasksCache] $source: prefetch (awaited) memberId=$resolved")
                prefetch(resolved)
            } catch (e: Exception) {
                LogHub.general.i("[KPChat/RunningTasksCache] $source: skip, awaitMemberId failed: ${e.message}")
            }
        }
    }

    /**
     * 监听任务状态变更和预算调整事件，收到后 clear 缓存。
     */
    init {
        // Runs on first access to the object and keeps collecting for the scope's lifetime; events
        // other than these two fall through the `when` and are ignored.
        scope.launch {
            ChatEventBus.events.collect { event ->
                when (event) {
                    is ChatEvent.TaskStatus -> {
                        LogHub.general.i(
                            "[KPChat/RunningTasksCache] event received taskId=${event.taskId} status=${event.status} source=${event.source}, clear cache"
                        )
                        clear()
                    }

                    is ChatEvent.BudgetUpdated -> {
                        LogHub.general.i(
                            "[KPChat/RunningTasksCache] event received taskId=${event.taskId} source=${event.source} newBudget=${event.budget}, clear cache"
                        )
                        clear()
                    }
                }
            }
        }
    }

    /**
     * 登录完成时调用，重新预取以替换旧缓存或填充空缓存。
     */
    fun onLoginReady() {
        scope.launch {
            resolveAndPrefetch("onLoginReady")
        }
    }

    /**
     * 清除缓存（事件总线触发：状态变更、预算调整）。
     */
    fun clear() {
        // Bumping the generation and nulling the fields under one lock means a concurrent prefetch
        // sees either the old generation with nothing cleared yet, or the new one.
        synchronized(this) {
            generation++
            cachedKey = null
            cachedTasks = null
            cachedTotalCount = 0
        }
        LogHub.general.i("[KPChat/RunningTasksCache] cache cleared")
    }

    /**
     * 实际拉取逻辑：拉取当天第一页运行中的任务并写入缓存。
     */
    private suspend fun prefetch(memberId: String) {
        val today = todayKey()
        // Page 1 and size 5 match the defaults of `get`, so `get(memberId)` hits after a prefetch;
        // for member "123" the key is "123_RUNNING_<today>_<today>_1_5".
        val key = buildKey(memberId, today, today, 1, 5)
        val startGeneration = generation
        try {
            val client = KPChatMtopClient()
            val params = mapOf<String, Any?>(
                "memberId" to (memberId.toLongOrNull() ?: 0L),
                "status" to "RUNNING",
                "pageNo" to 1,
                "pageSize" to 5,
                "startTime" to today,
                "endTime" to today,
            )
            val response = client.postAdg(
                apiName = "mtop.alimama.ad.gateway.get",
                spiDataId = "/advertisersAI/prod/ai/pilot/v2/list.json",
                params = params,
            )
            // A response that is not a JSONObject throws here and is handled by the catch below,
            // leaving the cache untouched.
            val result = response as JSONObject
            // A missing "list" yields an empty list, which is still cached, so `get` then returns
            // a hit with no tasks.
            val list = result.getJSONArray("list")?.let { arr ->
                (0 until arr.size).map { toTask(arr.getJSONObject(it)) }
            } ?: emptyList()
            val totalCount = toInt(result["totalCount"])
            synchronized(this) {
                if (generation != startGeneration) {
                    LogHub.general.i("[KPChat/RunningTasksCache] prefetch discarded: cache cleared while fetching, key=$key")
                    // Returning inside the lock exits `prefetch` entirely without writing the
                    // stale result.
                    return
                }
                cachedKey = key
                cachedTasks = list
                cachedTotalCount = totalCount
            }
            LogHub.general.i("[KPChat/RunningTasksCache] prefetch success: ${list.size} tasks cached, totalCount=$totalCount, key=$key")
        } catch (e: Exception) {
            // Network and parsing failures are only logged; the previous cache content stays.
            LogHub.general.e("[KPChat/RunningTasksCache] prefetch failed: ${e.message}")
        }
    }

    /**
     * 拉取后调用，同步缓存供后续直接复用。
     */
    fun update(
        memberId: String,
        pageNo: Int = 1,
        pageSize: Int = 5,
        tasks: List<PilotTask>,
        totalCount: Int,
    ) {
        val today = todayKey()
        val key = buildKey(memberId, today, today, pageNo, pageSize)
        // No generation check here, so this write replaces whatever is cached, including a fresher
        // prefetch; the last writer wins.
        synchronized(this) {
            cachedKey = key
            cachedTasks = tasks
            cachedTotalCount = totalCount
        }
        LogHub.general.i("[KPChat/RunningTasksCache] update: ${tasks.size} tasks, totalCount=$totalCount, key=$key")
    }

    /**
     * 只读缓存；key 不匹配时返回 null。
     */
    fun get(memberId: String, pageNo: Int = 1, pageSize: Int = 5): RunningTaskPage? {
        val today = todayKey()
        val key = buildKey(memberId, today, today, pageNo, pageSize)
        synchronized(this) {
            // Because the key embeds today's date, an entry written before midnight misses
            // afterwards, as does any other page number or size.
            if (cachedKey != key) {
                LogHub.general.i("[KPChat/RunningTasksCache] cache MISS want=$key have=$cachedKey")
                return null
            }
            LogHub.general.i("[KPChat/RunningTasksCache] cache HIT key=$key totalCount=$cachedTotalCount")
            return RunningTaskPage(
                tasks = cachedTasks ?: emptyList(),
                totalCount = cachedTotalCount,
            )
        }
    }

    private fun buildKey(memberId: String, startDate: String, endDate: String, pageNo: Int, pageSize: Int): String =
        "${memberId}_RUNNING_${startDate}_${endDate}_${pageNo}_$pageSize"

    /**
     * Treats a blank id or "0" as no member.
     */
    private fun currentMemberId(): String? =
        UserSession.userBean?.memberId?.takeIf { it.isNotBlank() && it != "0" }

    /**
     * Accepts numbers or numeric strings: "12" gives 12, "12.7" gives 12 through the double
     * fallback, and anything else gives 0.
     */
    private fun toInt(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: value.toDoubleOrNull()?.toInt() ?: 0
        else -> 0
    }

    /**
     * 将接口返回的任务 JSON 转为 PilotTask。
     */
    private fun toTask(obj: JSONObject): PilotTask {
        // A missing status defaults to RUNNING. Upper-casing makes "pause" map to paused, and any
        // unlisted value maps to running.
        val status = obj.getString("status")?.uppercase() ?: "RUNNING"
        val normalizedStatus = when (status) {
            "PAUSED", "PAUSE" -> KPChatPilotTaskStatus.paused
            "STOPPED", "SUCCESS", "END", "ENDED", "FINISHED", "COMPLETED", "CLOSED" -> KPChatPilotTaskStatus.completed
            else -> KPChatPilotTaskStatus.running
        }
        return PilotTask(
            id = obj.getString("pilotId") ?: "",
            itemId = obj.getString("itemId") ?: "",
            itemName = obj.getString("itemName") ?: "--",
            itemImageURL = UrlNormalizer.normalize(obj.getString("itemUrl")),
            skillName = displayPilotSkillName(obj.getString("pattern"), obj.getString("campaignIdsName")),
            status = normalizedStatus,
            gmvText = "0",
            costText = "0",
            roiText = "0",
            pilotProgress = obj.getIntValue("pilotProgress") / 100.0,
            timeProgress = obj.getIntValue("timeProgress") / 100.0,
            ctrText = null,
            startTime = obj.getString("startTime"),
            endTime = obj.getString("endTime"),
            lastOptimizationTime = Date(),
            budget = obj.getIntValue("budget"),
            campaignCount = obj.getIntValue("campaignCount"),
            warningColor = obj.getString("warningColor"),
        )
    }

    /**
     * Formats with the device's default time zone, so "today" follows the local clock; Locale.US
     * keeps the digits ASCII.
     */
    private fun todayKey(): String =
        java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date())
}
