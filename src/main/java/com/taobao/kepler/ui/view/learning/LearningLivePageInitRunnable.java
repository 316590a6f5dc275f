/*
 * Runnable that holds one LearningLivePage and calls its initViews each time it runs.
 */
package com.taobao.kepler.ui.view.learning;

final class LearningLivePageInitRunnable implements Runnable {
    private final LearningLivePage page;

    private LearningLivePageInitRunnable(LearningLivePage page) {
        this.page = page;
    }

    /**
     * Returns a new task bound to the given page.
     */
    public static Runnable create(LearningLivePage page) {
        return new LearningLivePageInitRunnable(page);
    }

    @Override public void run() {
        page.initViews();
    }
}
