/*
 * Shows a TEXT response by putting the responseText argument into the chat item for the trace id.
 * Nothing happens without a message adapter, and when an adapter exists a missing responseText
 * throws.
 */
package app.avatar.handler

import com.alibaba.fastjson.JSONObject
import com.taobao.kepler2.avatar.player.AvatarPlayer

class TextResponseStrategy : ResponseStrategy {
    override fun handle(
        argumentsObj: JSONObject,
        traceId: String,
        miniTaskUuid: String,
        player: AvatarPlayer
    ) {
        val responseText = argumentsObj.getString("responseText")
        val adapter = player.audioTrackPlayer.avatarMessageAdapter
        if (adapter != null) {
            adapter.UpdatedMessageContent(traceId, responseText!!)
        }
    }
}
