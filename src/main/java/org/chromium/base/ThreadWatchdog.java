/*
 * Builds the thread-watchdog configuration passed to native code and relays watchdog reports from
 * native code to a Java callback. addConfigHeaders reads the global settings on its first call,
 * may override them from debug system properties, caches the result in static fields and records
 * it in logs and a crash-report header; every call then writes the cached values into the given
 * sink. Native code reports stalls and recoveries through notifyClientInBrowserProcess, which
 * packs them into a map along with the webview count last passed to setWebviewCount.
 */
package org.chromium.base;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Locale;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.base.helper.SystemProperties;

/**
 * 负责本地的ThreadWatchdog详细配置.
 */
public class ThreadWatchdog {
    /**
     * Once set, the settings and properties are never read again, so later changes to them are not
     * seen.
     */
    private static boolean initialized = false;
    private static String watchList;
    private static String duration;
    private static String dumpJsRate;
    private static String dumpNativeRate;

    private static ValueCallback callback;

    // 记录启动的webview的数量
    private static volatile int webviewCount = 0;

    public static void addConfigHeaders(ConfigSink configSink) {
        if (!initialized) {
            initialized = true;
            String settingWatchList = GlobalSettings.getStringSetting164();
            String settingDuration = GlobalSettings.getStringSetting161();
            String settingDumpJsRate = GlobalSettings.getStringSetting162();
            String settingDumpNativeRate = GlobalSettings.getStringSetting163();

            // 设置到类变量中
            watchList = settingWatchList;
            duration = settingDuration;
            dumpJsRate = settingDumpJsRate;
            dumpNativeRate = settingDumpNativeRate;

            // 再读取本地系统属性，如果符合则覆盖
            if (SystemProperties.getInt("debug.uc.twd.local", 0) == 1) {
                String localWatchList = SystemProperties.get("debug.uc.twd.enable", "");
                String parsedWatchList;
                if (localWatchList != null && localWatchList.length() > 0) {
                    // 本地的字串是使用':'分割的，转换成"name:1;"格式
                    String[] splitWatchList = localWatchList.split(":");
                    // Each non-empty trimmed name becomes name:1; so a property value of render:
                    // io yields render:1;io:1; and empty pieces from doubled colons are skipped.
                    parsedWatchList = "";
                    for (String item : splitWatchList) {
                        item = item.trim();
                        if (item != null && item.length() > 0) {
                            parsedWatchList = parsedWatchList + item + ":1" + ";";
                        }
                    }
                } else {
                    parsedWatchList = "";
                }

                if (!TextUtils.isEmpty(parsedWatchList)) {
                    // 只要本地WatchList提供，其他项都直接以这个为准
                    watchList = parsedWatchList;
                    dumpJsRate = parsedWatchList;
                    dumpNativeRate = parsedWatchList;
                }

                // 其他项单独确认
                String localDuration = SystemProperties.get("debug.uc.twd.duration", "");
                if (!TextUtils.isEmpty(localDuration)) {
                    duration = localDuration;
                }
                UcLog.logInfoLevel("ThreadWatchdog", "Detect local config. debug.uc.twd.enable: " + localWatchList + ", debug.uc.twd.duration: " + localDuration);
            }
            // 如果最终还是为空，打开默认的渲染模块ANR
            if (TextUtils.isEmpty(watchList)) {
                watchList = "render:1";
            }

            String initInfo = String.format(Locale.US, "twd_watch_list: %s, twd_dump_js_rate: %s, twd_dump_native_rate: %s, twd_alarm_duration: %s", watchList, dumpJsRate, dumpNativeRate, duration);
            UcLog.logInfoLevel("ThreadWatchdog", "ThreadWatchdog init. " + initInfo);
            KLogImpl.logMessage(1, "ThreadWatchdog", "ThreadWatchdog.init with: " + initInfo);
            // This summary goes to the system log, to the klog pipeline at level 1 and into a
            // crash-report header, on the first call only.
            CrashSDK.addHeader("ThreadWatchdogInitConfig", initInfo);
        }

        if (TextUtils.isEmpty(watchList)) {
            // 没有配置，直接返回
            return;
        }

        // The watch list is always written, while the other three keys are written only when
        // non-empty, so an unset setting adds no key.
        configSink.put("thread-watchdog-watch-list", watchList);
        if (!TextUtils.isEmpty(duration)) {
            configSink.put("thread-watchdog-duration", duration);
        }
        if (!TextUtils.isEmpty(dumpJsRate)) {
            configSink.put("thread-watchdog-dump-js-rate", dumpJsRate);
        }
        if (!TextUtils.isEmpty(dumpNativeRate)) {
            configSink.put("thread-watchdog-dump-native-rate", dumpNativeRate);
        }
    }

    @CalledByNative
    private static void notifyClientInBrowserProcess(int pid, int tid, String name, boolean anr, String type, String url, String taskInfo, int elapse, int alarm, String stack) {
        // 如果callback不为空，则通知出来
        if (callback == null) {
            return;
        }

        // Each report gets a fresh map; the numeric fields are boxed Integers, and webviewCount is
        // whatever setWebviewCount last stored in the volatile field.
        HashMap<String, Object> ret = new HashMap<>();
        ret.put("pid", pid);
        ret.put("tid", tid);
        ret.put("threadName", name);
        // 是恢复还是ANR
        if (anr) {
            // 处于ANR了
            ret.put("state", "anr");
        } else {
            // 恢复了
            ret.put("state", "resume");
        }
        ret.put("type", type);
        ret.put("url", url);
        ret.put("taskInfo", taskInfo);
        ret.put("elapseInMs", elapse);
        ret.put("alarmInMs", alarm);
        ret.put("stack", stack);
        ret.put("webviewCount", webviewCount);

        callback.onReceiveValue(ret);
    }

    /**
     * Replaces any earlier callback; passing null stops delivery of reports.
     */
    public static void setCallback(ValueCallback callbackParam) {
        callback = callbackParam;
    }

    public static void setWebviewCount(int count) {
        webviewCount = count;
    }

    @CalledByNative
    private static void dumpJavaBridgeStackTraceInBrowserProcess() {
        JavaHandlerThread.dumpJavaBridgeStackTrace();
    }

    @CalledByNative
    public static void setThreadName(String name) {
        // Renames whichever thread native code calls this on.
        Thread.currentThread().setName(name);
    }
}
