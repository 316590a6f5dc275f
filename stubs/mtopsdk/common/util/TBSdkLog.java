// Stand-in for the mtop SDK's logger (mtopsdk.common.util.TBSdkLog): android.util.Log.
package mtopsdk.common.util;

import android.util.Log;

public class TBSdkLog {
    public static void setTLogEnabled(boolean enabled) { }

    public static void setPrintLog(boolean print) { }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
