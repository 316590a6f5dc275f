package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.TrainingGroupDTO;

/**
 * Click handler that holds one TrainingGroupDTO for a LearningPlaybackPage, so each Zz cell
 * reports its own item and view.
 */
final class LearningPlaybackZzClickListener implements View.OnClickListener {
    private final LearningPlaybackPage page;
    private final TrainingGroupDTO item;

    private LearningPlaybackZzClickListener(LearningPlaybackPage page, TrainingGroupDTO item) {
        this.page = page;
        this.item = item;
    }

    public static View.OnClickListener create(LearningPlaybackPage page, TrainingGroupDTO item) {
        return new LearningPlaybackZzClickListener(page, item);
    }

    @Override public void onClick(android.view.View viewParam) {
        page._lambda$addZzCell$226(item, viewParam);
    }
}
