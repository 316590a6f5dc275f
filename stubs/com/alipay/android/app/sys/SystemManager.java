// Stand-in for the payment SDK's process state (com.alipay.android.app.sys.SystemManager).
package com.alipay.android.app.sys;

public class SystemManager {
    private static final SystemManager INSTANCE = new SystemManager();
    private long processTime;
    private android.content.Context context;

    public static SystemManager getInstance() {
        return INSTANCE;
    }

    public void setProcessTime(long processTime) {
        this.processTime = processTime;
    }

    public long getProcessTime() {
        return processTime;
    }

    public void setContext(android.content.Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public android.content.Context getContext() {
        return context;
    }
}
