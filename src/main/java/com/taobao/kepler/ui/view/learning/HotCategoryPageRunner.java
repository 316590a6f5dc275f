/*
 * Wraps a HotCategoryPage in a Runnable whose run calls its loadAndStartEffects, so that call can
 * be scheduled later.
 */
package com.taobao.kepler.ui.view.learning;

final class HotCategoryPageRunner implements Runnable {

    private final HotCategoryPage page;

    private HotCategoryPageRunner(HotCategoryPage page) {
        this.page = page;
    }

    public static Runnable create(HotCategoryPage page) {
        return new HotCategoryPageRunner(page);
    }

    @Override
    public void run() {
        page.loadAndStartEffects();
    }

}
