/*
 * Ties together an AvatarPlayer for audio playback, a TTSBSWebSocket opened for the current
 * conversation, and the ASR engine and worker. initAvatarAudioBSPlayer creates the player first
 * and then the socket, which is handed that player. Text arriving through OnMessageListener is
 * forwarded to the socket as an ASR message. Some methods check isInitialized before using the
 * lateinit fields. updateAvatarMessageAdapter, updateTTSConnectionStateCallback, requestHistory,
 * clearConversation, onPause and onResume do not, so they need initialization to have succeeded
 * first. destroy releases the player, the socket and ASR, then empties both audio queues.
 */
package com.taobao.kepler2.avatar

import android.content.Context
import android.text.TextUtils
import android.webkit.CookieManager
import com.taobao.kepler2.avatar.chat.AvatarMessageAdapter
import com.taobao.kepler2.avatar.model.SceneKeyModel
import com.taobao.kepler2.avatar.player.AsrAudioWorker
import com.taobao.kepler2.avatar.player.AudioPlayer
import com.taobao.kepler2.avatar.player.AvatarPlayer
import com.taobao.kepler2.avatar.player.NoiseDetectListener
import com.taobao.kepler2.avatar.socket.ConnectionStateListener
import com.taobao.kepler2.avatar.socket.TTSBSWebSocket
import com.taobao.login4android.Login
import app.executor.ConversationManager
import pelroria.OnMessageListener
import asr.AsrEngine
import java.net.URI
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @des 数字人播放控制器
 */
class AvatarController(val context: Context) : OnMessageListener {
    /**
     * socket 连接
     */
    lateinit var ttsbsWebSocket: TTSBSWebSocket

    /**
     * The getter reads through avatarPlayer on every access, so it follows whichever player
     * createAvatarPlayer last assigned and throws if none exists yet.
     */
    val audioTrackPlayer: AudioPlayer
        get() = avatarPlayer.audioTrackPlayer

    /**
     * ASR 播放器
     */
    lateinit var asrAudioWorker: AsrAudioWorker

    /**
     * 音频播放器
     */
    lateinit var avatarPlayer: AvatarPlayer

    /**
     * 噪音检测回调
     */
    var noiseDetectCallback: NoiseDetectListener? = null

    /**
     * asr 是否初始化完成
     */
    private val asrInitialized = AtomicBoolean(false)

    /**
     * ASR 接收队列
     */
    private val inputAudioQueue = ConcurrentLinkedQueue<ByteArray>()

    /**
     * 数字人是否初始化完成
     */
    private val avatarInitialized = AtomicBoolean(false)

    /**
     * ASR 发送音频队列
     */
    private val outputAudioQueue = ConcurrentLinkedQueue<ByteArray>()


    /**
     * 释放asr资源
     */
    fun releaseAsr() {
        // The engine is shut down unconditionally, but the worker is quit only if it was ever
        // assigned.
        AsrEngine.shutdown()
        if (this::asrAudioWorker.isInitialized) {
            asrAudioWorker.quitASRAudioWorker()
        }
    }

    /**
     * 停止播放器
     */
    fun releaseAvatarPlayer() {
        if (this::avatarPlayer.isInitialized) {
            avatarPlayer.quitAvatarPlayer()
        }
    }

    /**
     * 清除对话
     */
    fun clearConversation() {
        // The server is told to clear the conversation before the socket is quit.
        ttsbsWebSocket.clearConversation()
        releaseTTSWebSocket()
    }

    /**
     * 释放socket 连接
     */
    fun releaseTTSWebSocket() {
        if (this::ttsbsWebSocket.isInitialized) {
            ttsbsWebSocket.quitTTSWebSocket()
        }
    }

    /**
     * 销毁 asr, player, tts
     */
    fun destroy() {
        //销毁avatar
        releaseAvatarPlayer()
        //销毁tts
        releaseTTSWebSocket()
        //销毁asr
        releaseAsr()

        inputAudioQueue.clear()
        outputAudioQueue.clear()
    }

    fun initAvatarAudioBSPlayer(): Boolean {
        // The flag is set before the attempt, so only one call creates anything. Later calls
        // return true at once, unless that attempt failed and cleared the flag.
        if (avatarInitialized.getAndSet(true)) {
            return true
        }
        return try {
            // The player must exist before initTTSWebSocket runs, because that method passes
            // avatarPlayer to the new socket.
            createAvatarPlayer()
            initTTSWebSocket()
            true
        } catch (t: Throwable) {
            avatarInitialized.set(false)
            false
        }
    }

    fun initTTSWebSocket() {
        val header = mutableMapOf<String, String>()
        var cookieStr = CookieManager.getInstance().getCookie(".taobao.com")
        // When no cookie exists for the domain, the header falls back to
        // "<userId>_<currentMillis>". Because isEmpty also covers null, the !! below cannot fail.
        if (TextUtils.isEmpty(cookieStr)) {
            cookieStr = "${Login.getUserId()}_${System.currentTimeMillis()}"
        }
        header["cookie"] = cookieStr!!
        // The conversation id is appended directly to the fixed connection URL, and each call
        // builds and connects a new socket object.
        val connectURL: String = TTSBSWebSocket.CONNECTION_URL + ConversationManager.getConversationId()
        ttsbsWebSocket = TTSBSWebSocket(URI(connectURL), header)
        ttsbsWebSocket.connect()
        ttsbsWebSocket.updateAvatarPlayer(avatarPlayer)
    }


    override fun onMessage(message: String) {
        // Messages that arrive before the socket exists are dropped.
        if (this::ttsbsWebSocket.isInitialized) {
            ttsbsWebSocket.sendASRMsg(message)
        }
    }

    /**
     * 给TTS socket and avatar player 更新adapter
     * @param avatarMessageAdapter AvatarMessageAdapter
     */
    fun updateAvatarMessageAdapter(avatarMessageAdapter: AvatarMessageAdapter) {
        // The same adapter goes to both the socket and the player's audio track, so both need to
        // be created first.
        ttsbsWebSocket.updateAvatarMessageAdapter(avatarMessageAdapter)
        avatarPlayer.audioTrackPlayer.updateAvatarMessageAdapter(avatarMessageAdapter)
    }

    fun updateNoiseDetectCallback(noiseDetectCallback: NoiseDetectListener) {
        this.noiseDetectCallback = noiseDetectCallback
    }

    /**
     * 数字人上下文场景切换关键字
     */
    fun updateSceneKey(sceneKeyModel: SceneKeyModel) {
        if (this::ttsbsWebSocket.isInitialized) {
            ttsbsWebSocket.updateSceneKey(sceneKeyModel)
        }
    }

    /**
     * 注册数字人连接状态的监听器
     */
    fun updateTTSConnectionStateCallback(connectionCallback: ConnectionStateListener) {
        // The socket must already have been created by initTTSWebSocket.
        ttsbsWebSocket.updateTTSConnectionStateCallback(connectionCallback)
    }


    fun createAvatarPlayer() {
        avatarPlayer = AvatarPlayer()
    }

    fun isASRInitialized(): Boolean {
        return asrInitialized.get()
    }

    /**
     * 强制打断
     */
    fun onPause() {
        // onPause and onResume both go straight to the audio track player, so createAvatarPlayer
        // must have run.
        avatarPlayer.audioTrackPlayer.onPause()
    }

    /**
     * 继续播放
     */
    fun onResume() {
        avatarPlayer.audioTrackPlayer.onResume()
    }

    /**
     * 重新请求历史消息
     */
    fun requestHistory() {
        ttsbsWebSocket.requestHistoryMessage()
    }

    companion object

}
