// Stand-in for the web engine's obfuscated settings store (org.chromium.base.q_2): values kept in
// the application's SharedPreferences, file "u4sdk_svc" unless a file is named.
package org.chromium.base;

import android.content.Context;
import android.content.SharedPreferences;

public final class q_2 {
    private static final String DEFAULT_FILE = "u4sdk_svc";

    private q_2() {
    }

    private static SharedPreferences prefs(String file) {
        return ContextProvider.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The stored string, or null. */
    public static String a(String key) {
        return prefs(DEFAULT_FILE).getString(key, null);
    }

    public static void a(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static int a(String key, int def) {
        return prefs(DEFAULT_FILE).getInt(key, def);
    }

    public static void b(String key, int value) {
        prefs(DEFAULT_FILE).edit().putInt(key, value).apply();
    }

    /** Stores the child-process switch flag. */
    public static void a(boolean enabled) {
        prefs(DEFAULT_FILE).edit().putBoolean("multi_process_enabled", enabled).apply();
    }
}
