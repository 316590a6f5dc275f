/*
 * Stores chat MessageItem records for the logged-in user across several database tables that a
 * table manager names, and reads them back in pages. Every public method posts its database work
 * to SequenceExecutor's instance, and a load hands its list back through MainThreadExecutor to a
 * CacheLoadCallback. A write goes to the table named for the current time. Updates and reads walk
 * the available tables, and an update tries the current table first. Each posted task catches its
 * own exceptions and logs them.
 */
package app.chat.storage

import android.content.Context
import android.util.Log
import com.taobao.kepler2.common.util.MainThreadHandler as MainThreadExecutor
import com.taobao.login4android.Login
import app.executor.SequenceExecutor
import chat.storage.ChatMessageDatabase
import chat.storage.toItemInfo

class ChatMessageStorage(private val context: Context) {

    /**
     * Resolved through getInstance(context) on first access, and only posted tasks read it, so
     * that first access happens on the executor's thread.
     */
    private val database by lazy {
        ChatMessageDatabase.getInstance(context)
    }

    private val tableManager by lazy {
        database.getChatMessageTableManager()
    }

    /**
     * Delete all messages from all tables for current user
     */
    fun deleteMessageData() {
        // The user id is read on the calling thread before the task is posted, while loadCacheData
        // reads it inside its task. A null id throws at the first table's !!, and the catch logs
        // it.
        val userId = Login.getUserId()
        SequenceExecutor.getInstance().post {
            try {
                var totalDeleted = 0
                val userTables = tableManager.getAvailableTables()

                for (tableName in userTables) {
                    val deletedCount = database.deleteUserMessages(tableName, userId!!)
                    totalDeleted += deletedCount
                    Log.d(TAG, "deleteMessageData: Deleted $deletedCount messages from $tableName")
                }

                Log.d(TAG, "deleteMessageData: Total deleted $totalDeleted messages for user $userId")
            } catch (e: Exception) {
                Log.e(TAG, "deleteMessageData: Error deleting messages", e)
            }
        }
    }

    /**
     * Load cached messages from database
     * @param firstMessageTs timestamp for pagination, defaults to Long.MAX_VALUE
     * @param cacheLoadResult callback for loaded messages
     */
    fun loadCacheData(firstMessageTs: Long = Long.MAX_VALUE, cacheLoadResult: CacheLoadCallback) {
        SequenceExecutor.getInstance().post {
            try {
                val userId = Login.getUserId()
                val messageList = mutableListOf<MessageItem>()

                // Get all available tables
                val availableTables = tableManager.getAvailableTables()
                // With no tables the callback still fires, with an empty list, and the task
                // returns before any query.
                if (availableTables.isEmpty()) {
                    MainThreadExecutor.getInstance().post {
                        cacheLoadResult.onLoadResult(emptyList())
                    }
                    return@post
                }

                // Query the tables until we get 6 messages
                for (tableName in availableTables) {
                    // Collection stops at 6 messages across all tables. For example, if the first
                    // table yields 4 rows, the second is still queried with a limit of 6, but the
                    // inner break keeps only its first 2 rows.
                    if (messageList.size >= 6) break

                    val cursor = database.queryMessages(
                        tableName,
                        userId!!,
                        firstMessageTs,
                        6
                    )

                    // use closes the cursor even when the inner break or a conversion error leaves
                    // the loop early. A null cursor skips the table.
                    cursor?.use {
                        while (it.moveToNext()) {
                            messageList.add(it.toItemInfo())
                            if (messageList.size >= 6) break
                        }
                    }
                }

                MainThreadExecutor.getInstance().post {
                    // toList gives the callback a fresh list rather than the mutable one built in
                    // this task.
                    cacheLoadResult.onLoadResult(messageList.toList())
                }

                Log.d(TAG, "loadCacheData: Loaded ${messageList.size} messages")
            } catch (e: Exception) {
                Log.e(TAG, "loadCacheData: Error loading cache data", e)
                // On any error, including a null user id hitting !!, the callback is still
                // invoked, with an empty list.
                MainThreadExecutor.getInstance().post {
                    cacheLoadResult.onLoadResult(emptyList())
                }
            }
        }
    }

