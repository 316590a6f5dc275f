// Stand-in for the live-streaming SDK's logger (com.taobao.taolive.sdk.util.TaoLog2): writes to the log.
package com.taobao.taolive.sdk.util;

import android.util.Log;

public class TaoLog2 {
    public static void Logi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
