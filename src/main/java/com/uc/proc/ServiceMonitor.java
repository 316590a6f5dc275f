/*
 * Receives messages from native code through the static onMessage and finds the process's
 * ServiceSetting by procId. It then updates that setting's mode, crash counts or error code and
 * turns the message into events on the setting's monitor. Each monitor passes an event through log
 * to applyState, under a class-wide lock. applyState logs the transition, updates nativeEnabled,
 * and feeds ServiceHealth, ProcessStats and Watchdog. Selected events are sent back to native, or
 * the error handler is called when native is disabled. Mode changes and process deaths go to a
 * static DeferredCallbackDispatcher, which queues them until setDispatchListener supplies a
 * listener.
 */
package com.uc.proc;

import android.text.TextUtils;
import android.util.Log;

import com.uc.webview.J.N;

import java.util.HashSet;
import java.util.Locale;

import org.chromium.base.ApplicationStatus;
import org.chromium.base.CrashSDK;
import org.chromium.base.annotations.CalledByNativeUnchecked;
import org.chromium.base.global_settings.GlobalSettingsImpl;

/**
 * Tracks the events of a service process and handles the process messages sent from native code.
 */
public class ServiceMonitor implements ProcDebugFlags {

    public static final int STATE_NONE = 0;
    private final String tag;
    private final Watchdog lifecycleTracker;
    private final ServiceSetting setting;
    private ProcessStats eventLogger;
    private ProcCompletionCallback errorHandler;
    /**
     * Every constructed monitor adds itself here, so that foreground changes in onMessage reach
     * each monitor.
     */
    private static final HashSet<ServiceMonitor> monitors = new HashSet<>();
    /**
     * Holds the last foreground value reported by native code. Only the value 1 counts as
     * foreground.
     */
    private static int foregroundState = 0;
    private static final DeferredCallbackDispatcher callbackDispatcher = new DeferredCallbackDispatcher();
    /**
     * It is volatile because the native callbacks below read it without a lock, possibly on a
     * thread other than the one that set it.
     */
    private static volatile ProcErrorListener nativeListener = null;

