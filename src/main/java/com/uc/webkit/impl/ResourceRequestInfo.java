/*
 * An immutable record of one resource request. The constructor sets every field once and the
 * getters return them unchanged, with no validation.
 */
package com.uc.webkit.impl;

import java.util.Map;

/** A resource request as the core reports it: address, method, headers and flags. */
public final class ResourceRequestInfo {
    private final String url;
    private final String method;
    private final Map<String, String> requestHeaders;
    private final boolean forMainFrame;
    private final boolean hasGesture;
    private final boolean redirect;

    public ResourceRequestInfo(String url, String method, Map<String, String> requestHeaders,
            boolean forMainFrame, boolean hasGesture, boolean redirect) {
        this.url = url;
        this.method = method;
        // The map is stored as passed in, not copied, so later changes by its owner show through
        // getRequestHeaders().
        this.requestHeaders = requestHeaders;
        this.forMainFrame = forMainFrame;
        this.hasGesture = hasGesture;
        this.redirect = redirect;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Returns that same map, so a caller that changes it changes this record too.
     */
    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public boolean isForMainFrame() {
        return forMainFrame;
    }

    public boolean hasGesture() {
        return hasGesture;
    }

    public boolean isRedirect() {
        return redirect;
    }
}
