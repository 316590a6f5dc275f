/*
 * Control layer drawn over the video, made of a half-screen wrap and a full-screen wrap, with only
 * one shown at a time. It receives playback events from VideoPlayer and the relay and passes them
 * to both wraps, and VControl's polling pushes position and duration into both. Shown controls
 * hide themselves: a main-looper HideHandler hides both wraps' content 4 s after the last
 * hideDelay(0), and every touch reaching the view restarts that timer.
 */
package com.taobao.kepler.video.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.video.player.viewwrap.PlayerFullContentWrap;
import com.taobao.kepler.video.player.viewwrap.PlayerHalfContentWrap;

/**
 * 播放器控制层视图，包含半屏和全屏两个Wrap
 */
public class VPlayerView extends FrameLayout implements PlayerListener
{

    PlayerHalfContentWrap mHalfWrap ;
    PlayerFullContentWrap mFullWrap ;
    /**
     * Bound to the main looper no matter which thread constructs the view.
     */
    Handler mHandler =new HideHandler(Looper.getMainLooper());

    public VPlayerView(Context context) {
        this(context,null);
    }
    public VPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mHalfWrap = new PlayerHalfContentWrap();
        mFullWrap = new PlayerFullContentWrap();
        setupView();
    }

    /**
     * 初始化UI
     */
    private void setupView() {
        addView(mHalfWrap.create(getContext()));
        View v = mFullWrap.create(getContext());
        // Starts hidden, matching the portrait state that changeOri(false) restores.
        v.setVisibility(INVISIBLE);
        addView(v);
    }

    /**
     * Flips only the content of the wrap for the given mode. When the content becomes visible the
     * 4 s hide timer is armed, so the controls disappear again unless touched.
     */
    public void toggleVisibility(boolean currentIsFullMode){

        if(currentIsFullMode){
            if(mFullWrap.getContent().getVisibility() == VISIBLE){
                mFullWrap.getContent().setVisibility(INVISIBLE);
            }else{
                mFullWrap.getContent().setVisibility(VISIBLE);
                mFullWrap.getContent().requestLayout();

                hideDelay(0);
            }
        }else{
            if(mHalfWrap.getContent().getVisibility() == VISIBLE){
                mHalfWrap.getContent().setVisibility(INVISIBLE);
            }else{
                mHalfWrap.getContent().setVisibility(VISIBLE);
                mHalfWrap.getContent().requestLayout();
                hideDelay(0);
            }
        }

    }

    /**
     *
     * @param delay 为0时4秒后隐藏控制层，否则取消隐藏
     */
    public void hideDelay(int delay){
        // Any pending hide is removed first, so repeated calls push the deadline back instead of
        // queuing several hides; a nonzero delay only cancels.
        if(delay ==0){
            mHandler.removeMessages(HideHandler.MSG_DELAY_HIDE);
            mHandler.sendEmptyMessageDelayed(HideHandler.MSG_DELAY_HIDE,4000);
        }else{
            mHandler.removeMessages(HideHandler.MSG_DELAY_HIDE);
        }

    }

    /**
     * Switches the whole wrap views, unlike toggleVisibility, which switches their content.
     */
    public void changeOri(boolean isLand){
        if(isLand){
            mHalfWrap.getView().setVisibility(View.INVISIBLE);
            mFullWrap.getView().setVisibility(View.VISIBLE);
        }else{
            mHalfWrap.getView().setVisibility(View.VISIBLE);
            mFullWrap.getView().setVisibility(View.INVISIBLE);
        }

    }

    public void updatePosDur(){
        // The values come from AbsVPlayer, so they are whole seconds.
        mHalfWrap.updatePosDur(VControl.getPlayer().getPosition(),VControl.getPlayer().getDuration());
        mFullWrap.updatePosDur(VControl.getPlayer().getPosition(),VControl.getPlayer().getDuration());
    }

    public void onCache(boolean isCacheingh) {
        mHalfWrap.onCache(isCacheingh);
        mFullWrap.onCache(isCacheingh);
    }

    @Override
    public void onStart() {
        mHalfWrap.onStart();
        mFullWrap.onStart();
        if(VControl.isFull((Activity) getContext())){
            hideDelay(0);
        }else{
            hideDelay(0);
        }
    }

    @Override
    public void onError(int what,int extra) {
        mHalfWrap.onError(what,extra);
        mFullWrap.onError( what,extra);
    }

    @Override
    public void onInfo(int what,int extra) {

    }

    @Override
    public void onCompletion(int what) {

    }

    @Override
    public void onPrepared() {
        mFullWrap.onPrepared();
        mHalfWrap.onPrepared();
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPause() {
        mFullWrap.onPause();
        mHalfWrap.onPause();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSeekTo(int msec) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        KLog.d();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        KLog.d();

        // Touches pass through here before children consume them, so using visible controls keeps
        // them on screen for another 4 s.
        if(mFullWrap.getView().getVisibility() == VISIBLE){
            hideDelay(0);
        }else if(mHalfWrap.getView().getVisibility() == VISIBLE){
            hideDelay(0);
        }

        return super.dispatchTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KLog.d();
        return super.onTouchEvent(event);
    }

    public class HideHandler extends Handler{
        /**
         * Same value as VControl.MSG_UPDATE_POS, but the two are posted to different handlers and
         * cannot collide.
         */
        public static final int MSG_DELAY_HIDE = 1;
        public HideHandler(Looper mainLooper) {
            super(mainLooper);
        }
        @Override
        public void handleMessage(Message msg) {
            // Ignores the message code and hides both contents. The wrap views themselves stay
            // visible, so a later toggle can show the content again.
            mHalfWrap.getContent().setVisibility(INVISIBLE);
            mFullWrap.getContent().setVisibility(INVISIBLE);

        }
    }

}
