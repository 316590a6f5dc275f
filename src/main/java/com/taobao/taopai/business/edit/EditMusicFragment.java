/*
 * Runs the music step of the editor: adding, replacing or deleting a background track, choosing
 * which part of it plays on a trim line, and setting the music and original audio volumes. Views
 * are bound in onCreateView and editorModel2 is fetched in onActivityCreated. Every later handler
 * reads both, so they rely on that order. Music is picked on a separate page opened with request
 * code 5, and the result returns through onActivityResult. onAudioTrackChanged and
 * onTimelineChanged refresh the panels and trim line from the model, while player callbacks keep
 * the trim line's playback marker in step.
 */
package com.taobao.taopai.business.edit;

import app.media.AbstractPlayer;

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

import project.compat.ProjectCompat;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.module.music.TPMusicDialogFragment;
import com.taobao.drabelor.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.tixel.dom.v1.AudioTrack;

import app.common.DrabelorUrls;

import app.controller.ControllerHolder;

import app.media3.VideoPlayer;

public class EditMusicFragment extends TPEditFeatureBaseFragment implements View.OnClickListener {



    /**
     * The entry params read back in onCreate. They supply the maximum duration passed to the trim
     * line.
     */
    public DrabelorParams drabelorParams;

    public static EditMusicFragment newInstance(DrabelorParams params) {
        Bundle args = new Bundle();
        // This key must match the one onCreate reads back.
        args.putSerializable("drabelor_enter_param", params);
        EditMusicFragment fragment = new EditMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drabelorParams = (DrabelorParams) getArguments().getSerializable("drabelor_enter_param");
    }

    public View noMusicView;
    public View withMusicView;

    public TextView addMusicView;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView deleteMusicView;
    public TextView changeMusicView;

    public SeekBar musicVolumeBar;
    public SeekBar originalVolumeBar;
    public TextView musicVolumeText;
    public TextView originalVolumeText;

