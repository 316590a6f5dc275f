// Stand-in for the UC web core's offline-resource hook: the core asks it for a resource before loading.
package com.uc.webview.export.extension;

import com.uc.webview.export.WebResourceResponse;

public abstract class IOfflineResourceClient {
    public abstract WebResourceResponse getResource(int type, String url);
}
