// Stand-in for the scan service SDK's logger (obfuscated class com.alipay.mobile.bqcscanservice.e_2):
// debug lines go to android.util.Log.
package com.alipay.mobile.bqcscanservice;

import android.util.Log;

public final class e_2 {
    private e_2() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
