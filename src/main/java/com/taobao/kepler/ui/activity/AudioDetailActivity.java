/*
 * onCreate binds the layout, reads the course, starts the service, wires the three controls and
 * requests the detail; showDetail binds the reply. The play and step handlers work on the
 * service's shared instance. holdsThisCourse decides by id whether that instance currently holds
 * this course. togglePlay installs a new listener on each tap, and onDestroy removes it.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.taobao.kepler.MediaAudioPlayerService;
import com.taobao.kepler.R;
import com.taobao.kepler.audio.AudioItem;
import com.taobao.kepler.audio.AudioListener;
import com.taobao.kepler.databinding.AudioDetailBinding;
import com.taobao.kepler.network.model.MAudioCourseDTO;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponse;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.rx.RxRequest;

import java.util.Objects;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Audio course detail: the course that launchDTO hands over is fetched by id and bound to
 * activity_audio_detail (description, update time, play count); the controls play or pause its
 * audio with the background audio service (started here, so playing goes on after the screen
 * closes) and step 15 s back or forward.
 */
public class AudioDetailActivity extends BaseActivity {

    /**
     * Seek step in milliseconds; 15000 ms is 15 s. It is passed negated for rewind.
     */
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
        // Without a course there is nothing to fetch or play, so the screen closes; the return
        // stops the service start and control wiring from running with a null course.
        if (mAudioCourse == null) {
            finish();
            return;
        }
        startService(new Intent(this, MediaAudioPlayerService.class));
        mBinding.toolbar.setTitle(mAudioCourse.videoName);
        mBinding.audioPlay.setOnClickListener(v -> togglePlay());
        mBinding.audioRew.setOnClickListener(v -> step(-STEP_MS));
        mBinding.audioFfwd.setOnClickListener(v -> step(STEP_MS));
        // The null check is needed because the ternary unboxes id, so a null id would throw; a
        // course without an id is requested as 0. bindToLifecycle ends the request with the
        // activity, and errors are ignored, which leaves the fields unbound.
        RxRequest.getcoursedetailbyidRequest(mAudioCourse.id == null ? 0 : mAudioCourse.id)
                .compose(this.<MtopResponse>bindToLifecycle())
                .subscribe(this::showDetail, e -> { });
    }

    private void showDetail(MtopResponse response) {
        // A reply that parses to null, or carries no data, leaves the layout as it was.
        BaseOutDo out = MtopConvert.jsonToOutputDO(response.getBytedata(), GetcoursedetailbyidResponse.class);
        GetcoursedetailbyidResponseData data = out == null ? null : (GetcoursedetailbyidResponseData) out.getData();
        if (data == null) {
            return;
        }
        mBinding.setData(data);
        // Applies the bound data immediately instead of on the next frame.
        mBinding.executePendingBindings();
        if (data.imgUrl != null) {
            Glide.with(this).load(data.imgUrl).into(mBinding.detailImage);
        }
    }

    /** True when the service holds this screen's course (handed over as its playing data). */
    private boolean holdsThisCourse(MediaAudioPlayerService player) {
        Object dto = player.getPlayingDto();
        // Objects.equals counts two null ids as equal, so a course with no id matches any playing
        // MAudioCourseDTO whose id is also null.
        return dto instanceof MAudioCourseDTO && Objects.equals(((MAudioCourseDTO) dto).id, mAudioCourse.id);
    }

    private void togglePlay() {
        final MediaAudioPlayerService player = MediaAudioPlayerService.Companion.getInstance();
        // If the service has no instance yet, the tap is ignored and no listener is set.
        if (player == null) {
            return;
        }
        // Each tap replaces the service's listener, so only this screen's latest listener updates
        // the play button.
        player.setAudioListener(new AudioListener() {
            @Override
            public void onAudioCompleted() {
                mBinding.audioPlay.setImageResource(R.drawable.play);
            }

            @Override
            public void onAudioPrepareReady(boolean restore) {
                // Playback starts as soon as preparation finishes, so the first tap on a new
                // course both prepares and plays it.
                player.start();
            }

            @Override
            public void onAudioPlayStatusChanged() {
                mBinding.audioPlay.setImageResource(player.isPlaying() ? R.drawable.pause_status : R.drawable.play);
            }

            @Override
            public boolean onErrorListener(int what, int extra) {
                mBinding.audioPlay.setImageResource(R.drawable.play);
                return true;
            }
        });
        // There are three cases: this course is playing, so pause; this course is held but paused,
        // so resume; otherwise prepare this course's URL, and start follows in
        // onAudioPrepareReady.
        if (player.isPlaying() && holdsThisCourse(player)) {
            player.pause();
        } else if (holdsThisCourse(player)) {
            player.start();
        } else {
            player.prepareSong(new AudioItem(mAudioCourse.videoUrl, mAudioCourse));
        }
    }

    private void step(long deltaMs) {
        MediaAudioPlayerService player = MediaAudioPlayerService.Companion.getInstance();
        // Seeking happens only when the service holds this course, so these buttons never move
        // another course's audio.
        if (player != null && holdsThisCourse(player)) {
            // The target is clamped to 0..duration. At 10 s, rewind gives max(0, -5000) = 0; at
            // 170 s of a 180 s track, forward gives min(180000, 185000) = 180000.
            player.seekTo((int) Math.max(0, Math.min(player.getDuration(), player.getCurrentPosition() + deltaMs)));
        }
    }

    @Override
    protected void onDestroy() {
        MediaAudioPlayerService player = MediaAudioPlayerService.Companion.getInstance();
        if (player != null) {
            // The service outlives the activity, so clearing the listener stops its callbacks from
            // reaching this destroyed screen's views.
            player.setAudioListener(null);
        }
        super.onDestroy();
    }
}
