/*
 * Replays a batch of history messages into the avatar player's message list. The JSON array is
 * walked from its last index down to 0, and its entries alternate by position between plain text
 * rows and HTML card rows, starting with text. Each card first gets a placeholder row. Its HTML
 * and data files are then shown at once if they are cached for its traceId; otherwise they are
 * downloaded asynchronously, and HistoryDownloadCallback shows them on success or logs the error
 * on failure.
 */
package avatar.strategy

import android.util.Log
import chatitem.AvatarItemUpdate
import chatitem.TextMessageItem
import app.chat.storage.MsgContent
import app.executor.CardHtmlDownloadManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.taobao.kepler2.avatar.player.AvatarPlayer

class HistoryMessagesStrategy : MessageStrategy {
    private val tag = "HistoryMessagesStrategy"
    /**
     * Holds the strategy only to reach its tag for logging.
     */
    private class HistoryDownloadCallback(
        private val player: AvatarPlayer,
        private val traceId: String,
        private val strategy: HistoryMessagesStrategy
    ) : CardHtmlDownloadManager.HtmlDownloadCallback {
        override fun onSuccess(htmlPath: String, dataPath: String) {
            player.updateHtmlShow(htmlPath, dataPath, traceId, miniTaskUuid = "")
        }

        override fun onFailure(error: String) {
            Log.e(strategy.tag, "Download failed: $error")
        }
    }
    private fun renderHtmlMessage(traceId: String, content: String, array: JSONArray, player: AvatarPlayer) {
        // 添加到消息队列
        val msgContent = MsgContent(traceId = traceId, content = "")
        val item = AvatarItemUpdate(msgContent = msgContent)
        // The placeholder row is added before the files are resolved, so it is already in the list
        // whichever branch later fills it.
        player.audioTrackPlayer.avatarMessageAdapter?.addMsgItemWithScroll(item)
        val htmlPaths = CardHtmlDownloadManager.getHtmlAndDataPath(traceId)
        // Null means nothing is cached for this traceId yet.
        if (htmlPaths == null) {
            // 需要异步下载文件
            CardHtmlDownloadManager.downloadAndSave(content, array, traceId, HistoryDownloadCallback(player, traceId, this))
        } else {
            player.updateHtmlShow(
                htmlPath = htmlPaths.first,
                dataPath = htmlPaths.second,
                traceId = traceId,
                miniTaskUuid = ""
            )
        }
    }
    override fun handle(traceId: String, message: Any?, player:AvatarPlayer) {
        if (message == null) return
        val jsonArray = message as? JSONArray ?: return
        // The kind is set by position, not by content: for size 4, indices 3 and 1 are text and 2
        // and 0 are cards; for size 3, indices 2 and 0 are text.
        var isTxt = true
        for (i in (jsonArray.size - 1) downTo 0){
            val messageJson = jsonArray.getJSONObject(i)
            val itemTraceId = messageJson.getString("traceId")
            if (isTxt){
                // 渲染文本消息
                val content = messageJson.getString("content")
                val msgContent = MsgContent(itemTraceId, content)
                val item = TextMessageItem(msgContent)
                player.audioTrackPlayer.avatarMessageAdapter?.addMsgItemWithScroll(item)
            }else {
                // A failure while parsing or rendering one card is logged, and the loop goes on
                // with the next entry.
                try {
                    val attribute = JSON.parseArray(messageJson.getString("attribute"))
                    val content = messageJson.getString("content")
                    // Passes itemTraceId, so each card in one batch is
                    // cached and shown under its own id.
                    renderHtmlMessage(itemTraceId,content,attribute,player)
                } catch (e: Exception) {
                    Log.e(tag, "[AVATAR_PLAY][message] constructRepMessage error: ${e.message}")
                }
            }
            isTxt = !isTxt
        }
    }
}
