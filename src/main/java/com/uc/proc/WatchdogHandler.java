/*
 * Delivers delayed heartbeat messages (what 1, arg1 the event, arg2 the session) to
 * Watchdog.sendHeartbeat. It holds the Watchdog weakly and skips the message once it has been
 * collected.
 */
package com.uc.proc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WatchdogHandler extends Handler {
    WeakReference watchdogRef;

    public WatchdogHandler(Watchdog watchdog, Looper looper) {
        super(looper);
        watchdogRef = new WeakReference(watchdog);
    }

    @Override
    public final void handleMessage(Message msg) {
        Watchdog watchdog = (Watchdog) watchdogRef.get();
        if (watchdog == null) {
            return;
        }

        if (msg.what == 1) {
            Watchdog.sendHeartbeat(watchdog, msg.arg1, msg.arg2);
        }
    }
}
