// Stand-in for the ability kit's set-up (obfuscated name j_2): the weex/WindVane ability bridges
// are engines not rebuilt here, so registering and init only log.
package com.taobao.android.tbabilitykit;

import android.util.Log;

public class j_2 {
    public static void registerWeexAndWindvane() {
        Log.d("AbilityKit", "registerWeexAndWindvane");
    }

    public static void init() {
        Log.d("AbilityKit", "init");
    }
}
