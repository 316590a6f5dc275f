package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.TrainingProductType;

/**
 * Click handler that holds one TrainingProductType for a LearningPlaybackPage, so each Zz cell
 * opens its own product list.
 */
final class LearningPlaybackZzClickListener implements View.OnClickListener {
    private final LearningPlaybackPage page;
    private final TrainingProductType item;

    private LearningPlaybackZzClickListener(LearningPlaybackPage page, TrainingProductType item) {
        this.page = page;
        this.item = item;
    }

    public static View.OnClickListener create(LearningPlaybackPage page, TrainingProductType item) {
        return new LearningPlaybackZzClickListener(page, item);
    }

    @Override public void onClick(android.view.View viewParam) {
        page.startActivity(item);
    }
}
