/*
 * Drives the home-screen pilot widgets: a background thread fetches the current task over HTTP,
 * and if that yields nothing it falls back to the task that PilotTaskRepository resolves from its
 * cache. onUpdate allows at most one real request every 3 seconds across all provider instances,
 * using the shared lastFetchMillis. It then picks a layout size for each widget from its minimum
 * width and pushes RemoteViews through updateSingleWidget. fetchTask turns login state, token,
 * HTTP status and the business code into a PilotTask, or into null, which callers read as "use the
 * cache". onReceive answers the two custom broadcasts by re-running onUpdate for both provider
 * classes.
 */
package com.taobao.kepler2.kpchat.capability.pilot.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.taobao.kepler.R
import pilotwidget.RequestHeaders
import pilotwidget.WidgetViewBuilder
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * 领航 Widget 提供者，按 Widget 宽度渲染小号或中号布局。
 * [KPPilotMediumWidgetProvider] 继承自本类。
 */
open class KPPilotWidgetProvider : AppWidgetProvider() {

    /**
     * Chosen only from the widget's minimum width, never from which provider class owns the
     * widget.
     */
    enum class WidgetSize { SMALL, MEDIUM }

    /**
     * Each provider instance has its own executor, so tasks submitted through one instance run one
     * after another in submission order; the throttle timestamp lives in the companion so that it
     * spans instances.
     */
    private val executor = java.util.concurrent.Executors.newSingleThreadExecutor { r ->
        // 使用独立的 Network 线程处理 HTTP 请求
        // 避免在主线程进行网络操作导致卡顿
        Thread(r, "PilotWidgetNetwork")
    }

    companion object {
        /**
         * onReceive handles both actions the same way: it refreshes every small and medium
         * instance.
         */
        const val ACTION_DATA_UPDATED = "com.taobao.kepler2.kpchat.pilot.widget.DATA_UPDATED"
        const val ACTION_LOGIN_CHANGED = "com.taobao.kepler2.kpchat.pilot.widget.LOGIN_CHANGED"

        // 上一次真正发起 HTTP 请求的时间，用于 3 秒节流
        @Volatile
        private var lastFetchMillis = 0L
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.d("KPPilotWidgetProvider", "onUpdate: updating ${appWidgetIds.size} widgets, ids=${appWidgetIds.toList()}")
        // 将耗时任务放入线程池执行，避免阻塞主线程
        executor.execute {
            // 接口请求节流：3 秒内只执行一次真正的 HTTP 请求，其余复用 SP 缓存
            val now = System.currentTimeMillis()
            // lastFetchMillis starts at 0, so the first call in a process always fetches. Example:
            // a fetch at t=10000 ms and a call at t=12500 ms gives an elapsed time of 2500, which
            // is below 3000, so the cache is used; at t=13000 ms the elapsed time is exactly 3000
            // and a new fetch runs.
            val shouldFetch = (now - lastFetchMillis) >= 3000
            val fetched: PilotTask? = if (shouldFetch) {
                // The timestamp is recorded before the request starts, so the 3-second window also
                // covers requests that fail or time out.
                lastFetchMillis = now
                fetchTask(context)
            } else {
                Log.d("KPPilotWidgetProvider", "onUpdate: throttled (elapsed=${now - lastFetchMillis}ms < 3000ms), using SP cache")
                null
            }
            // fetched is null when the call was throttled, when the status was not 200 and not
            // 401/403, or when an exception was thrown; each of these falls back to the
            // repository's resolved task.
            val resolved = fetched ?: PilotTaskRepository.resolveTask(context)
            Log.d("KPPilotWidgetProvider", "onUpdate: resolvedTask status=${resolved.status}, taskName=${resolved.taskName}, source=${if (fetched != null) "HTTP" else "SP_CACHE"}")
            appWidgetIds.forEach { widgetId ->
                val size = getWidgetSize(context, appWidgetManager, widgetId)
                updateSingleWidget(context, appWidgetManager, widgetId, size, resolved)
            }
            // 仅当真正发起了接口请求且成功时，才刷新所有 Small/Medium 类型的桌面 Widget
            if (fetched != null && fetched.status != PilotTaskStatus.EMPTY && fetched.status != PilotTaskStatus.NOT_LOGGED_IN) {
                // The ids passed in have already been drawn above; this pass repaints every
                // instance of both provider classes from resolveTask, so those ids are drawn a
                // second time.
                refreshAllWidgetsFromCache(context)
            }
        }
    }


