/*
 * Gives out child-service connections for one process group, one per procId. A procId's setting
 * sits in freeConnections until allocate moves it into activeConnections as a new
 * ChildProcessConnection. free moves it back and then runs any tasks queued by enqueue. A procId
 * that is already active cannot be allocated again until it is freed. Allocation either starts the
 * connection or, for a prepared setting, reports it as connected on the handler.
 */
package com.uc.base.process_launcher;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Iterator;

import com.uc.proc.ProcessGroup;
import com.uc.proc.ProcessLog;
import com.uc.proc.ServiceSetting;

public final class ConnectionAllocator extends CarClubReqListenerOwnerOne {
    /**
     * The static block fixes this at true, so the pool checks below never throw, and a second free
     * of the same procId simply appends its setting again.
     */
    static final boolean assertionsDisabled;
    private final String tag;
    /**
     * Both arrays are keyed by procId: the active array holds ChildProcessConnection objects and
     * the free array holds ServiceSetting objects.
     */
    private SparseArray activeConnections;
    private SparseArray freeConnections;
    /**
     * Runnables wait here until the next free call runs them.
     */
    private final ArrayDeque pendingTasks;
    private ConnectionCallback pendingCallback;

    static {
        assertionsDisabled = true;
    }

    private ConnectionAllocator(ProcessGroup group) {
        super(group);
        this.pendingTasks = new ArrayDeque();
        this.tag = group.getFsaName();
        this.initPools();
    }

    private void initPools() {
        if (!ConnectionAllocator.assertionsDisabled && this.group.instanceCount <= 0) {
            throw new AssertionError();
        }

        this.activeConnections = new SparseArray(this.group.instanceCount);
        this.freeConnections = new SparseArray(this.group.instanceCount);
        for (ServiceSetting setting : this.group.processes) {
            // At first, every setting in the group starts out free.
            this.freeConnections.append(setting.procId, setting);
        }

    }

    public final void free(ChildProcessConnection connection) {
        ServiceSetting setting = connection.getSetting();
        ProcessLog.logInfo(this.tag, "free connection: %s", new Object[]{setting});
        if (!ConnectionAllocator.assertionsDisabled &&
                this.activeConnections.get(setting.procId) == null) {
            throw new AssertionError();
        }

        this.activeConnections.remove(setting.procId);
        if (!ConnectionAllocator.assertionsDisabled &&
                this.freeConnections.get(setting.procId) != null) {
            throw new AssertionError();
        }

        this.freeConnections.append(setting.procId, setting);
        if (!this.pendingTasks.isEmpty()) {
            // The queue is copied and cleared before running, so tasks queued while this pass runs
            // wait for the next free instead of running now.
            ArrayDeque tasks = new ArrayDeque(this.pendingTasks);
            this.pendingTasks.clear();
            Iterator iterator = tasks.iterator();
            while (iterator.hasNext()) {
                Object task = iterator.next();
                ((Runnable) task).run();
            }
        }

        if (this.pendingTasks.isEmpty()) {

        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        builder.append(this.tag);
        builder.append(": ");
        builder.append(this.group);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public final void enqueue(Runnable task) {
        if (this.pendingTasks.isEmpty()) {

        }

        this.pendingTasks.add(task);
    }

    @Override
    public final ChildProcessConnection allocate(
            Context context,
            Bundle extraData,
            ConnectionListener listener,
            ServiceSetting setting) {
        ChildProcessConnection connection;
        if (!ConnectionAllocator.assertionsDisabled && !this.isAvailable()) {
            throw new AssertionError();
        }

        // Example: in a group with procIds 0 and 1, allocating procId 1 twice without a free in
        // between returns a connection the first time and null the second.
        if (this.freeConnections.get(setting.procId) == null) {
            ProcessLog.logInfo(this.tag, "is busy: %s", new Object[]{setting});
            connection = null;
        } else {
            this.freeConnections.remove(setting.procId);
            if (!ConnectionAllocator.assertionsDisabled &&
                    this.activeConnections.get(setting.procId) != null) {
                throw new AssertionError();
            }

            String className = setting.className;
            ComponentName conName = new ComponentName(context.getPackageName(), className);
            connection = new ChildProcessConnection(context, conName, extraData, setting);
            this.activeConnections.append(setting.procId, connection);
            ProcessLog.logInfo(this.tag, "Allocator allocated and bound a connection, name: %s",
                    new Object[]{className});
        }

        if (connection == null) {
            return null;
        }

        // Each allocation replaces pendingCallback with a new wrapper around the listener.
        this.pendingCallback = new ConnectionCallback(this.tag, this, listener);
        // For a prepared setting, the connection is never started; onConnected is posted to the
        // base class handler, so it arrives after allocate returns.
        if (setting.isPrepared()) {
            ChildProcessConnection allocated = connection;
            ConnectionCallback callback = this.pendingCallback;
            this.handler.post(() -> {
                ProcessLog.logDebugMsg(this.tag,
                        "allocate: fallback states, call onChildProcessDied directly");
                callback.onConnected(allocated);
            });

        } else {
            connection.start(this.pendingCallback);
        }

        return connection;
    }

    public static ConnectionAllocator create(ProcessGroup group) {
        return new ConnectionAllocator(group);
    }

}
