package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.MLiveDTO;

/**
 * Click handler that holds one MLiveDTO for a HotLiveAndAudio and passes it, with the clicked view,
 * back to that view on every click.
 */
final class ApplyDataClickListener implements View.OnClickListener {
    private final HotLiveAndAudio audio;
    private final MLiveDTO item;

    private ApplyDataClickListener(HotLiveAndAudio audio, MLiveDTO item) {
        this.audio = audio;
        this.item = item;
    }

    public static View.OnClickListener create(HotLiveAndAudio audio, MLiveDTO item) {
        return new ApplyDataClickListener(audio, item);
    }

    @Override public void onClick(android.view.View viewParam) {
        audio.onLiveClicked(item, viewParam);
    }
}
