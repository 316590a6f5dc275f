/*
 * Parses a tool-tip JSON payload and, when both finishedTip and processingTip are non-empty,
 * passes them to the player under the given traceId.
 */
package avatar.strategy

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.taobao.kepler2.avatar.player.AvatarPlayer

class ToolTipsStrategy : MessageStrategy {
    private val tag = "ToolTipsStrategy"
    override fun handle(traceId: String, message: Any?,player:AvatarPlayer) {
        // Null, non-JSON or unparsable input ends the call quietly.
        val json = try { JSON.parseObject(message?.toString()) } catch (e: JSONException) { null } ?: return
        val finishedTip = json.getString("finishedTip")
        val processingTip = json.getString("processingTip")
        if (finishedTip.isNullOrEmpty() || processingTip.isNullOrEmpty()) {
            return
        }
        player.updateToolTipsInfo(traceId,ToolTipsDataModel(finishedTip, processingTip))
    }
}
