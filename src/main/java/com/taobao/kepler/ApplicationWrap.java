/*
 * Holds one Application in a static field, set and read without synchronization; it is null until
 * setApplication runs.
 */
package com.taobao.kepler;

import android.app.Application;

public class ApplicationWrap {

    private static Application sApp;
    public static Application getApplication() {
        return sApp;
    }

    public static void setApplication(Application app) {
        sApp = app;
    }
}
