/*
 * Routes incoming avatar messages to an AudioPlayer and its message adapter. On construction it
 * launches a collector on an IO scope that turns FIX_CODE_ERROR events from MessageEventBus into
 * error items in the adapter. onMessage parses raw JSON into a MessageModel and passes it, with
 * this player, to the handler registered for its type. quitAvatarPlayer shuts down the audio and
 * the collector, and nothing launches the collector again.
 */
package com.taobao.kepler2.avatar.player

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.taobao.kepler2.avatar.socket.EventTypeEnum
import com.taobao.kepler2.avatar.socket.MessageEventBus
import avatar.strategy.ToolTipsDataModel
import app.avatar.handler.MessageHandlerRegistry
import app.chat.storage.MsgContent
import chatitem.AvatarItemUpdate
import app.avatar.model.MessageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AvatarPlayer {
    val audioTrackPlayer: AudioPlayer;
    private var scope: CoroutineScope? = null;
    private var job: Job? = null

    init {
        audioTrackPlayer = AudioPlayer();
        // SupervisorJob keeps the scope alive if a child fails, and Dispatchers.IO means the
        // adapter update below is called from a background thread.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        job = scope?.launch {
            // When a new event arrives, collectLatest cancels the handling of an earlier event
            // that is still in progress.
            MessageEventBus.innerEvents.collectLatest {
                when(it.messageType) {
                    EventTypeEnum.FIX_CODE_ERROR ->{
                        // If the adapter is null when the event arrives, the error is dropped.
                        audioTrackPlayer.avatarMessageAdapter?.run {
                            val msgContent = MsgContent(it.traceId, it.content, isErrorMessage = true)
                            updateItemInfoWithScroll(AvatarItemUpdate(msgContent))
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    companion object {
        // 10秒超时
        const val TIMEOUT_MS = 10L * 1000L
    }

    fun onMessage(message: String, relativeMsg: List<String>?): String {
        try {
            val messageJson = JSON.parseObject(message, MessageModel::class.java)
            val type = messageJson.type
            val traceId = messageJson.traceId
            val messageVal = messageJson.text
            val sequenceid = messageJson.sequenceNumber
            val islast = messageJson.last
            Log.d("AvatarPlayer", "[AVATAR_PLAY][onMessage]: type $type  traceId ${traceId} message val $messageVal sequenceid $sequenceid islast:$islast")

            // 使用消息处理器注册表处理消息
            return MessageHandlerRegistry.getHandler(messageJson.type)?.handle(messageJson, this, relativeMsg) ?: run {
                Log.d("AvatarPlayer", "[AVATAR_PLAY][onMessage]: unknown message type: ${messageJson.type}")
                messageJson.traceId
            }
        } catch (t: Throwable) {
            Log.e("AvatarPlayer", "[AVATAR_PLAY][PARSE_EXCEPTION]: throwable ${t.message}");
            // Any Throwable, whether from parsing or from a handler, gives an empty string instead
            // of propagating.
            return ""
        }
    }

    fun quitAvatarPlayer() {
        audioTrackPlayer.quitAudioTrack();
        // The job is cancelled before the scope, and both are nulled so that a second call does
        // nothing for the coroutines.
        job?.cancel()
        job = null
        scope?.cancel()
        scope = null
    }

    fun updateHtmlShow(htmlPath: String, dataPath: String, traceId: String, miniTaskUuid: String, components: JSONArray? = null) {
        // 更新AvatarMessageAdapter中的对应项目
        audioTrackPlayer.avatarMessageAdapter?.let { adapter ->
            adapter.updateHTMLAndDataPath(traceId, htmlPath, dataPath, miniTaskUuid, components)
        }
    }

    /**
     * 更新工具提示信息
     */
    fun updateToolTipsInfo(traceId: String, toolTips: ToolTipsDataModel) {
        audioTrackPlayer.avatarMessageAdapter?.let { adapter ->
            adapter.updateToolTipsInfo(traceId, toolTips)
        }
    }
    
    fun start() {
        audioTrackPlayer.start();
    }

}