    /**
     * Handles a message from native code. The result is only meaningful for the "process gone" message,
     * where it tells whether the short-life condition is met.
     */
    @CalledByNativeUnchecked
    private static boolean onMessage(ProcMsg msg) {
        ServiceSetting setting = ServiceConfig.getSettingByProcId(msg.procId);
        // Type 7 writes its own detailed log lines, so the generic line is skipped for it.
        if (msg.type != 7) {
            ProcessLog.logInfo(setting.logTag, "onMessage: %s - %s", msg.describe(), setting);
        }

        switch (msg.type) {
            case 0: {
                int i = msg.value;
                // A repeated value is ignored.
                if (i == foregroundState)
                    break;
                // Only a move into or out of 1 is a foreground change. For example, 0 to 2 stores
                // 2 but leaves the watchdogs untouched, because neither value is 1.
                boolean before = foregroundState == 1;
                boolean current = i == 1;
                foregroundState = i;

                if (before != current && ProcSwitches.isForegroundTrackingEnabled()) {
                    ProcessLog.logInfo("ServiceMonitor", "app foreground state change: %b", current);
                    for (ServiceMonitor monitor : monitors) {
                        // Monitors whose setting has no service class name get no watchdog update.
                        if (!monitor.setting.hasClassName())
                            continue;
                        monitor.lifecycleTracker.setActive(current);
                    }
                }
                break;
            }
            case 1:
                // Type 1 is handled later on the process group's handler thread, not on the
                // calling thread.
                setting.processGroup.getHandler().post(new ProcMessageRunnable(msg, setting));
                break;
            case 3:
            case 4: {
                int mode = msg.value;
                // For a type-one process that was not asked for any mode, a reported mode 1 is
                // recorded as 0. For example, value 1 with desiredMode 0 stores real mode 0, and
                // the listener also receives 0.
                if (setting.isTypeOne() && mode == 1 && setting.desiredMode == 0) {
                    mode = 0;
                }
                setting.setRealMode(mode);
                setting.monitor.reportEvent(34);
                callbackDispatcher.sendOrQueue(setting.procType, mode);
                break;
            }
            case 5:
                if (setting.isBrowserProcess()) {
                    // Only the browser process stores the current time, in milliseconds and as a
                    // string, in global settings.
                    GlobalSettingsImpl.setValue(185, Long.toString(System.currentTimeMillis()));
                }
                setting.monitor.reportEvent(39);
                break;
            case 6:
                setting.setRealMode(-1);
                setting.monitor.reportEvent(36);
                break;
            case 7: {
                boolean crashed = msg.value == 1;
                int crashCount = msg.count;
                String initialError = msg.message;
                boolean foreground = ApplicationStatus.g();
                ProcessLog.logDebug(setting.logTag, "onProcGone - crashed: %b, crashCount: %d, app foreground: %b",
                        crashed, crashCount, foreground);
                setting.setRealMode(-1);
                // The counters live on the setting, so they accumulate across every process death
                // of that setting, split by whether the app was in the foreground.
                if (foreground) setting.foregroundCrashCount += 1;
                else setting.backgroundCrashCount += 1;
                String[] header = new String[]{
                        "fcc", String.valueOf(setting.foregroundCrashCount),
                        "bcc", String.valueOf(setting.backgroundCrashCount)
                };

                // header holds key/value pairs
                for (int j = 0; j < header.length; j += 2) {
                    String key = header[j];
                    String state = header[j + 1];

                    // Each pair becomes a crash header, for example the key "fcc" with value "2"
                    // as wk_u4_core_<type name>_mode_fcc.
                    CrashSDK.addHeader(String.format(Locale.getDefault(),
                            "wk_u4_core_%s_mode_%s",
                            ProcTypes.getName(setting.procType), key), state);
                }

                // The death is recorded on the monitor, through event 35 and the stats, before the
                // listener is told, or before the notice is queued.
                setting.monitor.onProcessGone(foreground, crashed, initialError);
                callbackDispatcher.sendOrQueueFlagged(setting.procType, crashed, crashCount);

                ProcessLog.logWarn(setting.logTag, "onProcGone, shortLifeCount: %d, meetShortLifeCondition: %b, %s",
                        setting.shortLifeTracker.getShortLifeCount(),
                        setting.shortLifeTracker.meetShortLifeCondition(), setting);
                // This is the only branch whose return value carries meaning for native code.
                return setting.shortLifeTracker.meetShortLifeCondition();
            }
            case 8: {
                int param = msg.value;
                setting.monitor.reportEvent(param);
                break;
            }
            case 10: {
                // Type 10 marks the setting as prepared and stores the error code that came with
                // the message.
                setting.prepared = true;
                setting.setErrorCode2(msg.value);
                break;
            }
            case 11: {
                setting.monitor.reportEvent(53);
                break;
            }
            case 12: {
                // The error handler must already be set through setErrorHandler when a type 12
                // message arrives.
                setting.monitor.errorHandler.onComplete();
                break;
            }
            case 14: {
                org.chromium.base.q_2.a(false);
                break;
            }
            default:
                break;
        }
        // Every type other than 7 ends here and returns false.
        return false;
    }

    @CalledByNativeUnchecked
    private static void onProcessLibCrashed(String message) {
        if (nativeListener != null)
            nativeListener.onMessage(message);
    }

    @CalledByNativeUnchecked
    private static void onXHRDataReceived(int errorCode, int httpCode) {
        if (nativeListener != null)
            nativeListener.onErrorCode(errorCode, httpCode);
    }

    /**
     * The tag is built from the setting, so it includes the procId when the process group has more
     * than one instance.
     */
    public ServiceMonitor(ServiceSetting setting) {
        tag = setting.qualifyName("Monitor");
        this.setting = setting;
        lifecycleTracker = new Watchdog(setting);
        eventLogger = new ProcessStats(setting);
        monitors.add(this);
    }

    public final void logFormatted(int event, String tag, String format, Object... params) {
        this.log(event, tag, ServiceUtils.formatMessage(format, params), ServiceUtils.extractThrowable(params));
    }

