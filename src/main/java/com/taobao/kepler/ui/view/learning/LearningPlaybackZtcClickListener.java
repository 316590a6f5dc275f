package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.TrainingGroupDTO;

/**
 * Click handler that holds one TrainingGroupDTO for a LearningPlaybackPage, so each Ztc cell
 * reports its own item and view.
 */
final class LearningPlaybackZtcClickListener implements View.OnClickListener {
    private final LearningPlaybackPage page;
    private final TrainingGroupDTO item;

    private LearningPlaybackZtcClickListener(LearningPlaybackPage page, TrainingGroupDTO item) {
        this.page = page;
        this.item = item;
    }

    public static View.OnClickListener create(LearningPlaybackPage page, TrainingGroupDTO item) {
        return new LearningPlaybackZtcClickListener(page, item);
    }

    @Override public void onClick(android.view.View viewParam) {
        page._lambda$addZtcCell$225(item, viewParam);
    }
}
