/*
 * Sends chat questions, conversation commands, heartbeat pings and WebView error reports to a
 * server as JSON text frames, and passes each incoming text frame to the avatar player. The
 * adapter, player, listener and scene key are supplied after construction through the update
 * methods, and open, close, error and message events are reported to the listener as state
 * strings. Heartbeat, send-time reconnect and the error listener all run in one IO coroutine scope
 * that is created on first need and cancelled by quitTTSWebSocket. Each open adds an empty
 * assistant item and restarts the heartbeat loop, which reconnects whenever the socket is not
 * open.
 */
package com.taobao.kepler2.avatar.socket

import android.util.Log
import app.chat.storage.MsgContent
import com.alibaba.fastjson.JSON
import com.taobao.kepler2.avatar.chat.AvatarMessageAdapter
import com.taobao.kepler2.avatar.model.SceneKeyModel
import com.taobao.kepler2.avatar.player.AvatarPlayer
import com.taobao.kepler2.common.util.EnvConfig
import app.executor.ConversationManager
import app.executor.SequenceExecutor
import app.executor.TraceIdGenerator
import chatitem.AssistantMessageItem
import chatitem.AvatarItemUpdate
import chatitem.TextMessageItem
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import org.java_websocket.WebSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.collectLatest

/**
 * tts B-S
 * 客户端使用JAVA的WebSocket客户端来接收和发送数据
 */
class TTSBSWebSocket : WebSocketClient {

    /**
     * These start as null and are set through the update methods. Every use goes through ?., so a
     * frame that arrives before the player is set is not played, although STATE_MESSAGE is still
     * reported.
     */
    private var avatarMessageAdapter: AvatarMessageAdapter? = null
    private var avatarPlayer: AvatarPlayer? = null
    private var connectionCallback: ConnectionStateListener? = null

    /**
     * heartbeatJob  心跳任务
     * scope 协程作用域
     * errorListenerJob  错误监听任务
     * sceneKey 场景key
     */
    private var heartbeatJob: Job? = null
    /**
     * This scope is shared by the heartbeat, the send-time reconnect and the error listener, and
     * whichever runs first creates it. Because of the SupervisorJob, one failing child does not
     * cancel the others. quitTTSWebSocket cancels it and sets it to null.
     */
    private var scope: CoroutineScope? = null
    private var errorListenerJob: Job? = null
    private var sceneKey: SceneKeyModel = SceneKeyModel.xiaowan


    /**
     * onMessage looks up this map with the key that the player returns. When a Runnable is found,
     * it is removed here and also from SequenceExecutor.
     */
    private val pendingTasks = ConcurrentHashMap<String, java.lang.Runnable>()

    companion object {
        const val TAG = "ClientWebSocket"

        // These strings are passed to ConnectionStateListener.connectionState. STATE_RECONNECT is
        // reported only by sendASRMsg.
        const val STATE_OPEN = "OPEN"
        const val STATE_CLOSE = "CLOSE"
        const val STATE_MESSAGE = "MSG_STR"
        const val STATE_MESSAGE_BYTE = "MSG_BYTE"
        const val STATE_RECONNECT = "RECONNECTING"
        const val STATE_ERROR = "ERROR"

        // This flag belongs to the companion, so all instances share it. It becomes true on the
        // first open, and this class never sets it back to false.
        var hasOpened = false

        val CONNECTION_URL: String
            get() {
                // Environment index 1 selects the first base address and any other index selects
                // the second. Both end with the sessionId parameter and an equals sign, with no
                // value after it.
                return if (EnvConfig.getCurrentEnvIndex() == 1) {
                    "wss://pre.voice-service.example/ws?sessionId="
                } else {
                    "wss://voice-service.example/ws?sessionId="
                }
            }
    }

    constructor(serverURI: URI) : super(serverURI) {
    }

    /**
     * Only this overload starts the error listener, so a socket built with the single-argument
     * constructor does not forward WebView errors.
     */
    constructor(serverURI: URI, httpHeaders: Map<String, String>) : super(serverURI, httpHeaders) {
        startErrorListener()
    }

    //更新avatarMessageAdapter
    fun updateAvatarMessageAdapter(avatarMessageAdapter: AvatarMessageAdapter) {
        this.avatarMessageAdapter = avatarMessageAdapter
    }

    //更新avatarPlayer
    fun updateAvatarPlayer(avatarPlayer: AvatarPlayer) {
        this.avatarPlayer = avatarPlayer
    }

    //更新场景key
    fun updateSceneKey(sceneKey: SceneKeyModel) {
        this.sceneKey = sceneKey
    }

    //更新连接状态回调
    fun updateTTSConnectionStateCallback(connectionCallback: ConnectionStateListener) {
        this.connectionCallback = connectionCallback
    }

