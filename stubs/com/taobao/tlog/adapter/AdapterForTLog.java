// Stand-in for the TLog adapter SDK (com.taobao.tlog.adapter): forwards to the TLog stand-in, which writes to the log.
package com.taobao.tlog.adapter;

import com.taobao.tao.log.TLog;

public class AdapterForTLog {

    /** Adapter version; reading it tells callers the adapter is present. */
    public static int a = 1;

    public static boolean isValid() {
        return TLog.isValid();
    }

    public static void logd(String tag, String msg) {
        TLog.logd(tag, msg);
    }

    public static void logi(String tag, String msg) {
        TLog.logi(tag, msg);
    }

    public static void logw(String tag, String msg) {
        TLog.logw(tag, msg);
    }

    public static void loge(String tag, String msg) {
        TLog.loge(tag, msg);
    }

    public static void loge(String tag, String msg, Throwable t) {
        TLog.loge(tag, msg, t);
    }
}
