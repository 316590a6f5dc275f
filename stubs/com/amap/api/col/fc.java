// Stand-in for the map SDK's error/update reporter (obfuscated name fc in com.amap.api.col): errors and the
// SDK-info record go to the log (nothing is uploaded).
package com.amap.api.col;

import android.content.Context;
import android.util.Log;

public class fc {
    public static void b(Throwable e, String className, String method) {
        Log.w("AMapSDK", className + "." + method, e);
    }

    public static void a(Context context, eu sdkInfo) {
        Log.d("AMapSDK", "sdk " + sdkInfo);
    }
}
