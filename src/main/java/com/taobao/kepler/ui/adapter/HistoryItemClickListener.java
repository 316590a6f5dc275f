package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Forwards each click to the history holder's onQuestionClicked. The holder is fixed when create is
 * called.
 */
final class HistoryItemClickListener implements View.OnClickListener {
    private final LandscapeCompareAdapter.HistoryItemHolder holder;

    private HistoryItemClickListener(LandscapeCompareAdapter.HistoryItemHolder historyItemHolder) {
        this.holder = historyItemHolder;
    }

    public static View.OnClickListener create(LandscapeCompareAdapter.HistoryItemHolder historyItemHolder) {
        return new HistoryItemClickListener(historyItemHolder);
    }

    @Override
    public void onClick(View view) {
        this.holder.onQuestionClicked(view);
    }
}
