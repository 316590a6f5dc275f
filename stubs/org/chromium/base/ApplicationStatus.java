// Stand-in for the web engine's activity tracker (org.chromium.base.ApplicationStatus): the last
// focused activity, per-activity states and the window-focus listeners.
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
}
