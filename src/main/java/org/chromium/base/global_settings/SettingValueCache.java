package org.chromium.base.global_settings;

/**
 * Current setting values by index, shared by the Java backend. The default table is not in this
 * tree; the slots GlobalSettings reads as numbers start at "0" so those getters can parse them,
 * the rest start unset (read as false / null).
 */
final class SettingValueCache {
    static final String[] values = new String[SettingKeys.names.length];

    static {
        for (int index : new int[] {91, 92, 93, 94, 95, 101, 106, 107, 110, 111, 113, 116, 124, 141}) {
            values[index] = "0";
        }
    }
}
