// Stand-in for the downloader SDK's logger (com.taobao.downloader.util.DownloadLog): writes to the
// Android log, filling "{}" places with the arguments.
package com.taobao.downloader.util;

import android.util.Log;

public class DownloadLog {
    public static void debug(String tag, String msg, Object... args) {
        if (msg == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = msg.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(msg, from, at).append(arg);
            from = at + 2;
        }
        sb.append(msg.substring(from));
        Log.d("Downloader." + tag, sb.toString());
    }
}
