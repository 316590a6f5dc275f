// Stand-in for the remote log SDK's facade (com.taobao.tao.log.TLog): lines go to android.util.Log (no upload).
package com.taobao.tao.log;

import android.util.Log;

public class TLog {
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(p);
            }
        }
        return sb.toString();
    }

    /**
     * Fixed at true in this stub, whatever state the app is in.
     */
    public static boolean isValid() {
        return true;
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void logd(String tag, String... msg) {
        Log.d(String.valueOf(tag), join(msg));
    }

    public static void logi(String tag, String... msg) {
        Log.i(String.valueOf(tag), join(msg));
    }

    public static void logw(String tag, String... msg) {
        Log.w(String.valueOf(tag), join(msg));
    }

    public static void loge(String tag, String... msg) {
        Log.e(String.valueOf(tag), join(msg));
    }

    public static void loge(String tag, String msg, Throwable t) {
        Log.e(String.valueOf(tag), String.valueOf(msg), t);
    }

    /**
     * clientId is ignored in this stub; only module and content reach the log line.
     */
    public static void userOptionLog(String tag, String module, String clientId, String content) {
        Log.i(String.valueOf(tag), join(module, content));
    }
}
