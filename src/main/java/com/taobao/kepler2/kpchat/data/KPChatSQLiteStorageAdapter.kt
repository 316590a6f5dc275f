/*
 * Stores chat sessions and messages in SQLite, while the active context id is kept in a separate
 * key-value store. Every database method switches to a single-thread dispatcher, so reads and
 * writes run one at a time in the order they are called. Sessions and messages are linked by
 * context_id and scoped by member_id. The private extensions at the bottom turn models into
 * ContentValues and cursor rows back into models. Message order comes from SQLite's rowid, which
 * is exposed as local_seq and drives paging and retention.
 */
package com.taobao.kepler2.kpchat.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ix.ChatMessage
import chatmessage.MessageJsonCodec
import gx.ChatSession
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONArray
import com.taobao.kepler2.kpchat.conversation.KPChatDraftState
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class KPChatSQLiteStorageAdapter(
    context: Context,
    private val kvStore: KeyValueStore
) : ConversationRepository,
    MessageRepository {

    /**
     * Shared by every call; each method fetches writableDatabase or readableDatabase when it needs
     * one.
     */
    private val database = ChatDatabaseHelper(context)

    // All database work runs on one dedicated thread.
    private val dispatcher = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "KPChatDB")
    }.asCoroutineDispatcher()

    /**
     * This goes straight to kvStore without switching to the database dispatcher, so it is not
     * ordered with the SQLite work.
     */
    override suspend fun saveActiveContextId(contextId: String?, memberId: String) {
        kvStore.setActiveContextId(contextId, memberId)
    }

    override suspend fun loadActiveContextId(memberId: String): String? {
        return kvStore.activeContextId(memberId)
    }

    override suspend fun createSession(memberId: String, title: String, contextId: String): ChatSession = withContext(dispatcher) {
        val now = Date()
        val session = ChatSession(
            contextId = contextId,
            memberId = memberId,
            title = title,
            createdAt = now,
            updatedAt = now
        )
        // With CONFLICT_REPLACE, creating a session whose row clashes with a unique constraint
        // replaces the stored row instead of failing.
        database.writableDatabase.insertWithOnConflict(
            "pilot_chat_session",
            null,
            session.toContentValues(),
            SQLiteDatabase.CONFLICT_REPLACE
        )
        session
    }

    override suspend fun loadSession(contextId: String, memberId: String): ChatSession? = withContext(dispatcher) {
        val db = database.readableDatabase
        // The limit of "1" returns at most one row. The result is null when the context exists but
        // belongs to another member.
        db.query(
            "pilot_chat_session",
            null,
            "context_id = ? AND member_id = ?",
            arrayOf(contextId, memberId),
            null,
            null,
            null,
            "1"
        ).use { cursor ->
            if (cursor.moveToFirst()) cursor.toChatSession() else null
        }
    }

    /**
     * Archived sessions and sessions with a null last_message_at are excluded, so a session
     * appears here only after markSessionUpdated stamps it. Ties on last_message_at fall back to
     * updated_at.
     */
    override suspend fun loadRecentSessions(memberId: String, limit: Int): List<ChatSession> = withContext(dispatcher) {
        database.readableDatabase.query(
            "pilot_chat_session",
            null,
            "member_id = ? AND is_archived = 0 AND last_message_at IS NOT NULL",
            arrayOf(memberId),
            null,
            null,
            "last_message_at DESC, updated_at DESC",
            limit.toString()
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) add(cursor.toChatSession())
            }
        }
    }

    override suspend fun updateSession(session: ChatSession) = withContext(dispatcher) {
        // Matches on context_id alone and rewrites every mapped column from the model, including
        // created_at and is_archived.
        database.writableDatabase.update(
            "pilot_chat_session",
            session.toContentValues(),
            "context_id = ?",
            arrayOf(session.contextId)
        )
        Unit
    }

    override suspend fun markSessionUpdated(contextId: String, summary: String?, linkedTaskIds: List<String>) = withContext(dispatcher) {
        val now = System.currentTimeMillis()
        // Both timestamps get the same millisecond value. A null summary is written as SQL NULL,
        // and the ids are stored as a JSON array such as ["a","b"].
        val values = ContentValues().apply {
            put("summary", summary)
            put("linked_task_ids_json", JSON.toJSONString(linkedTaskIds))
            put("last_message_at", now)
            put("updated_at", now)
        }
        database.writableDatabase.update("pilot_chat_session", values, "context_id = ?", arrayOf(contextId))
        Unit
    }

    override suspend fun archiveSession(contextId: String, memberId: String) = withContext(dispatcher) {
        // The row is kept. The is_archived = 0 filter in loadRecentSessions hides it, but the
        // retention pass still counts it.
        val values = ContentValues().apply {
            put("is_archived", 1)
            put("updated_at", System.currentTimeMillis())
        }
        database.writableDatabase.update(
            "pilot_chat_session",
            values,
            "context_id = ? AND member_id = ?",
            arrayOf(contextId, memberId)
        )
        Unit
    }

    // Drops sessions beyond the policy's session limit, then trims each session to its newest messages.
    override suspend fun deleteOldMessagesIfNeeded(memberId: String, policy: MessageRetentionPolicy) = withContext(dispatcher) {
        val db = database.writableDatabase
        // LIMIT -1 means no upper bound, so OFFSET skips the newest maxSessionCount sessions and
        // returns the rest. For example, with 25 sessions and a limit of 20, the 5 oldest are
        // selected. COALESCE lets sessions that were never stamped rank by updated_at.
        db.rawQuery(
            """
                SELECT context_id FROM pilot_chat_session WHERE member_id = ?
                ORDER BY COALESCE(last_message_at, updated_at) DESC
                LIMIT -1 OFFSET ${policy.maxSessionCount}
                """.trimIndent(),
            arrayOf(memberId)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val contextId = cursor.getString(0)
                // Each session's messages are removed before the session row itself.
                db.delete("pilot_chat_message", "context_id = ?", arrayOf(contextId))
                db.delete("pilot_chat_session", "context_id = ?", arrayOf(contextId))
            }
        }
        // A message is deleted when at least maxMessageCountPerSession newer rows (higher rowid)
        // exist in its context. With a limit of 100 and 130 messages, the 30 lowest rowids go. A
        // limit of 0 deletes all of the member's messages.
        db.execSQL(
            """
                DELETE FROM pilot_chat_message WHERE member_id = ? AND rowid IN (
                    SELECT m.rowid FROM pilot_chat_message m
                    WHERE m.member_id = ? AND (
                        SELECT COUNT(*) FROM pilot_chat_message n
                        WHERE n.context_id = m.context_id AND n.member_id = m.member_id AND n.rowid > m.rowid
                    ) >= ${policy.maxMessageCountPerSession}
                )
                """.trimIndent(),
            arrayOf(memberId, memberId)
        )
    }

    override suspend fun markUnfinishedMessagesOnLaunch(memberId: String) = withContext(dispatcher) {
        val db = database.writableDatabase
        val now = System.currentTimeMillis()
        // Order matters here. Streaming messages that already carry native components are promoted
        // to success first, and then the second update cancels whatever is still streaming.
        // Swapping the two would cancel them all.
        db.update(
            "pilot_chat_message",
            ContentValues().apply {
                put("status", "success")
                put("updated_at", now)
            },
            "member_id = ? AND status = ? AND native_components_json IS NOT NULL",
            arrayOf(memberId, "streaming")
        )
        db.update(
            "pilot_chat_message",
            ContentValues().apply {
                put("status", "cancelled")
                put("updated_at", now)
            },
            "member_id = ? AND status = ?",
            arrayOf(memberId, "streaming")
        )
        Unit
    }

    override suspend fun insert(message: ChatMessage) = withContext(dispatcher) {
        // A replaced row is deleted and reinserted, so it gets a new rowid. Its local_seq and its
        // position in queryMessages order change.
        database.writableDatabase.insertWithOnConflict(
            "pilot_chat_message",
            null,
            message.toContentValues(),
            SQLiteDatabase.CONFLICT_REPLACE
        )
        Unit
    }

    override suspend fun update(message: ChatMessage) = withContext(dispatcher) {
        // Matches on message_id only. A plain UPDATE keeps the rowid, so the message stays in its
        // place in the ordering.
        database.writableDatabase.update(
            "pilot_chat_message",
            message.toContentValues(),
            "message_id = ?",
            arrayOf(message.id)
        )
        Unit
    }

    override suspend fun delete(messageId: String, memberId: String) = withContext(dispatcher) {
        database.writableDatabase.delete(
            "pilot_chat_message",
            "message_id = ? AND member_id = ?",
            arrayOf(messageId, memberId)
        )
        Unit
    }

    override suspend fun loadLatestMessages(contextId: String, memberId: String, limit: Int): List<ChatMessage> = withContext(dispatcher) {
        // Returns up to limit of the newest messages, oldest first.
        queryMessages(
            selection = "member_id = ? AND context_id = ?",
            selectionArgs = arrayOf(memberId, contextId),
            limit = limit
        )
    }

    override suspend fun loadLatestMessage(contextId: String, memberId: String): ChatMessage? = withContext(dispatcher) {
        // With a limit of 1, this is the row with the highest rowid, or null if the context has no
        // messages.
        queryMessages(
            selection = "member_id = ? AND context_id = ?",
            selectionArgs = arrayOf(memberId, contextId),
            limit = 1
        ).firstOrNull()
    }

    override suspend fun loadMessagesBefore(contextId: String, memberId: String, beforeSeq: Long, limit: Int): List<ChatMessage> = withContext(dispatcher) {
        // beforeSeq is a local_seq from an earlier page, and the strict < excludes that row.
        // Passing 50 yields rows 49 and below, still returned in ascending order.
        queryMessages(
            selection = "member_id = ? AND context_id = ? AND rowid < ?",
            selectionArgs = arrayOf(memberId, contextId, beforeSeq.toString()),
            limit = limit
        )
    }

    // Reads the newest rows first, then returns them in ascending order.
    private fun queryMessages(selection: String, selectionArgs: Array<String>, limit: Int): List<ChatMessage> {
        // The "rowid AS local_seq" alias is required because toChatMessage reads local_seq, which
        // "*" alone does not include.
        return database.readableDatabase.query(
            "pilot_chat_message",
            arrayOf("rowid AS local_seq", "*"),
            selection,
            selectionArgs,
            null,
            null,
            "rowid DESC",
            limit.toString()
        ).use { cursor ->
            buildList<ChatMessage> {
                // asReversed gives a reversed view, and toList copies it. Rows read as 10, 9, 8
                // come back as 8, 9, 10.
                while (cursor.moveToNext()) add(cursor.toChatMessage())
            }.asReversed().toList()
        }
    }

}

