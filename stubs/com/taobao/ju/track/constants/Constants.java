// Stand-in for the ju tracking SDK's switches (com.taobao.ju.track.constants.Constants): whether reported
// positions count from one (off unless set).
package com.taobao.ju.track.constants;

public class Constants {
    private static volatile boolean posStartFromOne;

    public static boolean isPosStartFromOne() {
        return posStartFromOne;
    }

    public static void setPosStartFromOne(boolean fromOne) {
        posStartFromOne = fromOne;
    }
}
