/*
 * Click handler that binds one MAudioCourseDTO to a HotLiveAndAudio and passes it, with the
 * clicked view, to onAudioClicked on every click.
 */
package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.MAudioCourseDTO;

final class AudioCourseClickListener implements View.OnClickListener {
    private final HotLiveAndAudio audio;
    private final MAudioCourseDTO dto;

    private AudioCourseClickListener(HotLiveAndAudio audio, MAudioCourseDTO dto) {
        this.audio = audio;
        this.dto = dto;
    }

    /**
     * Each call returns a new listener, so each course keeps its own DTO.
     */
    public static View.OnClickListener create(HotLiveAndAudio audio, MAudioCourseDTO dto) {
        return new AudioCourseClickListener(audio, dto);
    }

    @Override public void onClick(android.view.View viewParam) {
        audio.onAudioClicked(dto, viewParam);
    }
}
