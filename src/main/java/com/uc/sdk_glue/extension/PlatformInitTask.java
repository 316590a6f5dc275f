/*
 * Installs the shared PlatformPortAdapter as the platform port, then installs the location bridge
 * for the given context, then asks the controller to preload core classes, in that order.
 */
package com.uc.sdk_glue.extension;

import android.content.Context;

import com.uc.sdk_glue.LocationBridge;
import com.uc.webview.internal.interfaces.IPlatformPort;

/** Initialize platform port and preload core classes. */
final class PlatformInitTask implements Runnable {
    final StartupController controller;
    final Context context;

    public PlatformInitTask(StartupController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        IPlatformPort.Instance.set(PlatformPortAdapter.getInstance());
        LocationBridge.install(context);
        controller.preloadCoreClass();
    }
}
