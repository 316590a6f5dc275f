/*
 * Singleton PressureCallback that hands each trim-memory pressure level unchanged to N.MZJzyjAa;
 * INSTANCE is the only object because the constructor is private.
 */
package org.chromium.base;

import com.uc.webview.J.N;

import org.chromium.base.memory.PressureCallback;

final class MemoryPressureNotifier implements PressureCallback {
    static final PressureCallback INSTANCE;

    static {
        INSTANCE = new MemoryPressureNotifier();
    }

    private MemoryPressureNotifier() {
        super();
    }

    @Override
    public final void onTrimMemory(int pressure) {
        // Retry once after an UnsatisfiedLinkError.
        try {
            N.MZJzyjAa(pressure);
        } catch (UnsatisfiedLinkError e) {
            N.MZJzyjAa(pressure);
        }
    }
}
