// Stand-in for the web engine's string table (org.chromium.base.UCStringResources): strings by resource id from the application.
package org.chromium.base;

import android.content.Context;

public class UCStringResources {
    public static String getString(int id) {
        Context context = ContextProvider.getApplicationContext();
        return context == null ? null : context.getString(id);
    }
}
