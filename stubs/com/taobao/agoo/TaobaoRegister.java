// Stand-in for the push SDK's registration facade (com.taobao.agoo.TaobaoRegister): no push server;
// alias calls are remembered locally and succeed, click/dismiss reports go to the log, nothing is received.
package com.taobao.agoo;

import android.content.Context;
import android.util.Log;

public class TaobaoRegister {
    private static final String TAG = "TaobaoRegister";
    private static volatile String alias;

    public static void setAlias(Context context, String newAlias, ICallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void removeAlias(Context context, ICallback callback) {
        alias = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static String getAlias() {
        return alias;
    }

    public static void clickMessage(Context context, String msgId, String extData) {
        Log.i(TAG, "clickMessage " + msgId);
    }

    public static void dismissMessage(Context context, String msgId, String extData) {
        Log.i(TAG, "dismissMessage " + msgId);
    }
}