    public EditorModel editorModel2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.tp_edit_music_fragment, container, false);
        noMusicView = view.findViewById(IdRes2.rl_no_music);
        withMusicView = view.findViewById(IdRes2.rl_with_music);

        addMusicView = (TextView) view.findViewById(IdRes2.tv_add_music);
        startTimeView = (TextView) view.findViewById(IdRes2.tv_start_time);
        endTimeView = (TextView) view.findViewById(IdRes2.tv_end_time);
        deleteMusicView = (TextView) view.findViewById(IdRes2.tv_music_delete);
        changeMusicView = (TextView) view.findViewById(IdRes2.tv_music_change);
        musicVolumeBar = (SeekBar) view.findViewById(IdRes2.seek_music_sound);
        originalVolumeBar = (SeekBar) view.findViewById(IdRes2.seek_original_sound);
        musicVolumeText = (TextView) view.findViewById(IdRes2.text_music_sound);
        originalVolumeText = (TextView) view.findViewById(IdRes2.text_original_sound);

        addMusicView.setOnClickListener(this);
        deleteMusicView.setOnClickListener(this);
        changeMusicView.setOnClickListener(this);

        seekLineLayout = (SeekLineLayout) view.findViewById(IdRes2.edit_music_seeklinelayout);
        seekLineLayout.setAutoPlay(true);
        seekLineLayout.setSeekTimelineCallback(new SeekLineLayout.SeekTimelineCallback() {

            @Override
            public void restart(int progress, boolean fromUser) {
                // When a trim-line change ends, the chosen start, end and scroll position go to
                // the music track and playback resumes. If the music bar is enabled, meaning the
                // track has a duration, the timeline restarts from 0. Both time labels are then
                // refreshed.
                editorModel2.setMusicTrackStartTimeMillis(progress, seekLineLayout.getRightProgress(fromUser), seekLineLayout.getScrollPos(fromUser));
                editorModel2.getTimeline().play();
                if (musicVolumeBar.isEnabled()) {
                    editorModel2.getTimeline().seekTo(0.0f);
                }
                startTimeView.setText(TPMusicDialogFragment.formatMiliLongToString(seekLineLayout.getLeftProgress(fromUser)));
                endTimeView.setText(TPMusicDialogFragment.formatMiliLongToString(seekLineLayout.getRightProgress(fromUser)));

            }

            @Override
            public void seekTo(int progress) {
                // While the handles are dragged, playback pauses and only the labels follow them.
                editorModel2.getTimeline().pause();
                startTimeView.setText(TPMusicDialogFragment.formatMiliLongToString(seekLineLayout.getLeftProgress()));
                endTimeView.setText(TPMusicDialogFragment.formatMiliLongToString(seekLineLayout.getRightProgress()));
            }

            @Override
            public void reachMin(long mintime) {

            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Add and change both open the music page. The flag only picks which TPUTUtil call is
        // made.
        if (id == IdRes2.tv_add_music) {
            openEvneVia(false);
        } else if (id == IdRes2.tv_music_change) {
            openEvneVia(true);
        } else if (id == IdRes2.tv_music_delete) {
            deleteMusic();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        editorModel2 = getEditorModel();
        // The original-audio bar starts at the primary track volume times 100, so 0.8 shows 80.
        // When the project needs no audio, the bar is disabled at 0. Progress is set before the
        // listeners exist, so neither value is written back to the model.
        if (editorModel2 == null || editorModel2.getNeedAudio()) {
            originalVolumeBar.setProgress((int) (editorModel2.getPrimaryTrackAudioVolume() * 100f));
        } else {
            setOriginalControlsEnabled(false);
            originalVolumeBar.setProgress(0);
        }

        setupVolumeListeners();
        // This runs after the listeners are attached. When updateSeekLine changes the music bar's
        // progress, that value is written back to the music track volume.
        onAudioTrackChanged();
    }

    public SeekLineLayout seekLineLayout;


    private void openEvneVia(boolean switchMusic) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Request code 5 must match the case in onActivityResult that routes the chosen music back
        // here.
        ControllerHolder.getInstance(activity).nextTo(this,
                DrabelorUrls.SELECT_MUSIC_PAGE_URL,
                getArguments(), 5, "musicChoose");
        if (switchMusic) {
            TPUTUtil.editMusicReplaced();
        }else {
            TPUTUtil.onMusicAdd();
        }
    }

    private void deleteMusic() {

        // The track is handed to TPUTUtil before it is removed.
        TPUTUtil.onDeleteMusic(editorModel2.getMusicTrack());
        editorModel2.deleteMusicTrack();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The code passed when the music page was opened.
            case 5:
                handleMusicResult(resultCode, data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void handleMusicResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        MusicInfo bean = (MusicInfo) data.getSerializableExtra("music_info");

        // A null extra is still passed to the model. Only the TPUTUtil call is skipped for it.
        editorModel2.setMusicTrack(bean);
        if(null != bean)
        TPUTUtil.editMusicSelected(bean);

    }

    @Override
    public void onAudioTrackChanged() {
        // True when no music is set: the add panel shows and the track panel hides.
        boolean visible =  editorModel2.isMusicTrackEmpty();
        noMusicView.setVisibility(visible ? View.VISIBLE : View.GONE);
        withMusicView.setVisibility(visible ? View.GONE : View.VISIBLE);

        updateSeekLine();
        updateTimeLabels();
    }


    private void updateSeekLine() {

        AudioTrack track = editorModel2.getMusicTrack();
        // Metadata duration is in seconds and is used when non-zero, so 12.5 gives 12500 ms.
        // Otherwise the content duration in ms is used.
        float metadataDuration = ProjectCompat.getMetadata(track).duration;
        long totalDuration = metadataDuration == 0
                ? (long) ProjectCompat.getContentDurationMillis(track)
                : (long) (metadataDuration * 1000);
        // With a zero duration, the music bar is disabled and set to 0, which through its listener
        // sets the music volume to 0 if the bar held another value. The end label is also hidden.
        if (totalDuration == 0) {
            setMusicControlsEnabled(false);
            musicVolumeBar.setProgress(0);
            endTimeView.setVisibility(View.GONE);
        } else {
            setMusicControlsEnabled(true);
            endTimeView.setVisibility(View.VISIBLE);
            musicVolumeBar.setProgress((int) (editorModel2.getMusicTrackAudioVolume() * 100f));
        }


        int scrollMillis = ProjectCompat.getScrollMillis(track);
        int mClipStart = ProjectCompat.getAudioTimeRangeStartMillis(track);
        int mClipEnd = ProjectCompat.getAudioTimeRangeEndMillis(track);

        // The trim line gets the full length, a cap from the entry params converted to ms (15 s
        // gives 15000), the current clip start and end, and the scroll offset.
        seekLineLayout.initData(null, totalDuration, drabelorParams.getMaxDurationS() * 1000, mClipStart, mClipEnd,
                scrollMillis,false);


    }

    private void updateTimeLabels() {
        // The end label is the clip start plus the timeline length. For example, a left handle at
        // 3000 ms with a 15000 ms timeline labels 3000 and 18000.
        int duration = editorModel2.getTimeline().getDurationMillis();
        int clipStart = (int) seekLineLayout.getLeftProgress();
        startTimeView.setText(TPMusicDialogFragment.formatMiliLongToString((long) clipStart));
        endTimeView.setText(TPMusicDialogFragment.formatMiliLongToString((long) (clipStart + duration)));
    }


    private void setupVolumeListeners() {
        musicVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to a volume by dividing by 100, so 50 gives 0.5. This also fires
                // for progress set by code, not only by the user.
                editorModel2.setMusicTrackAudioVolume(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        originalVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same mapping, applied to the primary track's own audio.
                editorModel2.setPrimaryTrackAudioVolume(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setMusicControlsEnabled(boolean enabled) {
        musicVolumeBar.setEnabled(enabled);
        musicVolumeText.setEnabled(enabled);
    }

    private void setOriginalControlsEnabled(boolean enabled) {
        originalVolumeBar.setEnabled(enabled);
        originalVolumeText.setEnabled(enabled);
    }


    @Override
    public void onFeatureEntered() {
        TPUTUtil.MusicEntryClick();
    }


    /**
     * The last playback time seen by onTimeChanged, in ms. It starts at 0.
     */
    public int lastTimeMillis;

    @Override
    public void onPlayerStateChange(AbstractPlayer player) {
        if (player.isPlaying()) {
            seekLineLayout.setTargetPlaying(true);
        } else {
            seekLineLayout.setTargetPlaying(false);
        }
    }

    @Override
    public void onPrimaryCompletion() {
        super.onPrimaryCompletion();
        if (seekLineLayout!=null){
            seekLineLayout.positionAnim();
        }
    }

    @Override
    public void onTimeChanged(AbstractPlayer player, long timeUs) {
        super.onTimeChanged(player, timeUs);
        // This requires the player to be a VideoPlayer, because the cast fails for any other
        // player type.
        int currentTimeMillis = ((VideoPlayer) player).getCurrentTimeMillis(1);
        // Playback jumped back to the start: restart the seek line animation
        if (currentTimeMillis < lastTimeMillis){
            if (seekLineLayout!=null) {
                seekLineLayout.positionAnim();
            }
        }
        // Stored after the check, so the next call compares against this time. For example, 14800
        // followed by 120 restarts the animation.
        lastTimeMillis = currentTimeMillis;
    }

    @Override
    public void onTimelineChanged() {
        // Only the trim line is rebuilt. The panels and time labels are left as they are.
        updateSeekLine();
    }
}
