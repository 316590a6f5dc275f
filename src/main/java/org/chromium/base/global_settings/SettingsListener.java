package org.chromium.base.global_settings;

/** Told of each setting whose value a backend reports as changed. */
public interface SettingsListener {
    void onSettingChanged(int index, String value);
}
