// Stand-in for the mega-ability SDK's utilities: keeps the application context it is given.
package com.alibaba.ability;

import android.content.Context;

public class MegaUtils {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
