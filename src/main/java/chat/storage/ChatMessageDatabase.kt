/*
 * Singleton SQLite helper that stores chat messages in monthly tables, with write-ahead logging
 * turned on for every connection. onCreate builds no schema, so a table comes into being only
 * through the ChatTableManager built lazily on the writable database. Callers should call
 * ensureTableExists on that manager before they query, insert, update or delete here. Each data
 * method takes the table name from the caller. Each also catches any exception, logs it and
 * returns a fallback: a null cursor, 0 rows, or -1 for an insert.
 */
package chat.storage

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.chat.storage.MessageItem
import com.taobao.login4android.Login

/**
 * The static instance keeps only the application context, because the constructor passes
 * context.applicationContext to the superclass.
 */
@SuppressLint("StaticFieldLeak")
class ChatMessageDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DB_NAME, null, DB_VERSION) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers share one manager;
     * evaluating it opens (or creates) the database file through writableDatabase.
     */
    private val tableManagerLazy = lazy {
        createTableManager(this)
    }
    /**
     * Returns the same ChatTableManager on every call, and all of its table work runs on the
     * writable connection opened on the first call.
     */
    fun getChatMessageTableManager(): ChatTableManager {
        return lazyTableManager()
    }

    private fun lazyTableManager(): ChatTableManager {
        return tableManagerLazy.value
    }

    private fun createTableManager(database: ChatMessageDatabase): ChatTableManager {
        val writableDatabase = database.writableDatabase
        return ChatTableManager(writableDatabase)
    }

    companion object {
        private const val DB_NAME = "chat_messages.db"
        private const val DB_VERSION = 1

        @Volatile
        private var instance: ChatMessageDatabase? = null

        @SuppressLint("StaticFieldLeak")
        fun getInstance(context: Context): ChatMessageDatabase {
            // Double-checked locking: the outer check avoids the lock once the instance is built,
            // and the inner check stops two threads that both saw null from each building a
            // helper; later context arguments are ignored.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ChatMessageDatabase(context)
                    }
                }
            }
            return instance!!
        }
    }

    override fun onConfigure(db: SQLiteDatabase) {
        // onConfigure runs each time a connection opens, before onCreate or onUpgrade, so the
        // setting applies to every open.
        super.onConfigure(db)
        // Enable write-ahead logging
        db.enableWriteAheadLogging()
    }

    /**
     * The database is left with no tables, so a query against a month not yet passed through
     * ensureTableExists throws and lands in the catch blocks below.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // Tables will be created on demand based on month/year
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        StringBuilder().append("Database upgraded from version ").append(oldVersion).append(" to ").append(newVersion)
    }

    // Query messages from a specific table with pagination
    fun queryMessages(
        tableName: String,
        userId: String,
        beforeId: Long,
        limit: Int
    ): Cursor? {
        // Keyset paging: this user's rows with id below beforeId, newest first, at most limit
        // rows; e.g. beforeId 100 and limit 20 give the 20 highest ids under 100. The next page
        // passes the smallest id returned, and the caller must close the cursor.
        val cursor = try {
            readableDatabase.query(
                tableName,
                null,
                "user_id = ? AND id < ?",
                arrayOf(userId, beforeId.toString()),
                null,
                null,
                "id DESC",
                limit.toString()
            )
        } catch (e: Exception) {
            Log.e("ChatMessageDatabase", "Failed to query messages from table: $tableName", e)
            null
        }
        return cursor
    }

    // Get message count for a specific table
    fun getMessageCount(tableName: String, userId: String): Int {
        return try {
            // COUNT(*) returns one row; use closes the cursor even if reading throws.
            readableDatabase.rawQuery(
                "SELECT COUNT(*) FROM $tableName WHERE user_id = ?",
                arrayOf(userId)
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getInt(0)
                } else {
                    0
                }
            }
        } catch (e: Exception) {
            Log.e("ChatMessageDatabase", "Failed to get message count from table: $tableName", e)
            0
        }
    }

    // Insert a new message into the specified table
    fun insertMessage(tableName: String, itemInfo: MessageItem): Long {
        return try {
            val db = writableDatabase
            // The row's owner comes from the current login, not from itemInfo, and create_time is
            // the insert moment in epoch milliseconds.
            val userId = Login.getUserId()
            val currentTime = System.currentTimeMillis()
            val values = itemInfo.toContentValues(userId, currentTime)
            // insert returns the new AUTOINCREMENT id, or -1 if the row is rejected, e.g. a second
            // row with the same trace_id and msg_type breaking the UNIQUE constraint.
            db.insert(tableName, null, values)
        } catch (e: Exception) {
            Log.e("ChatMessageDatabase", "Failed to insert message to table: $tableName", e)
            -1L
        }
    }

    // Update a message in the specified table using build parameters
   @SuppressLint("Range")
    fun updateMessage(
        tableName: String,
        traceId: String,
        msgType: Int,
        content: String,
        htmlCachePath: String,
        dataCachedPath: String,
        components: String?,
        miniTaskUuid: String,
        toolTips: String?,
        isErrorMessage: Boolean
    ): Int {
        return try {
            val db = writableDatabase
            val values = ContentValues().apply {
                put("content", content)
                put("html_cache_path", htmlCachePath)
                put("data_cached_path", dataCachedPath)
                // A null components or toolTips stores SQL NULL, which these columns allow and
                // toItemInfo reads back as null.
                put("components", components)
                put("mini_task_uuid", miniTaskUuid)
                put("tool_tips", toolTips)
                // Stored as 1 or 0; toItemInfo treats only 1 as true.
                put("is_error_message", if (isErrorMessage) 1 else 0)
            }

            // Tables from ensureTableExists have UNIQUE(trace_id, msg_type), so this changes at
            // most one row and returns 1 or 0; trace_id, msg_type, create_time and user_id stay as
            // inserted.
            db.update(
                tableName,
                values,
                "trace_id = ? AND msg_type = ?",
                arrayOf(traceId, msgType.toString())
            )
        } catch (e: Exception) {
            Log.e("ChatMessageDatabase", "Failed to update message in table: $tableName", e)
            0
        }
    }

    // Delete all messages for a user in a specific table
    fun deleteUserMessages(tableName: String, userId: String): Int {
        return try {
            val db = writableDatabase
            // Removes this user's rows from this one month only; other monthly tables keep theirs.
            // Returns the number of rows removed.
            db.delete(tableName, "user_id = ?", arrayOf(userId))
        } catch (e: Exception) {
            Log.e("ChatMessageDatabase", "Failed to delete user messages from table: $tableName", e)
            0
        }
    }
}
