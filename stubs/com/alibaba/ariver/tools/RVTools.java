// Stand-in for the mini-app dev-tools entry (com.alibaba.ariver.tools.RVTools): keeps whether the
// tools are running for the current app.
package com.alibaba.ariver.tools;

public class RVTools {
    private static volatile boolean sRun;

    public static boolean hasRun() {
        return sRun;
    }

    public static void markRunStatus(boolean run) {
        sRun = run;
    }
}
