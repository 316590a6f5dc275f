// Stand-in for the web engine's context holder (org.chromium.base.ContextProvider): the running application.
package org.chromium.base;

import android.content.Context;

public class ContextProvider {
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
