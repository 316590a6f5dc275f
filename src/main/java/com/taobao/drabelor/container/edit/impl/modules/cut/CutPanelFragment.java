/*
 * Builds the trim panel: a SeekLineLayout timeline whose handles drive the session's player and,
 * once a handle is released, ask the VideoEditor to cut the video to the selected range.
 * onViewCreated takes the player controller and video editor from the module's editor session and
 * registers editorObserver, which feeds player state and progress back into the timeline.
 * onDestroyView removes that observer again. requestCut turns the handle positions into
 * milliseconds, skips a range that is already applied, reports the new range and starts the cut,
 * showing progress until the editor calls back.
 */
package com.taobao.drabelor.container.edit.impl.modules.cut;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.StringIds;
import com.taobao.drabelor.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.drabelor.container.edit.control.PlayerController;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import module.EditModule;

import app.report.video.MediaInfoReporter;

import app.common.ToastUtil;

import thumbnail.TimelineThumbnailer;

import app.util3.VideoImportReporter;

import editor2.EditorStateListener;

public final class CutPanelFragment extends CustomFragment<EditModule> {

    public SeekLineLayout seekLineLayout;
    public PlayerController playerController;
    public VideoEditor videoEditor;
    public long cutStartMs;
    public long cutEndMs;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, layout attributes on the inflated root are not resolved against the
        // container.
        return inflater.inflate(LayoutRes2.ly_cut_panel,null);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final MediaEditorSession session = getModule().getEditorSession();

        playerController = session.getPlayController();
        videoEditor = session.getVideoEditor();

        // The observer is registered before seekLineLayout is assigned, which is why every
        // observer branch null-checks the layout.
        session.addObserver(editorObserver);

        seekLineLayout = view.findViewById(IdRes2.edit_cut_seeklinelayout);
        seekLineLayout.setAutoPlay(true);
        // The timeline takes both its thumbnail source and the full video duration from the same
        // video editor.
        final TimelineThumbnailer thumbnailer = videoEditor.createTimelineThumbnailer();

        seekLineLayout.initData(thumbnailer, videoEditor.getDurationMs(), videoEditor.getDurationMs());
        seekLineLayout.setSeekTimelineCallback(new SeekLineLayout.SeekTimelineCallback() {
            @Override
            public void restart(int msec, boolean isRefreshProgress) {
                // Seeks to the handle's time, and requests a cut only when isRefreshProgress is
                // false, so progress refreshes never start a cut.
                if (playerController != null) {
                    playerController.seekToTime(msec);
                }
                if (!isRefreshProgress) {
                    requestCut();
                }
            }

            @Override
            public void seekTo(int msec) {
                // Scrubbing seeks first and then pauses, so playback does not keep running past
                // the scrubbed point.
                if (playerController != null) {
                    playerController.seekToTime(msec);
                    playerController.pause();
                }
            }

            @Override
            public void reachMin(long minSize) {
                // The minSize value is ignored; the same fixed message is shown through
                // toastShowOnce.
                ToastUtil.toastShowOnce(getContext(), getString(StringIds.drabelor_video_cut_not_support_min_3));
            }
        });
    }

    /**
     * Maps the session's player-state strings onto the timeline: pause and play set its playing
     * flag, progress moves its time marker and prepare starts its position animation. Any other
     * state is ignored.
     */
    public final EditorStateListener editorObserver = new EditorStateListener() {
        @Override
        public void onPlayStateChanged(String state, Object data) {
            switch (state) {
                case "state_player_pause":
                    if (seekLineLayout != null) {
                        seekLineLayout.setTargetPlaying(false);
                    }
                    break;
                case "state_player_play":
                    if (seekLineLayout != null) {
                        seekLineLayout.setTargetPlaying(true);
                    }
                    break;
                case "state_player_video_progress":
                    if (seekLineLayout != null) {
                        // The progress payload must be an Integer, otherwise this cast throws
                        // ClassCastException.
                        seekLineLayout.updateCurrentTimeMillis((int) data);
                    }
                    break;
                case "state_player_prepare":
                    if (seekLineLayout != null) {
                        seekLineLayout.positionAnim();
                    }
                    break;

            }
        }

        @Override
        public void onCommandResponse(String cmd, Object data) {

        }

        @Override
        public void onEditorDataChanged(String type) {

        }
    };

    public final void requestCut() {
        // Handle progress is scaled by 1000 into milliseconds, so handles at 2 and 10 compare as
        // 2000 and 10000. An identical range returns early, and because both fields start at 0, a
        // 0 to 0 range on the first call is also skipped.
        if (cutStartMs == seekLineLayout.getLeftProgress() * 1000l &&
            cutEndMs == seekLineLayout.getRightProgress() * 1000l) {
            return;
        }
        cutStartMs = seekLineLayout.getLeftProgress() * 1000l;
        cutEndMs = seekLineLayout.getRightProgress() * 1000l;
        // The reporter receives whole units again: 2000 and 10000 become 2 and 10.
        MediaInfoReporter.getInstance().updateVideoCutInfo(cutStartMs / 1000, cutEndMs/1000);
        // The range passed to the editor is read from the layout again, using the same scaling as
        // the stored fields.
        videoEditor.updateVideo(
                seekLineLayout.getLeftProgress() * 1000l,
                seekLineLayout.getRightProgress() * 1000l,
                new VideoEditor.CutListener() {
                    @Override
                    public void onStartCut() {
                        showProgress();
                    }

                    @Override
                    public void onFinishCut(boolean success) {
                        dismissProgress();
                        // A failed cut shows a toast and records an import failure with code "2".
                        if (!success) {
                            ToastUtil.toastShow(getContext(), getString(StringIds.drabelor_video_cut_fail));
                            VideoImportReporter.commitVideoImportFail("", "2", "fail to cut video");
                        }
                    }
                });

        // This is logged for every request that passes the unchanged-range check, whatever success
        // value onFinishCut later gives.
        TPUTUtil.VideoWatchUt.onConfirmCut();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops the session from calling into a timeline that no longer has a
        // view.
        getModule().getEditorSession().removeObserver(editorObserver);
        super.onDestroyView();
    }

}
