/*
 * Process-wide cache of SharedPreferences strings, keyed by prefs file name and then by key, and
 * guarded by the PrefsCache class lock. Every read here uses the "u4sdk_svc" file. Writes go into
 * the cache at once and reach disk later through AsyncPrefsWriter on the background executor, so a
 * read right after a write sees the new value before it is stored.
 */
package org.chromium.base;

import android.content.Context;

import java.util.HashMap;

import org.chromium.base.task.TaskExecutors;
import org.chromium.base.utils.ProcessUtils2;

public abstract class PrefsCache {
    private static HashMap cache;

    /**
     * A cache hit returns at once. On a miss, the value is read from disk (or the default when the
     * key is absent) and cached. Because the default is cached too, the first caller's default
     * sticks: getInt("x", 5) on a missing key caches "5", and a later getInt("x", 7) returns 5.
     */
    private static String getCachedString(String key, String defaultValue) {
        PrefsCacheEntry perPrefsCache;
        String cachedValue;
        boolean found;
        synchronized (PrefsCache.class) {
            if (PrefsCache.cache == null) {
                PrefsCache.cache = new HashMap();
            }
            perPrefsCache = (PrefsCacheEntry) PrefsCache.cache.get("u4sdk_svc");
            if (perPrefsCache == null) {
                perPrefsCache = new PrefsCacheEntry(0);
                PrefsCache.cache.put("u4sdk_svc", perPrefsCache);
            }
            cachedValue = (String) perPrefsCache.values.get(key);
            found = cachedValue != null;
        }

        // Disk is read outside the lock, so other cache users are not blocked by the I/O.
        if (!found) {
            Context processContext = ProcessUtils2.getContext();
            if (processContext == null) {
                // With no process context the default is returned without being cached, so a later
                // call tries the disk again.
                return defaultValue;
            }

            try {
                defaultValue = processContext.getSharedPreferences("u4sdk_svc", Context.MODE_PRIVATE)
                        .getString(key, defaultValue);
            } catch (Throwable e) {
                UcLog.logVerbose("AsyncSharedPreferences", "getString exception", e);
            }

            // The cache is checked again under the lock, so a value put by another thread since
            // the first check wins over the one just read.
            synchronized (PrefsCache.class) {
                cachedValue = (String) perPrefsCache.values.get(key);
                if (cachedValue == null) {
                    perPrefsCache.values.put(key, defaultValue);
                    cachedValue = defaultValue;
                }
            }
        }

        return cachedValue;
    }

    public static void putInt(String key, int number) {
        PrefsCache.putString("u4sdk_svc", key, Integer.toString(number));
    }

    /**
     * A null key or value makes the queued AsyncPrefsWriter clear the whole prefs file rather than
     * write one entry.
     */
    public static void putString(String prefsName, String key, String value) {
        synchronized (PrefsCache.class) {
            if (PrefsCache.cache == null) {
                PrefsCache.cache = new HashMap();
            }
            PrefsCacheEntry perPrefsCache = (PrefsCacheEntry) PrefsCache.cache.get(prefsName);
            if (perPrefsCache == null) {
                perPrefsCache = new PrefsCacheEntry(0);
                PrefsCache.cache.put(prefsName, perPrefsCache);
            }
            perPrefsCache.values.put(key, value);
        }

        TaskExecutors.BACKGROUND_EXECUTOR.execute(
                new AsyncPrefsWriter(prefsName, key, value, 0));
    }

    public static String getString2(String key) {
        return PrefsCache.getCachedString(key, "");
    }

    /**
     * Stored text that is not an integer makes parseInt throw, and the default is returned.
     */
    public static int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(PrefsCache.getCachedString(key, Integer.toString(defaultValue)));
        }
        catch(Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Defaults to enabled. Any stored text other than "true", ignoring case, reads as false.
     */
    public static boolean isSkMapEnabled() {
        boolean enabledByDefault = true;
        try {
            return Boolean.parseBoolean(PrefsCache.getCachedString("skmap", Boolean.toString(enabledByDefault)));
        }
        catch(Throwable ignored) {
            return enabledByDefault;
        }
    }

    public static void setSkMapEnabled(boolean enabled) {
        PrefsCache.putString("u4sdk_svc", "skmap", Boolean.toString(enabled));
    }
}
