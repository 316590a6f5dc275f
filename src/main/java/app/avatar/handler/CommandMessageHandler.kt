/*
 * Turns a command message into actions. The message text is parsed as an array of function calls,
 * and each call goes either to a player strategy found by function name or to a ResponseStrategy
 * chosen by the responseType of its arguments. Any exception on this path is caught, logged and
 * shown as a failure message in the chat item for the trace id. The trace id is returned whether
 * or not parsing succeeded.
 */
package app.avatar.handler

import android.util.Log

import app.avatar.model.MessageModel
import chatitem.AvatarItemUpdate
import app.chat.storage.MsgContent

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.taobao.kepler2.avatar.player.AvatarPlayer
import com.taobao.kepler2.avatar.player.StrategyRegistry

class CommandMessageHandler : MessageHandler {

    override fun handle(model: MessageModel, player: AvatarPlayer, relativeMsgList: List<String>?): String {
        try {
            val functionCallObj = JSON.parseArray(model.text)!!
            handleFunctionCalls(functionCallObj, model.traceId!!, player)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "[AVATAR_PLAY][command]: parse command error: ${e.message}")
            reportParseError(model.traceId!!, player)
        }
        return model.traceId!!
    }

    private fun handleFunctionCalls(
        functionCallObj: JSONArray,
        traceId: String,
        player: AvatarPlayer
    ) {
        // Example: for [{"function":{"name":"f","arguments":{"responseType":"CARD"}}}] with no
        // strategy registered for "f", the call goes to handleArguments and then to
        // CardResponseStrategy.
        for (i in 0 until functionCallObj.size) {
            val callObj = functionCallObj.getJSONObject(i)
            val functionObj = callObj.getJSONObject("function")
            val funcName = functionObj.getString("name")!!
            val strategy = StrategyRegistry.getStrategy(funcName)
            if (strategy != null) {
                strategy.handle(traceId, functionObj.get("arguments"), player)
                // a registered strategy ends processing of the remaining calls
                return
            } else {
                handleArguments(functionObj!!, traceId, player)
            }
        }
    }

    private fun handleArguments(
        argumentsObj: JSONObject,
        traceId: String,
        player: AvatarPlayer
    ) {
        val arguments = argumentsObj.getJSONObject("arguments")
        val responseType = arguments.getString("responseType")
        // A missing miniTaskUuid becomes an empty string. A missing responseType throws, and an
        // unregistered one is skipped without notice.
        val miniTaskUuid = arguments.getString("miniTaskUuid") ?: ""

        val strategy = ResponseStrategyRegistry.getStrategy(responseType!!)
        if (strategy != null) {
            strategy.handle(arguments, traceId, miniTaskUuid, player)
        }
    }

    private fun reportParseError(traceId: String, player: AvatarPlayer) {
        // With no message adapter there is nowhere to show the error, so it is dropped.
        val avatarMessageAdapter = player.audioTrackPlayer.avatarMessageAdapter ?: return

        val msgContent = MsgContent(
            traceId,
            "数据解析失败，请稍后重试。"
        )
        avatarMessageAdapter.updateItemInfoWithScroll(AvatarItemUpdate(msgContent))
    }

    companion object {
        private const val LOG_TAG = "CommandMessageHandler"
    }
}
