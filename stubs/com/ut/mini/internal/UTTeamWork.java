// Stand-in for the analytics SDK's team-work entry (com.ut.mini.internal.UTTeamWork): exposure tracking
// of a page is started by writing it to the log.
package com.ut.mini.internal;

import android.app.Activity;
import android.util.Log;

public class UTTeamWork {
    private static final UTTeamWork INSTANCE = new UTTeamWork();

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    public void startExpoTrack(Activity activity) {
        Log.i("UTTeamWork", "startExpoTrack " + (activity != null ? activity.getClass().getName() : null));
    }
}
