/*
 * Runs the music panel of the media editor. The user can add, replace or delete a background
 * track, set the music and original-sound volumes, and choose which stretch of the track plays.
 * onViewCreated pulls the play controller and the audio and video editors from the editor session,
 * binds views and registers editorStateListener. onActivityCreated, which follows it in the
 * fragment lifecycle, primes the volume bars, binds their listeners and draws the panel. A picked
 * track returns through onActivityResult to handleMusicResult, which stores it in the audio
 * editor. The "state_data_externalsource" event redraws the panel through onAudioTrackChanged, and
 * player events drive the seek line.
 */
package com.taobao.taopai.container.edit.impl.modules.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.taobao.taopai.business.R;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.module.music.TPMusicDialogFragment;
import com.taobao.drabelor.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.drabelor.container.edit.control.PlayerController;
import com.taobao.taopai.container.edit.mediaeditor.AudioEditor;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;

import module.EditModule;

import editor2.EditorStateListener;

public final class MusicPanelFragment extends CustomFragment<EditModule> {

    /**
     * Passed to nextTo when opening the selector page and matched in onActivityResult to route the
     * picked track to handleMusicResult.
     */
    private static final int REQUEST_CODE_SELECT_MUSIC = 5;
    /**
     * Registered on the session in onViewCreated and removed in onDestroyView, so its callbacks
     * only reach this panel while its views exist.
     */
    public EditorStateListener editorStateListener = new EditorStateListener() {
        @Override
        public void onPlayStateChanged(String playState, Object value) {
            switch (playState) {
                case "state_player_prepare":
                    if (seekLineLayout != null) {
                        seekLineLayout.positionAnim();
                    }
                    break;
                // The value is cast to int, so this event must carry an Integer. A drop below the
                // last value means playback wrapped round, for example 9000 then 200, and the seek
                // line position animation restarts.
                case "state_player_audio_progress":
                    int current = (int) value;
                    if (current < audioProgress && seekLineLayout != null) {
                        seekLineLayout.positionAnim();
                    }
                    audioProgress = current;
                    break;
                case "state_player_play":
                    if (seekLineLayout != null) {
                        seekLineLayout.setTargetPlaying(true);
                    }
                    break;
                case "state_player_pause":
                    if (seekLineLayout != null) {
                        seekLineLayout.setTargetPlaying(false);
                    }
                    break;
                default:

            }
        }

        @Override
        public void onCommandResponse(String state, Object value) {

        }

        @Override
        public void onEditorDataChanged(String dataState) {
            // Only the external-source change matters here; it redraws the layouts, seek line and
            // times. A null dataState would throw.
            if (dataState.equals("state_data_externalsource")) {
                onAudioTrackChanged();
            }
        }
    };
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Add and change both open the selector and differ only in the tracking calls; delete
            // clears the track directly.
            if (v.getId() == R.id.tv_add_music) {
                openMusicSelector(false);
                TPUTUtil.VideoPreviewUt.musicAdd(getModule().getDrabelorParams());
            } else if (v.getId() == R.id.tv_music_change) {
                openMusicSelector(true);
                TPUTUtil.VideoPreviewUt.musicChange(getModule().getDrabelorParams());
            } else if (v.getId() == R.id.tv_music_delete) {
                removeExternalMusic();
            }
        }
    };
    public View noMusicLayout;
    public View withMusicLayout;
    public TextView addMusicText;
    public SeekLineLayout seekLineLayout;
    public TextView startTimeText;
    public TextView endTimeText;
    public SeekBar musicSoundSeekBar;
    public SeekBar originalSoundSeekBar;
    public TextView musicSoundText;
    public TextView originalSoundText;
    public TextView deleteMusicText;
    public TextView changeMusicText;
    public PlayerController playController;
    /**
     * Last audio progress reported by the player, starting at 0; used only to spot the wrap-round
     * above.
     */
    public int audioProgress;
    public AudioEditor audioEditor;
    public VideoEditor videoEditor;


    @Override
    public void commit() {
        super.commit();
        // The seek line is torn down after the base commit; rollback does the same.
        seekLineLayout.destroy();
    }

    public final void removeExternalMusic() {
        // The returned source is dereferenced for its musicId, so a track must be set when delete
        // is pressed.
        MusicInfo audioSource = audioEditor.getExternalSource();
        TPUTUtil.onDeleteMusic(audioSource.musicId);
        DrabelorParams drabelorParams = getModule().getDrabelorParams();
        TPUTUtil.VideoPreviewUt.musicDelete(drabelorParams, audioSource.musicId);
        audioEditor.setExternalSource(null);
    }

    /**
     * The end time is the start plus the whole video length, because the music covers the full
     * video. For example, left progress 3000 ms with a 15000 ms video gives 3000 and 18000 ms.
     */
    public final void updateTimeText() {
        long videoTotal = videoEditor.getDurationMs();
        long start = seekLineLayout.getLeftProgress();
        long end = start + videoTotal;
        startTimeText.setText(TPMusicDialogFragment.formatMiliLongToString(start));
        endTimeText.setText(TPMusicDialogFragment.formatMiliLongToString(end));
    }

    public final void openMusicSelector(boolean isReplaceMusic) {
        FragmentActivity activity = getActivity();
        // With no attached activity, nothing opens and nothing is tracked.
        if (activity == null) {
            return;
        }

        DrabelorParams params = getModule().getDrabelorParams();
        Bundle bundle = new Bundle();
        bundle.putSerializable("drabelor_enter_param", params);
        // The editor params travel in the bundle so the selector page gets the same session
        // settings; the result comes back with request code 5.
        ControllerHolder.getInstance(activity).nextTo(this, DrabelorUrls.SELECT_MUSIC_PAGE_URL, bundle, REQUEST_CODE_SELECT_MUSIC);
        if (isReplaceMusic) {
            TPUTUtil.editMusicReplaced();
        } else {
            TPUTUtil.onMusicAdd();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With an external track set, the original-sound bar is disabled and shown at 0. Otherwise
        // the 0–1 internal volume is scaled to 0–100, for example 0.8 gives 80. This runs before
        // bindVolumeListeners, so these setProgress calls do not write back into the audio editor.
        if (!audioEditor.isExternalSourceEmpty()) {
            setOriginalSoundEnabled(false);
            originalSoundSeekBar.setProgress(0);
        } else {
            originalSoundSeekBar.setProgress((int) (100 * audioEditor.getInternalVolume()));
        }
        bindVolumeListeners();
        onAudioTrackChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes other than the music request are passed to the base fragment.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_MUSIC:
                handleMusicResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void onAudioTrackChanged() {
        boolean externalSourceEmpty = audioEditor.isExternalSourceEmpty();
        // Exactly one of the two layouts is visible, chosen by whether an external track is set.
        noMusicLayout.setVisibility(externalSourceEmpty ? View.VISIBLE : View.GONE);
        withMusicLayout.setVisibility(externalSourceEmpty ? View.GONE : View.VISIBLE);
        updateSeekLine();
        updateTimeText();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These session objects must be set here because onActivityCreated and every later
        // callback use them.
        MediaEditorSession editorSession = getModule().getEditorSession();
        playController = editorSession.getPlayController();
        audioEditor = editorSession.getAudioEditor();
        videoEditor = editorSession.getVideoEditor();
        editorSession.addObserver(editorStateListener);

        noMusicLayout = view.findViewById(R.id.rl_no_music);
        withMusicLayout = view.findViewById(R.id.rl_with_music);
        addMusicText = view.findViewById(R.id.tv_add_music);
        startTimeText = view.findViewById(R.id.tv_start_time);
        endTimeText = view.findViewById(R.id.tv_end_time);
        deleteMusicText = view.findViewById(R.id.tv_music_delete);
        changeMusicText = view.findViewById(R.id.tv_music_change);
        musicSoundSeekBar = view.findViewById(R.id.seek_music_sound);
        originalSoundSeekBar = view.findViewById(R.id.seek_original_sound);
        musicSoundText = view.findViewById(R.id.text_music_sound);
        originalSoundText = view.findViewById(R.id.text_original_sound);

        addMusicText.setOnClickListener(clickListener);
        deleteMusicText.setOnClickListener(clickListener);
        changeMusicText.setOnClickListener(clickListener);

        seekLineLayout = view.findViewById(R.id.edit_music_seeklinelayout);
        seekLineLayout.setAutoPlay(true);
        seekLineLayout.setSeekTimelineCallback(new SeekLineLayout.SeekTimelineCallback() {
            @Override
            public void reachMin(long duration) {

            }

            @Override
            public void seekTo(int progress) {

                // Dragging pauses playback and only updates the labels; the new interval is
                // applied in restart.
                playController.pause();

                startTimeText.setText(TPMusicDialogFragment.formatMiliLongToString(seekLineLayout.getLeftProgress()));

                // 更新长度文案。
                endTimeText.setText(TPMusicDialogFragment.formatMiliLongToString(seekLineLayout.getRightProgress()));
            }

            @Override
            public void restart(int progress, boolean isDragging) {
                // The chosen interval and scroll position go to the audio editor before playback
                // resumes. The seek to 0 only happens when the music bar is enabled, which
                // updateSeekLine allows only for a track with nonzero duration.
                audioEditor.setAudioInterval(progress, seekLineLayout.getRightProgress(isDragging), seekLineLayout.getScrollPos(isDragging));
                playController.start();
                if (musicSoundSeekBar.isEnabled()) {
                    playController.seekToTime(0);
                }
                startTimeText.setText(TPMusicDialogFragment.formatMiliLongToString(seekLineLayout.getLeftProgress(isDragging)));
                endTimeText.setText(TPMusicDialogFragment.formatMiliLongToString(seekLineLayout.getRightProgress(isDragging)));

            }
        });
    }

    public final void updateSeekLine() {
        DrabelorParams params = getModule().getDrabelorParams();
        MusicInfo externalSource = audioEditor.getExternalSource();
        // A track whose duration is 0 is treated as no track. The maximum duration is converted
        // from seconds to ms, for example 60 gives 60000. The track's saved in, out and scroll
        // values restore its previous interval.
        if (externalSource != null && externalSource.duration != 0) {
            setMusicControlsEnabled(true);
            endTimeText.setVisibility(View.VISIBLE);
            // The listeners are already bound by now, so this setProgress calls setExternalVolume
            // with the value cut to whole percent. For example, 0.555 becomes 55 and then 0.55;
            // the else branch likewise sets the external volume to 0.
            musicSoundSeekBar.setProgress((int) (100 * (audioEditor.getExternalVolume())));
            seekLineLayout.initData(null, externalSource.duration, params.getMaxDurationS() * 1000,
                    externalSource.musicAttr.in, externalSource.musicAttr.out, externalSource.musicAttr.scroll, false);

        } else {
            setMusicControlsEnabled(false);
            musicSoundSeekBar.setProgress(0);
            endTimeText.setVisibility(View.GONE);
            seekLineLayout.initData(null, 0L, params.getMaxDurationS() * 1000, 0L, 0L, 0L, false);
        }
    }

    public final void bindVolumeListeners() {
        musicSoundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps linearly to volume, for example 40 becomes 0.4. fromUser is not
                // checked, so changes made in code also update the editor.
                audioEditor.setExternalVolume((float) progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        originalSoundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioEditor.setInternalVolume((float) progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Only the music volume bar and its label are toggled; the seek line stays active.
     */
    public final void setMusicControlsEnabled(boolean enabled) {
        musicSoundSeekBar.setEnabled(enabled);
        musicSoundText.setEnabled(enabled);
    }

    @Override
    public void rollback() {
        super.rollback();
        seekLineLayout.destroy();
    }

    public final void handleMusicResult(int resultCode, Intent data) {
        // Only a successful result with data is handled. A missing "music_info" extra still clears
        // the track through setExternalSource(null) but skips tracking.
        if (resultCode == Activity.RESULT_OK && data != null) {
            MusicInfo audioSource = (MusicInfo) data.getSerializableExtra("music_info");
            audioEditor.setExternalSource(audioSource);
            if (audioSource != null) {
                TPUTUtil.editMusicSelected(audioSource);
            }
        }
    }

    public final void setOriginalSoundEnabled(boolean enabled) {
        originalSoundSeekBar.setEnabled(enabled);
        originalSoundText.setEnabled(enabled);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.ly_music_panel, null);
    }

    @Override
    public void onDestroyView() {
        // The observer is removed before the base class tears down the views, so no session
        // callback touches released views.
        getModule().getEditorSession().removeObserver(editorStateListener);
        super.onDestroyView();
    }

}
