// Stand-in for the AppMonitor SDK's counter and stat commit API (analytics.AppMonitorRegistry): commits go to the log.
package analytics;

import android.util.Log;

import java.util.Map;

public class AppMonitorRegistry {
    private static final String TAG = "AppMonitor";

    public static class Counter {
        public static void commit(String module, String monitorPoint, String arg, double value) {
            Log.i(TAG, "counter " + module + "/" + monitorPoint + " " + arg + " " + value);
        }
    }

    public static class Stat {
        public static void commit(String module, String monitorPoint, Map<String, String> dvs, Map<String, Double> mvs) {
            Log.i(TAG, "stat " + module + "/" + monitorPoint + " " + dvs + " " + mvs);
        }
    }
}
