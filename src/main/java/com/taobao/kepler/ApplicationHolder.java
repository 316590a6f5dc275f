/*
 * Static holder for an Application set explicitly by a caller; getApplication returns null until
 * setApplication has run.
 */
package com.taobao.kepler;

import android.app.Application;

public class ApplicationHolder {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        ApplicationHolder.application = application;
    }
}
