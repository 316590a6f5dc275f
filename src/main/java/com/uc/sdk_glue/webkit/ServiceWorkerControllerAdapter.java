/*
 * Exposes service worker settings and client installation through one shared instance. Each call
 * looks up the core provider from CoreWebViewFactory, casts it to WebViewChromiumFactoryProvider
 * and works on what its e() returns, so the provider must already be set up.
 */
package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.CoreWebViewFactory;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;
import com.uc.webview.export.ServiceWorkerClient;
import com.uc.webview.export.ServiceWorkerWebSettings;
import com.uc.webview.internal.interfaces.IServiceWorkerController;

public final class ServiceWorkerControllerAdapter implements IServiceWorkerController {
    private static final ServiceWorkerControllerAdapter instance = new ServiceWorkerControllerAdapter();

    private ServiceWorkerControllerAdapter() {
    }

    @Override
    public final ServiceWorkerWebSettings getServiceWorkerWebSettings() {
        // A new settings adapter is built on every call.
        return new ServiceWorkerSettingsAdapter(((WebViewChromiumFactoryProvider) CoreWebViewFactory.getProvider()).e().a());
    }

    @Override
    public final void setServiceWorkerClient(ServiceWorkerClient serviceWorkerClient) {
        ((WebViewChromiumFactoryProvider) CoreWebViewFactory.getProvider()).e().a(new ServiceWorkerClientAdapter(serviceWorkerClient));
    }

    /**
     * The instance is created when the class loads, so every call returns the same object.
     */
    public static synchronized ServiceWorkerControllerAdapter getInstance() {
        ServiceWorkerControllerAdapter serviceWorkerControllerAdapter;
        synchronized (ServiceWorkerControllerAdapter.class) {
            serviceWorkerControllerAdapter = instance;
        }
        return serviceWorkerControllerAdapter;
    }
}
