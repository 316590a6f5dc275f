// Stand-in for the map SDK's initializer switches (obfuscated name i in com.amap.api.maps): whether the SDK
// may use the network (on unless switched off).
package com.amap.api.maps;

public class i {
    private static volatile boolean netWorkEnable = true;

    public static boolean getNetWorkEnable() {
        return netWorkEnable;
    }

    public static void setNetWorkEnable(boolean enable) {
        netWorkEnable = enable;
    }
}
