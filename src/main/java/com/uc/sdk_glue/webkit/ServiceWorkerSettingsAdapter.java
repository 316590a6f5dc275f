package com.uc.sdk_glue.webkit;

import com.uc.webview.export.ServiceWorkerWebSettings;

/**
 * Exports the core's service-worker settings object as the SDK's ServiceWorkerWebSettings.
 */
public final class ServiceWorkerSettingsAdapter extends ServiceWorkerWebSettings {
    private final Object coreSettings;

    public ServiceWorkerSettingsAdapter(Object coreSettings) {
        this.coreSettings = coreSettings;
    }
}
