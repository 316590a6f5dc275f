/*
 * Receives the platform MediaPlayer callbacks for buffering, completion, errors, info and
 * preparation, holding the PlayerListener passed at construction. The handlers only format text
 * from the codes they get and give no result back to the player beyond the return values.
 */
package com.taobao.kepler.video.player.system;

import android.media.MediaPlayer;

import com.taobao.kepler.video.player.PlayerListener;

public class MediaPlayerListener2 implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    private static final String logTag = MediaPlayerListener2.class.getSimpleName();
    private PlayerListener listener;

    public MediaPlayerListener2(PlayerListener listener) {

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
        // Returning false reports the error as unhandled, so the platform player then calls its
        // OnCompletionListener.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        String message = "onInfo " + what;
        // False tells the player this info event was not handled.
        return false;
    }
}
