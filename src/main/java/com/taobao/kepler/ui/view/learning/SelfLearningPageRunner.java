/*
 * Wraps a SelfLearningPage in a Runnable that calls reloadAll; the page's constructor posts one
 * with a 200 ms delay when no cached response was restored.
 */
package com.taobao.kepler.ui.view.learning;

final class SelfLearningPageRunner implements Runnable {

    private final SelfLearningPage page;

    private SelfLearningPageRunner(SelfLearningPage page) {
        this.page = page;
    }

    public static Runnable create(SelfLearningPage page) {
        return new SelfLearningPageRunner(page);
    }

    @Override
    public void run() {
        page.reloadAll();
    }

}
