// Stands in for the Marvel media engine's entry point (com.alibaba.marvel): an engine, absent here;
// init only records that it was asked for.
package com.alibaba.marvel;

import android.content.Context;

public class Marvel {

    private static boolean init;

    public static boolean isInit() {
        return init;
    }

    public static void initSDK(Context context) {
        init = true;
    }
}
