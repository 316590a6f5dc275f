/*
 * Plays one audio source at a time through a shared MediaPlayer and reports its lifecycle to one
 * AudioPlayListener, tagging each event with the caller-chosen id of the current source.
 * prepareAudio resets the player and starts asynchronous preparation. onPrepared marks the player
 * prepared, starts playback and begins a progress loop in which handler message 10 reports the
 * position every 100 ms. pause, and playAudio with resumeFlag, toggle playback without
 * re-preparing, and resetState stops the loop. release discards the player and clears the static
 * instance, so the next getInstance builds a new one.
 */
package app.audio2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AudioPlayerManager implements Handler.Callback, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * 是否准备完成
     */
    public boolean prepared = false;

    /**
     * 同步事件
     */
    public Handler handler;

    /**
     * 是否暂停
     */
    public boolean paused = false;

    /**
     * 当前播放的 ID
     */
    public int id = -1;

    /**
     * 播放器
     */
    public MediaPlayer mpLayer;

    /**
     * 播放监听器
     */
    public AudioPlayListener playListener;

    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance;
     * release sets it back to null.
     */
    public static volatile AudioPlayerManager presentation;

    public AudioPlayerManager() {
        mpLayer = new MediaPlayer();
        // A Handler built with only a callback binds to the looper of the constructing thread, so
        // handleMessage runs on the thread that first called getInstance.
        handler = new Handler(this);
    }

    public static AudioPlayerManager getInstance() {
        if (presentation == null) {
            synchronized (AudioPlayerManager.class) {
                if (presentation == null) {
                    presentation = new AudioPlayerManager();
                }
            }
        }
        return presentation;
    }

    public final void avStart() {
        mpLayer.start();
        setPausedState(false);
        if (playListener != null) {
            playListener.audioPlay(id);
        }
    }

    public final void resetState() {
        paused = false;
        prepared = false;
        mpLayer.reset();
        // Removing pending message 10 stops the progress loop; onPrepared starts it again.
        handler.removeMessages(10);
    }

    /**
     * Returns true once asynchronous preparation has been requested, not once playback has begun.
     * Returns false for an empty path or when setting the source throws. The listener hears
     * audioReset for the previous id before whichSection becomes the current id.
     */
    public final boolean prepareAudio(String audioPath, int whichSection) {
        if (TextUtils.isEmpty(audioPath)) {
            return false;
        }

        try {
            resetState();
            if (this.id != -1 && playListener != null) {
                playListener.audioReset(this.id);
            }
            this.id = whichSection;

            mpLayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpLayer.setOnPreparedListener(this);
            mpLayer.setDataSource(audioPath);
            mpLayer.prepareAsync();

            mpLayer.setOnCompletionListener(this);
            mpLayer.setOnErrorListener(this);
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }

        mpLayer.setOnErrorListener(this);
        return true;
    }

    /**
     * 获取当前播放位置
     */
    public long getCurrentPosition() {
        // Returns -1 before preparation finishes and when the player throws, so callers must treat
        // a negative value as no position.
        if (prepared) {
            int value;
            try {
                value = mpLayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
            return value;
        } else {
            return -1;
        }
    }

    public long getDuration() {
        if (prepared) {
            return mpLayer.getDuration();
        } else {
            return -1;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // The loop reschedules itself only while a listener is set, so clearing the listener
            // stops progress reports until the next onPrepared.
            case 10:
                if (playListener != null) {
                    playListener.audioProgress(id, getCurrentPosition());
                    handler.sendEmptyMessageDelayed(10, 100);
                }
                break;
        }

        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playListener != null) {
            playListener.audioComplete(id);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // A dead media server leaves the player unusable, so everything is released and true
            // marks the error as handled. Other errors reset the player and return false, which
            // makes MediaPlayer call onCompletion.
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                prepared = false;
                release();
                return true;
            default:
                resetState();
                return false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (playListener != null) {
            playListener.audioPrepared(id);
        }
        prepared = true;
        avStart();
        // The first progress report comes 100 ms after playback starts.
        handler.sendEmptyMessageDelayed(10, 100);
    }

    /**
     * 设置已暂停
     */
    public final void setPausedState(boolean paused) {
        this.paused = paused;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        setPausedState(true);
        mpLayer.pause();
        if (playListener != null) {
            playListener.audioPause(id);
        }
    }

    /**
     * 播放音乐
     */
    public void playAudio(@NonNull String path, boolean resumeFlag, int resource) {
        // Resumes only after pause(). resetState clears paused, so after any reset or new prepare
        // this path falls through to a full prepareAudio with the given id.
        if (resumeFlag && paused) {
            avStart();
        } else {
            this.prepareAudio(path, resource);
        }
    }

    /**
     * 关闭播放器，并释放资源
     */
    public void release() {
        resetState();
        mpLayer.release();
        if (playListener != null) {
            playListener.audioReleased(id);
        }
        // After this the instance's player is null, so callers must get a new instance through
        // getInstance instead of reusing this one.
        presentation = null;
        mpLayer = null;
    }

    /**
     * 重置当前播放
     */
    public void resetVideo() {
        resetState();
        if (this.id != -1 && playListener != null) {
            playListener.audioReset(this.id);
            // The id returns to -1 only when a listener was notified; with no listener the
            // previous id is kept.
            id = -1;
        }
    }

    /**
     * 设置播放监听器
     */
    public void setAudioPlayListener(AudioPlayListener videoPlayListener) {
        // The outgoing listener is told the current id was reset, even when that id is still -1.
        if (this.playListener != null) {
            this.playListener.audioReset(id);
        }
        this.playListener = videoPlayListener;
    }

    public boolean isPlaying() {
        return mpLayer.isPlaying();
    }

    public void seekTo(long position) {
        // The position is in milliseconds and is cast to the int that MediaPlayer.seekTo takes.
        mpLayer.seekTo((int) position);
    }

}
