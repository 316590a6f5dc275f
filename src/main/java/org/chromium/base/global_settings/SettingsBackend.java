package org.chromium.base.global_settings;

import java.util.Map;

/**
 * One store of the global settings, read and written by index (Java, native or SDK backed).
 */
interface SettingsBackend {
    boolean isAccessible(int index, String value);

    boolean set(int index, String value);

    String get(int index);

    /** Index to value of every setting changed since the backend was made, or null if none. */
    Map getModified();
}
