// Stand-in for the mini-app engine's launcher under its shrunk name (com.alibaba.triver.h_2): the same as Triver.
package com.alibaba.triver;

public class h_2 extends Triver {
    private static volatile boolean dataSynced;

    /** Whether the app-info data sync has run in this process. */
    public static boolean isDataSynced() {
        return dataSynced;
    }

    public static void setDataSynced(boolean synced) {
        dataSynced = synced;
    }
}
