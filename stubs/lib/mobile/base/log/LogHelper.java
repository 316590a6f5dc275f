// Stand-in for the container base library's log helper (lib.mobile.base.log.LogHelper): lines go to the log.
package lib.mobile.base.log;

import android.util.Log;

import com.taobao.android.riverlogger.RVLLevel;

public class LogHelper {
    public static void log(RVLLevel level, String tag, String msg) {
        int priority = level == RVLLevel.Error ? Log.ERROR : level == RVLLevel.Warn ? Log.WARN
                : level == RVLLevel.Info ? Log.INFO : Log.DEBUG;
        Log.println(priority, tag, String.valueOf(msg));
    }
}
