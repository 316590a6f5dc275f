// Stand-in for the analytics SDK's logger (com.alibaba.analytics.utils.Logger): writes to the platform log.
package com.alibaba.analytics.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg).append(' ');
        }
        Log.d("Analytics." + tag, sb.toString().trim());
    }
}
