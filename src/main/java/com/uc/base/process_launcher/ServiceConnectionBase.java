/*
 * Base for connections that bind a single child service; subclasses supply bind and unbind and
 * keep the bound flag. Connect and disconnect notifications from the platform are sent on to the
 * owning ChildProcessConnection. Each event is logged to the setting's monitor and then handled on
 * the connection's handler thread. If the event already arrives on that thread it is handled at
 * once; otherwise it is posted to that handler.
 */
package com.uc.base.process_launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.uc.proc.ServiceMonitor;

import org.chromium.base.TraceEvent;

/**
 * Class used to interact with a single Service instance.
 */
abstract class ServiceConnectionBase implements ServiceConnection {
    protected final Intent intent;
    protected final ConnectionOwner owner;
    protected boolean bound;

    public ServiceConnectionBase(Intent intent, ConnectionOwner owner) {
        this.intent = intent;
        this.owner = owner;
    }

    public abstract boolean bind();

    public abstract void unbind();

    // Implements android.content.ServiceConnection.
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The owner must be a LearnReqListenerOwnerThree, otherwise this cast throws
        // ClassCastException.
        LearnReqListenerOwnerThree connection = (LearnReqListenerOwnerThree) this.owner;

        try {
            TraceEvent.a("ChildProcessConnection.onServiceConnectedA", null);
            ServiceMonitor monitor = ChildProcessConnection.getServiceSetting(connection.connection).monitor;
            monitor.log(7, ChildProcessConnection.getTag(connection.connection), "onServiceConnected", null);
            // On the handler's own looper, onBound runs directly; the finally block still closes
            // the trace event after the early return.
            if (ChildProcessConnection.getHandler(connection.connection).getLooper() == Looper.myLooper()) {
                connection.connection.onBound(service);
                return;
            }

            ChildProcessConnection.getHandler(connection.connection).post(new LearnReqListenerOwnerOne(connection, service));
        } finally {
            TraceEvent.b("ChildProcessConnection.onServiceConnectedA", null);
        }

    }

    // Implements android.content.ServiceConnection.
    @Override
    public final void onServiceDisconnected(ComponentName className) {
        LearnReqListenerOwnerThree connection = (LearnReqListenerOwnerThree) this.owner;
        ServiceMonitor monitor = ChildProcessConnection.getServiceSetting(connection.connection).monitor;
        monitor.log(21, ChildProcessConnection.getTag(connection.connection), "onServiceDisconnected", null);
        // Disconnection uses the same thread rule as connection, running onDisconnected directly
        // or posting a LearnReqListenerOwnerTwo, but it is not traced.
        if (ChildProcessConnection.getHandler(connection.connection).getLooper() == Looper.myLooper()) {
            connection.connection.onDisconnected();
            return;
        }

        ChildProcessConnection.getHandler(connection.connection).post(new LearnReqListenerOwnerTwo(connection));
    }

    public final Bundle getExtras() {
        return this.intent.getExtras();
    }
}
