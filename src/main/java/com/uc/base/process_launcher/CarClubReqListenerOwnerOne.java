package com.uc.base.process_launcher;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.uc.proc.ProcessGroup;
import com.uc.proc.ServiceSetting;

/**
 * Base of connection allocators: one per process group, working on the group's launcher handler.
 */
abstract class CarClubReqListenerOwnerOne {
    protected final ProcessGroup group;
    protected final Handler handler;

    CarClubReqListenerOwnerOne(ProcessGroup group) {
        this.group = group;
        this.handler = group.getHandler();
    }

    /** True on the allocator's handler thread, where its pools may be used. */
    public final boolean isAvailable() {
        return this.handler.getLooper() == Looper.myLooper();
    }

    public abstract void enqueue(Runnable task);

    public abstract ChildProcessConnection allocate(
            Context context, Bundle extraData, ConnectionListener listener, ServiceSetting setting);
}
