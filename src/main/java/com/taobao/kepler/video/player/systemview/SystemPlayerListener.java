/*
 * Receives Android MediaPlayer callbacks for the system VideoView and holds the app's
 * PlayerListener. None of the handlers call that listener, so no event reaches it through this
 * class.
 */
package com.taobao.kepler.video.player.systemview;

import android.media.MediaPlayer;

import com.taobao.kepler.video.player.PlayerListener;

public class SystemPlayerListener implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = SystemPlayerListener.class.getSimpleName();

    private PlayerListener listener;

    public SystemPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        String message = "onBufferingupdate " + percent;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String message = "onError " + what;
        // Returning false reports the error as not handled.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        String message = "onInfo " + what;
        // Returning false reports the info event as not handled.
        return false;
    }
}
