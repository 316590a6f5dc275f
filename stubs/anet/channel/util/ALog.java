// Stand-in for the network channel SDK's logger (anet.channel.util.ALog): lines go to android.util.Log.
package anet.channel.util;

import android.util.Log;

public class ALog {

    public static boolean isPrintLog(int level) {
        return level >= 2 || Log.isLoggable("awcn", Log.DEBUG);
    }

    public static void d(String tag, String msg, String seq, Object... kv) {
        Log.d(tag, format(msg, seq, kv));
    }

    public static void i(String tag, String msg, String seq, Object... kv) {
        Log.i(tag, format(msg, seq, kv));
    }

    public static void w(String tag, String msg, String seq, Object... kv) {
        Log.w(tag, format(msg, seq, kv));
    }

    public static void e(String tag, String msg, String seq, Object... kv) {
        Log.e(tag, format(msg, seq, kv));
    }

    public static void e(String tag, String msg, String seq, Throwable t, Object... kv) {
        Log.e(tag, format(msg, seq, kv), t);
    }

    private static String format(String msg, String seq, Object... kv) {
        StringBuilder sb = new StringBuilder();
        if (seq != null) sb.append('[').append(seq).append("] ");
        if (msg != null) sb.append(msg);
        if (kv != null) {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                sb.append(' ').append(kv[i]).append(':').append(kv[i + 1]);
            }
            if (kv.length % 2 == 1) sb.append(' ').append(kv[kv.length - 1]);
        }
        return sb.toString();
    }
}
