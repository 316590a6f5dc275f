// Stand-in for the PopLayer SDK's logger (com.alibaba.poplayer.utils.PopLayerLog): writes to the log.
package com.alibaba.poplayer.utils;

import android.util.Log;

public class PopLayerLog {
    private static final String TAG = "PopLayer";

    public static void Logi(String format, Object... args) {
        Log.i(TAG, args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void LogiTrack(String type, String key, String message) {
        Log.i(TAG, type + " " + key + " " + message);
    }

    public static void LogiTrackIm(String type, String key, String message) {
        LogiTrack(type, key, message);
    }

    public static void dealException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
