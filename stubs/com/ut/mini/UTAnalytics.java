// Stand-in for the maker's analytics SDK entry (com.ut.mini.UTAnalytics): the tracker writes events to the log.
package com.ut.mini;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final UTTracker tracker = new UTTracker();

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return tracker;
    }
}
