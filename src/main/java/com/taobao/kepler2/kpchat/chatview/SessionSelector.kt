/*
 * Picks the first session in list order that is neither the archived one nor already archived.
 * Returns null when none are left.
 */
package com.taobao.kepler2.kpchat.chatview

import gx.ChatSession

/** 归档当前会话后接着打开的会话：最近的、未归档的另一个会话。 */
internal object SessionSelector {
    fun nextAvailableSession(sessions: List<ChatSession>, archivedContextId: String): ChatSession? =
        sessions.firstOrNull { it.contextId != archivedContextId && !it.isArchived }
}
