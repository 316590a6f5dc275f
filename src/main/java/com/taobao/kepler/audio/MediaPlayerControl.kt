package com.taobao.kepler.audio

/**
 * Controls of the background audio player.
 */
interface MediaPlayerControl {
    fun prepareSong(aid: AudioItem?)
    fun setAudioListener(listener: AudioListener?)
    fun start()
    fun pause()
    fun getDuration(): Int
    fun getCurrentPosition(): Int
    fun seekTo(pos: Int)
    fun isPlaying(): Boolean
    fun getBufferPercentage(): Int
    fun canPause(): Boolean
    fun canSeekBackward(): Boolean
    fun canSeekForward(): Boolean
}
