/*
 * Forwards process-state and process-gone callbacks to one listener, holding them as closures
 * while no listener is set. The two queueing methods and setListener share the listener and the
 * pending queue under the object lock. When setListener runs, every queued closure is replayed in
 * arrival order, and the queue is then dropped.
 */
package com.uc.proc;

import java.util.Vector;

/**
 * Forwards process state callbacks to a listener, queueing them until a listener is set.
 */
final class DeferredCallbackDispatcher {

    private ProcStateListener listener;
    /**
     * Stays null until the first call is queued, and is set back to null after a replay.
     */
    private Vector<Runnable> pendingCalls = null;

    /**
     * The listener is assigned before the replay because each queued closure reads this.listener
     * when it runs. If l is null, the queued calls find no listener and are discarded with the
     * queue.
     */
    public final synchronized void setListener(ProcStateListener l) {
        listener = l;
        if (pendingCalls != null) {
            for (Runnable closure : pendingCalls) {
                closure.run();
            }
            pendingCalls = null;
        }
    }

    public final synchronized void sendOrQueue(int procType, int mode) {
        ProcStateListener pProvider = listener;
        if (pProvider == null) {
            // The closure captures only the arguments. The target listener is looked up when the
            // closure runs, not when it is queued.
            Runnable r = () -> dispatchDirect(procType, mode);
            if (pendingCalls == null)
                pendingCalls = new Vector<>();
            pendingCalls.add(r);
            return;
        }

        pProvider.onProcessState(procType, mode);
    }

    public final void dispatchDirect(int procType, int mode) {
        ProcStateListener listener = this.listener;
        if (listener != null) {
            listener.onProcessState(procType, mode);
        }
    }

    public final void dispatchFlagged(int procType, boolean crashed, int crashCount) {
        ProcStateListener listener = this.listener;
        if (listener != null) {
            listener.onProcessStateDetail(procType, crashed, crashCount);
        }
    }

    /**
     * This does the same as sendOrQueue, but for the detailed callback, so both kinds of callback
     * wait in one shared queue in arrival order.
     */
    public final synchronized void sendOrQueueFlagged(int procType, boolean crashed, int crashCount) {
        ProcStateListener listener = this.listener;
        if (listener == null) {
            Runnable r = () -> dispatchFlagged(procType, crashed, crashCount);
            if (pendingCalls == null)
                pendingCalls = new Vector<>();
            pendingCalls.add(r);
            return;
        }

        listener.onProcessStateDetail(procType, crashed, crashCount);
    }
}
