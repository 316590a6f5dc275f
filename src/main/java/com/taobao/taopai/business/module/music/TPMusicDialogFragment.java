/*
 * Runs a bottom dialog for choosing and trimming a background track. With no track it shows an add
 * panel; with a track it loads a player and lets the user set in and out points on a
 * SeekLineLayout. Picking or changing music opens a picker activity, and its result goes to
 * initData, which runs through musicSelected and setupPlayer to rebuild the timeline and create a
 * new player. Every save goes through saveMusic, which writes the trim into the MusicInfo and
 * passes it to the registered callback; a null MusicInfo means the music was removed.
 */
package com.taobao.taopai.business.module.music;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.music.TPSelectMusicActivity;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.DimenRes2;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.DrabelorStyles;
import com.taobao.taopai.business.ut.VideoRecordTracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.audio2.AudioPlayListener;
import app.audio2.SimpleMusicPlayer;

/**
 * 编辑音乐时间轴
 */
public class TPMusicDialogFragment extends DialogFragment implements View.OnClickListener {

    public static String TP_MUSIC_STARTMS_ID = "tp_music_startms_id";
    /**
     * Argument key under which the caller supplies the MusicInfo; onCreate reads it directly.
     */
    public static String TP_MUSIC_MUSIC_INFO = "music_info";
    public SimpleMusicPlayer audioPlayer;
    public RelativeLayout dealMusicLayout, addMusicLayout;
    public TextView backView, confirmView, addMusicView, startTimeTipView, endTimeTipView, titleView;

