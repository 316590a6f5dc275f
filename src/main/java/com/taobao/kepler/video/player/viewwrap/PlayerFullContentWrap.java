/*
 * Drives the full-screen player layout and acts as a PlayerListener that maps playback events onto
 * its views. create inflates the layout once, binds the views and the click handler through
 * ButterKnife, and wires the seek bar. The handlers that update views need those bindings, so
 * create must run before any event arrives. Control flows out through the static VControl: the
 * seek bar seeks on release, and the play button pauses or resumes the current player, starting it
 * first when idle. Playback events flow back in to toggle the spinner, the error panel, the play
 * icon and the time labels.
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
import com.taobao.kepler.video.player.PlayerListener;
import com.taobao.kepler.video.player.VControl;

public class PlayerFullContentWrap implements PlayerListener {

    private View rootView;

    @BindView(R.id.player_full_content_main)
    FrameLayout content;
    @BindView(R.id.player_close)
    View close;
    @BindView(R.id.player_full_toolbar)
    View toolbar;
    @BindView(R.id.player_play)
    ImageView play;
    @BindView(R.id.player_pos)
    TextView pos;
    @BindView(R.id.player_seekbar)
    SeekBar seekBar;
    @BindView(R.id.player_dur)
    TextView dur;
    @BindView(R.id.player_error_tv)
    ViewGroup errorView;
    @BindView(R.id.player_progress)
    ProgressBar progressBar;
    @BindView(R.id.player_enter_half)
    ImageView enterHalf;

    public View create(Context context) {
        // Inflation and binding happen only on the first call; later calls return the same root,
        // even when given another Context.
        if(rootView == null) {
            rootView = LayoutInflater.from(context).
                    inflate(R.layout.player_full_content, null, true);
            ButterKnife.bind(this, rootView);
            // setupControls uses the bound seekBar and pos, so it must follow bind.
            setupControls();
        }
        return rootView;
    }

    /**
     * This is null until create has run.
     */
    public View getView(){
        return rootView;
    }

    public View getContent(){
        return content;
    }

    private void setupControls() {
        toolbar.setClickable(true);
         seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
             @Override
             public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                 // This runs both for drags and for setProgress calls, so the position label
                 // tracks both.
                 pos.setText(KpUtils.getTimeFormateOnSec(progress));
             }

             @Override
             public void onStartTrackingTouch(SeekBar seekBar) {
             }

             @Override
             public void onStopTrackingTouch(SeekBar seekBar) {
                 // Seeking waits until the thumb is released, so a drag issues one seek.
                 VControl.getPlayer().seekTo(seekBar.getProgress());
             }
         });
    }

    public void onCache(boolean cache) {
        if (cache) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the spinner but keeps its layout space.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

    }

    public void updatePosDur(int currentPos, int duration) {
        seekBar.setProgress(currentPos);
        pos.setText(KpUtils.getTimeFormateOnSec(currentPos));
        dur.setText(KpUtils.getTimeFormateOnSec(duration));
    }

    @OnClick({R.id.player_close, R.id.player_play, R.id.player_enter_half})
    void onClick(View view) {
        if(view.equals(close)){
            VControl.changeOri(false);
        } else if(view.equals(play)){
            if(VControl.getPlayer().isPlaying()){
                VControl.getPlayer().pause();
                play.setImageResource(R.drawable.player_full_play);
            } else {
                // From the idle state VControl.onStart is called first; resume then follows in
                // every not-playing case.
                if(VControl.getPlayer().getStatus() == VControl.PLAYER_STATUS.PLAYER_IDLE){
                    VControl.onStart();
                }
                VControl.getPlayer().resume();
                play.setImageResource(R.drawable.player_full_pause);
            }
        } else if(view.equals(enterHalf)){
            // The half-screen button takes the same path as close.
            VControl.changeOri(false);
        }
    }

    @Override
    public void onError(int what, int extra) {
        play.setImageResource(R.drawable.player_half_play);
        progressBar.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onCompletion(int code) {
        play.setImageResource(R.drawable.player_half_play);
        seekBar.setMax(VControl.getPlayer().getDuration());
        // Setting max and progress to the duration leaves the bar full when playback ends.
        seekBar.setProgress(VControl.getPlayer().getDuration());
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPrepared() {
        // Max is set before progress so the position is not clamped by an older, smaller max.
        seekBar.setMax(VControl.getPlayer().getDuration());
        seekBar.setProgress(VControl.getPlayer().getPosition());
        pos.setText(KpUtils.getTimeFormateOnSec(VControl.getPlayer().getPosition()));
        dur.setText(KpUtils.getTimeFormateOnSec(VControl.getPlayer().getDuration()));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSeekTo(int seek) {

    }
}
