/*
 * Runs speech recognition on its own handler thread. Callers push AudioFrames into consumeQueue
 * through write() and stopWrite(), and processData drains them on the looper thread. On a frame
 * that starts an utterance it starts the AsrClient, waits for the started callback, then feeds
 * buffers until an end frame stops the client. Recognizer callbacks update asrState and wake the
 * worker through the shared lock and condition, and completed text goes to the web socket through
 * SequenceExecutor. start() must run before sendProcessMessage or quitASRAudioWorker, because
 * handler is only assigned in onLooperPrepared.
 */
package com.taobao.kepler2.avatar.player

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import app.executor.SequenceExecutor
import callback.AsrCallback
import com.alibaba.fastjson.JSON
import com.taobao.kepler2.avatar.socket.TTSBSWebSocket
import audio.AudioFrame
import asr.AsrClient
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class AsrAudioWorker(
    accessToken: String,
    appkey: String,
    vocabId: String
) : HandlerThread("AudioWorker") {
    val consumeQueue = LinkedBlockingQueue<AudioFrame>()
    /**
     * Starts true and is cleared by sendProcessMessage. Setting it true makes processData return.
     */
    private var asrProcessStopped = AtomicBoolean(
        true
    )

    /**
     * 1 means an utterance is open and 2 means none is. Starting at 2 makes the first write a
     * start frame.
     */
    private var streamState = AtomicInteger(2)
    private var asrStartTime = 0L

    /**
     * Shared by producers, recognizer callbacks and the worker. The condition wakes processData
     * both when frames arrive and when recognition starts.
     */
    val lock: ReentrantLock = ReentrantLock()
    val consumeQueueCondition: Condition = lock.newCondition()

    private lateinit var handler: Handler

    private var connectStateCallback: AsrStateListener? = null

    /**
     * The callbacks set 0 for started, 1 for failed, 2 for closed and 3 for completed. processData
     * only waits for 0.
     */
    private val asrState = AtomicInteger(2)

    private var webSocket: TTSBSWebSocket? = null

    /**
     * Returns payload.result, or "" when the payload or the result is missing. For example,
     * {"payload":{"result":"hi"}} gives "hi".
     */
    fun extractResult(msg: String): String {
        var results = ""
        val payload = JSON.parseObject(msg).getJSONObject("payload")
        if (payload != null) {
            results = payload.getString("result") ?: ""
            if (TextUtils.isEmpty(results)) {
                return ""
            }
        }
        return results
    }

    val asrCallback = object : AsrCallback {
        override fun onChannelClosed(msg: String, code: Int) {
            asrState.set(2)
            // An empty message counts as a normal close, and any text marks it as an error close.
            val logMsg = if (TextUtils.isEmpty(msg)) STATE_ONCHANNEL_CLOSED else STATE_ONCHANNEL_CLOSED_ERROR
            connectStateCallback?.onConnectState(logMsg)
        }

        override fun onRecognizedCompleted(msg: String, code: Int) {
            asrState.set(3)
            connectStateCallback?.onConnectState("$STATE_ONRECOGNIZEDCOMPLETED ASR : $msg")

            val results = extractResult(msg)
            if (TextUtils.isEmpty(results)) {
                return
            }
            // The send runs on SequenceExecutor rather than on the recognizer's callback thread.
            SequenceExecutor.getInstance().post {
                sendToSocket(this@AsrAudioWorker, results)
            }
        }

        override fun onRecognizedResultChanged(msg: String, code: Int) {
            // The partial result is parsed but discarded, so listeners only get the "Changed"
            // notice.
            extractResult(msg)
            connectStateCallback?.onConnectState(STATE_ONRECOGNIZEDRESULTCHANGED)
        }

        override fun onRecognizedStarted() {
            // The state is set before signalling, so the start wait in processData sees 0 when it
            // re-checks.
            asrState.set(0)
            try{
                lock.lock()
                consumeQueueCondition.signalAll()
            } finally {
                lock.unlock()
            }
            connectStateCallback?.onConnectState(STATE_ONRECOGNIZEDSTARTED)
        }

        override fun onTaskFailed(msg: String, code: Int) {
            asrState.set(1)
            connectStateCallback?.onConnectState(STATE_ONTASKFAILED)
        }

        private fun sendToSocket(context: AsrAudioWorker, result: String) {
            context.webSocket?.sendASRMsg(result)
        }

    }

    private var asrClient: AsrClient? = null

    init{
        asrClient = AsrClient(asrCallback, accessToken, appkey, vocabId)
    }

    private fun releaseAsr() {
        asrClient?.close()
        consumeQueue.clear()
    }

    private fun signalWorker(){
        try {
            lock.lock()
            consumeQueueCondition.signalAll()
        }catch (exception: Throwable){
            // waking the worker is best effort; failures are ignored
        }finally {
            lock.unlock()
        }


    }

    private fun startAsr() {
        connectStateCallback?.onConnectState("startAST call")
        asrClient?.start()
    }

    fun sendProcessMessage() {
        asrProcessStopped.set(false)
        var msg = handler.obtainMessage()
        msg.what = PROCESS
        handler.sendMessage(msg)
    }

    override fun onLooperPrepared() {
        // processData runs inside handleMessage and blocks this looper until asrProcessStopped is
        // set. A queued QUIT is only handled after the loop returns.
        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    PROCESS -> processData()
                    QUIT -> releaseAsr()
                }
            }
        }
        sendProcessMessage()
    }

    fun processData() {
        while (!asrProcessStopped.get()) {
            // When the queue is empty, the worker waits under the lock and then loops to poll
            // again. The emptiness re-check under the lock avoids sleeping past a signal that came
            // in just before.
            val dataFrame: AudioFrame? = consumeQueue.poll() ?: run {
                try {
                    lock.lock()
                    if (consumeQueue.isEmpty() && !asrProcessStopped.get()) {
                        consumeQueueCondition.await()
                    }
                }finally {
                    lock.unlock()
                }
                continue
            }
            if (dataFrame!!.isStartNewASR) {
                startAsr()
                asrStartTime = System.currentTimeMillis()
                var startResult = false
                // wait until the recognizer reports that it has started
                while (true) {
                    if (asrState.get() != 0) {
                        try {
                            lock.lock()
                            startResult = consumeQueueCondition.await(3, TimeUnit.SECONDS)
                        }finally {
                            lock.unlock()
                        }
                        if (!startResult) {
                            stopASR(1, "timeout")
                            break
                        }
                    } else {
                        startResult = true
                        break
                    }
                }
                // After a timeout the start frame's own buffer is not sent, and the rest of the
                // utterance has already been dropped by stopASR.
                if (!startResult) {
                    continue
                }
            }
            dataFrame?.let {
                it.buffer?.let { buffer ->
                    asrClient?.sendAudioData(buffer)
                }
                // An end frame stops the client after its buffer, if any, has been sent.
                if (dataFrame.isEndASRFrame) {
                    stopASR(0, "normal stop")
                }
            }
        }
    }

    fun quitASRAudioWorker() {
        // The flag and the signal let a waiting processData return, so the QUIT message can then
        // run releaseAsr.
        asrProcessStopped.set(true)
        signalWorker()
        handler.sendEmptyMessage(QUIT)
        this.quitSafely()
        this.webSocket = null
        this.connectStateCallback = null
    }

    fun stopASR(stopType: Int, msg: String) {
        asrClient?.stop()

        if (stopType == 1) {
            // drop the queued frames up to the end of the current utterance
            var now = consumeQueue.poll()
            while (now != null && !now.isEndASRFrame) {
                now = consumeQueue.poll()
            }
            connectStateCallback?.onConnectState(STATE_ONCHANNEL_TIMEOUT_STOP)
            return
        }

        connectStateCallback?.onConnectState(STATE_ONCHANNEL_STOP)
    }

    @Throws(InterruptedException::class)
    fun stopWrite() {
        // If the state was already 2, nothing is queued. Repeated calls therefore add only one end
        // frame per utterance.
        var curState = streamState.getAndSet(2)
        if (curState == 2) {
            return
        }
        val dataFrame = AudioFrame(isEndASRFrame = true)
        consumeQueue.put(dataFrame)
        signalWorker()
    }

    fun updateAliYunASRConnectionState(aliYunASRConnectionState: AsrStateListener) {
        this.connectStateCallback = aliYunASRConnectionState
    }

    fun updatetTTSBSWebSocket(ttsbsWebSocket: TTSBSWebSocket) {
        this.webSocket = ttsbsWebSocket
    }

    @Throws(InterruptedException::class)
    fun write(audioData: ByteArray) {
        // isNewStart is true only when the previous state was not 1, meaning the first write after
        // construction or after stopWrite.
        val isNewStart = streamState.getAndSet(1) != 1

        val dataFrame = AudioFrame( isNewStart, audioData = audioData)
        consumeQueue.put(dataFrame)
        signalWorker()
    }

    /**
     * The STATE_ strings are the messages passed to onConnectState.
     */
    companion object {
        const val TAG = "AudioWorker"
        const val PROCESS = 1
        const val STOP = 2
        const val QUIT = 3
        const val STATE_START = "START"
        const val STATE_ONCHANNEL_CLOSED = "Closed"
        const val STATE_ONCHANNEL_STOP = "Stop"
        const val STATE_ONCHANNEL_TIMEOUT_STOP = "Timeout Stop"
        const val STATE_ONCHANNEL_CLOSED_ERROR = "Closed_Error"
        const val STATE_ONRECOGNIZEDRESULTCHANGED = "Changed"
        const val STATE_ONRECOGNIZEDSTARTED = "Started"
        const val STATE_ONRECOGNIZEDCOMPLETED = "Completed"
        const val STATE_ONTASKFAILED = "Failed"
    }

}
