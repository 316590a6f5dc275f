// Stand-in for the downloader SDK's utilities (com.taobao.downloader.util.DownloadUtils): runs work on
// one serial thread or on a pool, and logs download failures (no monitoring service here).
package com.taobao.downloader.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadUtils {
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable task, boolean serial) {
        (serial ? SERIAL : POOL).execute(task);
    }

    public static void monitorFail(String point, String arg, String errorCode, String errorMsg) {
        if (!"0".equals(errorCode)) {
            DownloadLog.debug("monitor", "{} fail {} {} {}", point, arg, errorCode, errorMsg);
        }
    }
}
