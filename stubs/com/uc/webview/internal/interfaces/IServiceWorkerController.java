// Stand-in for the web SDK's core-side service worker controller contract (com.uc.webview.internal.interfaces.IServiceWorkerController).
package com.uc.webview.internal.interfaces;

import com.uc.webview.export.ServiceWorkerClient;
import com.uc.webview.export.ServiceWorkerWebSettings;

public interface IServiceWorkerController {
    ServiceWorkerWebSettings getServiceWorkerWebSettings();

    void setServiceWorkerClient(ServiceWorkerClient serviceWorkerClient);
}
