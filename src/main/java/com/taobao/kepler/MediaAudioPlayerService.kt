/*
 * Runs one MediaPlayer inside a bound Android service and exposes it through MediaPlayerControl,
 * reporting readiness, completion, errors and play-state changes to a single AudioListener. A
 * caller reaches it through ServiceBinder or the static instance set in onCreate, sets the
 * listener, calls prepareSong, then start. prepareSong must run before start, because it is what
 * initialises the audio manager used to request focus. Losing audio focus pauses playback through
 * the same pause path a caller uses.
 */
package com.taobao.kepler

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import com.taobao.kepler.audio.AudioItem
import com.taobao.kepler.audio.AudioListener
import com.taobao.kepler.audio.MediaPlayerControl

class MediaAudioPlayerService : Service(), MediaPlayerControl {

    /**
     * Remembers which AudioItem it was last prepared with, so prepareSong can tell a repeat
     * request from a new one.
     */
    private val songPlayer = SongPlayer(null)
    var mSong: AudioItem? = null
    private var stopSong: Boolean = false//是否暂停歌曲播放
    private lateinit var mAudioManager: AudioManager
    private var mListener: AudioListener? = null

    companion object {
        var instance: MediaAudioPlayerService? = null
    }


    override fun prepareSong(aid: AudioItem?) {
        stopSong = false
        this.mSong = aid
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        aid?.let {
            // A new item resets the player and prepares it asynchronously; readiness arrives later
            // via onAudioPrepareReady(false).
            if (aid != songPlayer.song) {
                songPlayer.song = aid//绑定播放信息
                songPlayer.reset()
                songPlayer.setDataSource(aid.url)
                songPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                songPlayer.prepareAsync()
                songPlayer.setOnPreparedListener(MediaPlayer.OnPreparedListener {
                    mListener?.onAudioPrepareReady(false)
                })
                songPlayer.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                    mListener?.onAudioCompleted()
                })
                // Marks the item unplayable so a later prepareSong for the same item reports an
                // error instead of preparing again; returns false when no listener is set.
                songPlayer.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
                    aid.canPlay = false
                    mListener?.onErrorListener(what, extra) ?: false
                })
            } else if (aid.canPlay) {//是当前歌曲且可播放
                mListener?.onAudioPrepareReady(true)
            } else {
                // -1, -1 signals an item that already failed to play.
                mListener?.onErrorListener(-1, -1)
            }
        }
    }

    override fun setAudioListener(listener: AudioListener?) {
        this.mListener = listener
    }

    override fun start() {
        // Throws if prepareSong has not run, since that is where mAudioManager is initialised.
        mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        songPlayer.start()
        mListener?.onAudioPlayStatusChanged()
    }

    override fun pause() {
        pauseSong()
        mListener?.onAudioPlayStatusChanged()
    }

    override fun getDuration(): Int {
        return songPlayer.duration
    }

    override fun getCurrentPosition(): Int {
        return songPlayer.currentPosition
    }

    override fun seekTo(pos: Int) {
        songPlayer.seekTo(pos)
    }

    override fun isPlaying(): Boolean {

        return isPlayingSong()
    }

    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    /**
     * Only losses pause; regaining focus does not restart playback.
     */
    private val mAudioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pause()
            AudioManager.AUDIOFOCUS_LOSS -> pause()
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return ServiceBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mAudioManager.isInitialized) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener)
        }
        songPlayer.release()
        // Clears the static reference only when it still points at this service, so a newer
        // instance is not dropped.
        if (instance === this) {
            instance = null
        }
    }

    private fun pauseSong() {
        stopSong = true
        songPlayer.pause()
    }

    private fun isPlayingSong(): Boolean {

        return songPlayer.isPlaying
    }

    fun getRestTime(): Int {
        // Milliseconds left, truncated to whole seconds: 185000 - 60500 = 124500 ms gives 124.
        return (songPlayer.duration - songPlayer.currentPosition) / 1000
    }

    fun  getPlayingDto(): Any? {

        return mSong?.data
    }


    class SongPlayer : MediaPlayer {
        var song: AudioItem? = null

        constructor(song: AudioItem?) {
            this.song = song
        }
    }

    class ServiceBinder(val service: MediaAudioPlayerService) : Binder()
}
