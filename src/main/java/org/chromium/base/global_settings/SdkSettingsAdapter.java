/*
 * Settings backend that delegates each of its four operations to an SdkGlobalSettings.Interface
 * given at construction. Indices pass through unchanged, so callers use the SDK's own index
 * numbering and receive its getModified result.
 */
package org.chromium.base.global_settings;

import com.uc.webview.base.Log;
import com.uc.webview.base.SdkGlobalSettings;

import java.util.Map;

final class SdkSettingsAdapter implements SettingsBackend {
    private final SdkGlobalSettings.Interface sdkSettings;

    public SdkSettingsAdapter(SdkGlobalSettings.Interface sdkSettings2) {
        // This logs once per construction, which shows in the log when the SDK's settings are used
        // directly.
        Log.d("GlobalSettingsSwitcher", "core direct use sdk impl");
        this.sdkSettings = sdkSettings2;
    }

    @Override
    public boolean isAccessible(int index, String value) {
        return sdkSettings.isAccessible(index, value);
    }

    @Override
    public boolean set(int index, String value) {
        return sdkSettings.set(index, value);
    }

    @Override
    public String get(int index) {
        return sdkSettings.get(index);
    }

    @Override
    public Map getModified() {
        return sdkSettings.getModified();
    }
}
