// Stand-in for the UC web core's exported service-worker client (com.uc.webview.export.ServiceWorkerClient):
// the app's answer to a service-worker request; none by default.
package com.uc.webview.export;

public class ServiceWorkerClient {
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return null;
    }
}
