/*
 * Plays a single music file with a MediaPlayer that is rebuilt whenever the path changes. It keeps
 * a pending seek, an auto-start flag and a looping flag to apply once asynchronous preparation
 * completes. playAudio either restarts the prepared player for the same path or releases it and
 * prepares a new one. onPrepared then marks it prepared, performs any pending seek, starts
 * playback when autoStart is set and begins the progress loop. While playing, handler message 0
 * repeats every 16 ms and reports the position to the listener, always with id 0.
 */
package app.audio2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

public class SimpleMusicPlayer implements Handler.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public MediaPlayer player;
    public Handler handler;
    public boolean prepared = false;
    /**
     * True by default, so playback begins as soon as preparation finishes unless
     * setAutoStart(false) is called first.
     */
    public boolean autoStart = true;
    /**
     * Milliseconds to seek to once the player is prepared. 0 means no pending seek, so a deferred
     * seek to 0 cannot be told apart from none.
     */
    public int seekPosition;
    public boolean looping;
    public AudioPlayListener playListener;
    /**
     * Source of the current player; playAudio compares it to decide between resuming and
     * reloading.
     */
    public String path;

    public SimpleMusicPlayer(AudioPlayListener playListener) {
        this.playListener = playListener;
        handler = new Handler(this);
    }

    public final void reportProgress() {
        int position = getCurrentPosition();
        notifyProgress(position);
    }

    public final void notifyProgress(int position) {
        long currentPosition = position * 1000L;
        if (playListener != null) {
            playListener.audioProgress(0, currentPosition);
        }
    }

    public int getCurrentPosition() {
        if (player != null && prepared) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public int getDuration() {
        if (player != null && prepared) {
            return player.getDuration();
        } else {
            return 0;
        }
    }

    public long getDurationS() {
        // Duration in whole seconds, rounded and never below 1. For example, 2499 ms gives 2, 2500
        // ms gives 3, and 400 ms or an unprepared player (0) gives 1.
        return Math.max(1, Math.round(getDuration() / 1000d));
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The loop continues only while the player is playing. After pause, stop or
                // completion it ends, and start() schedules it again.
                if (player != null && player.isPlaying()) {
                    handler.sendEmptyMessageDelayed(0, 16);
                    reportProgress();
                }
                break;
        }

        return false;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // A player released before preparation finished is ignored.
        if (player == null) {
            return;
        }
        prepared = true;
        if (playListener != null) {
            playListener.audioPrepared(0);
        }

        // A seek requested through seekTo before preparation is applied here once and then
        // cleared.
        if (seekPosition != 0) {
            player.seekTo(seekPosition);
            seekPosition = 0;
        }
        if (autoStart) {
            player.start();
            if (!handler.hasMessages(0)) {
                handler.sendEmptyMessageDelayed(0, 16);
            }
        }
        // Looping is applied last, using the value stored by the latest playAudio call.
        player.setLooping(looping);
    }

    public void pause() {
        if (player != null && prepared) {
            player.pause();
        }
    }

    public void playAudio(String path, boolean looping) {
        try {
            if (TextUtils.isEmpty(path)) {
                LogUtils.e("SimpleMusicPlayer", "mediaPlayer playAudio path = " + path);
                return;
            }
            this.looping = looping;
            // With the same path and an existing prepared player, playback resumes without reloading.
            if (player != null && prepared && TextUtils.equals(path, this.path)) {
                LogUtils.e("SimpleMusicPlayer", "mediaPlayer.isPlaying() = " + player.isPlaying());
                player.start();
                player.setLooping(looping);
            } else {
                this.path = path;
                // Any previous player is reset and released before a new one replaces it. prepared
                // is then cleared, so seekTo and the getters wait for the new source.
                if (player != null) {
                    player.reset();
                    player.release();
                }

                prepared = false;
                // release sets the handler to null, so a call after release recreates it here.
                if (handler == null) {
                    handler = new Handler(this);
                }
                player = new MediaPlayer();
                player.setDataSource(path);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepareAsync();
                player.setOnPreparedListener(this);
                player.setOnErrorListener(this);
                player.setOnCompletionListener(this);
            }
        } catch (IOException e) {
            // On a bad source the half-built player is discarded and the path cleared, so a retry
            // with the same path reloads instead of resuming.
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
            this.path = null;
        }
    }

    public void release() {
        if (player != null) {
            player.reset();
            player.release();
            if (playListener != null) {
                playListener.audioReleased(0);
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // After release the player and handler are gone. playAudio creates a new player and handler.
                handler = null;
            }
            player = null;
        }
    }

    public void reset() {
        // The path is kept. Because prepared becomes false, the next playAudio with that same path
        // still builds a new player.
        if (player != null) {
            player.reset();
            prepared = false;
        }
    }

    public void seekTo(int position) {
        if (player != null && prepared) {
            player.seekTo(position);
        } else {
            // Before preparation the position is stored, and onPrepared applies it.
            seekPosition = position;
        }
    }

    /**
     * Works on an unprepared player too and only logs a failure. setSpeed below acts only when
     * prepared and lets exceptions propagate.
     */
    public void setPlaybackSpeed(float speed) {
        try {
            if (player != null) {
                PlaybackParams params = player.getPlaybackParams();
                params.setSpeed(speed);
                player.setPlaybackParams(params);
            }
        } catch (Exception e) {
            LogUtils.e("SimpleMusicPlayer", "setPlaybackSpeed", e);
        }
    }

    public void setSpeed(float speed) {
        if (player != null && prepared) {
            PlaybackParams params = player.getPlaybackParams();
            params.setSpeed(speed);
            player.setPlaybackParams(params);
        }
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
        } else {
            // With no prepared player, this only arms autoStart so that onPrepared starts
            // playback.
            autoStart = true;
        }

        // Checking for a queued message 0 keeps a second progress loop from running alongside the
        // first.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, 16);
        }
    }

    public void stop() {
        if (player != null && prepared) {
            player.stop();
        }
    }

    public MediaPlayer getMediaPlayer() {
        return player;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }
}
