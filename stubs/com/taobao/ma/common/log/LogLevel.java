// Stand-in for the code-scan SDK's log level (com.taobao.ma.common.log.LogLevel), each level with its android.util.Log priority.
package com.taobao.ma.common.log;

public enum LogLevel {
    TRACE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6);

    private final int androidLogLevel;

    LogLevel(int androidLogLevel) {
        this.androidLogLevel = androidLogLevel;
    }

    public int getAndroidLogLevel() {
        return androidLogLevel;
    }
}