/**
 * Dates are stored as epoch milliseconds, and null fields become SQL NULL.
 */
private fun ChatSession.toContentValues(): ContentValues = ContentValues().apply {
    put("context_id", contextId)
    put("server_conversation_id", serverConversationId)
    put("member_id", memberId)
    put("title", title)
    put("summary", summary)
    put("created_at", createdAt.time)
    put("updated_at", updatedAt.time)
    put("last_message_at", lastMessageAt?.time)
    put("linked_task_ids_json", JSON.toJSONString(linkedTaskIds))
    put("primary_item_name", primaryItemName)
    // Stored by enum name. toChatSession reads it back with valueOf.
    put("draft_state", draftState.name)
    put("is_archived", if (isArchived) 1 else 0)
}

/**
 * Unknown or missing enum names fall back to KPChatDraftState.none instead of throwing. A missing
 * required column throws from getColumnIndexOrThrow.
 */
private fun Cursor.toChatSession(): ChatSession = ChatSession(
    contextId = getString(getColumnIndexOrThrow("context_id")),
    serverConversationId = getStringOrNull("server_conversation_id"),
    memberId = getString(getColumnIndexOrThrow("member_id")),
    title = getString(getColumnIndexOrThrow("title")),
    summary = getStringOrNull("summary"),
    createdAt = Date(getLong(getColumnIndexOrThrow("created_at"))),
    updatedAt = Date(getLong(getColumnIndexOrThrow("updated_at"))),
    lastMessageAt = getLongOrNull("last_message_at")?.let(::Date),
    linkedTaskIds = parseStringList(getStringOrNull("linked_task_ids_json")),
    primaryItemName = getStringOrNull("primary_item_name"),
    draftState = getStringOrNull("draft_state")?.let { runCatching { KPChatDraftState.valueOf(it) }.getOrNull() } ?: KPChatDraftState.none,
    isArchived = getInt(getColumnIndexOrThrow("is_archived")) == 1
)

