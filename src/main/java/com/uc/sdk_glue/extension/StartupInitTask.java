/*
 * Runs three startup steps in order. The DI step runs inside a ScopedTimer named "SUCTRL.initDI":
 * when i_2.a is set, it passes a string fetched from native code into i_2, then gives f_2 the app
 * context. After the timer closes, the controller sets up ICU. Finally a channel derived from
 * e_2.h() is stored as global setting 160.
 */
package com.uc.sdk_glue.extension;

import android.text.TextUtils;

import com.uc.webview.J.N;

import org.chromium.base.global_settings.GlobalSettingsImpl;

/** Runs the DI, ICU and global settings startup steps. */
final class StartupInitTask implements Runnable {
    private final StartupController controller;

    public StartupInitTask(StartupController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try (org.chromium.base.metrics.ScopedTimer trace = org.chromium.base.metrics.ScopedTimer.start("SUCTRL.initDI")) {
            if (org.chromium.base.utils.i_2.a) {
                String value;
                try {
                    value = N.MhBmyxCD();
                } catch (UnsatisfiedLinkError e) {
                    // The native call is retried once; a second UnsatisfiedLinkError is not caught
                    // and propagates out of run.
                    value = N.MhBmyxCD();
                }
                org.chromium.base.utils.i_2.a(value);
            }
            org.chromium.base.utils.f_2.a(org.chromium.base.z_2.c());
        }
        controller.initIcu();
        String channel =
                org.chromium.base.utils.d_2.a(org.chromium.base.global_settings.e_2.h());
        // TextUtils.isEmpty covers both null and "", so either leaves setting 160 unchanged.
        if (!TextUtils.isEmpty(channel)) {
            GlobalSettingsImpl.setValue(160, channel);
        }
    }
}
