/*
 * Adapts an export-API service worker client to the core engine's interception callback. Each
 * intercepted request is rebuilt as an export WebResourceRequest and handed to the wrapped client,
 * and any response it returns is copied into a core WebResourceResponse. A null client or a null
 * client response makes the method return null.
 */
package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.CoreServiceWorkerClient;
import com.uc.aosp.android.webkit.WebResourceResponse;
import com.uc.webkit.impl.ResourceRequestInfo;
import com.uc.webview.export.ServiceWorkerClient;
import com.uc.webview.export.WebResourceRequest;

public final class ServiceWorkerClientAdapter extends CoreServiceWorkerClient {
    private volatile ServiceWorkerClient serviceWorkerClient;

    public ServiceWorkerClientAdapter(ServiceWorkerClient serviceWorkerClient) {
        this.serviceWorkerClient = serviceWorkerClient;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(ResourceRequestInfo resourceRequestInfo) {
        // Reads the volatile field once, so the null check and the call below use the same
        // reference.
        ServiceWorkerClient client = this.serviceWorkerClient;
        if (client == null) {
            return null;
        }
        // Redirect state is not passed on here; the five-argument request constructor is used.
        com.uc.webview.export.WebResourceResponse shouldInterceptRequest = client.shouldInterceptRequest(new WebResourceRequest(resourceRequestInfo.getMethod(), resourceRequestInfo.getRequestHeaders(), resourceRequestInfo.getUrl().toString(), resourceRequestInfo.hasGesture(), resourceRequestInfo.isForMainFrame()));
        if (shouldInterceptRequest == null) {
            return null;
        }
        WebResourceResponse webResourceResponse = new WebResourceResponse(shouldInterceptRequest.getMimeType(), shouldInterceptRequest.getEncoding(), shouldInterceptRequest.getData());
        webResourceResponse.setResponseHeaders(shouldInterceptRequest.getResponseHeaders());
        // Status code and reason phrase are set only as a pair, and only when the reason phrase is
        // non-null; otherwise neither is set on the core response.
        if (shouldInterceptRequest.getReasonPhrase() != null) {
            webResourceResponse.setStatusCodeAndReasonPhrase(shouldInterceptRequest.getStatusCode(), shouldInterceptRequest.getReasonPhrase());
        }
        return webResourceResponse;
    }
}
