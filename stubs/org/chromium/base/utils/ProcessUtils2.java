// Stand-in for the web engine's process helper (org.chromium.base.utils.ProcessUtils2): context and process name of this process.
package org.chromium.base.utils;

import android.app.Application;
import android.content.Context;

import org.chromium.base.ContextProvider;

public class ProcessUtils2 {
    public static Context getContext() {
        return ContextProvider.getApplicationContext();
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
