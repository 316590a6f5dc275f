/*
 * Declares what a concrete video engine must provide: listener registration, loading by path or by
 * URI with headers, play control, position and duration queries, teardown, and the View that
 * renders the video. seekTo takes milliseconds.
 */
package com.taobao.kepler.video.player;

import android.net.Uri;
import android.view.View;

import java.util.Map;

public interface PlayerBackend{

    /**
     * 注册播放器生命周期的监听事件
     * @param listener
     */
	public abstract void registerListener(PlayerListener listener);

    /**
     * 开始播放一个视频
     * @param path
     */
    public abstract void playVideo(String path);
	public abstract void setVideoURI(Uri Uri, Map<String, String> headers);
	public abstract void resume();
	public abstract void pause();
	public abstract void seekTo(int msec);
	public abstract int getPosition();
	public abstract boolean isPlaying();
	public abstract void stop();
	public abstract void end();
	public abstract int getDuration();
    public abstract View getView();
}
