// Stand-in for the UC web core's com.uc.webview.export.PermissionRequest: wraps the platform request.
package com.uc.webview.export;

import android.net.Uri;

public class PermissionRequest {
    private final android.webkit.PermissionRequest request;

    public PermissionRequest(android.webkit.PermissionRequest request) {
        this.request = request;
    }

    // For subclasses that answer the calls themselves.
    protected PermissionRequest() {
        this.request = null;
    }

    public Uri getOrigin() {
        return request.getOrigin();
    }

    public String[] getResources() {
        return request.getResources();
    }

    public void grant(String[] resources) {
        request.grant(resources);
    }

    public void deny() {
        request.deny();
    }

    @Override
    public String toString() {
        return "PermissionRequest{" + getOrigin() + "}";
    }
}