    /**
     * 在后台线程（非主线程）执行 HTTP GET 请求读取任务数据。
     * 请求中注入 [RequestHeaders] 提供的统一请求头与 Bearer 鉴权头。
     */
    fun fetchTask(context: Context): PilotTask? {
        // 1. 检查登录态
        if (!PilotTaskRepository.isLoggedIn(context)) {
            // Returns before any network work; the caller has already advanced lastFetchMillis.
            return PilotTask.NOT_LOGGED_IN_TASK
        }

        // 2. 读取已持久化的 Widget token
        val token = PilotTaskRepository.getPilotWidgetToken(context)
        if (token.isEmpty()) {
            // 未设置 token → 清缓存并显示“空领航”态
            PilotTaskRepository.clearTaskCache(context)
            // The cached task is cleared first, so later cache fallbacks cannot resurrect a task
            // that belonged to the missing token.
            return PilotTask.EMPTY_TASK
        }

        // 3. 读取请求 URL
        val urlStr = PilotTaskRepository.getDashboardURL(context)
        Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: request URL=$urlStr")

        // 4. 发起 GET + 注入统一请求头
        return try {
            // Each timeout is 5 seconds, so a slow server can hold the single executor thread for
            // roughly 10 seconds, and queued updates wait behind it.
            val conn = (URL(urlStr).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 5000
                readTimeout = 5000
                useCaches = false

                // 统一请求头
                RequestHeaders.current().forEach { (key, value) ->
                    setRequestProperty(key, value)
                }
                // 鉴权头（Bearer）
                addRequestProperty("Authorization", "Bearer $token")
                // The Authorization header is added after the shared headers have been applied.
                Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: Bearer token attached (length=${token.length})")
            }

            // Reading responseCode is what actually connects and sends the request.
            val statusCode = conn.responseCode
            Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: HTTP Status=$statusCode")

            // 401/403 → 清除登录态，UI 显示“未登录领航”
            if (statusCode == 401 || statusCode == 403) {
                Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: auth failed ($statusCode), clearing login state")
                // Clearing all repository state makes later cache fallbacks resolve as logged out
                // too; NOT_LOGGED_IN also stops onUpdate from running the broad refresh.
                PilotTaskRepository.clearAll(context)
                return PilotTask.NOT_LOGGED_IN_TASK
            }

            if (statusCode != HttpURLConnection.HTTP_OK) {
                Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: HTTP status not 200: $statusCode")
                return null // 网络错误，由调用方回退到 SP 缓存
            }

            // The raw body is persisted before any JSON parsing, so it is saved even when the
            // business code later signals failure or the JSON turns out to be malformed.
            val body = conn.inputStream.bufferedReader().use { it.readText() }
            Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: response body length=${body.length}")
            Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: response body=$body")
            PilotTaskRepository.saveTaskDetailJSON(context, body)

            // 解析业务响应结构：{"code": ..., "msg": "...", "data": {"info": {...}}}
            val json = JSONObject(body)

            // code 兼容数字与字符串
            val codeObj = json.opt("code")
            // Examples: a code of 200 becomes "200", which counts as success; "success" in lower
            // case fails, because the comparison is case-sensitive; a missing code makes opt
            // return null, which becomes "" and fails.
            val codeStr = when (codeObj) {
                is String -> codeObj
                is Number -> codeObj.toString()
                else -> codeObj?.toString() ?: ""
            }
            val isSuccess = codeStr == "0" || codeStr == "200" || codeStr == "SUCCESS"
            val msg = json.optString("msg", "")
        
            Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: code=$codeStr, isSuccess=$isSuccess, msg=$msg")
        
            if (!isSuccess) {
                Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: business code not success: $codeStr")
                // Because EMPTY is excluded in onUpdate, a business failure repaints only the ids
                // that were passed in, not every instance.
                return PilotTask.EMPTY_TASK // 业务失败但网络成功，显示空领航
            }

            // 取 data.info（info 可能是对象也可能是数组）
            val data = json.optJSONObject("data") ?: return PilotTask.EMPTY_TASK
            // An object-valued info is tried first; otherwise the first element of an array is
            // used. A missing info, an empty array, or a first element that is not an object all
            // end in EMPTY_TASK.
            val info = try {
                data.optJSONObject("info") ?: run {
                    // info 是数组的情况：取第一个元素
                    val arr = data.optJSONArray("info")
                    if (arr != null && arr.length() > 0) {
                        Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: data.info is array with ${arr.length()} items, taking first")
                        arr.optJSONObject(0)
                    } else null
                }
            } catch (e: Exception) {
                Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: failed to parse data.info: ${e.message}")
                null
            } ?: return PilotTask.EMPTY_TASK

            // itemName 可能位于 data 层（与 info 同级）；info 内缺失时从 data 层补入
            val dataItemName = data.optString("itemName", "")
            // The info object is mutated in place. Example: data {"itemName":"A","info":{}} leaves
            // info as {"itemName":"A"} before it is parsed.
            if (dataItemName.isNotEmpty() && info.optString("itemName", "").isEmpty()) {
                info.put("itemName", dataItemName)
            }

            // 用仓库层解析 DashboardInfo
            val parsedTask = PilotTaskRepository.parseDashboardInfoToTaskPublic(info)
            Log.d("KPPilotWidgetProvider", "fetchTaskFromHTTP: SUCCESS, pilotId=${parsedTask.pilotId}, " +
                "status=${parsedTask.status}, taskName=${parsedTask.taskName}")
            parsedTask
        } catch (e: Exception) {
            // Exceptions from the URL, the connection, reading or JSON parsing all end here. By
            // this point the body may already have been saved at the persist step above.
            Log.e("KPPilotWidgetProvider", "fetchTaskFromHTTP: network or parse error: ${e.message}", e)
            null // 网络/解析异常 → 返回 null，不清空缓存
        }
    }

