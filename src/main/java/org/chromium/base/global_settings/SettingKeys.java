package org.chromium.base.global_settings;

/**
 * Setting names by index (243 slots, as SettingIndexMap indexes them). The name table itself is not
 * in this tree and the code names none of the indexed settings, so the slots stay unnamed: every
 * lookup by name then takes the callers' unknown-key path.
 */
final class SettingKeys {
    static final String[] names = new String[243];

    private static SettingIndexMap indexMap;

    /** Index of the setting called key, or -1 when no slot carries that name. */
    static int indexOf(String key) {
        if (key == null) {
            return -1;
        }
        synchronized (SettingKeys.class) {
            if (indexMap == null) {
                indexMap = new SettingIndexMap();
            }
        }
        Integer index = indexMap.get(key);
        return index == null ? -1 : index;
    }
}
