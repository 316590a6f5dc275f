/*
 * Front end of one playback session: it builds its backend through PlayerFactory from the given
 * type, and as a PlayerListener it turns backend events into status changes and calls on VControl
 * and the control view. Status starts at NONE, becomes PREPARING on start, PREPARED on prepare,
 * and IDLE on completion or recycle; resuming from IDLE replays the last URL. The optional
 * external listener is told only about completion.
 */
package com.taobao.kepler.video.player;

import android.content.Context;
import android.net.Uri;

import com.taobao.kepler.utils.KLog;

import java.util.Map;

/**
 * 播放视频的Controller类，由此直接控制播放行为
 */
public class VideoPlayer extends AbsVPlayer implements PlayerListener{
    private static final String TAG = VideoPlayer.class.getSimpleName();

    /** 播放器生命周期状态由此类自行维护：
     *      播放开始时调用VideoPlayer.onStart()
     *      播放完成时调用VideoPlayer.onCompletion()
     *      播放出错时调用VideoPlayer.onError()
     */

    private PlayerListener externalListener;

    private VControl.PLAYER_STATUS status = VControl.PLAYER_STATUS.PLAYER_NONE;

    public VideoPlayer(Context context, VType t) {
        super(context, t);
        backend = PlayerFactory.getInstance().create(context,t);
    }

    public VControl.PLAYER_STATUS getStatus() {
        return status;
    }

    public void setStatus(VControl.PLAYER_STATUS status) {
        this.status = status;
    }


    /**
     * 如果需要增加播放器的外部检测，则调用此方法。播放完成的回调会传递到这边
     * @param externalListener
     */
    public void setExternalListener(PlayerListener externalListener) {
        this.externalListener = externalListener;
    }

    /**
     * 回收播放器：结束播放，置为空闲状态并释放backend
     */
    public void recycle() {
        KLog.d(TAG, "recycle");
        // Reports completion with code 1 so that polling stops and the views and external listener
        // see the session end before the backend is ended.
        onCompletion(1);
        status = VControl.PLAYER_STATUS.PLAYER_IDLE;
        if(backend!=null){
            backend.end();
        }
    }

    @Override
    public void resume() {
        // 空闲状态下重新播放当前视频
        if(status == VControl.PLAYER_STATUS.PLAYER_IDLE){
            // After completion or recycle, the backend is asked to play currentUrl again before
            // resuming.
            backend.playVideo(currentUrl);
        }
        super.resume();
    }

    @Override
    public void stop() {

    }

    @Override
    public void end(){

    }

    @Override
    public void setVideoURI(Uri Uri, Map<String, String> headers) {

    }

    @Override
    public void onStart() {
        status = VControl.PLAYER_STATUS.PLAYER_PREPARING;
        VControl.onStart();

    }
    @Override
    public void onError(int what,int extra) {
        // Routed through VControl.onCompletion to stop polling and put both wraps in the completed
        // state before the error reaches the view; the status is left as it was.
        VControl.onCompletion(what);
        VControl.getPlayerView().onError(what, extra);
    }

    @Override
    public void onInfo(int what,int extra) {

        // 701 switches the caching indicator on and 702 switches it off; other codes are ignored.
        if(what == 701){
            VControl.onCache(true);
        }else if( what == 702){
            VControl.onCache(false);
        }

    }

    @Override
    public void onCompletion(int what) {
        status = VControl.PLAYER_STATUS.PLAYER_IDLE;
        VControl.onCompletion(what);
        if(externalListener!=null){
            externalListener.onCompletion(what);
        }
    }

    @Override
    public void onPrepared() {
        status = VControl.PLAYER_STATUS.PLAYER_PREPARED;
        VControl.getPlayerView().onPrepared();
        VControl.onPrepared();
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSeekTo(int msec) {

    }
}
