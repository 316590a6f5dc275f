// Stand-in for the image SDK's usage flags (pissarro UsageTracker): whether the crop tool was used in this session;
// page pause/resume reports go to the log.
package com.taobao.android.pissarro.util;

import android.app.Activity;
import android.util.Log;

public class UsageTracker {
    public static final UsageTracker TRACKER = new UsageTracker();

    private static boolean usageCut;

    public static void setIsUsageCut(boolean used) {
        usageCut = used;
    }

    public static boolean isUsageCut() {
        return usageCut;
    }

    public void onActivityResume(Activity activity, Object params) {
        Log.d("UsageTracker", "resume " + activity.getClass().getSimpleName());
    }

    public void onActivityPause(Activity activity) {
        Log.d("UsageTracker", "pause " + activity.getClass().getSimpleName());
    }
}
