// Stand-in for the payment SDK's service set-up (com.alipay.android.app.MspInitAssistService): the cashier engine is
// not shipped, so the set-up steps only log.
package com.alipay.android.app;

import android.content.Context;
import android.util.Log;

public class MspInitAssistService {

    public static void initFirstCreate(Context context) {
        Log.d("MspInitAssistService", "initFirstCreate");
    }

    public static void initServiceCreate() {
        Log.d("MspInitAssistService", "initServiceCreate");
    }

    public static void stopServiceDestory() {
        Log.d("MspInitAssistService", "stopServiceDestory");
    }
}
