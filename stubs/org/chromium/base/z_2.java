// Stand-in for the web engine's obfuscated application-context holder (org.chromium.base.z_2):
// b(context) records the application context at child start-up; c() is it, else the running application.
package org.chromium.base;

import android.content.Context;

public final class z_2 {
    private z_2() {
    }

    private static Context context;

    public static void b(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context c() {
        return context != null ? context : ContextProvider.getApplicationContext();
    }
}
