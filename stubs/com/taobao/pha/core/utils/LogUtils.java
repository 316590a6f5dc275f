// Stand-in for the PHA container's logger (com.taobao.pha.core.utils.LogUtils): lines go to the platform log.
package com.taobao.pha.core.utils;

import android.util.Log;

public class LogUtils {
    public static void logi(String msg) {
        Log.i("PHA", String.valueOf(msg));
    }
}
