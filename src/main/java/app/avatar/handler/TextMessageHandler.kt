/*
 * Writes a text message into the player's audio track. When that call returns non-empty text and a
 * message adapter exists, the matching chat item is updated with that text.
 */
package app.avatar.handler

import app.avatar.model.MessageModel

import com.taobao.kepler2.avatar.player.AvatarPlayer

class TextMessageHandler : MessageHandler {
    override fun handle(model: MessageModel, player: AvatarPlayer, relativeMsgList: List<String>?): String {
        val text = player.audioTrackPlayer.writeTextData(model.traceId!!, model.text!!)

        if (text.isNotEmpty()) {
            val adapter = player.audioTrackPlayer.avatarMessageAdapter
            if (adapter != null) {
                adapter.UpdatedMessageContent(model.traceId!!, text)
            }
        }
        return model.traceId!!
    }

    companion object
}
