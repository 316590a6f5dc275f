// Stand-in for the mega-ability SDK's executor set-up (obfuscated name d_2): no ability engine
// runs here, so it keeps the callback and runs its init once with the application.
package com.alibaba.ability;

import android.app.Application;
import android.content.Context;

public class d_2 {
    private static c_2 setupCallback;

    public static void setupExecutor(c_2 callback, Object executor, Object params) {
        setupCallback = callback;
        Context context = MegaUtils.getAppContext();
        if (callback != null) {
            callback.init(context instanceof Application ? (Application) context : null, null);
        }
    }
}
