/*
 * Suspending storage contract for chat messages. It covers retention cleanup, marking unfinished
 * messages at launch, single-message writes, and paging backward by sequence number through
 * loadMessagesBefore.
 */
package com.taobao.kepler2.kpchat.data

import ix.ChatMessage

/** 消息的存取。 */
interface MessageRepository {
    suspend fun deleteOldMessagesIfNeeded(memberId: String, policy: MessageRetentionPolicy)

    suspend fun markUnfinishedMessagesOnLaunch(memberId: String)

    suspend fun insert(message: ChatMessage)

    suspend fun update(message: ChatMessage)

    suspend fun delete(messageId: String, memberId: String)

    suspend fun loadLatestMessages(contextId: String, memberId: String, limit: Int): List<ChatMessage>

    suspend fun loadLatestMessage(contextId: String, memberId: String): ChatMessage?

    suspend fun loadMessagesBefore(contextId: String, memberId: String, beforeSeq: Long, limit: Int): List<ChatMessage>
}
