/*
 * Chooses how to connect to a child service. A BinderConnection is used when the setting asks for
 * pre-setup and is the first instance and creation succeeds. Otherwise a ChildServiceConnection is
 * used, with a process-wide binder handler and an executor that runs callbacks on the caller's
 * connection handler.
 */
package com.uc.base.process_launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

import com.uc.proc.ServiceSetting;

abstract class ConnectionFactory {
    private static Handler handler;

    public static ServiceConnectionBase createConnection(
            Handler connectionHandler,
            Context context,
            Intent intent,
            com.uc.base.process_launcher.ConnectionOwner owner,
            ServiceSetting setting) {
        // If tryCreate returns null, the code falls back to the regular ChildServiceConnection
        // below.
        if (setting.shouldPreSetupConnection() && setting.index == 0) {
            ServiceConnectionBase binderConnection = BinderConnection.tryCreate(intent, owner, setting);
            if (binderConnection != null) {
                return binderConnection;
            }
        }

        // The "u4proc.binder" thread is created on first use and then shared by every connection
        // made here.
        if (com.uc.base.process_launcher.ConnectionFactory.handler == null) {
            HandlerThread thread = new HandlerThread("u4proc.binder");
            thread.start();
            com.uc.base.process_launcher.ConnectionFactory.handler = new Handler(thread.getLooper());
        }

        Handler binderHandler = com.uc.base.process_launcher.ConnectionFactory.handler;
        // Work given to this executor is posted to connectionHandler rather than run at once.
        Executor executor = runnable -> connectionHandler.post(runnable);
        return new ChildServiceConnection(context, intent, binderHandler, executor, owner, setting);
    }

}
