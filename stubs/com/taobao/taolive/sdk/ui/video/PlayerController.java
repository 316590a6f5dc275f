// Stand-in for the live-streaming SDK's replay controls: the play/pause button toggles the platform
// VideoView and shows the matching icon; the seek bar seeks it.
package com.taobao.taolive.sdk.ui.video;

import android.widget.SeekBar;
import android.widget.VideoView;

public class PlayerController {
    private final VideoView mVideoView;
    private ControllerHolder mHolder;

    public PlayerController(VideoView videoView) {
        mVideoView = videoView;
    }

    public void setControllerHolder(ControllerHolder holder) {
        mHolder = holder;
        if (holder == null) {
            return;
        }
        if (holder.playOrPauseButton != null) {
            showPlaying(mVideoView != null && mVideoView.isPlaying());
            holder.playOrPauseButton.setOnClickListener(v -> {
                if (mVideoView == null) {
                    return;
                }
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    showPlaying(false);
                } else {
                    mVideoView.start();
                    showPlaying(true);
                }
            });
        }
        if (holder.seekBar != null) {
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && mVideoView != null && mVideoView.getDuration() > 0) {
                        mVideoView.seekTo((int) ((long) mVideoView.getDuration() * progress / seekBar.getMax()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    void showPlaying(boolean playing) {
        if (mHolder != null && mHolder.playOrPauseButton != null) {
            int res = playing ? mHolder.pauseResId : mHolder.startResId;
            if (res != 0) {
                mHolder.playOrPauseButton.setImageResource(res);
            }
        }
    }
}
