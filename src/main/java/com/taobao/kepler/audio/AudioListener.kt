package com.taobao.kepler.audio

/**
 * @brief 播放状态回调
 */
interface AudioListener {
    /**
     * 播放结束回调方法
     */
    fun onAudioCompleted()
    /**
     * 音频准备就绪回调
     */
    fun onAudioPrepareReady(restore: Boolean)
    /**
     * 播放状态变化时调用
     */
    fun onAudioPlayStatusChanged()
    /**
     * 错误回调
     */
    fun onErrorListener(what: Int, extra: Int): Boolean
}
