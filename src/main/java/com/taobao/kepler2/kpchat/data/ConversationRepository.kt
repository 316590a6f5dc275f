/*
 * Suspending storage contract for chat sessions. Most calls are scoped by memberId. It also
 * records which session is active for each member, and sessions are archived rather than deleted
 * through it.
 */
package com.taobao.kepler2.kpchat.data

import gx.ChatSession

/** 会话的存取。 */
interface ConversationRepository {
    suspend fun saveActiveContextId(contextId: String?, memberId: String)

    suspend fun loadActiveContextId(memberId: String): String?

    suspend fun createSession(memberId: String, title: String, contextId: String): ChatSession

    suspend fun loadSession(contextId: String, memberId: String): ChatSession?

    suspend fun loadRecentSessions(memberId: String, limit: Int): List<ChatSession>

    suspend fun updateSession(session: ChatSession)

    suspend fun markSessionUpdated(contextId: String, summary: String?, linkedTaskIds: List<String>)

    suspend fun archiveSession(contextId: String, memberId: String)
}
