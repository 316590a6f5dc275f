// Stand-in for the mini-app engine's map SDK switches (com.alibaba.ariver map ability): whether the web map
// SDK may be used; off unless set.
package com.alibaba.ariver.commonability.map.sdk.utils;

public class MapSdkSwitch {
    private static volatile boolean sWebSdkEnabled;

    public static boolean isWebSdkEnabled() {
        return sWebSdkEnabled;
    }

    public static void setWebSdkEnabled(boolean enabled) {
        sWebSdkEnabled = enabled;
    }
}
