package org.chromium.base.global_settings;

/** Where the Java backend takes the SDK's settings from once, when it is made. */
interface SdkSettingsSource {
    SdkSettingsSnapshot snapshot();
}
