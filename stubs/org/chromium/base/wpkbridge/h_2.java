// Stand-in for the web engine's obfuscated crash/perf reporter bridge (org.chromium.base.wpkbridge.h_2): keeps
// the init config, callbacks by selector, configs (1) and common custom fields (0); no reporter runs here.
package org.chromium.base.wpkbridge;

import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    private static final HashMap<Integer, ValueCallback> callbacks = new HashMap<>();
    private static final HashMap<Integer, Object> values = new HashMap<>();
    private static volatile Map config;

    private h_2() {
    }

    public static void a(Map initConfig) {
        config = initConfig;
    }

    public static synchronized void a(int selector, ValueCallback callback) {
        callbacks.put(selector, callback);
    }

    public static synchronized void a(int selector, Object value) {
        values.put(selector, value);
    }
}
