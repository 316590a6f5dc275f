// Stand-in for the mini-app kit's native-mode switch (com.alibaba.triver.kit.api.utils): the
// native engine mode is not shipped, so it is off and callers read their remote switches instead.
package com.alibaba.triver.kit.api.utils;

public class NativeSwitchController {

    public static boolean isEnableNative() {
        return false;
    }

    public static boolean enableRenderPreload() {
        return false;
    }

    public static boolean enableWorkerCodePreload() {
        return false;
    }

    public static boolean enablePrefetchJs() {
        return false;
    }

    public static boolean enableTBVideo() {
        return false;
    }
}
