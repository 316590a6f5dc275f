/*
 * Stores the gray flag for each member in private preferences and sends a local broadcast that
 * tells listeners the entry's visibility changed; storing and notifying are separate calls.
 */
package com.taobao.kepler2.kpchat.entry

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 无界 Agent 入口是否可见：按 memberId 缓存账号基础信息里的灰度标记，变更时发本地广播。
 */
object KPChatEntryVisibility {
    const val ACTION_VISIBILITY_CHANGED = "kpchat_entry_visibility_changed"
    private const val PREFS = "kpchat_entry_visibility"

    fun cacheWuJieAgentTabVisible(context: Context, wujieGray: String?, memberId: String?) {
        // The memberId is the preference key, so a null or blank id stores nothing.
        if (memberId.isNullOrBlank()) return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(memberId, wujieGray)
            .apply()
    }

    fun notifyVisibilityChanged(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_VISIBILITY_CHANGED))
    }
}
