package com.taobao.taopai.tracking;

import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;

/**
 * Makes trackers of their own (each with its own chain) that send errors and messages on to the
 * shared tracker.
 */
public final class Trackers {

    private Trackers() {
    }

    public static AbstractTracker newTracker() {
        return new AbstractTracker() {
            @Override
            public void onMessage(String category, String subCategory, Throwable thrown, String detail) {
                TrackerRegistry.TRACKER.sendMessage(category, subCategory, thrown, detail);
            }

            @Override
            public void guardedSendThrowable(int type, Throwable thrown, String subCategory, String detail) {
                TrackerRegistry.TRACKER.sendError(type, thrown, subCategory, detail);
            }
        };
    }
}
