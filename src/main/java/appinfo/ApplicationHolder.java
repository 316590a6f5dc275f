/*
 * Holds a single Application in a static field; the getter returns null until setApplication is
 * called.
 */
package appinfo;

import android.app.Application;

public class ApplicationHolder {
    public static Application mApplication;
    public static Application getApplication() {
        return mApplication;
    }
    public static void setApplication(Application val) {
        mApplication = val;
    }
}
