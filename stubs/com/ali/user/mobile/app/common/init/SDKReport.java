// Stand-in for the sign-in SDK's start report (com.ali.user.mobile.app.common.init.SDKReport): logs only.
package com.ali.user.mobile.app.common.init;

import android.util.Log;

public class SDKReport {
    private static final SDKReport INSTANCE = new SDKReport();

    public static SDKReport getInstance() {
        return INSTANCE;
    }

    public void reportAlipayInfo() {
        Log.d("login.SDKReport", "reportAlipayInfo");
    }
}
