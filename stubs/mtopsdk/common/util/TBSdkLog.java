// Stand-in for the mtop SDK's logger (mtopsdk.common.util.TBSdkLog): android.util.Log.
package mtopsdk.common.util;

import android.util.Log;

public class TBSdkLog {
    /** Log levels a caller can test before building a message. */
    public enum LogEnable { VerboseEnable, DebugEnable, InfoEnable, WarnEnable, ErrorEnable, NoneEnable }

    public static void setTLogEnabled(boolean enabled) { }

    public static boolean isLogEnable(LogEnable level) {
        return Log.isLoggable("mtopsdk", logPriority(level));
    }

    private static int logPriority(LogEnable level) {
        switch (level) {
            case VerboseEnable: return Log.VERBOSE;
            case DebugEnable: return Log.DEBUG;
            case InfoEnable: return Log.INFO;
            case WarnEnable: return Log.WARN;
            default: return Log.ERROR;
        }
    }

    public static void setPrintLog(boolean print) { }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    /** Forms with the request's sequence number put it before the message. */
    public static void d(String tag, String seqNo, String msg) { Log.d(tag, "[seq:" + seqNo + "]" + msg); }

    public static void e(String tag, String seqNo, String msg) { Log.e(tag, "[seq:" + seqNo + "]" + msg); }

    public static void e(String tag, String seqNo, String msg, Throwable t) { Log.e(tag, "[seq:" + seqNo + "]" + msg, t); }

    public static void w(String tag, String seqNo, String msg, Throwable t) { Log.w(tag, "[seq:" + seqNo + "]" + msg, t); }
}
