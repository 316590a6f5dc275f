/*
 * Adds the most recent screen name from ActivityTracker to a caught crash report under the
 * _controller key.
 */
package app.crash.activity;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;

import java.util.HashMap;
import java.util.Map;

public class CrashActivityListener implements IUTCrashCaughtListener {
    public final String controllerKey = "_controller";

    @Override
    public Map<String, Object> onCrashCaught(Thread thread, Throwable throwable) {
        String lastActivity = ActivityTracker.getInstance().getLastActivity();

        Map<String, Object> res = new HashMap<>();
        try {
            // Both an empty history (null) and the '-' placeholder are reported as 'noActivity'.
            if((lastActivity != null) && !lastActivity.equals("-")){
                res.put(controllerKey, lastActivity);
            } else {
                res.put(controllerKey, "noActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
