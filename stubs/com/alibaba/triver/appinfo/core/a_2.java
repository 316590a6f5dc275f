// Stand-in for the mini-app engine's app-info sync settings (com.alibaba.triver.appinfo.core, obfuscated a_2).
// The engine stand-in runs no app-info sync and has no app-info gateway (requests fail with a network error); a replaced package is shown as kept for the sync's usual 30 minutes.
package com.alibaba.triver.appinfo.core;

public class a_2 {

    public static long getCommonAsyncSeconds() {
        return 30 * 60;
    }

    /** The engine stand-in keeps no app-info store, so there is nothing to sync. */
    public static void dataSync() {
    }

    /** The engine stand-in keeps no app-info store, so there is no unused entry to clear. */
    public static void clearUnusedCache(long unusedMillis) {
    }

    /** No app-info gateway: the request fails with a network error. */
    public static void updateAppInfo(AppRequestParams params, AppInfoCallback callback) {
        if (callback != null) {
            callback.onError("network", "ANDROID_SYS_NETWORK_ERROR", "no app-info gateway", null);
        }
    }
}
