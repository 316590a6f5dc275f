/*
 * Handles one kind of message for a player; both handlers here return the model's trace id.
 */
package app.avatar.handler

import app.avatar.model.MessageModel

import com.taobao.kepler2.avatar.player.AvatarPlayer

interface MessageHandler {
    fun handle(model: MessageModel, player: AvatarPlayer, relativeMsgList: List<String>?): String
}
