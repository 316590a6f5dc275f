// Stand-in for the IPC framework's logger (com.taobao.aranger.logs.IPCLog): to the platform log.
package com.taobao.aranger.logs;

import android.util.Log;

import java.util.Arrays;

public class IPCLog {
    public static void e(String tag, String msg, Throwable e, Object... kv) {
        Log.e(tag, msg + " " + Arrays.toString(kv), e);
    }
}
