/*
 * Runs a restartable heartbeat. scheduleHeartbeat queues a delayed message on a private
 * HandlerThread, WatchdogHandler passes it to sendHeartbeat, and sendHeartbeat posts to the
 * owner's processGroup handler, which reports the event to owner.monitor. handleEvent maps
 * lifecycle event codes to start, restart or stop. sessionId is bumped by some events so that
 * heartbeats carrying an older id are dropped, and state remembers the last requested event so a
 * deferred start can resume.
 */
package com.uc.proc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.base.ApplicationStatus;

final class Watchdog {
    private final String tag;
    /**
     * Event code of the last start request, kept even when the start is deferred or stopped; -1
     * means none.
     */
    private int state = -1;
    private HandlerThread heartbeatThread;
    private Handler heartbeatHandler;
    private AtomicInteger sessionId;
    private ServiceSetting owner;

    public Watchdog(ServiceSetting ownerserve) {
        sessionId = new AtomicInteger(0);
        tag = ownerserve.qualifyName("Watchdog");
        owner = ownerserve;
    }

    /**
     * Starts only once owner.pausedFlag is set and ApplicationStatus.g() is true. Otherwise the
     * request survives in state for a later handleEvent(2) or setActive(true).
     */
    private void scheduleHeartbeat(int eventCode) {
        state = eventCode;
        if (eventCode == -1) {
            return;
        }
        if (!owner.pausedFlag) {
            ProcessLog.logWarnMsg(tag, "Not attached to WebView yet, delayed start");
            return;
        }
        if (! ApplicationStatus.g()) {
            ProcessLog.logWarnMsg(tag, "App invisible, delayed start");
            return;
        }
        int delay;
        // Event 5 waits 60000 ms when privateProcess holds, otherwise 10000 or 5000 ms depending
        // on d_2.a(); every other event waits 5000 ms.
        if (eventCode == 5) {
            ServiceSetting owner = this.owner;
            boolean privateProcess = !owner.pausedFlag && owner.isBrowserProcess() && (owner.isTypeOne() ? false : ProcModes.isRenderProcess(owner.desiredMode));
            if (privateProcess) {
                delay = 60000;
            } else {
                String invalidPath = ServiceConfig.dexPath;
                delay = org.chromium.base.utils.d_2.a() ? 10000 : 5000;
            }
        } else {
            String invalidPath = ServiceConfig.dexPath;
            delay = 5000;
        }
        synchronized (this) {
            if (heartbeatThread == null) {
                heartbeatThread = new HandlerThread(tag);
                heartbeatThread.start();
            }
            Message msg;
            // Creating a new handler bumps the session id, while rescheduling cancels the pending
            // message and keeps the current id. arg1 carries the event and arg2 the session.
            if (heartbeatHandler == null) {
                heartbeatHandler = new WatchdogHandler(this, heartbeatThread.getLooper());
                msg = heartbeatHandler.obtainMessage(1, eventCode, this.sessionId.incrementAndGet());
            } else {
                heartbeatHandler.removeMessages(1);
                msg = heartbeatHandler.obtainMessage(1, eventCode, this.sessionId.get());
            }
            heartbeatHandler.sendMessageDelayed(msg, delay);

            ProcessLog.logWarn(tag, "start(%dms, %s, %d)", delay, ProcEventNames.getEventName(eventCode), sessionId.get());
        }
    }

    public final synchronized void handleEvent(int eventCode) {
        // Bumping the id makes heartbeat posts queued before this event be ignored.
        if (eventCode == 7 || eventCode == 8) {
            sessionId.incrementAndGet();
        }

        switch (eventCode) {
            // Event 2 allows starting and resumes the remembered event. Event 31 disallows
            // starting and stops, but keeps state, so a later 2 restarts the heartbeat.
            case 2:
                owner.pausedFlag = true;
                scheduleHeartbeat(state);
                break;
            case 3:
                scheduleHeartbeat(5);
                break;
            case 23:
                scheduleHeartbeat(42);
                break;
            case 31:
                owner.pausedFlag = false;
                stop();
                break;
            case 39:
                sessionId.incrementAndGet();
                stop();
                state = -1;
                break;
            case 6: case 7: case 20: case 21:
            case 32: case 35: case 36: case 38:
                stop();
                state = -1;
                break;
            default:
                break;
        }
    }

    private void stop() {
        synchronized (this) {
            // Quitting the thread and clearing both fields makes the next start build a new thread
            // and handler and take a new session id.
            if (heartbeatThread != null) {
                ProcessLog.logWarnMsg(tag, "stop");
                heartbeatHandler.removeCallbacksAndMessages(null);
                heartbeatThread.quit();
                heartbeatThread = null;
                heartbeatHandler = null;
            }
        }
    }

    public static void sendHeartbeat(Watchdog watchdog, int event, int session) {
        ProcessLog.logWarn(watchdog.tag, "HB - A - %s", ProcEventNames.getEventName(event));

        // Runs on the heartbeat thread. The session check happens later, on the processGroup
        // handler, so an event that bumps the id in between cancels this report.
        watchdog.owner.processGroup.getHandler().post(() ->  {
            int currentSession = watchdog.sessionId.get();
            if (currentSession != session) {
                ProcessLog.logWarn(watchdog.tag, "HB - B - %s is ignored because of session id(%d -> %d) changed", ProcEventNames.getEventName(event), session, currentSession);
            }
            else {
                ProcessLog.logDebug(watchdog.tag, "HB - B - %s", ProcEventNames.getEventName(event));

                watchdog.owner.monitor.reportEvent(event);
            }
        });

    }

    public final void setActive(boolean active) {
        if (active) {
            // Resumes the last requested event, or starts nothing when state is -1. Turning it off
            // stops the heartbeat without clearing state.
            scheduleHeartbeat(state);
        } else {
            stop();
        }
    }
}