private fun ChatMessage.toContentValues(): ContentValues = ContentValues().apply {
    put("message_id", id)
    put("context_id", contextId)
    put("server_message_id", serverMessageId)
    put("execution_id", executionId)
    put("member_id", memberId)
    put("role", role.name)
    put("kind", kind.name)
    put("raw_content", rawContent)
    // Empty lists are stored as NULL. markUnfinishedMessagesOnLaunch relies on this when it tests
    // native_components_json IS NOT NULL.
    put("surfaces_json", if (surfaces.isEmpty()) null else MessageJsonCodec.surfacesToJson(surfaces))
    put("native_components_json", if (nativeComponents.isEmpty()) null else MessageJsonCodec.nativeComponentsToJson(nativeComponents))
    put("status", status.name)
    put("created_at", createdAt.time)
    put("updated_at", updatedAt.time)
}

/**
 * Role, kind and status fall back to agent, markdown and success when the stored name is null or
 * unrecognised. local_seq exists only in rows read through queryMessages.
 */
private fun Cursor.toChatMessage(): ChatMessage = ChatMessage(
    id = getString(getColumnIndexOrThrow("message_id")),
    contextId = getString(getColumnIndexOrThrow("context_id")),
    memberId = getString(getColumnIndexOrThrow("member_id")),
    role = getStringOrNull("role")?.let { runCatching { KPChatMessageRole.valueOf(it) }.getOrNull() } ?: KPChatMessageRole.agent,
    kind = getStringOrNull("kind")?.let { runCatching { KPChatMessageKind.valueOf(it) }.getOrNull() } ?: KPChatMessageKind.markdown,
    executionId = getStringOrNull("execution_id"),
    serverMessageId = getStringOrNull("server_message_id"),
    rawContent = getStringOrNull("raw_content"),
    surfaces = MessageJsonCodec.surfacesFromJson(getStringOrNull("surfaces_json")),
    nativeComponents = MessageJsonCodec.nativeComponentsFromJson(getStringOrNull("native_components_json")),
    status = getStringOrNull("status")?.let { runCatching { KPChatMessageStatus.valueOf(it) }.getOrNull() } ?: KPChatMessageStatus.success,
    createdAt = Date(getLong(getColumnIndexOrThrow("created_at"))),
    updatedAt = Date(getLong(getColumnIndexOrThrow("updated_at"))),
    localSeq = getLong(getColumnIndexOrThrow("local_seq"))
)

/**
 * Throws if the column is absent and returns null only for a NULL value.
 */
private fun Cursor.getStringOrNull(column: String): String? {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) null else getString(index)
}

private fun Cursor.getLongOrNull(column: String): Long? {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) null else getLong(index)
}

/**
 * Blank or malformed JSON yields an empty list, and elements that are not strings are dropped. For
 * example, ["a",1,"b"] becomes [a, b].
 */
private fun parseStringList(json: String?): List<String> {
    if (json.isNullOrBlank()) return emptyList()
    return runCatching {
        JSONArray.parseArray(json).mapNotNull { it as? String }
    }.getOrDefault(emptyList())
}
