/*
 * Names, creates, lists and drops monthly chat tables called chat_messages_ followed by a yyyyMM
 * month, all on the one SQLiteDatabase it is given. SimpleDateFormat keeps mutable state, so every
 * format and parse goes through the shared ReentrantLock. Because the lock is reentrant,
 * deleteOldTables can call getAvailableTables while already holding it. Old tables are picked by
 * comparing their yyyyMM suffix as text against a cutoff month. ensureTableExists must run for a
 * month before ChatMessageDatabase writes to that month's table.
 */
package chat.storage

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Suppress("TryWithIdenticalCatches")
class ChatTableManager(private val database: SQLiteDatabase) {

    /**
     * Builds the yyyyMM suffix from the default time zone, so a moment near a month boundary can
     * map to different tables on devices in different zones.
     */
    private val monthFormat = SimpleDateFormat("yyyyMM", Locale.getDefault())
    /**
     * Guards monthFormat and serializes table creation and deletion within this manager.
     */
    private val lock = ReentrantLock()

    companion object {

    }

    /**
     * Get the current table name based on current month.
     */
    fun getCurrentTableName(): String {
        val now = System.currentTimeMillis()
        return getTableName(now)
    }

    fun getTableName(timestamp: Long): String {
        val date = Date(timestamp)
        return "chat_messages_${lock.withLock { monthFormat.format(date) }}"
    }

    fun getPreviousTableName(currentTableName: String): String? {
        return try {
            val yearMonth = currentTableName.substringAfter("chat_messages_")
            // A suffix that does not parse makes parse throw a ParseException, caught below, and
            // the method returns null.
            val date = lock.withLock { monthFormat.parse(yearMonth) }
            if (date == null) return null
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar carries the year, so a January suffix yields the December of the year
            // before.
            calendar.add(Calendar.MONTH, -1)
            "chat_messages_${lock.withLock { monthFormat.format(calendar.time) }}"
        } catch (e: Exception) {
            Log.e("TableManager", "Failed to get previous table name", e)
            null
        }
    }

    fun ensureTableExists(tableName: String): Boolean {
        // The existence check and the three CREATE statements run under one lock, so two callers
        // cannot interleave them; IF NOT EXISTS still makes a repeat harmless.
        lock.withLock {
            return try {
                if (tableExists(tableName)) return true

                // Create the table
                val createTableSql = String.format(
                    """
            CREATE TABLE IF NOT EXISTS %s (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                trace_id TEXT NOT NULL,
                msg_type INTEGER NOT NULL,
                content TEXT NOT NULL,
                html_cache_path TEXT NOT NULL DEFAULT '',
                data_cached_path TEXT NOT NULL DEFAULT '',
                components TEXT,
                mini_task_uuid TEXT NOT NULL DEFAULT '',
                tool_tips TEXT,
                is_error_message INTEGER NOT NULL DEFAULT 0,
                create_time INTEGER NOT NULL,
                user_id TEXT NOT NULL,
                UNIQUE(trace_id, msg_type)
            )
        """,
                    tableName
                )

                // UNIQUE(trace_id, msg_type) is what makes a duplicate insert fail and keeps
                // updateMessage to one row.
                database.execSQL(createTableSql)

                // Create indexes
                val createIndex1Sql = String.format(
                    "\n            CREATE INDEX IF NOT EXISTS idx_%s_trace_type \n            ON %s (trace_id, msg_type)\n        ",
                    tableName,
                    tableName
                )
                // Serves the trace_id and msg_type lookup in updateMessage.
                database.execSQL(createIndex1Sql)

                val createIndex2Sql = String.format(
                    "\n            CREATE INDEX IF NOT EXISTS idx_%s_user_id \n            ON %s (user_id, id DESC)\n        ",
                    tableName,
                    tableName
                )
                // Matches the user_id filter and id DESC order of queryMessages, and the per-user
                // count and delete.
                database.execSQL(createIndex2Sql)

                StringBuilder().append("Table created successfully: ").append(tableName)
                return true
            } catch (e: Exception) {
                Log.e("TableManager", "Failed to create table: $tableName", e)
                return false
            }
        }
    }

    private fun tableExists(tableName: String): Boolean {
        // Takes no lock itself; its only caller here, ensureTableExists, already holds it.
        val cursor = database.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
            arrayOf(tableName)
        )
        cursor.use {
            return cursor.count > 0
        }
    }

    fun getAvailableTables(): List<String> {
        lock.withLock {
            return try {
                val tables = mutableListOf<String>()
                // There is no ORDER BY, so the names come back in sqlite_master order, unsorted.
                val cursor = database.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name LIKE ?",
                    arrayOf("chat_messages_%")
                )
                cursor.use {
                    while (it.moveToNext()) {
                        tables.add(it.getString(0))
                    }
                }
                // Returns a read-only copy; on any failure the result is an empty list.
                return tables.toList()
            } catch (e: Exception) {
                Log.e("TableManager", "Failed to get available tables", e)
                return emptyList()
            }
        }
    }

    /**
     * Delete old tables
     * @param maxMonths maximum months to keep, default 6
     * @return deleted table count
     */
    fun autoCleanOldTables(maxMonths: Int = 6): Int {
        val calendar = Calendar.getInstance()
        // With maxMonths 6, the cutoff is the month six months ago; that month through the current
        // one survive, up to seven tables. With 0, only the current month survives. A negative
        // value puts the cutoff in the future, so the current table is dropped too.
        calendar.add(Calendar.MONTH, -maxMonths)
        val cutoffMonth = lock.withLock { monthFormat.format(calendar.time) }
        return deleteOldTables(cutoffMonth)
    }

    fun deleteOldTables(beforeMonth: String): Int {
        lock.withLock {
            return try {
                var deletedCount = 0

                val allTables = getAvailableTables()
                allTables.forEach { tableName ->
                    val tableYearMonth = tableName.substringAfter("chat_messages_")
                    // yyyyMM is fixed-width digits, so text order equals time order: the year
                    // digits compare first, so December of one year sorts before January of the
                    // next.
                    if (tableYearMonth < beforeMonth) {
                        database.execSQL("DROP TABLE IF EXISTS $tableName")
                        StringBuilder().append("Deleted old table: ").append(tableName)
                        deletedCount++
                    }
                }

                deletedCount
            } catch (e: Exception) {
                Log.e("TableManager", "Failed to delete old tables", e)
                0
            }
        }
    }
}