    //清除会话id
    fun clearConversation() {
        // For enum constants, !== gives the same result as !=. When the socket is not open,
        // nothing is sent and the local id is kept.
        if (getReadyState() !== WebSocket.READYSTATE.OPEN) {
            Log.e(
                TAG,
                "clearConversation: websocket not open! "
            )
            return
        }
        val result = mapOf(
            "type" to "clearConversation",
            "conversationId" to ConversationManager.getConversationId()
        )

        // 序列化为 JSON
        val jsonMessage = JSON.toJSONString(result)

        send(jsonMessage)
        // The local conversation id is cleared as soon as the frame is queued, without waiting for
        // any reply from the server.
        ConversationManager.saveConversationId("")
    }

    /**
     * 发送消息实现
     */
    private fun sendMsgImpl(traceId: String, msg: String) {
        // All four need flags are false, so the frame carries only text. For example, traceId "t1"
        // and msg "hi" give baseProblem "hi" and traceId "t1", together with the current
        // conversation id.
        val result = mapOf(
            "needAsr" to false,
            "needTts" to false,
            "needBlendShape" to false,
            "needVideo" to false,
            "baseProblem" to msg,
            "traceId" to traceId,
            "sceneKey" to "mamaApp",
            "conversationId" to ConversationManager.getConversationId(),
        )

        // 序列化为 JSON
        val jsonMessage = JSON.toJSONString(result)
        Log.i(TAG, "[AVATAR_PLAY][ASR]sendMsgImpl: $traceId")
        send(jsonMessage)
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        Log.i("ClientWebSocket", "closed with exit code $code additional info: $reason")
        connectionCallback?.connectionState(STATE_CLOSE)
    }

    override fun onError(ex: Exception) {
        Log.e(TAG, "onError: meet error $ex")
        connectionCallback?.connectionState(STATE_ERROR)
    }

    override fun onMessage(message: String) {
        var removeKey: String? = null
        avatarPlayer?.let { player ->
            player.onMessage(message, avatarMessageAdapter?.getSpeakerSendMsg(3)).let {
                removeKey = it
            }
        }

        //收到消息，移除任务，取消超时
        removeKey?.let { pendingTasks.remove(it) }?.let {
            SequenceExecutor.getInstance().removeTask(it)
        }
        connectionCallback?.connectionState(STATE_MESSAGE)

    }

    override fun onOpen(handshakedata: ServerHandshake) {
        Log.i("ClientWebSocket", "onOpen: $handshakedata")
        connectionCallback?.connectionState(STATE_OPEN)

        //初始化数字人 自动上屏
        val traceId = TraceIdGenerator.generateTraceId()
        // This runs on every open, including those that reconnectBlocking causes, so each
        // successful reconnect adds one more blank assistant item.
        avatarMessageAdapter?.addMsgItemWithScroll(
            AssistantMessageItem(
                MsgContent(traceId, " "),
            ), true, false
        )
        hasOpened = true
        startHeartbeat()
    }

    /**
     * 开始心跳
     */
    private fun startHeartbeat() {
        // Cancelling the previous job first keeps at most one ping loop running, even when onOpen
        // fires again after a reconnect.
        stopHeartbeat("START_NEW_HEARTBEAT")
        if (scope == null) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }

