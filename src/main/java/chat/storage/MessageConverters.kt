/*
 * Maps chat messages to and from rows of the monthly tables. toContentValues flattens a
 * MessageItem, plus the caller's user id and timestamp, into the columns that insertMessage
 * writes; components become JSON text and tooltips a split string. toItemInfo reads the current
 * cursor row back, parses those two columns and picks the item class from msg_type.
 */
package chat.storage

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import app.chat.storage.MessageItem
import app.chat.storage.MsgContent
import avatar.strategy.ToolTipsDataModel
import chatitem.AvatarItemUpdate
import chatitem.TextMessageItem
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray

/**
 * Extension function to convert MessageItem to ContentValues
 */
fun MessageItem.toContentValues(userId: String, timestamp: Long): ContentValues {
    // id is not set, so SQLite's AUTOINCREMENT assigns it.
    return ContentValues().apply {
        put("trace_id", itemInfo.traceId)
        put("msg_type", type)
        put("content", itemInfo.content)
        put("html_cache_path", itemInfo.htmlCachePath)
        put("data_cached_path", itemInfo.dataCachedPath)
        // A null value becomes SQL NULL; toItemInfo reads the tooltip back only if it splits on
        // ';' into exactly two parts.
        put("components", itemInfo.components?.toJSONString())
        put("mini_task_uuid", itemInfo.miniTaskUuid)
        put("tool_tips", itemInfo.toolTips?.toSplitString())
        put("is_error_message", if (itemInfo.isErrorMessage) 1 else 0)
        put("create_time", timestamp)
        put("user_id", userId)
    }
}

/**
 * Extension function to convert Cursor row to MessageItem
 * Requires cursor to have been moved to a valid row
 */
@SuppressLint("Range")
fun Cursor.toItemInfo(): MessageItem {
    // getColumnIndexOrThrow throws if a column is absent, so the cursor must carry every column;
    // queryMessages passes a null projection, which returns them all.
    val id = getLong(getColumnIndexOrThrow("id"))
    val traceId = getString(getColumnIndexOrThrow("trace_id"))
    val msgType = getInt(getColumnIndexOrThrow("msg_type"))
    val content = getString(getColumnIndexOrThrow("content"))
    // These columns are NOT NULL DEFAULT '', so the elvis only guards a null from getString.
    val htmlCachePath = getString(getColumnIndexOrThrow("html_cache_path")) ?: ""
    val dataCachedPath = getString(getColumnIndexOrThrow("data_cached_path")) ?: ""
    val componentsStr = getString(getColumnIndexOrThrow("components"))
    val miniTaskUuid = getString(getColumnIndexOrThrow("mini_task_uuid")) ?: ""
    val toolTipsStr = getString(getColumnIndexOrThrow("tool_tips"))
    val isErrorMessage = getInt(getColumnIndexOrThrow("is_error_message")) == 1

    // Empty or unparseable JSON gives null components rather than failing the whole row.
    val components: JSONArray? = componentsStr?.takeIf { it.isNotEmpty() }?.let {
        try {
            JSON.parseArray(it)
        } catch (_: Exception) {
            null
        }
    }

    val toolTips: ToolTipsDataModel? = toolTipsStr?.takeIf { it.isNotEmpty() }?.let {
        try {
            // "a;b" gives ToolTipsDataModel("a", "b"), while "a" or "a;b;c" gives null.
            val parts = it.split(";")
            if (parts.size == 2) {
                ToolTipsDataModel(parts[0], parts[1])
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    // The third argument is always empty on reads, since no column stores it.
    val chatMessageItem = MsgContent(
        traceId,
        content,
        "",
        htmlCachePath,
        dataCachedPath,
        components,
        toolTips,
        miniTaskUuid,
        isErrorMessage,
        id
    )

    return when (msgType) {
        0 -> TextMessageItem(chatMessageItem)
        1 -> AvatarItemUpdate(chatMessageItem)
        else -> AvatarItemUpdate(chatMessageItem) // Default to AvatarItemUpdate for unknown types
    }
}
