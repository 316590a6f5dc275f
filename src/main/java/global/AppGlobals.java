package global;

import android.app.Application;

import appinfo.AppConfig;

/**
 * The running application, for code that has no context at hand.
 */
public class AppGlobals {

    public static Application getApplication() {
        return AppConfig.getApplication();
    }
}
