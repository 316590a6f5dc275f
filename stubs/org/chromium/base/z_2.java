// Stand-in for the web engine's obfuscated application-context holder (org.chromium.base.z_2):
// c() is the running application.
package org.chromium.base;

import android.content.Context;

public final class z_2 {
    private z_2() {
    }

    public static Context c() {
        return ContextProvider.getApplicationContext();
    }
}
