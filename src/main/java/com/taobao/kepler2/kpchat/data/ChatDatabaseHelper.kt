/*
 * Creates the local chat schema: a session table keyed by context_id and a message table keyed by
 * message_id, where context_id links each message to its session. Both tables hold member_id so
 * rows are kept apart per member, and every time column is an integer.
 */
package com.taobao.kepler2.kpchat.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** 聊天本地库：会话表 pilot_chat_session 与消息表 pilot_chat_message。 */
class ChatDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // IF NOT EXISTS lets this run on a file that already has the tables without failing.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS pilot_chat_session (
                context_id TEXT NOT NULL PRIMARY KEY,
                server_conversation_id TEXT,
                member_id TEXT NOT NULL,
                title TEXT NOT NULL,
                summary TEXT,
                created_at INTEGER NOT NULL,
                updated_at INTEGER NOT NULL,
                last_message_at INTEGER,
                linked_task_ids_json TEXT,
                primary_item_name TEXT,
                draft_state TEXT,
                is_archived INTEGER NOT NULL DEFAULT 0
            )
            """.trimIndent()
        )
        // context_id has no foreign key, so the database does not remove messages when their
        // session is removed.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS pilot_chat_message (
                message_id TEXT NOT NULL PRIMARY KEY,
                context_id TEXT NOT NULL,
                server_message_id TEXT,
                execution_id TEXT,
                member_id TEXT NOT NULL,
                role TEXT,
                kind TEXT,
                raw_content TEXT,
                surfaces_json TEXT,
                native_components_json TEXT,
                status TEXT,
                created_at INTEGER NOT NULL,
                updated_at INTEGER NOT NULL
            )
            """.trimIndent()
        )
    }

    /**
     * Because nothing runs here, raising DB_VERSION without adding steps leaves existing installs
     * on the old schema.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only version 1 exists.
    }

    companion object {
        const val DB_NAME = "kpchat_pilot.db"
        const val DB_VERSION = 1
    }
}
