/*
 * Implements PlayerBackend on top of Apollo's VideoView. The constructor first sets where Apollo's
 * native libraries load from, then builds the view with an inert media controller. Playback calls
 * pass straight to the view. registerListener installs one ApolloPlayerListener that carries the
 * view's callbacks to the app listener, and playVideo, pause and resume also notify that listener
 * directly. registerListener must come before pause or resume, because both call the listener
 * without a null check.
 */
package com.taobao.kepler.video.player.apollo;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.UCMobile.Apollo.Apollo;
import com.taobao.kepler.debug.DebugUtils;
import com.taobao.kepler.video.player.PlayerBackend;
import com.taobao.kepler.video.player.PlayerListener;
import com.uc.apollo.Settings;
import com.uc.apollo.widget.VideoView;

import java.io.File;
import java.util.Map;

public class ApolloVideoPlayer implements PlayerBackend {
    private VideoView videoView;
    private ApolloMediaController mediaController;
    PlayerListener listener;

    public ApolloVideoPlayer(Context context) {
        // When the library check fails, Apollo is pointed at the directory from getAppoloLib, with
        // a trailing separator appended.
        if(!DebugUtils.checkAppoloLib(context)) {
            Settings.setApolloSoPath(DebugUtils.getAppoloLib(context) + File.separator);
        }
        // The library location is set before the VideoView is constructed.
        Apollo.setLoadLibraryFromAppLibPath(true);
        Apollo.updateAppLibPath(context);
        videoView = new VideoView(context);
        mediaController = new ApolloMediaController();
        videoView.setMediaController(mediaController);

    }

    @Override
    public void pause() {
        videoView.pause();
        listener.onPause();
    }

    @Override
    public void resume() {
        videoView.resume();
        listener.onResume();
    }

    @Override
    public void playVideo(String url) {
        if("video://error".endsWith(url)){
            if(listener != null){
                listener.onStart();
                listener.onError(0, 0);
            }
        } else {
            videoView.setVideoPath(url);
            videoView.start();
            if(listener != null){
                listener.onStart();
            }
        }
    }

    @Override
    public void stop() {
        videoView.stopPlayback();
    }

    @Override
    public void seekTo(int pos) {
        videoView.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public void end() {
        // Unlike stop, this destroys the view rather than only stopping playback.
        videoView.destroy();
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> header) {

    }

    @Override
    public void registerListener(PlayerListener playerListener) {
        this.listener = playerListener;
        ApolloPlayerListener apolloPlayerListener = new ApolloPlayerListener(playerListener);
        videoView.setOnCompletionListener(apolloPlayerListener);
        videoView.setOnPreparedListener(apolloPlayerListener);
        videoView.setOnErrorListener(apolloPlayerListener);
        videoView.setOnBufferingUpdateListener(apolloPlayerListener);
        videoView.setOnInfoListener(apolloPlayerListener);
        videoView.setOnExtraInfoListener(apolloPlayerListener);
    }



    @Override
    public View getView() {
        return videoView;
    }
}
