/*
 * Wraps one VideoView, built from the constructor's Context, and maps each PlayerBackend call
 * straight onto it. A listener given to registerListener is kept here for the start notice in
 * playVideo. It is also wrapped in a MediaPlayerListener2 that the view uses for completion,
 * prepared, error and, on API 17 and later, info callbacks.
 */
package com.taobao.kepler.video.player.system;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import com.taobao.kepler.video.player.PlayerListener;
import com.taobao.kepler.video.player.PlayerBackend;

import java.util.Map;

/**
 * Plays video through the platform VideoView behind the PlayerBackend interface. Frames only appear
 * once the caller has added the view from getView to a layout.
 */
public class SystemVideoPlayer implements PlayerBackend {


    /**
     * Null until registerListener runs, so playVideo checks it before notifying.
     */
    PlayerListener listener;

    private VideoView videoView;

    public SystemVideoPlayer(Context context) {
        videoView = new VideoView(context);

    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void resume() {
        // VideoView.start continues from the paused position, so it also serves as resume.
        videoView.start();
    }


    @Override
    public void setVideoURI(Uri url, Map<String, String> map) {

    }

    @Override
    public void playVideo(String url) {
        videoView.setVideoPath(url);
        // Preparation is asynchronous, so onStart fires once playback is requested, not once
        // frames play.
        videoView.start();
        if (listener != null) {
            listener.onStart();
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
        // Releases the player the same way as stop.
        videoView.stopPlayback();
    }


    @Override
    public void registerListener(PlayerListener listener) {
        this.listener = listener;
        // One adapter instance serves every callback set below.
        MediaPlayerListener2 listener2 = new MediaPlayerListener2(listener);
        videoView.setOnCompletionListener(listener2);
        videoView.setOnPreparedListener(listener2);
        videoView.setOnErrorListener(listener2);

        // VideoView only has setOnInfoListener from API level 17, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 17) {
            videoView.setOnInfoListener(listener2);

        }
    }

    @Override
    public View getView() {
        return videoView;
    }
}
