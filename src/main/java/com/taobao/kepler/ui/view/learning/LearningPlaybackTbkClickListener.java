package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.TrainingProductType;

/**
 * Click handler that holds one TrainingProductType for a LearningPlaybackPage, so each Tbk cell
 * opens its own product list.
 */
final class LearningPlaybackTbkClickListener implements View.OnClickListener {
    private final LearningPlaybackPage page;
    private final TrainingProductType item;

    private LearningPlaybackTbkClickListener(LearningPlaybackPage page, TrainingProductType item) {
        this.page = page;
        this.item = item;
    }

    public static View.OnClickListener create(LearningPlaybackPage page, TrainingProductType item) {
        return new LearningPlaybackTbkClickListener(page, item);
    }

    @Override public void onClick(android.view.View viewParam) {
        page.startActivity(item);
    }
}
