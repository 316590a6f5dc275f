package org.chromium.base.global_settings;

import android.text.TextUtils;

import com.uc.webview.base.SdkGlobalSettings;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.chromium.base.UcLog;

/**
 * Java store over the shared SettingValueCache.values array. The lock guards access, and dirtyKeys
 * records every index changed since creation for the handover to native.
 */
final class JavaGlobalSettings implements SettingsBackend {
    private final BitSet dirtyKeys;
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(false);

    public JavaGlobalSettings() {
        this.dirtyKeys = new BitSet(SettingValueCache.values.length);
        // SDK values are imported in the constructor, without the lock, before the instance is
        // published.
        syncFromSdk();
    }

    private boolean storeValue(int i, String value) {
        String[] strArr = SettingValueCache.values;
        // TextUtils.equals treats two nulls as equal, so writing null over null is no change:
        // nothing is marked or notified.
        boolean z = !TextUtils.equals(value, strArr[i]);
        if (z) {
            strArr[i] = value;
            this.dirtyKeys.set(i);
        }
        if (z) {
            // When called from set(), listeners run while the write lock is still held.
            SettingsNotifier.instance.notifyChanged(i, value);
        }
        return z;
    }

    private void syncFromSdk() {
        SdkSettingsSource source = SdkSettingsHolder.source;
        if (source != null) {
            SdkSettingsSnapshot snapshot = source.snapshot();
            // Entries are matched by name through SettingKeys, not by SDK position. Unknown names
            // are logged and skipped.
            if (snapshot.modified != null && !snapshot.modified.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) snapshot.modified.entrySet()) {
                    int intValue = ((Integer) entry.getKey()).intValue();
                    String str = snapshot.keys[intValue];
                    int indexOf = SettingKeys.indexOf(str);
                    if (indexOf != -1) {
                        String str2 = (String) entry.getValue();
                        String name = SettingKeys.names[indexOf];
                        int level = UcLog.logLevel;
                        storeValue(indexOf, str2);
                    } else {
                        UcLog.logVerbose("GlobalSettingsJI", "syncSdkToCore: unsupported sdk key %s/%d", str, Integer.valueOf(intValue));
                    }
                }
            }
            // The source is cleared even when it had no changes, so it is imported at most once.
            SdkSettingsHolder.source = null;
        }
    }

    @Override
    public boolean isAccessible(int i, String str) {
        this.lock.readLock().lock();
        try {
            boolean isAccessible = SdkGlobalSettings.isAccessible(str, SettingValueCache.values[i]);
            return isAccessible;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public String get(int i) {
        this.lock.readLock().lock();
        try {
            return SettingValueCache.values[i];
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public Map getModified() {
        this.lock.readLock().lock();
        try {
            if (this.dirtyKeys.isEmpty()) {
                return null;
            }
            HashMap hashMap = new HashMap();
            // size() is the BitSet's bit capacity, at least values.length, so every bit that can
            // be set is scanned.
            for (int i = 0; i < this.dirtyKeys.size(); i++) {
                if (this.dirtyKeys.get(i)) {
                    hashMap.put(Integer.valueOf(i), SettingValueCache.values[i]);
                }
            }
            return hashMap;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public boolean set(int i, String value) {
        this.lock.writeLock().lock();
        try {
            boolean storeValue = storeValue(i, value);
            String name = SettingKeys.names[i];
            int level = UcLog.logLevel;
            return storeValue;
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
