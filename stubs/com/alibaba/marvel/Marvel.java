// Stand-in for the Marvel media engine's entry point (com.alibaba.marvel, maker's SDK): an engine
// with no native part here; it only records that it was set up.
package com.alibaba.marvel;

import android.content.Context;

public class Marvel {

    private static volatile boolean sInit;

    public static boolean isInit() {
        return sInit;
    }

    public static void initSDK(Context context) {
        sInit = true;
    }
}
