/*
 * Implements PlayerBackend with Android's built-in VideoView, passing playback and query calls
 * straight to it. playVideo is the only method that notifies the app listener directly; other
 * events depend on the SystemPlayerListener that registerListener installs.
 */
package com.taobao.kepler.video.player.systemview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import com.taobao.kepler.video.player.PlayerBackend;
import com.taobao.kepler.video.player.PlayerListener;

import java.util.Map;

public class SystemVideoPlayer implements PlayerBackend {
    private VideoView videoView;
    PlayerListener listener;
    public SystemVideoPlayer(Context context) {
        videoView = new VideoView(context);
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void resume() {
        // Playback restarts with start rather than VideoView.resume.
        videoView.start();
    }

    @Override
    public void playVideo(String url) {
        videoView.setVideoPath(url);
        videoView.start();
        // onStart fires right after start is requested, before the video is prepared.
        if(listener != null){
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
        // This only stops playback, the same as stop; the view itself is kept.
        videoView.stopPlayback();
    }

    @Override
    public void setVideoURI(Uri uri, Map<String,String> header) {

    }

    @Override
    public void registerListener(PlayerListener playerListener) {
        this.listener = playerListener;
        SystemPlayerListener systemPlayerListener = new SystemPlayerListener(playerListener);
        videoView.setOnCompletionListener(systemPlayerListener);
        videoView.setOnPreparedListener(systemPlayerListener);
        videoView.setOnErrorListener(systemPlayerListener);
        // VideoView.setOnInfoListener exists only from API 17 (Jelly Bean MR1), so info callbacks
        // are not wired on older devices.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            videoView.setOnInfoListener(systemPlayerListener);
    }

    @Override
    public View getView() {
        return videoView;
    }
}
