package org.chromium.base.global_settings;

import com.uc.webview.base.SdkGlobalSettings;

/**
 * Picks the backend GlobalSettingsImpl starts with: the SDK's own settings object when one was
 * handed over, else null so the Java store is used.
 */
final class SettingsBackendFactory {
    static volatile SdkGlobalSettings.Interface sdkSettings;

    static SettingsBackend create() {
        SdkGlobalSettings.Interface sdk = sdkSettings;
        return sdk == null ? null : new SdkSettingsAdapter(sdk);
    }
}
