/*
 * Synchronous store of the active contextId for each member. The value may be null.
 */
package com.taobao.kepler2.kpchat.data

/** 按会员保存的小型键值数据（当前活跃会话的 contextId）。 */
interface KeyValueStore {
    fun setActiveContextId(contextId: String?, memberId: String)

    fun activeContextId(memberId: String): String?
}
