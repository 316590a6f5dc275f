/*
 * Runnable that holds one HotSection and calls its loadDataDelayed each time it runs.
 */
package com.taobao.kepler.ui.view.learning;

final class HotSectionFinishInflateRunnable implements Runnable {
    private final HotSection section;

    private HotSectionFinishInflateRunnable(HotSection section) {
        this.section = section;
    }

    /**
     * Returns a new task bound to the given section.
     */
    public static Runnable create(HotSection section) {
        return new HotSectionFinishInflateRunnable(section);
    }

    @Override public void run() {
        section.loadDataDelayed();
    }
}
