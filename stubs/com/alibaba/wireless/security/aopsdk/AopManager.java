// Stand-in for the security AOP SDK's manager (com.alibaba.wireless.security.aopsdk.AopManager): its bridge
// logs each intercepted call before it runs; no policy blocks anything.
package com.alibaba.wireless.security.aopsdk;

import android.util.Log;

public class AopManager {
    private static final AopManager INSTANCE = new AopManager();
    private final Bridge bridge = new Bridge();

    public static AopManager getInstance() {
        return INSTANCE;
    }

    public Bridge getBridge() {
        return bridge;
    }

    public static class Bridge {
        public void callBeforeBridge(Invocation invocation) {
            Object target = invocation.getJoinPoint() == null ? null : invocation.getJoinPoint().getTarget();
            Log.d("AopManager", "before " + target);
        }
    }
}
