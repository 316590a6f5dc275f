package app.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Build facts of the running application that the container's debug aids check.
 */
public class AppLifeCycleManager {

    /** True for a debuggable build of the application. */
    public static boolean isApkDebug(Application application) {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
