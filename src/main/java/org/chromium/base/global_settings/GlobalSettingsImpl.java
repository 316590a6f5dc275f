/*
 * Static dispatcher that holds the active settings backend in an AtomicReference. At class load it
 * uses the factory's backend, or a JavaGlobalSettings if the factory returns null. Typed getters
 * read the current backend's string and parse it. Native code can call enableNativeProxy to swap
 * in NativeGlobalSettings once, and the values the previous backend reports as modified are then
 * pushed to native in a single sync call.
 */
package org.chromium.base.global_settings;

import com.uc.webview.base.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.base.PrefsCache;
import org.chromium.base.annotations.CalledByNativeUnchecked;
import org.chromium.base.metrics.ScopedTimer;

public class GlobalSettingsImpl {
    /**
     * Every accessor re-reads this reference, so calls made after the swap in enableNativeProxy
     * reach the native backend without any locking.
     */
    private static final AtomicReference impl;
    public static final int defaultIndex = 0;

    static {
        SettingsBackend backend;
        try (ScopedTimer timer = ScopedTimer.start("GlobalSettingsImpl.create")) {
            SettingsBackend created = SettingsBackendFactory.create();
            backend = created == null ? new JavaGlobalSettings() : created;
        }
        impl = new AtomicReference(backend);
    }

    public static boolean checkAccessible(int index, String caller) {
        return ((SettingsBackend) impl.get()).isAccessible(index, caller);
    }

    public static boolean setValue(int index, String value) {
        return ((SettingsBackend) impl.get()).set(index, value);
    }

    @CalledByNativeUnchecked
    public static void cacheSetting(int index, String value) {
        // The prefs key is "gs-" plus the setting's name, so a setting named X is cached under
        // "gs-X" in the "u4sdk_sp" store.
        String key = "gs-" + SettingKeys.names[index];
        PrefsCache.putString("u4sdk_sp", key, value);
    }
    
    @CalledByNativeUnchecked
    private static void enableNativeProxy() {
        SettingsBackend javaSettings = (SettingsBackend) impl.get();
        // compareAndSet lets only one caller replace the current backend, so concurrent calls sync
        // the modified values at most once. A second call is a no-op once the native backend is in
        // place.
        if (!(javaSettings instanceof NativeGlobalSettings) && impl.compareAndSet(javaSettings, new NativeGlobalSettings())) {
            // Hand the values changed so far over to the native side.
            Map modified = javaSettings.getModified();
            Log.d("GlobalSettingsImpl", "switch to native");
            // A null map means the old backend has no changes, which is what JavaGlobalSettings
            // reports when its dirty set is empty.
            if (modified != null && !modified.isEmpty()) {
                int[] keys = new int[modified.size()];
                String[] values = new String[modified.size()];
                int i = 0;
                for (Map.Entry entry : (Set<Map.Entry>) modified.entrySet()) {
                    keys[i] = ((Integer) entry.getKey());
                    values[i] = (String) entry.getValue();
                    i++;
                }
                // After the loop, i equals the map size, so the count matches both arrays exactly.
                NativeSettingsSyncer.create().syncSettings(keys, values, i);
            }
        }
    }

    public static String getString(int index) {
        SettingsBackend backend = (SettingsBackend) impl.get();
        return backend.get(index);
    }

    public static boolean getBoolean(int index) {
        SettingsBackend backend = (SettingsBackend) impl.get();
        return Boolean.valueOf(backend.get(index));
    }

    public static boolean disableSetting10() {
        SettingsBackend backend = (SettingsBackend) impl.get();
        return backend.set(10, Boolean.toString(false));
    }

    public static boolean setIntSetting113(int value) {
        SettingsBackend backend = (SettingsBackend) impl.get();
        return backend.set(113, Integer.toString(value));
    }

    public static float getFloat(int index) {
        SettingsBackend backend = (SettingsBackend) impl.get();
        // Float.valueOf throws NumberFormatException for a non-numeric string and
        // NullPointerException for null, so neither case falls back to 0.
        return Float.valueOf(backend.get(index));
    }

    public static int getInt(int index) {
        SettingsBackend backend = (SettingsBackend) impl.get();
        return Integer.valueOf(backend.get(index));
    }

    public static String getStringValue(int index) {
        SettingsBackend backend = (SettingsBackend) impl.get();
        return backend.get(index);
    }
}
