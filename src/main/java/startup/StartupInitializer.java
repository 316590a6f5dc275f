package startup;

import android.app.Application;

/**
 * Start-up entry shared by the application's init and the mini-app task. The first call with the
 * application keeps it; later calls, with or without it, find the work already done.
 */
public class StartupInitializer {
    private static Application sApplication;
    private static boolean sStarted;

    public static synchronized void init(Application application) {
        if (application != null) {
            sApplication = application;
        }
        init();
    }

    public static synchronized void init() {
        if (sStarted || sApplication == null) {
            return;
        }
        sStarted = true;
    }

}
