/*
 * Runnable that holds one SelfLearningPage and calls its _lambda$initViews$223 each time it runs.
 */
package com.taobao.kepler.ui.view.learning;

final class SelfLearningPageInitRunnable implements Runnable {
    private final SelfLearningPage page;

    private SelfLearningPageInitRunnable(SelfLearningPage page) {
        this.page = page;
    }

    /**
     * Returns a new task bound to the given page.
     */
    public static Runnable create(SelfLearningPage page) {
        return new SelfLearningPageInitRunnable(page);
    }

    @Override public void run() {
        page._lambda$initViews$223();
    }
}