    public MusicInfo musicInfo;
    public DrabelorParams enterParams;
    /**
     * The value no_category stops musicSelected from saving automatically; the value is also sent
     * with confirm tracking.
     */
    public String categoryName = "";
    public MusicSaveCallback musicCallback;
    public SeekLineLayout seekLineLayout;
    /**
     * Records whether audio was playing at pause, so onResume restarts only a track that was
     * already playing.
     */
    public boolean wasPlayingOnPause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, DrabelorStyles.Theme_Drabelor_Dialog_Bottom_Translucent);
        // getArguments() must be non-null here. enterParams must also be present whenever a track
        // is shown, since setupPlayer reads its maximum duration.
        musicInfo = (MusicInfo) getArguments().getSerializable(TP_MUSIC_MUSIC_INFO);
        enterParams = (DrabelorParams) getArguments().getSerializable("drabelor_enter_param");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes2.drabelor_dialog_fragment_music, container, false);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the final trim when the view is torn down, so closing the dialog by an outside
        // touch still keeps the selection; with no track a null save clears it.
        if (musicCallback != null) {
            if (musicInfo != null) {
                saveMusic(musicInfo, null, seekLineLayout.getLeftProgress(), seekLineLayout.getRightProgress(), seekLineLayout.getScrollPos());
            } else {
                saveMusic(null, null, 0, 0, 0);
            }
        }
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
            audioPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Pins the dialog to the bottom edge at full screen width, with a fixed height taken from
        // a dimension resource.
        int dialogHeight = this.getResources().getDimensionPixelSize(DimenRes2.drabelor_music_dialog_height);
        params.height = dialogHeight;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backView = (TextView) view.findViewById(IdRes2.fragment_dealmusic_back_textview);
        confirmView = (TextView) view.findViewById(IdRes2.fragment_dealmusic_confim_textview);
        startTimeTipView = (TextView) view.findViewById(IdRes2.fragment_dealmusic_starttime_tip_textview);
        endTimeTipView = (TextView) view.findViewById(IdRes2.fragment_dealmusic_endtime_tip_textview);
        backView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        view.findViewById(IdRes2.fragment_changemusic_textview).setOnClickListener(this);
        seekLineLayout = (SeekLineLayout) view.findViewById(IdRes2.music_edit_seeklinelayout);

        dealMusicLayout = (RelativeLayout) view.findViewById(IdRes2.fragment_dealmusic_layout);
        addMusicLayout = (RelativeLayout) view.findViewById(IdRes2.fragment_addmusic_layout);
        addMusicView = (TextView) view.findViewById(IdRes2.fragment_addmusic_textview);
        addMusicView.setOnClickListener(this);
        titleView = (TextView) view.findViewById(IdRes2.fragment_dealmusic_title);
        // initData runs last because it needs every view looked up above, including
        // seekLineLayout, which setupPlayer uses.
        initData();
    }


    /**
     * With a track, sets up playback and shows the trim panel, titled with the track name (empty
     * when the name is null); otherwise shows only the add panel.
     */
    public final void initData() {
        if (musicInfo != null) {
            musicSelected(musicInfo, null);
            dealMusicLayout.setVisibility(View.VISIBLE);
            addMusicLayout.setVisibility(View.GONE);
            String musicName = musicInfo.name;
            if (musicName == null) {
                musicName = "";
            }
            titleView.setText(getString(StringIds.drabelor_current_music) + musicName);
        } else {
            dealMusicLayout.setVisibility(View.GONE);
            addMusicLayout.setVisibility(View.VISIBLE);
            titleView.setText(getString(StringIds.drabelor_music));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.fragment_dealmusic_back_textview) {
            // Back drops the current track: the panel returns to the add state, the player is
            // reset, and a null save tells the callback the music was removed.
            musicInfo = null;
            initData();
            audioPlayer.reset();
            saveMusic(null, null, 0, 0, 0);
        } else if (id == IdRes2.fragment_dealmusic_confim_textview) {
            VideoRecordTracker.TRACKER.musicConfirmClick(musicInfo.musicId, categoryName);
            // The confirmed trim comes from the timeline's left and right handles and its scroll
            // offset, read before the dialog closes.
            saveMusic(musicInfo, null, seekLineLayout.getLeftProgress(),
                seekLineLayout.getRightProgress(), seekLineLayout.getScrollPos());
            dismissAllowingStateLoss();
        } else if (id == IdRes2.fragment_changemusic_textview
            || id == IdRes2.fragment_addmusic_textview) {
            openMusicSelect();
            VideoRecordTracker.TRACKER.onMusicEditPanel(enterParams);
        }
    }

    public final void openMusicSelect() {
        Intent intent = new Intent(getContext(), TPSelectMusicActivity.class);
        intent.putExtra("drabelor_enter_param", enterParams);
        // Request code 5 must match the check in onActivityResult.
        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current track in place.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 5) {
                musicInfo = (MusicInfo) data.getSerializableExtra("music_info");
                categoryName = data.getStringExtra("selected_category_name");
                initData();
            }
        }
    }

    public void registerTpMusicFragment(MusicSaveCallback callback) {
        musicCallback = callback;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void musicSelected(MusicInfo musicInfo, String timeQuery) {
        this.musicInfo = musicInfo;
        setupPlayer(musicInfo);
        if (!TextUtils.equals(categoryName, "no_category")) {
            // The first save covers the whole track, from 0 to its duration, with no scroll
            // offset.
            saveMusic(musicInfo, timeQuery, 0, this.musicInfo.duration, 0);
        }
    }

    public final void setupPlayer(MusicInfo musicInfo) {
        // A track with no trim attributes starts with in, out and scroll all at 0.
        if (musicInfo.musicAttr == null) {
            musicInfo.musicAttr = new MusicInfo.MusicAttr();
            musicInfo.musicAttr.in = 0;
            musicInfo.musicAttr.out = 0;
            musicInfo.musicAttr.scroll = 0;
        }
        // The maximum duration comes in seconds and is turned into milliseconds, so 15 s becomes
        // 15000.
        seekLineLayout.initData(null, musicInfo.duration,
            enterParams.getMaxDurationS() * 1000, musicInfo.musicAttr.in, musicInfo.musicAttr.out,
            musicInfo.musicAttr.scroll, false);
        seekLineLayout.setSeekTimelineCallback(new SeekLineLayout.SeekTimelineCallback() {
            @Override
            public void reachMin(long duration) {
            }

            @Override
            public void seekTo(int progress) {
                // While a handle is being dragged, playback pauses and both time labels follow the
                // handles.
                audioPlayer.pause();
                startTimeTipView.setText(formatMiliLongToString(Long.valueOf(seekLineLayout.getLeftProgress())));
                endTimeTipView.setText(formatMiliLongToString(Long.valueOf(seekLineLayout.getRightProgress())));
            }

            @Override
            public void restart(int progress, boolean isChangeLeft) {
                // When dragging ends, playback jumps to the reported progress and starts again.
                audioPlayer.seekTo(progress);
                audioPlayer.start();
                startTimeTipView.setText(formatMiliLongToString(Long.valueOf(seekLineLayout.getLeftProgress(isChangeLeft))));
                endTimeTipView.setText(formatMiliLongToString(Long.valueOf(seekLineLayout.getRightProgress(isChangeLeft))));
            }
        });
        // The old player is released before a new one is made, so switching tracks does not leave
        // two players holding audio.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        audioPlayer = new SimpleMusicPlayer(new PlayerEventListener());
        audioPlayer.setAutoStart(false);
        audioPlayer.playAudio(musicInfo.filePath, true);
    }

    public final void saveMusic(MusicInfo musicInfo, String category, float inMillisec,
                           float outMillisec, float scrollPos) {
        if (musicCallback == null) {
            return;
        }
        if (musicInfo != null) {
            // A new MusicAttr replaces the old one, and the float positions are truncated toward
            // zero, so 1234.9f becomes 1234.
            musicInfo.musicAttr = new MusicInfo.MusicAttr();
            musicInfo.musicAttr.in = (long) inMillisec;
            musicInfo.musicAttr.out = (long) outMillisec;
            musicInfo.musicAttr.scroll = (long) scrollPos;
        }

        musicCallback.save(musicInfo, category);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside dismisses the dialog, which leads to the save in onDestroyView; a
        // dimAmount of 0 leaves the screen behind undimmed.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0;
        window.setAttributes(params);
        // requestFeature must run before the window's content is set, which is why it is called
        // while the dialog is being built.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Mirrors player events onto the timeline: progress moves its cursor, and play and pause
     * switch its playing indicator.
     */
    public class PlayerEventListener implements AudioPlayListener {

        @Override
        public void audioReleased(int id) {

        }

        @Override
        public void audioComplete(int id) {
        }

        @Override
        public void audioPrepared(int id) {
            audioPlayer.getDurationS();
        }

        @Override
        public void audioReset(int id) {

        }

        @Override
        public void audioProgress(int id, long progress) {
            if (seekLineLayout != null) {
                // The cast applies before the division, so progress is first narrowed to int and
                // then divided by 1000; 12345 becomes 12.
                seekLineLayout.updateCurrentTimeMillis((int) progress / 1000);
            }
        }

        @Override
        public void audioPause(int id) {
            if (seekLineLayout != null) {
                seekLineLayout.setTargetPlaying(false);
            }
        }

        @Override
        public void audioPlay(int id) {
            if (seekLineLayout != null) {
                seekLineLayout.setTargetPlaying(true);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            // The flag is cleared first, so an earlier pause cannot cause a restart when the
            // player was idle.
            wasPlayingOnPause = false;
            if (audioPlayer.isPlaying()) {
                wasPlayingOnPause = true;
            }
            audioPlayer.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioPlayer != null && wasPlayingOnPause) {
            audioPlayer.start();
        }

    }

    /**
     * Formats milliseconds as minutes and seconds. Zero returns 00:00 directly, and minutes wrap
     * every hour, so 75000 ms gives 01:15 and so does 3675000 ms.
     */
    public static String formatMiliLongToString(Long time) {
        if (0 != time) {
            DateFormat fmt = new SimpleDateFormat("mm:ss");
            fmt.setTimeZone(TimeZone.getTimeZone("UTC+8"));
            Date d = new Date(time);
            return fmt.format(d);
        }
        return "00:00";
    }

    /**
     * Gets the chosen track with its trim in musicAttr, or null when the music is removed; the
     * second argument is saveMusic's category, passed through unchanged.
     */
    public interface MusicSaveCallback {
        void save(MusicInfo musicInfo, String timeQuery);
    }
}
