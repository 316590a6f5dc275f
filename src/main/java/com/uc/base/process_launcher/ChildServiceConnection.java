/*
 * Binds to and unbinds from the child service through the platform's bindService. It uses the
 * fixed bind flags and the handler and executor given by ConnectionFactory. Each bind is reported
 * to the setting's monitor. The inherited bound flag records whether the bind succeeded, and
 * unbind only acts while it is set.
 */
package com.uc.base.process_launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.uc.proc.ProcessLog;
import com.uc.proc.ServiceMonitor;
import com.uc.proc.ServiceSetting;

import java.util.concurrent.Executor;

import org.chromium.base.TraceEvent;

final class ChildServiceConnection extends ServiceConnectionBase {
    private final Context context;
    private final Handler handler;
    private final Executor executor;
    private final int bindFlags;
    private final ServiceMonitor monitor;
    private final String logTag;

    public ChildServiceConnection(
            Context context,
            Intent intent,
            Handler handler,
            Executor executor,
            com.uc.base.process_launcher.ConnectionOwner owner,
            ServiceSetting setting) {
        super(intent, owner);
        // The log tag is the setting's qualified name for "DSC", and the same tag is used by every
        // log line in unbind.
        this.logTag = setting.qualifyName("DSC");
        this.context = context;
        this.bindFlags = 65;
        this.handler = handler;
        this.executor = executor;
        this.monitor = setting.monitor;
    }

    @Override
    public final boolean bind() {
        try {
            // The trace end event sits in finally, so it is recorded even if bindService throws;
            // bound keeps the value that bindService returned.
            TraceEvent.a("ChildProcessConnection.ChildServiceConnectionImpl.bind", null);
            this.monitor.reportEvent(3);
            this.bound = CampReqListenerOwner.bindService(
                    this.context, this.intent, this, this.bindFlags, this.handler, this.executor);
        } finally {
            TraceEvent.b("ChildProcessConnection.ChildServiceConnectionImpl.bind", null);
        }
        return this.bound;
    }

    @Override
    public final void unbind() {
        // Calling unbind on a connection that is not bound, or calling it twice, does nothing.
        if (!this.bound) {
            return;
        }
        this.monitor.log(20, this.logTag, "unbindService", null);
        try {
            this.context.unbindService(this);
        } catch (Throwable error) {
            ProcessLog.logErrorThrowable(this.logTag, "unbindService exception", error);
        }
        // The bound flag is cleared even if unbindService threw, so a failed unbind is not tried
        // again.
        this.bound = false;
    }
}
