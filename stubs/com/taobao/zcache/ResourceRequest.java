// Stand-in for the offline-package cache's resource request (com.taobao.zcache.ResourceRequest): the URL asked for.
package com.taobao.zcache;

public class ResourceRequest {
    private final String url;

    public ResourceRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
