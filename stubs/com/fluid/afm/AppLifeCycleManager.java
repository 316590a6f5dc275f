// Stand-in for the markdown SDK's application holder (com.fluid.afm.AppLifeCycleManager): keeps the context given to a_2.init.
package com.fluid.afm;

import android.content.Context;

public class AppLifeCycleManager {
    private static Context context;

    static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
