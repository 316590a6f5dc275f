// Stand-in for the UC web core's environment info (com.uc.webview.base.EnvInfo): the running
// application and the process's pointer size.
package com.uc.webview.base;

import android.content.Context;
import android.os.Process;

import org.chromium.base.ContextProvider;

public class EnvInfo {
    public static Context getContext() {
        return ContextProvider.getApplicationContext();
    }

    public static boolean is64Bit() {
        return Process.is64Bit();
    }
}