    /**
     * Update existing message in database
     */
    fun updateMessageData(itemInfo: MessageItem) {
        SequenceExecutor.getInstance().post {
            try {
                Login.getUserId()
                // Try to find message in current table first
                val currentTableName = tableManager.getCurrentTableName()

                // If the current table cannot be ensured, or no row is updated in it, the loop
                // below tries the remaining tables.
                if (tableManager.ensureTableExists(currentTableName)) {
                    val updatedRows = database.updateMessage(
                        currentTableName,
                        itemInfo.itemInfo.traceId,
                        itemInfo.type,
                        itemInfo.itemInfo.content,
                        itemInfo.itemInfo.htmlCachePath,
                        itemInfo.itemInfo.dataCachedPath,
                        itemInfo.itemInfo.components?.toJSONString(),
                        itemInfo.itemInfo.miniTaskUuid,
                        itemInfo.itemInfo.toolTips?.toSplitString(),
                        itemInfo.itemInfo.isErrorMessage
                    )
                    // The task ends at the first table that reports updated rows, so later tables
                    // are not touched even if they hold the same traceId.
                    if (updatedRows > 0) {
                        Log.d(TAG, "updateMessageData: Message updated successfully in $currentTableName")
                        return@post
                    }
                }

                // If not found in current table, search in other tables
                val availableTables = tableManager.getAvailableTables()
                for (tableName in availableTables) {
                    // The current table was already tried above, so it is skipped here.
                    if (tableName == currentTableName) continue

                    val updatedRows = database.updateMessage(
                            tableName,
                            itemInfo.itemInfo.traceId,
                            itemInfo.type,
                            itemInfo.itemInfo.content,
                            itemInfo.itemInfo.htmlCachePath,
                            itemInfo.itemInfo.dataCachedPath,
                            itemInfo.itemInfo.components?.toJSONString(),
                            itemInfo.itemInfo.miniTaskUuid,
                            itemInfo.itemInfo.toolTips?.let { tips ->
                                tips.finishedTip + ";" + tips.processingTip
                            },
                            itemInfo.itemInfo.isErrorMessage
                        )
                    if (updatedRows > 0) {
                        Log.d(TAG, "updateMessageData: Message updated successfully in $tableName")
                        return@post
                    }
                }

                // Reached only when no table reported an updated row for this traceId.
                Log.d(TAG, "updateMessageData: Message not found for update, traceId=${itemInfo.itemInfo.traceId}")
            } catch (e: Exception) {
                Log.e(TAG, "updateMessageData: Error updating message", e)
            }
        }
    }

    /**
     * Write message to local database
     */
    fun writeMessageToLocal(itemInfo: MessageItem) {
        // The traceId is read on the calling thread only for logging. The message itself is
        // captured by the posted task.
        val messageId = itemInfo.itemInfo.traceId
        Log.d(TAG, "writeMessageToLocal: start write data, traceId=$messageId")
        SequenceExecutor.getInstance().post{
            try {
                val currentTime = System.currentTimeMillis()
                // The table is chosen by the write time, not by any timestamp in the message.
                val tableName = tableManager.getTableName(currentTime)

                // If the table cannot be ensured, the insert is skipped and only a log records it.
                // The caller gets no signal.
                if (!tableManager.ensureTableExists(tableName)) {
                    Log.e(TAG, "writeMessageToLocal: Failed to ensure table exists: $tableName")
                    return@post
                }

                val rowId = database.insertMessage(tableName, itemInfo)

                // A row id above zero counts as success, and any other value is logged as a failed
                // insert.
                if (rowId > 0) {
                    Log.d(TAG, "writeMessageToLocal: Message inserted successfully, rowId=$rowId")
                } else {
                    Log.e(TAG, "writeMessageToLocal: Failed to insert message")
                }
            } catch (e: Exception) {
                Log.e(TAG, "writeMessageToLocal: Error writing message", e)
            }
        }
    }

    companion object {
        private const val TAG = "ChatMessageStorage"
    }
}
