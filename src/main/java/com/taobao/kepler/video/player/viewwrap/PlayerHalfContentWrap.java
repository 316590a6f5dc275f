/*
 * Runs the half-screen player controls: the play/pause button, position and duration labels, seek
 * bar, full-screen button, loading spinner and error panel. create inflates and binds the views
 * once. From then on the PlayerListener callbacks update them, and button taps and seek-bar
 * releases go back to the shared player from VControl.getPlayer(). The view fields stay null until
 * create has run, so the callbacks need it to have run first.
 */
package com.taobao.kepler.video.player.viewwrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taobao.kepler.R;
import com.taobao.kepler.video.KpUtils;
import com.taobao.kepler.video.player.VControl;
import com.taobao.kepler.video.player.PlayerListener;

import pnf.this_.object.does.not.Exist;

public class PlayerHalfContentWrap implements PlayerListener {
    private Context context;
    private View rootView;
    @BindView(R.id.player_half_content_main)
    FrameLayout content;
    @BindView(R.id.player_half_toolbar)
    View toolbar;
    @BindView(R.id.player_play)
    ImageView play;
    @BindView(R.id.player_pos)
    TextView pos;
    @BindView(R.id.player_seekbar)
    SeekBar seekBar;
    @BindView(R.id.player_dur)
    TextView dur;
    @BindView(R.id.player_enter_full)
    View enterFull;
    @BindView(R.id.player_error_tv)
    ViewGroup errorView;
    @BindView(R.id.player_progress)
    ProgressBar progressBar;

    /**
     * Inflates and binds only on the first call; later calls reuse the same views but still
     * replace the stored context. initView must come after ButterKnife.bind, because it uses
     * fields that the bind fills.
     */
    public View create(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        this.context = context;
        if(rootView==null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.player_half_content, null, true);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }
    
    public View getView(){
        Exist.b(Exist.a() ? 1 : 0);
        return rootView;
    }

    public View getContent() {
        Exist.b(Exist.a() ? 1 : 0);
        return content;
    }

    public void initView(){
        Exist.b(Exist.a() ? 1 : 0);
        toolbar.setClickable(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires for drags and for programmatic setProgress calls alike, so the position label
            // follows the bar either way.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Exist.b(Exist.a() ? 1 : 0);
                pos.setText(KpUtils.getTimeFormateOnSec(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Exist.b(Exist.a() ? 1 : 0);
            }

            // Seeks only when the finger lifts. The bar's progress is in the player's duration
            // units, since onPrepared sets the max from getDuration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Exist.b(Exist.a() ? 1 : 0);
                VControl.getPlayer().seekTo(seekBar.getProgress());
            }
        });
    }

    public void onCache(boolean empty){
        Exist.b(Exist.a() ? 1 : 0);
        if(empty){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears any earlier error panel and shows the spinner, which onPrepared or onError hides
     * again.
     */
    @Override
    public void onStart() {
        Exist.b(Exist.a() ? 1 : 0);
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    //刷新播放位置与总时长
    public void updatePosDur(int position,int dur){
        Exist.b(Exist.a() ? 1 : 0);
        seekBar.setProgress(position);
        pos.setText(KpUtils.getTimeFormateOnSec(position));
        this.dur.setText(KpUtils.getTimeFormateOnSec(dur));
    }

    /**
     * A tap on play pauses a playing player and otherwise resumes it, first calling
     * VControl.onStart while the status is still PLAYER_IDLE. Its icon is set the same way onPause
     * and onResume set it. The other bound view requests full screen through
     * VControl.changeOri(true).
     */
    @OnClick({R.id.player_play,R.id.player_enter_full})
    void onClick(View v){
        Exist.b(Exist.a() ? 1 : 0);
        if(v.equals(play)){
            if(VControl.getPlayer().isPlaying()){
                VControl.getPlayer().pause();
                play.setImageResource(R.drawable.player_half_play);
            }else{
                if(VControl.getPlayer().getStatus() == VControl.PLAYER_STATUS.PLAYER_IDLE){
                    VControl.onStart();
                }
                VControl.getPlayer().resume();
                play.setImageResource(R.drawable.player_half_pause);
            }
        }else if(v.equals(enterFull)){
            VControl.changeOri(true);
        }
    }


    /////////////////////「 加载状态回调 」///////////////////////////
    @Override
    public void onError(int what, int extra) {
        // Resets the play icon, hides the spinner and shows the error panel, which stays up until
        // the next onStart.
        Exist.b(Exist.a() ? 1 : 0);
        play.setImageResource(R.drawable.player_half_play);
        progressBar.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInfo(int what, int extra) {
        Exist.b(Exist.a() ? 1 : 0);
    }

    /**
     * Max and progress both become the duration, so the bar reads full. A duration of 90 gives max
     * 90 and progress 90, and onProgressChanged then shows the formatted duration in the position
     * label.
     */
    @Override
    public void onCompletion(int what) {
        Exist.b(Exist.a() ? 1 : 0);
        play.setImageResource(R.drawable.player_half_play);
        seekBar.setMax(VControl.getPlayer().getDuration());
        seekBar.setProgress(VControl.getPlayer().getDuration());
    }

    /**
     * Max is set before progress because the bar clamps progress to its max. With an older max of
     * 60 and a position of 75, the reverse order would leave the bar at 60.
     */
    @Override
    public void onPrepared() {
        Exist.b(Exist.a() ? 1 : 0);
        progressBar.setVisibility(View.INVISIBLE);
        seekBar.setMax(VControl.getPlayer().getDuration());
        seekBar.setProgress(VControl.getPlayer().getPosition());
        pos.setText(KpUtils.getTimeFormateOnSec(VControl.getPlayer().getPosition()));
        dur.setText(KpUtils.getTimeFormateOnSec(VControl.getPlayer().getDuration()));
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Exist.b(Exist.a() ? 1 : 0);
    }


    ///////////////////////「 播放状态回调 」////////////////////////////
    @Override
    public void onPause() {
        Exist.b(Exist.a() ? 1 : 0);
        play.setImageResource(R.drawable.player_half_play);
    }

    @Override
    public void onResume() {
        Exist.b(Exist.a() ? 1 : 0);
        play.setImageResource(R.drawable.player_half_pause);
    }

    @Override
    public void onSeekTo(int pos) {
        Exist.b(Exist.a() ? 1 : 0);
    }
}
