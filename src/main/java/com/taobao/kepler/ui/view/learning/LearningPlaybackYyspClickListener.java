package com.taobao.kepler.ui.view.learning;

import android.view.View;

import com.taobao.kepler.network.model.LiveProductGroupDTO;

/**
 * Click handler that holds one LiveProductGroupDTO for a LearningPlaybackPage, so each Yysp cell
 * opens its own product list.
 */
final class LearningPlaybackYyspClickListener implements View.OnClickListener {
    private final LearningPlaybackPage page;
    private final LiveProductGroupDTO item;

    private LearningPlaybackYyspClickListener(LearningPlaybackPage page, LiveProductGroupDTO item) {
        this.page = page;
        this.item = item;
    }

    public static View.OnClickListener create(LearningPlaybackPage page, LiveProductGroupDTO item) {
        return new LearningPlaybackYyspClickListener(page, item);
    }

    @Override public void onClick(android.view.View viewParam) {
        page.startActivity(item);
    }
}
