// Stand-in for the maker's monitoring SDK (com.alibaba.mtl.appmonitor.AppMonitor): alarms go to android.util.Log.
package com.alibaba.mtl.appmonitor;

import android.util.Log;

public class AppMonitor {
    private static final String TAG = "AppMonitor";

    public static class Alarm {
        public static void commitSuccess(String page, String monitorPoint) {
            Log.i(TAG, "success " + page + "/" + monitorPoint);
        }

        public static void commitSuccess(String page, String monitorPoint, String arg) {
            Log.i(TAG, "success " + page + "/" + monitorPoint + " " + arg);
        }

        public static void commitFail(String page, String monitorPoint, String errorCode, String errorMsg) {
            Log.w(TAG, "fail " + page + "/" + monitorPoint + " " + errorCode + " " + errorMsg);
        }

        public static void commitFail(String page, String monitorPoint, String arg, String errorCode, String errorMsg) {
            Log.w(TAG, "fail " + page + "/" + monitorPoint + " " + arg + " " + errorCode + " " + errorMsg);
        }
    }
}
