// Stand-in for the video SDK's error tracker (com.taobao.taopai.business.ut.ErrorTracker): errors go to the log.
package com.taobao.taopai.business.ut;

import android.util.Log;

public class ErrorTracker {
    public static void sendError(int code, Throwable e) {
        Log.e("ErrorTracker", "error " + code, e);
    }
}
