package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.AudioDetailBinding;
import com.taobao.kepler.network.model.MAudioCourseDTO;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponse;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.rx.RxRequest;

import app.audio2.AudioPlayerManager;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Audio course detail: the course that launchDTO hands over is fetched by id and bound to
 * activity_audio_detail (description, update time, play count); the controls play or pause its
 * audio with the shared player and step 15 s back or forward.
 */
public class AudioDetailActivity extends BaseActivity {

    private static final long STEP_MS = 15000;

    private MAudioCourseDTO mAudioCourse;
    private AudioDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_audio_detail, null);
        mBinding = AudioDetailBinding.bind(root);
        setContentView(root);
        mAudioCourse = parserDTO();
        if (mAudioCourse == null) {
            finish();
            return;
        }
        mBinding.toolbar.setTitle(mAudioCourse.videoName);
        mBinding.audioPlay.setOnClickListener(v -> togglePlay());
        mBinding.audioRew.setOnClickListener(v -> step(-STEP_MS));
        mBinding.audioFfwd.setOnClickListener(v -> step(STEP_MS));
        RxRequest.getcoursedetailbyidRequest(mAudioCourse.id == null ? 0 : mAudioCourse.id)
                .subscribe(this::showDetail, e -> { });
    }

    private void showDetail(MtopResponse response) {
        BaseOutDo out = MtopConvert.jsonToOutputDO(response.getBytedata(), GetcoursedetailbyidResponse.class);
        GetcoursedetailbyidResponseData data = out == null ? null : (GetcoursedetailbyidResponseData) out.getData();
        if (data == null) {
            return;
        }
        mBinding.setData(data);
        mBinding.executePendingBindings();
        if (data.imgUrl != null) {
            Glide.with(this).load(data.imgUrl).into(mBinding.detailImage);
        }
    }

    private void togglePlay() {
        AudioPlayerManager player = AudioPlayerManager.getInstance();
        if (player.prepared && !player.paused) {
            player.pause();
            mBinding.audioPlay.setImageResource(R.drawable.play);
        } else if (player.prepared) {
            player.avStart();
            mBinding.audioPlay.setImageResource(R.drawable.pause_status);
        } else if (player.prepareAudio(mAudioCourse.videoUrl, 0)) {
            mBinding.audioPlay.setImageResource(R.drawable.pause_status);
        }
    }

    private void step(long deltaMs) {
        AudioPlayerManager player = AudioPlayerManager.getInstance();
        if (player.prepared) {
            player.seekTo(Math.max(0, Math.min(player.getDuration(), player.getCurrentPosition() + deltaMs)));
        }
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
