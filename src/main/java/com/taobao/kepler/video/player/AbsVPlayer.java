/*
 * Wraps a PlayerBackend and forwards playback calls to it, adding a per-instance id and
 * remembering the last URL played. Position, duration and seek are given in whole seconds, while
 * the backend works in milliseconds. Subclasses must assign backend before any forwarding method
 * is called.
 */
package com.taobao.kepler.video.player;

import android.content.Context;
import android.view.View;

public abstract class AbsVPlayer implements PlayerBackend {
    public enum VType{
        VP_SYS,VP_DW,VP_UC,VP_GENSEE_VOD
    }
    public VType mType;
    PlayerListener listener;
    protected Context context;
    protected String currentUrl = "";
    /**
     * Shared by all players: the first one built gets id 1, the next gets 2, and so on.
     */
    private static int idCounter = 0;
    private final int vId;

    public AbsVPlayer(Context context,VType t){
        vId = ++idCounter;
        this.mType = t;
        this.context = context;
    }

    protected PlayerBackend backend;

    public int getVId(){
        return vId;
    }

    /**
     * 注册播放器生命周期的监听事件
     * @param listener
     */
    public  void registerListener(PlayerListener listener){
        this.listener = listener;
        backend.registerListener(listener);
    }


    /**
     * 开始播放一个视频
     * @param path
     */
    public void playVideo(String path){
        // Stored before forwarding so that VideoPlayer.resume can play it again after playback has
        // gone idle.
        currentUrl = path;
        backend.playVideo(path);
    }

    public boolean isPlaying(){
        return backend.isPlaying();
    }

    public int getPosition(){
        // Integer division truncates, so a backend position of 12345 ms reads as 12 s.
        return backend.getPosition() / 1000;
    }

    public int getDuration(){
        return backend.getDuration() / 1000;
    }

    public void resume(){
        backend.resume();
    }

    public void pause() {
        backend.pause();
    }

    public void seekTo(int pos) {
        // Converts seconds back to milliseconds, so seekTo(12) asks the backend for 12000.
        backend.seekTo(pos * 1000);
    }

    public View getView(){
        return backend.getView();
    }

}
