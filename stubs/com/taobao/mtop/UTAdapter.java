// Stand-in for the user-tracking event adapter (com.taobao.mtop.UTAdapter): events go to the log.
package com.taobao.mtop;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class UTAdapter {
    private static final String TAG = "UTAdapter";

    public static void commit(String page, int eventId, Object arg1, Object arg2, Object arg3, Map<String, String> args) {
        Log.d(TAG, page + " " + eventId + " " + arg1 + " " + arg2 + " " + arg3 + " " + args);
    }

    public static void commit(String page, int eventId, Object arg1, Object arg2, Object arg3, String... kvs) {
        Log.d(TAG, page + " " + eventId + " " + arg1 + " " + arg2 + " " + arg3 + " " + Arrays.toString(kvs));
    }
}
