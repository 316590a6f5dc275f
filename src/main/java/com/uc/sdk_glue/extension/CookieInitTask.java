/*
 * Sets up the platform CookieSyncManager for the app context, tags crash reports with a cookie
 * init phase, then calls into the core cookie manager. Any RuntimeException is swallowed, so
 * startup continues.
 */
package com.uc.sdk_glue.extension;

import android.webkit.CookieSyncManager;

import org.chromium.base.CrashSDK;

final class CookieInitTask implements Runnable {
    private final StartupController controller;

    public CookieInitTask(StartupController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            CookieSyncManager.createInstance(org.chromium.base.z_2.c());
            // Only the crash header is guarded here, so a failure there still lets the core cookie
            // call run.
            try {
                CrashSDK.addHeader("CookieInitPhase", "InitEarly0");
            } catch (Throwable e) {
                // Ignored.
            }
            com.uc.aosp.android.webkit.b.c().f();
        } catch (RuntimeException e) {
            // Ignored.
        }
    }
}
