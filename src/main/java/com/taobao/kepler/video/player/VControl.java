/*
 * Holds the single active player, its control view, the root view that stacks them and the
 * portrait container as static state, and routes lifecycle events between them. build first tears
 * down the previous session through recycle and then installs the new pair; createView must come
 * after build because it reads both. A Handler bound to the calling thread's Looper polls position
 * and duration every 500 ms while playing; onStart starts the polling and onCompletion and onError
 * stop it. changeOri moves the root view between the decor (full screen) and the holder
 * (portrait).
 */
package com.taobao.kepler.video.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.kepler.video.VideoScreenUtils;

public class VControl {
    /**
     * Created once by the first build and reused afterwards; recycle does not clear it.
     */
    public static Handler mHandler;

    public static final int MSG_UPDATE_POS = 1;
    /**两层view：播放器视图和控制层视图*/
    static PlayerRootView rootView;
    /**控制层视图*/
    private static VPlayerView playerView;
    /**播放器实体*/
    private static VideoPlayer player;
    /**界面的容器*/
    private static FrameLayout holder;

    public static VPlayerView getPlayerView() {
        return playerView;
    }

    public  static void setPlayerView(VPlayerView playerView) {
        VControl.playerView = playerView;
    }

    public static VideoPlayer getPlayer() {
        return player;
    }

    public static void setPlayer(VideoPlayer player) {
        VControl.player = player;
    }

    public static void build(VideoPlayer player,VPlayerView playerView){
        // Recycling before replacing means the old player gets its completion and its backend end
        // call while the old view is still referenced.
        recycle();
        VControl.player = player;
        VControl.playerView = playerView;
        initHandler();

    }

    private static void initHandler(){
        if(mHandler == null){
            // Each MSG_UPDATE_POS refreshes the view and reposts itself 500 ms later, so the loop
            // runs until the message is removed.
            mHandler = new Handler(Looper.myLooper()){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what){
                        case MSG_UPDATE_POS:
                            VControl.getPlayerView().updatePosDur();
                            sendEmptyMessageDelayed(MSG_UPDATE_POS,500);
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }
    public static void recycle(){
        if(player != null){
            // Called before the fields are nulled, because VideoPlayer.recycle reports completion
            // back through playerView.
            player.recycle();
        }
        player = null;
        playerView = null;
        rootView = null;
        holder= null;
    }



    public static void setHolder(FrameLayout holder) {
        VControl.holder = holder;
    }

    public static FrameLayout getHolder() {
        return holder;
    }

    public static View createView(Context context){
        // Built only once per session. The addView order puts the player's video view underneath
        // and the control view on top.
        if(rootView == null){
            rootView = new PlayerRootView(context);
            View v = player.getView();
            rootView.addView(v);
            rootView.addView(playerView);
        }
        return rootView;
    }

    public static View getRootView(Context context){
        return rootView;
    }

    public enum PLAYER_STATUS{
        PLAYER_NONE,PLAYER_PREPARING,PLAYER_PREPARED,PLAYER_IDLE
    }


    public static boolean isFull(Activity activity){
        return VideoScreenUtils.isAttachDecor(activity,rootView);
    }

    public static void changeOri(boolean isLand){
        if(rootView != null){
            if(isLand){
                VideoScreenUtils.removeSelf(rootView);
                // The delayed task captures this root. It returns early if recycle or a new build
                // replaced the root, or cleared the view, during the 100 ms wait.
                final PlayerRootView root = rootView;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (root != rootView || playerView == null) {
                            return;
                        }
                        VideoScreenUtils.requestLandscape((Activity) rootView.getContext());
                        VideoScreenUtils.attachDecor((Activity) rootView.getContext(),VControl.getRootView(rootView.getContext()));
                        getPlayerView().changeOri(true);
                    }
                },100);

            }else{
                VideoScreenUtils.requestPortrait((Activity) rootView.getContext(),1);
                VideoScreenUtils.attachView(VControl.getRootView(rootView.getContext()),getHolder());
                getPlayerView().changeOri(false);

            }

        }
    }

    public static void onStart(){
        // Removing pending messages first keeps a second onStart from starting a parallel polling
        // chain.
        mHandler.removeMessages(VControl.MSG_UPDATE_POS);
        mHandler.sendEmptyMessage(VControl.MSG_UPDATE_POS);
        getPlayerView().onStart();

    }
    public static void onCache(boolean cacheing){
        getPlayerView().onCache(cacheing);
    }

    public static void onPrepared() {
    }

    public static void onCompletion(int what){
        mHandler.removeMessages(MSG_UPDATE_POS);
        if(playerView != null){
            playerView.mHalfWrap.onCompletion(what);
            playerView.mFullWrap.onCompletion(what);
        }
    }

    public static void onError(int what) {
        mHandler.removeMessages(MSG_UPDATE_POS);
        if(playerView != null){
            playerView.mHalfWrap.onError(what,0);
            playerView.mFullWrap.onError(what,0);

        }
    }
}
