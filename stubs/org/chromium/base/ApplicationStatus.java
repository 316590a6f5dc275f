// Stand-in for the web engine's activity tracker (org.chromium.base.ApplicationStatus): the last
// focused activity, per-activity states, the window-focus listeners and the app's visibility (g, d).
package org.chromium.base;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ApplicationStatus {
    private static final Map<Activity, Integer> states = new WeakHashMap<>();
    private static List<Object> windowFocusListeners;
    private static Activity lastTrackedFocusedActivity;

    public static List<Object> getWindowFocusListeners() {
        return windowFocusListeners;
    }

    public static Activity getLastTrackedFocusedActivity() {
        return lastTrackedFocusedActivity;
    }

    public static void setLastTrackedFocusedActivity(Activity activity) {
        lastTrackedFocusedActivity = activity;
    }

    /** 0 for an activity whose state was never recorded. */
    public static int getStateForActivity(Activity activity) {
        Integer state = states.get(activity);
        return state == null ? 0 : state;
    }

    private static volatile boolean lastVisible;
    private static volatile long backgroundTime;

    /** Whether the app is visible now (process importance visible or better). */
    public static boolean g() {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        boolean visible = info.importance <= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        if (lastVisible && !visible) {
            backgroundTime = System.currentTimeMillis();
        }
        lastVisible = visible;
        return visible;
    }

    /** When g() last saw the app leave the foreground (ms), 0 if never. */
    public static long d() {
        return backgroundTime;
    }
}
