// Stand-in for the Weex engine's utilities (com.taobao.weex.utils.WXUtils): engine times (uptime ms) as wall-clock times.
package com.taobao.weex.utils;

import android.os.SystemClock;

public class WXUtils {
    public static long getFixUnixTime(long uptimeMillis) {
        return System.currentTimeMillis() - SystemClock.uptimeMillis() + uptimeMillis;
    }
}
