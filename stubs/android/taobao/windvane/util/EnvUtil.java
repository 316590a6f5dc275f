// Stand-in for WindVane's EnvUtil: whether the app is a debuggable build.
package android.taobao.windvane.util;

import android.content.pm.ApplicationInfo;
import android.taobao.windvane.config.GlobalConfig;

public class EnvUtil {
    public static boolean isDebug() {
        return GlobalConfig.context != null
                && (GlobalConfig.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
