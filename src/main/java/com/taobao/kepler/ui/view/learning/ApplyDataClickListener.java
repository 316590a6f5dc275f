package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.LiveDTO;

/**
 * Click handler that holds one LiveDTO for a HotLiveAndAudio and passes it, with the clicked view,
 * back to that view on every click.
 */
final class ApplyDataClickListener implements View.OnClickListener {
    private final HotLiveAndAudio audio;
    private final LiveDTO item;

    private ApplyDataClickListener(HotLiveAndAudio audio, LiveDTO item) {
        this.audio = audio;
        this.item = item;
    }

    public static View.OnClickListener create(HotLiveAndAudio audio, LiveDTO item) {
        return new ApplyDataClickListener(audio, item);
    }

    @Override public void onClick(android.view.View viewParam) {
        audio._lambda$applyData$169(item, viewParam);
    }
}
