package org.chromium.base.global_settings;

/** The SDK settings waiting to be imported; JavaGlobalSettings clears it after the import. */
final class SdkSettingsHolder {
    static volatile SdkSettingsSource source;
}