        heartbeatJob = scope?.launch {
            while (isActive) {
                try {
                    // A failed reconnect continues the loop. The continue still passes through
                    // finally, so the next attempt comes about 10 seconds later, or about 14
                    // seconds after the last start if the attempt used the full 4-second timeout.
                    if (getReadyState() != WebSocket.READYSTATE.OPEN) {
                        var success = false
                        success = try {
                            startReconnect()
                        } catch (e: Throwable) {
                            Log.i(TAG, "[AVATAR_PLAY][ASR] startHeartbeat: startReconnect  Throwable!$e")
                            false
                        }
                        if (!success) continue
                    }
                    // This check stops the loop if the socket is still not open after a reconnect
                    // reported success.
                    if (getReadyState() != WebSocket.READYSTATE.OPEN) {
                        break
                    }

                    val result = mapOf(
                        "type" to "ping"
                    )

                    // 序列化为 JSON
                    val jsonMessage = JSON.toJSONString(result)
                    send(jsonMessage)
                } catch (e: Exception) {
                    Log.e(TAG, "[AVATAR_PLAY][ASR] Failed to send heartbeat: ${e.message}")
                    // Any exception while sending ends the loop. After that, pings resume only
                    // when a later onOpen starts a new heartbeat.
                    break
                } finally {
                    // 每轮（含重连失败、异常退出）都等待 10 秒
                    delay(10000)
                }
            }
        }
    }

    /**
     * 停止心跳
     */
    private fun stopHeartbeat(reason: String) {
        Log.i(
            TAG,
            "[AVATAR_PLAY][ASR] Stopping heartbeat reason:$reason"
        )
        heartbeatJob?.cancel()
        heartbeatJob = null

    }

    //退出WebSocket
    fun quitTTSWebSocket() {
        // The jobs are cancelled before the scope, and the socket is closed afterwards. Later
        // calls to sendASRMsg or startErrorListener create a new scope.
        stopHeartbeat("QUIT_TTS_WEBSOCKET")
        errorListenerJob?.cancel()
        errorListenerJob = null

        scope?.cancel()
        scope = null

        close()
        connectionCallback = null
        avatarPlayer = null
    }

    /**
     * Binary frames are only logged and reported as STATE_MESSAGE_BYTE. They are not passed to the
     * player.
     */
    override fun onMessage(message: ByteBuffer) {
        Log.i("ClientWebSocket", "onMessage:ByteBuffer $message")
        connectionCallback?.connectionState(STATE_MESSAGE_BYTE)
    }

    fun requestHistoryMessage() {
        if (getReadyState() !== WebSocket.READYSTATE.OPEN) {
            Log.e(
                TAG,
                "requestHistoryMessage: websocket not open! "
            )
            return
        }

        val result = mapOf(
            "type" to "recoveryConversation",
            "conversationId" to ConversationManager.getConversationId()
        )

        // 序列化为 JSON
        val jsonMessage = JSON.toJSONString(result)

        send(jsonMessage)
    }

    fun sendASRMsg(msg: String) {
        val traceId = TraceIdGenerator.generateTraceId()
        // The user's text item and the avatar placeholder share one traceId, so later updates to
        // the placeholder target this turn.
        avatarMessageAdapter?.addMsgItemWithScroll(
            TextMessageItem(
                MsgContent(traceId, msg)
            ), true
        )
        avatarMessageAdapter?.addMsgItemWithScroll(
            AvatarItemUpdate(
                MsgContent(traceId, " ")
            )
        )

        if (getReadyState() !== WebSocket.READYSTATE.OPEN) {
            avatarMessageAdapter?.updateItemInfoWithScroll(
                AvatarItemUpdate(
                    MsgContent(traceId, " ")
                )
            )
            // When the socket is not open, the question waits for the reconnect. It is not sent
            // now and not queued.
            connectionCallback?.connectionState(STATE_RECONNECT)
            // The reconnect runs in a coroutine, so the calling thread is not held while
            // startReconnect runs, which can take about 4 seconds if it times out.
            if (scope == null) {
                scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            }
            // The coroutine runs on Main so that the adapter updates happen on the main thread,
            // while startReconnect moves the blocking call to IO. On failure, the placeholder is
            // replaced with an error text.
            scope?.launch(Dispatchers.Main) {
                val success = startReconnect()
                Log.i(TAG, "[AVATAR_PLAY][ASR] sendASRMsg: startReconnect result: $success")
                if (success) {
                    sendMsgImpl(traceId, msg)
                    avatarMessageAdapter?.updateItemInfoWithScroll(
                        AvatarItemUpdate(MsgContent(traceId, " "))
                    )
                } else {
                    avatarMessageAdapter?.updateItemInfoWithScroll(
                        AvatarItemUpdate(MsgContent(traceId, "重连失败，网络异常，请稍后重试"))
                    )
                }
            }
            return
        }

        Log.i(TAG, "[AVATAR_PLAY][ASR] real sendASRMsg !! $traceId")
        sendMsgImpl(traceId, msg)
    }

    /**
     * 启动错误监听
     */
    fun startErrorListener() {
        if (scope == null) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
        //监听webview错误 将错误上报
        errorListenerJob = scope?.launch {
            // Because of collectLatest, a new event cancels the handling of the previous one if it
            // is still running. Errors that arrive while the socket is not open are dropped, not
            // held back.
            MessageEventBus.innerEvents.collectLatest { env ->
                when (env.messageType) {
                    EventTypeEnum.WEB_LOAD_ERROR -> {
                        if (getReadyState() == WebSocket.READYSTATE.OPEN) {

                            val result = mapOf(
                                "type" to "fixCode",
                                "traceId" to env.traceId,
                                "extendMsg" to env.miniTaskUuid,
                                "baseProblem" to env.content,
                                "timestamp" to env.timestamp,
                            )

                            // 序列化为 JSON
                            val jsonMessage = JSON.toJSONString(result)

                            send(jsonMessage)
                            Log.i(
                                TAG,
                                "[AVATAR_PLAY][ERROR] Sent WebView error to server: ${env.content}"
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    suspend fun startReconnect(): Boolean {
        // runInterruptible interrupts the blocking reconnect when the 4-second timeout cancels it,
        // and any thrown error is turned into false. So a reconnect that would take 5 seconds is
        // stopped at 4 and yields false.
        val success = withTimeoutOrNull(4000L) {
            try {
                runInterruptible(Dispatchers.IO) { reconnectBlocking() }
            } catch (e: Throwable) {
                false
            }
        }
        // A null result means the timeout fired, and it is reported as false.
        return success ?: false
    }
}
