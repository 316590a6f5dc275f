/*
 * Lets the engine create hosted network transactions through an INetworkHostingService set by
 * Sdk2CoreHostImpl.setNetworkHostingService, and wraps each transaction the service returns in a
 * TransactionAdapter.
 */
package com.uc.sdk_glue.extension;

import com.uc.webview.export.extension.INetworkHostingService;

import org.chromium.android_webview.b4_2;
import org.chromium.android_webview.d4_2;

public final class NetworkHostingServiceAdapter implements b4_2 {
    @Override
    public final d4_2 a(int type, String url, String webViewHash) {
        // With no service, or when the service returns no transaction, the engine gets null;
        // preconnection requests get -1 instead.
        if (this.service == null) {
            return null;
        }
        INetworkHostingService hostingService = this.service;
        WebViewRegistryHolder.INSTANCE.getClass();
        INetworkHostingService.ITransaction transaction = hostingService.createTransaction(WebViewRegistry.findWebViewByHash(webViewHash), type, url);
        if (transaction == null) {
            return null;
        }
        return new TransactionAdapter(transaction);
    }

    @Override
    public final int a(int type, String url) {
        if (this.service == null) {
            return -1;
        }
        return this.service.RequestPreconnection(type, url);
    }

    volatile INetworkHostingService service;
}
