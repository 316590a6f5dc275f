/*
 * Routes log messages from Java and native code to one of two sinks depending on the process role.
 * After markBrowserProcess, messages go to KLogHandler in Java; otherwise, once initNative has
 * run, they go to native code through NativeBridge, and before that they are only written to
 * UcLog. markBrowserProcess has to come before initNative, which reads the browser flag once and
 * hands it to native code.
 */
package org.chromium.base;

import com.uc.webview.J.N;
import com.uc.webview.base.klog.KLogHandler;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.global_settings.GlobalSettings;

/**
 * @ClassName: KLogImpl
 * @Description: 用于接收klog分发出来的log并进行分发
 */
public class KLogImpl {
    public static final int DEFAULT_FLAGS = 0x0;
    private static volatile boolean sLogInited = false;
    private static volatile boolean sLogOnForBrowserProcess = false;
    private static int sPid = 0;

    /**
     * @return void 返回类型
     * @Title: initNative
     * @Description: 标记已初始化, 并把浏览器进程标志传给native层; 首次调用链接失败时重试一次
     */
    public static void initNative() {
        // The flag is set before the native call, so it stays true even if both attempts below
        // throw; a second UnsatisfiedLinkError propagates to the caller.
        sLogInited = true;
        boolean isOnForBrowserProcess = sLogOnForBrowserProcess;
        try {
            N.MnZOdUvS(isOnForBrowserProcess);
        } catch (UnsatisfiedLinkError e) {
            N.MnZOdUvS(isOnForBrowserProcess);
        }
    }

    @CalledByNative
    private static void sendKLogMessageInBrowserProess(
            long timestamp, int pid, int tid, int level, String tag, String message) {
        // With assertions off, a call while the flag is false is dropped silently by the check
        // below.
        assert sLogOnForBrowserProcess;
        if (sLogOnForBrowserProcess) {
            KLogHandler.postLogMessage(
                    timestamp, pid, tid, level, tag,
                    message, null);
        }
    }

    /**
     * @param timestamp
     * @param processId
     * @param threadId
     * @param level
     * @param tag
     * @param message
     * @param throwable
     * @return void 返回类型
     * @Title: dispatchLog
     * @Description: 分发日志
     */
    public static void dispatchLog(
            long timestamp,
            int processId, int threadId, int level,
            String tag, String message, Throwable throwable) {
        if (message == null) {
            return;
        }
        if (sLogOnForBrowserProcess) {
            KLogHandler.postLogMessage(
                    timestamp, processId,
                    threadId, level, tag, message, throwable);
        } else {
            // 如果是浏览器进程则日志已经进来了，剩下的日志未分发到java层则走native
            if (sLogInited) {
                NativeBridge.create().sendNativeEvent(
                        timestamp,
                        processId, threadId, level, tag, message);
            } else {
                UcLog.logInfo("u4klog", "throw unhandled klog in java: " + message);
            }
        }
    }

    public static void logMessage(int level, String tag, String message) {
        if (message == null || message.length() <= 0) {
            return ;
        }
        // Messages are dropped unless this global boolean setting is on; the pid is looked up once
        // and cached, while the thread id is read on every call.
        if (!GlobalSettings.getBooleanSetting40()) {
            return;
        }
        long timeMillis = System.currentTimeMillis();
        if (sPid == 0) {
            sPid = android.os.Process.myPid();
        }
        dispatchLog(
            timeMillis,
            sPid, android.os.Process.myTid(),
            level, tag, message, null
        );
    }

    public static void markBrowserProcess() {
        sLogOnForBrowserProcess = true;
    }
}
