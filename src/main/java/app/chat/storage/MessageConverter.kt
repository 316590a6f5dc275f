/*
 * Converts a MessageItem to a flat JSON string and back. Both directions use the same key names,
 * so renaming a key in one function means renaming it in the other; the cache path, for instance,
 * is stored under htmlCacheDirPath. On the way back, the stored type picks the class:
 * VIEW_HOLDER_TYPE_ME yields a TextMessageItem, and any other value yields an AvatarItemUpdate.
 * MessageConverter holds the type constants and forwards to the extension writer.
 */
package app.chat.storage

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import chatitem.AvatarItemUpdate
import chatitem.TextMessageItem
import avatar.strategy.ToolTipsDataModel

/**
 * Convert MessageItem to storage data string.
 */
fun MessageItem.getItemInfoString(): String {
    return JSONObject().apply {
        put("type", type)
        put("traceId", itemInfo.traceId)
        put("content", itemInfo.content)
        put("htmlCacheDirPath", itemInfo.htmlCachePath)
        put("dataCachedPath", itemInfo.dataCachedPath)
        put("miniTaskUuid", itemInfo.miniTaskUuid)
        put("isErrorMessage", itemInfo.isErrorMessage)
        // Null toolTips and components are left out entirely, and the reader then gets null for
        // both.
        itemInfo.toolTips?.let { put("toolTips", it.toSplitString()) }
        itemInfo.components?.let { put("components", it.toJSONString()) }
    }.toString()
}

/**
 * Convert storage data string to MessageItem.
 */
fun convertDataToItemInfo(itemInfoString: String): MessageItem? {
    try {
        val itemJson = JSON.parseObject(itemInfoString)
        // getIntValue yields 0 when the key is absent, which equals VIEW_HOLDER_TYPE_ME.
        val type = itemJson.getIntValue("type")
        val content = itemJson.getString("content")
        val traceId = itemJson.getString("traceId")
        val htmlCacheDirPath: String = itemJson.getString("htmlCacheDirPath").orEmpty()
        val dataCachedPath: String = itemJson.getString("dataCachedPath").orEmpty()
        val components: JSONArray? = itemJson.getJSONArray("components")
        val miniTaskUuid = itemJson.getString("miniTaskUuid")
        val toolTipsString = itemJson.getString("toolTips")
        val isErrorMessage = itemJson.getBooleanValue("isErrorMessage")
        // Tooltips come back only from exactly two ;-separated parts. "a;b" gives
        // ToolTipsDataModel("a", "b"), while "a;b;c" or a string without ; gives null.
        val toolTips = toolTipsString?.split(";")?.takeIf { it.size == 2 }?.let {
            ToolTipsDataModel(it[0], it[1])
        }
        return if (type == MessageConverter.VIEW_HOLDER_TYPE_ME) {
            TextMessageItem(
                MsgContent(
                    traceId = traceId!!,
                    content = content!!,
                    "",
                    htmlCachePath = htmlCacheDirPath,
                    dataCachedPath = dataCachedPath,
                    components = components
                )
            )
        } else {
            // Only this branch carries toolTips, miniTaskUuid and isErrorMessage. A missing
            // miniTaskUuid throws at !! and ends in the null return.
            AvatarItemUpdate(
                MsgContent(
                    traceId = traceId!!,
                    content = content!!,
                    "",
                    htmlCachePath = htmlCacheDirPath,
                    dataCachedPath = dataCachedPath,
                    components = components,
                    toolTips = toolTips,
                    miniTaskUuid = miniTaskUuid!!,
                    isErrorMessage = isErrorMessage
                )
            )
        }
    } catch (e: Exception) {
    }
    // Reached when parsing fails or traceId or content is missing, because the catch swallows the
    // exception.
    return null
}

/**
 * The chat list's view types (the stored "type" of an item) and the storage string of an item.
 */
object MessageConverter {
    const val VIEW_HOLDER_TYPE_ME = 0
    const val VIEW_HOLDER_TYPE_MAIN = 1
    const val VIEW_HOLDER_TYPE_INCICATOR = 2

    fun getItemInfoString(item: MessageItem): String = item.getItemInfoString()
}