    fun getWidgetSize(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
    ): WidgetSize {
        val options = appWidgetManager.getAppWidgetOptions(widgetId)
        // The option is a width in dp; 110 is used when the host has not supplied it.
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110)
        Log.d("KPPilotWidgetProvider", "getWidgetSize: widgetId=$widgetId, minWidth=$minWidth")
        // minWidth ≥ 200dp 视为中尺寸，否则为小尺寸
        return if (minWidth >= 200) WidgetSize.MEDIUM else WidgetSize.SMALL
    }

    fun updateSingleWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        size: WidgetSize,
        task: PilotTask,
    ) {
        try {
            // 用 WidgetViewBuilder.build*Widget() 渲染 RemoteViews
            val remoteViews = if (size == WidgetSize.MEDIUM) {
                // This throws for any failure in the builder, and the fallback below catches it.
                WidgetViewBuilder.buildMediumWidget(context, task)
            } else {
                WidgetViewBuilder.buildSmallWidget(context, task)
            }
            appWidgetManager.updateAppWidget(widgetId, remoteViews)
            Log.d("KPPilotWidgetProvider", "updateSingleWidget: widgetId=$widgetId, size=$size, status=${task.status} updated")
        } catch (e: Exception) {
            Log.e("KPPilotWidgetProvider", "updateSingleWidget: FAILED for widgetId=$widgetId", e)
            // 构建失败时用最简空状态兜底
            try {
                // The fallback ignores the task entirely and shows only empty_area, hiding the
                // four other state areas.
                val layoutId =
                    if (size == WidgetSize.MEDIUM) R.layout.pilot_widget_medium else R.layout.pilot_widget_small
                val fallbackViews = RemoteViews(context.packageName, layoutId)
                fallbackViews.setViewVisibility(R.id.empty_area, View.VISIBLE)
                fallbackViews.setViewVisibility(R.id.not_logged_in_area, View.GONE)
                fallbackViews.setViewVisibility(R.id.running_area, View.GONE)
                fallbackViews.setViewVisibility(R.id.completed_area, View.GONE)
                fallbackViews.setViewVisibility(R.id.closed_area, View.GONE)
                appWidgetManager.updateAppWidget(widgetId, fallbackViews)
                Log.d("KPPilotWidgetProvider", "updateSingleWidget: widgetId=$widgetId fallback to empty state")
            } catch (e2: Exception) {
                Log.e("KPPilotWidgetProvider", "updateSingleWidget: fallback ALSO FAILED for widgetId=$widgetId", e2)
            }
        }
    }

    /**
     * 从 SP 缓存读取任务，刷新所有 Small + Medium 的桌面 Widget。
     *
     * 与 [onUpdate] 的区别在于：
     * - onUpdate 会发起 HTTP 请求拉取最新数据
     * - 本方法只读 SP 缓存，不触发网络请求
     */
    fun refreshAllWidgetsFromCache(context: Context) {
        val mgr = AppWidgetManager.getInstance(context)
        // The task is resolved once and shared by every instance. When called from onUpdate, this
        // runs on the executor thread, not the main thread.
        val cachedTask = PilotTaskRepository.resolveTask(context)
        Log.d("KPPilotWidgetProvider", "refreshAllWidgetsFromCache: cachedTask status=${cachedTask.status}, taskName=${cachedTask.taskName}")

        // 刷新 Small Widget
        val smallIds = mgr.getAppWidgetIds(
            android.content.ComponentName(context, KPPilotWidgetProvider::class.java)
        )
        // The size is re-read for each id, so an instance of either provider class can render the
        // small or the medium layout depending on its current width.
        smallIds.forEach { widgetId ->
            val size = getWidgetSize(context, mgr, widgetId)
            updateSingleWidget(context, mgr, widgetId, size, cachedTask)
        }

        // 刷新 Medium Widget
        val mediumIds = mgr.getAppWidgetIds(
            android.content.ComponentName(context, KPPilotMediumWidgetProvider::class.java)
        )
        // Same per-id sizing for the ids registered under the medium provider class.
        mediumIds.forEach { widgetId ->
            val size = getWidgetSize(context, mgr, widgetId)
            updateSingleWidget(context, mgr, widgetId, size, cachedTask)
        }

        Log.d("KPPilotWidgetProvider", "refreshAllWidgetsFromCache: refreshed Small(${smallIds.size}) + Medium(${mediumIds.size}) widgets")
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Width is read from the new options directly rather than through getWidgetSize, because
        // the host passes the new values here.
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110)
        Log.d("KPPilotWidgetProvider", "onAppWidgetOptionsChanged: widgetId=$appWidgetId, minWidth=$minWidth")
        val size = if (minWidth >= 200) WidgetSize.MEDIUM else WidgetSize.SMALL
        executor.execute {
            // This path skips the throttle and does not update lastFetchMillis, so every resize
            // issues a request unless fetchTask returns early; no broad refresh follows.
            val task = fetchTask(context) ?: PilotTaskRepository.resolveTask(context)
            updateSingleWidget(context, appWidgetManager, appWidgetId, size, task)
        }
    }

    override fun onEnabled(context: Context) {
        // The superclass call is the only step here.
        super.onEnabled(context)
        // 首个 Widget 添加时无操作
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("KPPilotWidgetProvider", "onDeleted: ${appWidgetIds.size} widgets deleted")
    }

    /**
     * 响应自定义广播 DATA_UPDATED / LOGIN_CHANGED，
     * 刷新 Small 与 Medium 两个 Provider 的全部实例。
     */
    override fun onReceive(context: Context, intent: Intent) {
        // The superclass first dispatches the standard widget broadcasts to onUpdate, onDeleted
        // and the other callbacks; the custom actions are handled after it.
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_DATA_UPDATED, ACTION_LOGIN_CHANGED -> {
                Log.d("KPPilotWidgetProvider", "onReceive: received ${intent.action}, refreshing all widgets")
                val mgr = AppWidgetManager.getInstance(context)
                val smallIds = mgr.getAppWidgetIds(
                    android.content.ComponentName(context, KPPilotWidgetProvider::class.java))
                if (smallIds.isNotEmpty()) {
                    // Runs on this instance's executor and is subject to the shared 3-second
                    // throttle.
                    onUpdate(context, mgr, smallIds)
                }
                // 同时刷新 Medium Widget
                val mediumIds = mgr.getAppWidgetIds(
                    android.content.ComponentName(context, KPPilotMediumWidgetProvider::class.java))
                if (mediumIds.isNotEmpty()) {
                    // The medium ids are handed to a newly constructed KPPilotMediumWidgetProvider
                    // rather than to this instance, so that class's own onUpdate handles them. If
                    // both updates are queued, whichever reaches the throttle check later within 3
                    // seconds reads the cache.
                    KPPilotMediumWidgetProvider().onUpdate(context, mgr, mediumIds)
                }
                Log.d("KPPilotWidgetProvider", "onReceive: refreshed Small(${smallIds.size}) + Medium(${mediumIds.size}) widgets")
            }
        }
    }
}
