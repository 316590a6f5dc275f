// Stand-in for the push SDK's obfuscated app-info store (org.android.agoo.a.c): keeps the app key and type.
package org.android.agoo.a;

import android.content.Context;

public class c {
    private static String appKey;
    private static String appType;

    public static void setAppInfo(Context context, String key, String type) {
        appKey = key;
        appType = type;
    }

    public static String getAppKey() {
        return appKey;
    }
}
