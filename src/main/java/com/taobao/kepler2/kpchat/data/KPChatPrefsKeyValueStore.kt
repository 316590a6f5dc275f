package com.taobao.kepler2.kpchat.data

import android.content.Context

/** [KeyValueStore] 的 SharedPreferences 实现：每个 memberId 一个键，保存当前活跃会话的 contextId。 */
class KPChatPrefsKeyValueStore(context: Context) : KeyValueStore {
    private val prefs = context.applicationContext.getSharedPreferences("kpchat_kv_store", Context.MODE_PRIVATE)

    override fun setActiveContextId(contextId: String?, memberId: String) {
        // A null contextId clears the member's entry.
        prefs.edit().apply { if (contextId == null) remove(memberId) else putString(memberId, contextId) }.apply()
    }

    override fun activeContextId(memberId: String): String? = prefs.getString(memberId, null)
}
