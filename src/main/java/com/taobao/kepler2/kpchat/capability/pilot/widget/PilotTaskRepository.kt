/*
 * Keeps the widget's state in one private preferences file: the token, a dashboard URL override
 * and the last dashboard response body. It also turns that cached body into a widget PilotTask.
 * resolveTask checks login first, then the token, then the cache. At each missing step it falls
 * back to a placeholder task, and on malformed JSON it returns a placeholder instead of failing.
 */
package com.taobao.kepler2.kpchat.capability.pilot.widget

import android.content.Context
import com.taobao.login4android.Login
import mtopsdk.mtop.intf.Mtop
import org.json.JSONObject

/**
 * Widget 的本地存储：登录态、Widget token、看板地址与最近一次看板应答（SP 缓存）。
 */
object PilotTaskRepository {
    private const val PREFS = "kp_pilot_widget"
    private const val KEY_TOKEN = "pilot_widget_token"
    private const val KEY_DASHBOARD_URL = "pilot_widget_dashboard_url"
    private const val KEY_TASK_JSON = "pilot_widget_task_json"
    private const val DASHBOARD_PATH = "/kpchat/pilot/widget/dashboard"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Login state comes from the session check. The context argument is not used.
     */
    fun isLoggedIn(context: Context): Boolean = Login.checkSessionValid()

    /**
     * A missing token reads as an empty string, which resolveTask treats as having no token.
     */
    fun getPilotWidgetToken(context: Context): String = prefs(context).getString(KEY_TOKEN, "") ?: ""

    /**
     * A stored URL wins. Otherwise the dashboard path is appended to the Mtop base URL.
     */
    fun getDashboardURL(context: Context): String =
        prefs(context).getString(KEY_DASHBOARD_URL, null) ?: (Mtop.baseUrl() + DASHBOARD_PATH)

    fun saveTaskDetailJSON(context: Context, body: String) {
        prefs(context).edit().putString(KEY_TASK_JSON, body).apply()
    }

    fun clearTaskCache(context: Context) {
        prefs(context).edit().remove(KEY_TASK_JSON).apply()
    }

    /**
     * Removes every key in the file, including the token and URL, not just the cached body.
     */
    fun clearAll(context: Context) {
        prefs(context).edit().clear().apply()
    }

    /**
     * Missing fields become empty strings. The status and warning strings are mapped through the
     * enums' fromRawValue.
     */
    fun parseDashboardInfoToTaskPublic(info: JSONObject): PilotTask = PilotTask(
        pilotId = info.optString("pilotId", ""),
        taskName = info.optString("taskName", ""),
        itemName = info.optString("itemName", ""),
        status = PilotTaskStatus.fromRawValue(info.optString("status", "")),
        warningType = PilotWarningType.fromRawValue(info.optString("warningType", "")),
    )

    /** 从 SP 缓存还原任务：未登录、无 token 或无可用缓存时给出对应的兜底态。 */
    fun resolveTask(context: Context): PilotTask {
        if (!isLoggedIn(context)) return PilotTask.NOT_LOGGED_IN_TASK
        if (getPilotWidgetToken(context).isEmpty()) return PilotTask.EMPTY_TASK
        val body = prefs(context).getString(KEY_TASK_JSON, null) ?: return PilotTask.EMPTY_TASK
        return try {
            val data = JSONObject(body).optJSONObject("data") ?: return PilotTask.EMPTY_TASK
            // info may be an object or an array. For an array, only the first element is used.
            val info = data.optJSONObject("info") ?: data.optJSONArray("info")?.optJSONObject(0)
                ?: return PilotTask.EMPTY_TASK
            // When info has no item name, the one on data is copied in before parsing. This
            // changes only the parsed object, not the cached text.
            if (info.optString("itemName", "").isEmpty()) info.put("itemName", data.optString("itemName", ""))
            parseDashboardInfoToTaskPublic(info)
        } catch (e: Exception) {
            // Cached text that is not valid JSON gives the empty-task placeholder.
            PilotTask.EMPTY_TASK
        }
    }
}
