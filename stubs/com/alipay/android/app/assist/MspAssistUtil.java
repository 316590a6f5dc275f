// Stand-in for the payment SDK's service helper (com.alipay.android.app.assist.MspAssistUtil):
// performance marks go to the log; the SDK's properties file and guard check are not shipped.
package com.alipay.android.app.assist;

import android.content.Context;
import android.util.Log;

public class MspAssistUtil {

    public static void performanceBuilder(String mark) {
        Log.d("MspAssistUtil", "performance " + mark);
    }

    public static void loadProperties(Context context) {
    }

    public static boolean isQihooGuardOpened() {
        return false;
    }
}
