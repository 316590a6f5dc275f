/*
 * Connects a seek-line trim control to the editor's player and model. The constructor fills the
 * seek line with thumbnails and the model's duration, then registers callbacks: dragging seeks and
 * pauses the player, and a restart without autoplay applies the selection through cutVideo. Player
 * events flow back in: time changes update the seek line's position, play state toggles its
 * playing target, and primary completion runs its position animation. cutVideo writes the selected
 * range to the model only when it differs from the last applied one.
 */
package app.edit.cut;

import app.media.AbstractPlayer;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.edit.CutFeatureFragment;
import com.taobao.taopai.business.edit.EditorModel;
import com.taobao.drabelor.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.view.share.LoadingView;

import app.common.ToastUtil;

import editor.EditorHost;
import editor.PlayerFacade;

import app.log.Logger;

import thumbnail.TimelineThumbnailer;

/*
 * 裁频的进度 ---》 裁频的区间
 */
public class CutPreviewManager {
    public final EditorModel editorModel;
    public LoadingView loadingView;
    public final EditorHost activity;
    /**
     * These hold the bounds last applied by cutVideo as seek-line progress times 1000; both start
     * at zero.
     */
    public long lastLeftMillis;
    public long lastRightMillis;
    public SeekLineLayout seekLineLayout;
    public final PlayerFacade timeline;
    public final Context context;


    public CutPreviewManager(CutFeatureFragment cutFeatureFragment,View root, EditorModel editorModel) {
        this.editorModel = editorModel;
        this.activity = (EditorHost)cutFeatureFragment.getActivity();
        this.timeline = editorModel.getTimeline();
        this.context = cutFeatureFragment.getContext();

        /*
         * 添加裁频的进度条
         */
        seekLineLayout = root.findViewById(R.id.edit_cut_seeklinelayout);
        seekLineLayout.setAutoPlay(true);
        final TimelineThumbnailer thumbnailer = editorModel.createTimelineThumbnailer();
        seekLineLayout.initData(thumbnailer, editorModel.getDurationMillis(), editorModel.getDurationMillis());

        seekLineLayout.setSeekTimelineCallback(new SeekLineLayout.SeekTimelineCallback() {
            @Override
            public void seekTo(int msec) {
                if (timeline != null) {
                    // Converts milliseconds to the float the player takes, so 1500 becomes 1.5.
                    timeline.seekTo((float) msec / 1000);
                    // Playback stops at the new position until it is resumed.
                    timeline.pause();
                }
            }

            @Override
            public void restart(int startTime, boolean isPlayOnStart) {
                if (timeline != null) {
                    timeline.seekTo((float) startTime / 1000);
                }
                // Only a restart that does not autoplay commits the selection.
                if (!isPlayOnStart) {
                    cutVideo();
                }
            }

            @Override
            public void reachMin(long millis) {
                ToastUtil.toastShowOnce(context,context.getString(R.string.drabelor_video_cut_not_support_min_3) );
            }
        });
    }

    public void onPrimaryCompletion() {
        if (seekLineLayout != null) {
            seekLineLayout.positionAnim();
        }
    }

    public void onTimeChanged(long currentTimeMillis) {
        Logger.e("TPCutPreviewManager", "progressChanged: " + timeline.getCurrentTimeMillis());
        // The position shown comes from the player, not from the argument.
        int time = timeline.getCurrentTimeMillis();
        if (seekLineLayout != null) {
            seekLineLayout.updateCurrentTimeMillis(time);
        }
    }

    public void onTimelineChanged(AbstractPlayer player) {
        if (player.isPlaying()) {
            // 更新成playing
            seekLineLayout.setTargetPlaying(true);
        } else {
            seekLineLayout.setTargetPlaying(false);
        }
    }
    public void showProgress() {
        // Created on first use; the context must be an Activity or the cast throws.
        if (loadingView == null) {
            loadingView = new LoadingView((Activity) context);
        }
        loadingView.updateProgressText(context.getResources().getString(R.string.drabelor_recorder_loading));
        loadingView.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void cutVideo() {
        // For example, with bounds 2 and 8 already applied, both sides compare 2000 and 8000, so
        // nothing is reapplied or tracked.
        if (lastLeftMillis == seekLineLayout.getLeftProgress() * 1000L && lastRightMillis == seekLineLayout.getRightProgress() * 1000L) {
            return;
        }
        long start = seekLineLayout.getLeftProgress();
        long end = seekLineLayout.getRightProgress();
        boolean changed = editorModel.setVideoTimeRangeMillis(start, end);
        lastLeftMillis = seekLineLayout.getLeftProgress() * 1000L;
        lastRightMillis = seekLineLayout.getRightProgress() * 1000L;
        // The host hears about the cut only when the model reports a change; the tracking call
        // below runs either way.
        if (changed) {
            activity.onCutFinish();
        }
        TPUTUtil.VideoWatchUt.onConfirmCut();
    }
    public void dismissProgress() {
        // Does nothing if showProgress never ran.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }
}
