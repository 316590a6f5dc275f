// Stand-in for the app monitor SDK (com.alibaba.mtl.appmonitor.AppMonitor): alarms go to the log.
package com.alibaba.mtl.appmonitor;

import android.util.Log;

public class AppMonitor {
    private static final String TAG = "AppMonitor";
    private static volatile int sampling = 10000;
    private static volatile boolean logEnabled;

    /**
     * Stored only; Alarm logs every call, whereas the SDK samples events against this rate.
     */
    public static void setSampling(int value) {
        sampling = value;
    }

    /**
     * Also ignored by Alarm.
     */
    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static class Alarm {
        public static void commitSuccess(String module, String monitorPoint) {
            Log.i(TAG, "success " + module + "/" + monitorPoint);
        }

        public static void commitSuccess(String module, String monitorPoint, String arg) {
            Log.i(TAG, "success " + module + "/" + monitorPoint + " " + arg);
        }

        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
            Log.w(TAG, "fail " + module + "/" + monitorPoint + " " + errorCode + " " + errorMsg);
        }

        public static void commitFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg) {
            Log.w(TAG, "fail " + module + "/" + monitorPoint + " " + arg + " " + errorCode + " " + errorMsg);
        }
    }
}
