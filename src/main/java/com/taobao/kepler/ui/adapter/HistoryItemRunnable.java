package com.taobao.kepler.ui.adapter;

/**
 * Runs the history holder's showExplainOnFirstUse. The holder is fixed when create is called.
 */
final class HistoryItemRunnable implements Runnable {
    private final LandscapeCompareAdapter.HistoryItemHolder holder;

    private HistoryItemRunnable(LandscapeCompareAdapter.HistoryItemHolder historyItemHolder) {
        this.holder = historyItemHolder;
    }

    public static Runnable create(LandscapeCompareAdapter.HistoryItemHolder historyItemHolder) {
        return new HistoryItemRunnable(historyItemHolder);
    }

    @Override
    public void run() {
        this.holder.showExplainOnFirstUse();
    }
}
