package org.chromium.base.global_settings;

import java.util.Map;

/** The SDK's settings as handed to the core: its key names, and SDK index to value of the changed ones. */
final class SdkSettingsSnapshot {
    final String[] keys;
    final Map modified;

    SdkSettingsSnapshot(String[] keys, Map modified) {
        this.keys = keys;
        this.modified = modified;
    }
}
