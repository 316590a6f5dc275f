// Stand-in for the mini-app engine's entry (com.alibaba.triver.TRiverSDK): plain, records that init ran.
package com.alibaba.triver;

import android.app.Application;

public class TRiverSDK {
    private static volatile boolean inited;

    public static void init(Application application) {
        inited = true;
    }

    public static boolean isInited() {
        return inited;
    }
}
