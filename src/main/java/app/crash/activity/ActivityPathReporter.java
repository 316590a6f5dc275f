/*
 * Supplies crash-report data through CrashDataListener: on a caught crash, onCatch reads the
 * recorded screen path from the shared ActivityTracker and reports it under the _controller_path
 * key, while the other two callbacks contribute nothing.
 */
package app.crash.activity;

import java.util.HashMap;
import java.util.Map;

import crashreport.CrashDataListener;

public class ActivityPathReporter implements CrashDataListener {
    @Override
    public Map<String, String> onCatch() {
        String activityList = ActivityTracker.getInstance().getActivityList();

        Map<String, String> res = new HashMap<>();

        try {
            // Falls back to '-' when the tracker yields no list string, so the key is set in both
            // branches.
            if (activityList != null) {
                res.put("_controller_path", activityList);
            } else {
                res.put("_controller_path", "-");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public Map<String, String> onListener(Map<String, Object> map) {
        return null;
    }

    @Override
    public void onWatch(Map<String, Object> map) {

    }
}
