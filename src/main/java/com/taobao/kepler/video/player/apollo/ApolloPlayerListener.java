/*
 * Adapts Apollo player and VideoView callbacks to the app's PlayerListener, with one instance
 * serving every callback type so a single object can be registered for all of them. Buffering,
 * completion, error, prepared, info and message events are forwarded; size changes and extra info
 * are dropped.
 */
package com.taobao.kepler.video.player.apollo;

import com.taobao.kepler.video.player.PlayerListener;
import com.uc.apollo.widget.VideoView;
import com.uc.media.MediaPlayer;

public class ApolloPlayerListener implements VideoView.OnExtraInfoListener, VideoView.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnMessageListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {

    private PlayerListener listener;
    final int infoWhat = 1001;
    final int extraInfoWhat = 1002;

    public ApolloPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        listener.onBufferingUpdate(i);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completion carries no code from the player, so 0 is passed on.
        listener.onCompletion(0);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        listener.onError(what, extra);
        // Returning true tells the player the error was handled here.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        listener.onPrepared();
    }

    @Override
    public void onMessage(int what, int arg1, Object data) {
        // Messages go through the same onInfo path as info events, so the listener cannot tell
        // them apart.
        listener.onInfo(what, arg1);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {

    }

    @Override
    public void onExtraInfo(MediaPlayer mediaPlayer, int what, int arg1, Object data) {
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int arg1) {
        listener.onInfo(what, arg1);
        // Returning false marks the info as not handled by this adapter.
        return false;
    }
}
