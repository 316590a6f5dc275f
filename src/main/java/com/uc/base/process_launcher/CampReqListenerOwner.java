package com.uc.base.process_launcher;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Binds a service through the platform: with the callback executor where the platform takes one
 * (Android 10+), otherwise the plain bind.
 */
final class CampReqListenerOwner {
    private CampReqListenerOwner() {
    }

    static boolean bindService(Context context, Intent intent, ServiceConnection connection,
                               int flags, Handler handler, Executor executor) {
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return context.bindService(intent, flags, executor, connection);
        }
        return context.bindService(intent, connection, flags);
    }
}
