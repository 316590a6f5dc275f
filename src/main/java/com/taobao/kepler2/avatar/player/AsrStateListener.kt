package com.taobao.kepler2.avatar.player

/**
 * Receives the speech recognizer's state as text (AsrAudioWorker's STATE_* values and messages).
 */
interface AsrStateListener {
    fun onConnectState(state: String)
}
