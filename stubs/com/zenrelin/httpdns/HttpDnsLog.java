// Stand-in for the HTTP-DNS SDK's logger (com.zenrelin.httpdns.HttpDnsLog): writes to the platform log.
package com.zenrelin.httpdns;

import android.util.Log;

public class HttpDnsLog {
    public static void Loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void Logd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
