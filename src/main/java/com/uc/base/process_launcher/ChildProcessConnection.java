/*
 * Drives one bind to a child service through its stages. start builds the intent and binds through
 * a connection from ConnectionFactory. onBound turns the binder into a service proxy and sends
 * startChild with a callback, and onProcessStarted, when called, tells the listener. The
 * disconnected and released flags make later stages no-ops once the service goes away. stop,
 * reached from onDisconnected or through onReleased, unbinds and closes the descriptors kept in
 * startParams.
 */
package com.uc.base.process_launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.uc.proc.ProcessLog;
import com.uc.proc.ProcessSetupException;
import com.uc.proc.ServiceMonitor;
import com.uc.proc.ServiceSetting;

/**
 * One child service connection: bind, bound (start the child), started, then released on
 * disconnect or on a failure the monitor reports. Every step runs on the launcher handler.
 */
final class ChildProcessConnection {
    private final Context context;
    private final ComponentName componentName;
    private final Bundle extraData;
    private final ServiceSetting setting;
    private final String tag;
    private final Handler handler;
    /**
     * Guards startParams, which onBound stores before it sends startChild.
     */
    private final Object lock = new Object();

    private ConnectionListener listener;
    private ServiceConnectionBase connection;
    private ChildProcessServiceProxyBinder service;
    /** Start-up parameters (and the descriptors in them) kept until the child finishes starting. */
    private Bundle startParams;
    private boolean disconnected;
    private boolean released;
    /**
     * Zero until setPid stores the child's pid.
     */
    private int pid;

    ChildProcessConnection(Context context, ComponentName componentName, Bundle extraData, ServiceSetting setting) {
        this.context = context;
        this.componentName = componentName;
        this.extraData = extraData;
        this.setting = setting;
        this.tag = setting.qualifyName("Connection");
        this.handler = setting.getHandler();
        // Failure events reported to the monitor end in onReleased when no native side handles them.
        setting.monitor.setErrorHandler(new OwnerCallback(this, 0));
    }

    ServiceSetting getSetting() {
        return this.setting;
    }

    int getPid() {
        return this.pid;
    }

    boolean isReleased() {
        return this.released;
    }

    void start(ConnectionListener listener) {
        this.listener = listener;
        Intent intent = new Intent();
        intent.setComponent(this.componentName);
        this.setting.putLaunchExtras(intent);
        if (this.extraData != null) {
            intent.putExtras(this.extraData);
        }
        this.connection = ConnectionFactory.createConnection(
                this.handler, this.context, intent, new LearnReqListenerOwnerThree(this), this.setting);
        // A failed bind is only logged; the listener's onConnectionStarted is called only after
        // bind returns true.
        if (!this.connection.bind()) {
            this.setting.monitor.log(6, this.tag, "bindService failed", null);
            return;
        }
        listener.onConnectionStarted();
    }

    void onBound(IBinder binder) {
        // A binder that arrives after onDisconnected or stop is ignored, so a released connection
        // is never started.
        if (this.disconnected || this.released) {
            return;
        }
        ServiceMonitor monitor = this.setting.monitor;
        monitor.log(8, this.tag, null, null);
        this.service = ChildProcessServiceStub.asInterface(binder);
        // Works on a copy so fillPreSetupBundle never changes extraData, which also went into the
        // bind intent.
        Bundle params = this.extraData != null ? new Bundle(this.extraData) : new Bundle();
        if (this.setting.shouldPreSetupConnection()) {
            monitor.reportEvent(11);
            try {
                params = this.setting.fillPreSetupBundle(params);
            } catch (ProcessSetupException e) {
                monitor.log(12, this.tag, null, e);
                return;
            }
        }
        synchronized (this.lock) {
            // Stored before startChild so stop can still close the descriptors in these parameters
            // if the start fails or the service goes away.
            this.startParams = params;
        }
        monitor.reportEvent(23);
        try {
            this.service.startChild(params, new ChildProcessCallback(this), null);
        } catch (Throwable e) {
            monitor.log(26, this.tag, null, e);
        }
    }

    void onDisconnected() {
        // Set before stop so any later onBound or onProcessStarted is ignored.
        this.disconnected = true;
        this.setting.monitor.log(22, this.tag, null, null);
        stop();
    }

    private void stop() {
        // released makes stop run once: a disconnect and a posted stop from onReleased can both
        // reach here, and only the first unbinds.
        if (this.released) {
            return;
        }
        this.released = true;
        // Cleared so getState reports null once stopped.
        this.service = null;
        if (this.connection != null) {
            this.connection.unbind();
        }
        release(this);
    }

    static ServiceMonitor getMonitor(ChildProcessConnection connection) {
        return connection.setting.monitor;
    }

    static ServiceSetting getServiceSetting(ChildProcessConnection connection) {
        return connection.setting;
    }

    static String getTag(ChildProcessConnection connection) {
        return connection.tag;
    }

    static Handler getHandler(ChildProcessConnection connection) {
        return connection.handler;
    }

    static Object getLock(ChildProcessConnection connection) {
        return connection.lock;
    }

    static boolean isDisconnected(ChildProcessConnection connection) {
        return connection.disconnected;
    }

    /** The started service, or null once stopped or failed. */
    static ChildProcessServiceProxyBinder getState(ChildProcessConnection connection) {
        return connection.service;
    }

    static void setPid(ChildProcessConnection connection, int pid) {
        connection.pid = pid;
    }

    /** Closes the descriptors handed to the child for its start-up and drops the parameters. */
    static void release(ChildProcessConnection connection) {
        // Taking and clearing startParams first makes a second release do nothing. Example: with
        // one dex descriptor and two libraries, three descriptors are closed, and a later call
        // finds null and returns.
        Bundle params = connection.startParams;
        connection.startParams = null;
        if (params == null) {
            return;
        }
        closeQuietly(params.getParcelable("dex.fd"));
        Parcelable[] libs = params.getParcelableArray("lib.fd");
        if (libs != null) {
            for (Parcelable lib : libs) {
                closeQuietly(lib);
            }
        }
    }

    private static void closeQuietly(Parcelable descriptor) {
        // Anything that is not a ParcelFileDescriptor, including null for a missing key, is
        // skipped; close errors are swallowed so the remaining descriptors still get closed.
        if (descriptor instanceof ParcelFileDescriptor) {
            try {
                ((ParcelFileDescriptor) descriptor).close();
            } catch (Throwable e) {
                // already closed
            }
        }
    }

    /** A failure reported to the monitor: the connection is given up, on the launcher handler. */
    static void onReleased(ChildProcessConnection connection) {
        ProcessLog.logDebugMsg(connection.tag, "released");
        // Posted rather than called directly, so stop from this path runs on the launcher handler
        // whatever thread the monitor reports on.
        connection.handler.post(connection::stop);
    }

    static void onProcessStarted(ChildProcessConnection connection) {
        // Skipped after a disconnect or a stop (which sets service to null), so the listener is
        // not told about a connection that is already gone.
        if (connection.disconnected || connection.service == null) {
            return;
        }
        connection.setting.monitor.log(34, connection.tag, null, null);
        if (connection.listener != null) {
            connection.listener.onConnected(connection);
        }
    }
}
