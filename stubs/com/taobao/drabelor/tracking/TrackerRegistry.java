// Stand-in for the video SDK's tracker registry (drabelor.tracking.TrackerRegistry): the shared tracker that media
// code reports errors and messages to; here they go to the log (no analytics server).
package com.taobao.drabelor.tracking;

import app.log.Logger;

public final class TrackerRegistry {
    private static final String TAG = "MediaTracker";

    public static final AbstractTracker TRACKER = new AbstractTracker() {
        @Override
        public void onMessage(String category, String subCategory, Throwable thrown, String detail) {
            Logger.w(TAG, category + "/" + subCategory + ": " + detail, thrown);
        }

        @Override
        public void guardedSendThrowable(int type, Throwable thrown, String subCategory, String detail) {
            Logger.e(TAG, "error " + type + " " + subCategory + ": " + detail, thrown);
        }
    };

    private TrackerRegistry() {
    }

    public static void sendError(int code, Throwable thrown) {
        TRACKER.sendError(code, thrown);
    }

    public static void sendMessage(String category, String subCategory, String format, Object... args) {
        TRACKER.sendMessage(category, subCategory, format, args);
    }
}
