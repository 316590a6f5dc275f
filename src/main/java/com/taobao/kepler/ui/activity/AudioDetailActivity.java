package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MAudioCourseDTO;

import app.audio2.AudioPlayerManager;

/**
 * Audio course detail: shows the course that launchDTO hands over (name, lecturer, description,
 * update time) and plays or pauses its audio with the shared player.
 */
public class AudioDetailActivity extends BaseActivity {

    private MAudioCourseDTO mAudioCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        mAudioCourse = parserDTO();
        if (mAudioCourse == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.audio_name)).setText(mAudioCourse.videoName);
        ((TextView) findViewById(R.id.audio_lector)).setText(mAudioCourse.lectorName);
        ((TextView) findViewById(R.id.audio_desc)).setText(mAudioCourse.desc);
        ((TextView) findViewById(R.id.audio_update_time)).setText(mAudioCourse.updateTime + "更新");
        Button play = findViewById(R.id.audio_play);
        play.setOnClickListener(v -> {
            AudioPlayerManager player = AudioPlayerManager.getInstance();
            if (player.prepared && !player.paused) {
                player.pause();
                play.setText("播放");
            } else if (player.prepared) {
                player.avStart();
                play.setText("暂停");
            } else if (player.prepareAudio(mAudioCourse.videoUrl, 0)) {
                play.setText("暂停");
            }
        });
    }

    @Override
    protected void onDestroy() {
        AudioPlayerManager player = AudioPlayerManager.getInstance();
        if (player.prepared && !player.paused) {
            player.pause();
        }
        super.onDestroy();
    }
}
