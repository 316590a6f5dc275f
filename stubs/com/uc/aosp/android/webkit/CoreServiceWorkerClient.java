// Stand-in for the web core's service-worker client (com.uc.aosp.android.webkit.CoreServiceWorkerClient):
// asked for a response to each service-worker request; none by default.
package com.uc.aosp.android.webkit;

import com.uc.webkit.impl.ResourceRequestInfo;

public abstract class CoreServiceWorkerClient {
    public WebResourceResponse shouldInterceptRequest(ResourceRequestInfo request) {
        return null;
    }
}
