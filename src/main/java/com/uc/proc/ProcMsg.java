package com.uc.proc;

import java.util.Locale;

/**
 * A process message from native code to ServiceMonitor.onMessage: type (0 foreground state, 1
 * close render process, 3/4 real mode, 5 and 6 process states, 7 process gone), the process id it
 * concerns, a value, and for a gone process the crash count and initial error.
 */
final class ProcMsg {
    int type;
    int procId;
    int value;
    int count;
    String message;

    String describe() {
        return String.format(Locale.ENGLISH, "ProcMsg(type: %d, procId: %d, value: %d, count: %d, message: %s)",
                type, procId, value, count, message);
    }
}
