/*
 * Forwards backend lifecycle callbacks into VControl's shared state. Start, error, info,
 * completion and prepared go to the current VideoPlayer, and pause and resume go to the
 * control-layer view. Each forward first checks for null because VControl.recycle clears both
 * references, so callbacks that arrive after teardown are dropped. Buffering and seek events are
 * not forwarded.
 */
package com.taobao.kepler.video.player;

/**
 * 将播放器回调转发给VControl中的播放器和控制层视图
 */
public class PlayerListenerRelay implements PlayerListener {

    @Override
    public void onStart() {
        // The player is looked up on each call, so the relay follows whichever player
        // VControl.build installed last.
        if(VControl.getPlayer()!=null){
            VControl.getPlayer().onStart();
        }
    }

    @Override
    public void onError(int what,int extra) {
        if(VControl.getPlayer()!=null){
            VControl.getPlayer().onError(what, extra);
        }
        String msg = "onError " + what;
    }

    @Override
    public void onInfo(int what,int extra) {
        String msg = "onInfo " + what;
        if(VControl.getPlayer()!=null){
            VControl.getPlayer().onInfo(what,extra);
        }
    }

    @Override
    public void onCompletion(int what) {
        String msg = "onCompletion " + what;
        if(VControl.getPlayer()!=null){
            VControl.getPlayer().onCompletion(what);
        }
    }

    @Override
    public void onPrepared() {
        if(VControl.getPlayer()!=null){
            VControl.getPlayer().onPrepared();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        String msg = "onBufferingUpdate " + percent;
    }

    @Override
    public void onPause() {
        if(VControl.getPlayerView()!=null){
            VControl.getPlayerView().onPause();
        }
    }

    @Override
    public void onResume() {
        if(VControl.getPlayerView()!=null){
            VControl.getPlayerView().onResume();
        }
    }

    @Override
    public void onSeekTo(int msec) {
        String msg = "onSeekTo " + msec;
    }
}
