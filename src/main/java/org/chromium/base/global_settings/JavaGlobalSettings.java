/*
 * In-process settings backend that keeps values in the shared SettingValueCache.values array,
 * guarded by a read-write lock. Construction copies the values an SDK source reports as modified,
 * translating SDK indices to local ones by key name. Each set that changes a value marks its index
 * as dirty and notifies SettingsNotifier. getModified later reports those indices so a replacement
 * backend can carry them over.
 */
package org.chromium.base.global_settings;

import android.text.TextUtils;

import com.uc.webview.base.SdkGlobalSettings;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.chromium.base.UcLog;

final class JavaGlobalSettings implements SettingsBackend {
    /**
     * Bit i is set once index i has changed in this backend, and it is never cleared afterwards.
     */
    private final BitSet dirtyKeys;
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(false);

    public JavaGlobalSettings() {
        this.dirtyKeys = new BitSet(SettingValueCache.values.length);
        syncFromSdk();
    }

    private boolean storeValue(int i, String value) {
        String[] values = SettingValueCache.values;
        // TextUtils.equals treats two nulls as equal, so writing null over null counts as no
        // change and sends no notification.
        boolean changed = !TextUtils.equals(value, values[i]);
        if (changed) {
            values[i] = value;
            this.dirtyKeys.set(i);
        }
        if (changed) {
            // When called from set, listeners run while the write lock is still held.
            SettingsNotifier.instance.notifyChanged(i, value);
        }
        return changed;
    }

    private void syncFromSdk() {
        SdkSettingsSource source = SdkSettingsHolder.source;
        if (source != null) {
            SdkSettingsSnapshot snapshot = source.snapshot();
            if (snapshot.modified != null && !snapshot.modified.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) snapshot.modified.entrySet()) {
                    int sdkIndex = ((Integer) entry.getKey()).intValue();
                    // The snapshot's keys are indexed by SDK index, and the local index is found
                    // by name. An SDK key with no local name is only logged.
                    String key = snapshot.keys[sdkIndex];
                    int index = SettingKeys.indexOf(key);
                    if (index != -1) {
                        String value = (String) entry.getValue();
                        String name = SettingKeys.names[index];
                        int level = UcLog.logLevel;
                        storeValue(index, value);
                    } else {
                        UcLog.logVerbose("GlobalSettingsJI", "syncSdkToCore: unsupported sdk key %s/%d", key, Integer.valueOf(sdkIndex));
                    }
                }
            }
            // Clearing the source means the snapshot is applied only once, so a later
            // JavaGlobalSettings starts without re-importing it.
            SdkSettingsHolder.source = null;
        }
    }

    @Override
    public boolean isAccessible(int i, String caller) {
        this.lock.readLock().lock();
        try {
            return SdkGlobalSettings.isAccessible(caller, SettingValueCache.values[i]);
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
            HashMap modified = new HashMap();
            // BitSet.size() is the capacity in bits, which is at least values.length, so every
            // settable index is visited.
            for (int i = 0; i < this.dirtyKeys.size(); i++) {
                if (this.dirtyKeys.get(i)) {
                    modified.put(Integer.valueOf(i), SettingValueCache.values[i]);
                }
            }
            return modified;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public boolean set(int i, String value) {
        // The write lock keeps readers out while the array slot and the dirty bit are updated
        // together.
        this.lock.writeLock().lock();
        try {
            boolean changed = storeValue(i, value);
            String name = SettingKeys.names[i];
            int level = UcLog.logLevel;
            return changed;
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
