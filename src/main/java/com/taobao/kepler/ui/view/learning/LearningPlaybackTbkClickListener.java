package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.TrainingGroupDTO;

/**
 * Click handler that holds one TrainingGroupDTO for a LearningPlaybackPage, so each Tbk cell
 * reports its own item and view.
 */
final class LearningPlaybackTbkClickListener implements View.OnClickListener {
    private final LearningPlaybackPage page;
    private final TrainingGroupDTO item;

    private LearningPlaybackTbkClickListener(LearningPlaybackPage page, TrainingGroupDTO item) {
        this.page = page;
        this.item = item;
    }

    public static View.OnClickListener create(LearningPlaybackPage page, TrainingGroupDTO item) {
        return new LearningPlaybackTbkClickListener(page, item);
    }

    @Override public void onClick(android.view.View viewParam) {
        page._lambda$addTbkCell$227(item, viewParam);
    }
}
