/*
 * Binds a child service through the context from org.chromium.base.utils.d_2.b() instead of the
 * caller's. tryCreate checks that binding can work, bind records whether the platform accepted it,
 * and unbind uses that record so it unbinds only a live bind, at most once per bind.
 */
package com.uc.base.process_launcher;

import android.content.Context;
import android.content.Intent;

import com.uc.proc.ProcessLog;
import com.uc.proc.ServiceMonitor;
import com.uc.proc.ServiceSetting;

/**
 * Pre-set-up connection: binds the exported child service through the application context. Only
 * made when the platform resolves the service; otherwise the caller falls back to a regular bind.
 */
final class BinderConnection extends ServiceConnectionBase {
    private final Context context;
    private final ServiceMonitor monitor;
    private final String logTag;

    private BinderConnection(Context context, Intent intent, ConnectionOwner owner, ServiceSetting setting) {
        super(intent, owner);
        this.context = context;
        this.monitor = setting.monitor;
        this.logTag = setting.qualifyName("BSC");
    }

    static ServiceConnectionBase tryCreate(Intent intent, ConnectionOwner owner, ServiceSetting setting) {
        Context context = org.chromium.base.utils.d_2.b();
        // A null return tells the caller to bind another way; resolveService with flags 0 returns
        // null when no service matches the intent.
        if (context == null || context.getPackageManager().resolveService(intent, 0) == null) {
            return null;
        }
        return new BinderConnection(context, intent, owner, setting);
    }

    @Override
    public boolean bind() {
        this.monitor.reportEvent(3);
        this.bound = this.context.bindService(this.intent, this, Context.BIND_AUTO_CREATE);
        return this.bound;
    }

    @Override
    public void unbind() {
        if (!this.bound) {
            return;
        }
        this.monitor.log(20, this.logTag, "unbindService", null);
        try {
            this.context.unbindService(this);
        } catch (Throwable error) {
            ProcessLog.logErrorThrowable(this.logTag, "unbindService exception", error);
        }
        this.bound = false;
    }
}
