// Stand-in for the push channel SDK (com.taobao.accs.ACCSManager): no push server. Bindings are remembered
// locally; bindApp answers at once that there is no network; sendData sends nothing.
package com.taobao.accs;

import android.content.Context;
import android.util.Log;

public class ACCSManager {
    private static final String TAG = "ACCSManager";
    private static volatile String boundUser;
    private static volatile int mode;

    public static void bindApp(Context context, String appKey, String secret, String ttid, c_2 callback) {
        if (callback != null) {
            callback.onBindApp(ErrorCode.NO_NETWORK);
        }
    }

    public static void bindUser(Context context, String userId) {
        boundUser = userId;
    }

    public static void unbindUser(Context context) {
        boundUser = null;
    }

    public static String getBoundUser() {
        return boundUser;
    }

    public static void setMode(Context context, int newMode) {
        mode = newMode;
    }

    public static void sendData(Context context, String targetId, String serviceId, byte[] data, String dataId) {
        Log.i(TAG, "no push channel; data " + dataId + " for " + serviceId + " not sent");
    }
}