    public final void log(int event, String tag, String message, Throwable throwable) {
        // A null or empty tag falls back to this monitor's tag.
        if (TextUtils.isEmpty(tag))
            tag = this.tag;

        // Settings without a service class name only update the event logger. They write no log
        // line, do not call applyState, leave previousState unchanged and never reach native code.
        if (!setting.hasClassName()) {
            eventLogger.onEvent(event);
            return;
        }

        // When a throwable comes with a null message, the message becomes an empty string.
        // applyState ignores the message whenever a throwable is present.
        if (!TextUtils.isEmpty(message) || throwable != null) {
            if (message == null)
                message = "";
        }
        // The lock is class-wide, so state changes and log lines from all monitors are serialized
        // with each other.
        synchronized (ServiceMonitor.class) {
            applyState(event, tag, message, throwable);
        }
    }

    public final void reportEvent(int event) {
        log(event, null, null, null);
    }

    public final void reportError(String tag, Throwable throwable) {
        log(15, tag, null, throwable);
    }


    /**
     * Holds the last event applied. It is shown as the "from" side of each transition log line.
     */
    int previousState = STATE_NONE;

    private void applyState(int event, String tag, String message, Throwable throwable) {
        int prev = this.previousState;
        this.previousState = event;
        String notes = "";
        // A message goes on its own indented line only when there is no throwable. Event 3 without
        // a message is tagged " - retry 0".
        if (throwable == null && message != null)
            notes = "\n  " + message;
        else if (event == 3)
            notes = " - retry 0";

        // Any event that carries a throwable is logged at error level, for example event 15 from
        // reportError.
        int prio = (throwable == null) ? Log.INFO : Log.ERROR;
        ProcessLog.logAtLevel(prio, tag + ".event", "%s <- %s%s",
                ProcEventNames.getEventName(event), ProcEventNames.getEventName(prev), notes, throwable);

        boolean notifyNative = false;
        switch (event) {
            case 54:
                setting.nativeEnabled = true;
                break;
            case 55:
                setting.nativeEnabled = false;
                break;
        }

        // The trackers run after nativeEnabled is updated, so event 54 or 55 already takes effect
        // for the forwarding step below.
        setting.shortLifeTracker.onEvent(event);
        eventLogger.onEvent(event);
        lifecycleTracker.handleEvent(event);

        // The listed events go back to native code with 100 added. For example, event 40 is sent
        // as 140.
        switch (event) {
            case 5:
            case 6:
            case 10:
            case 12:
            case 13:
            case 18:
            case 19:
            case 26:
            case 27:
            case 40:
            case 41:
            case 42:
            case 43:
                notifyNative = true;
        }

        // These events are passed on with an offset of 100
        if (notifyNative)
            nativeCallFunc(event + 100);
    }

    private void nativeCallFunc(int retCode) {
        // When native is disabled, the error handler's onComplete runs in place of the native
        // call, so errorHandler must be set before any forwarded event.
        if (setting.nativeEnabled) {
            int id = setting.procId;
            try {
                // Only one retry is made. A second UnsatisfiedLinkError is not caught and reaches
                // the caller.
                N.MvUmNeSC(id, retCode);
            } catch (UnsatisfiedLinkError e) {
                // retried once
                N.MvUmNeSC(id, retCode);
            }
        } else {
            errorHandler.onComplete();
        }
    }

    public final void onProcessGone(boolean foreground, boolean crashed, String initialMsg) {
        // Event 35 passes through the whole event pipeline before the foreground and crash details
        // are stored in the stats.
        reportEvent(35);
        eventLogger.setForegroundState(foreground, crashed, initialMsg);
    }

    public final void setErrorHandler(ProcCompletionCallback h) {
        errorHandler = h;
    }

    public static void setDispatchListener(ProcStateListener l) {
        // If callbacks were queued before this call, they are delivered here, on the calling
        // thread.
        callbackDispatcher.setListener(l);
    }

    public static void setNativeListener(ProcErrorListener l) {
        nativeListener = l;
    }
}
