// Stand-in for the image SDK's usage flags (pissarro UsageTracker): whether the crop tool was used in this session.
package com.taobao.android.pissarro.util;

public class UsageTracker {
    private static boolean usageCut;

    public static void setIsUsageCut(boolean used) {
        usageCut = used;
    }

    public static boolean isUsageCut() {
        return usageCut;
    }
}
