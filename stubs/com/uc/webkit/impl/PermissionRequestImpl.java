// Stand-in for the web core's permission request object (com.uc.webkit.impl.PermissionRequestImpl):
// holds origin and resources and records the answer given (granted resources, or denied).
package com.uc.webkit.impl;

import android.net.Uri;

import com.uc.aosp.android.webkit.CorePermissionRequest;

public class PermissionRequestImpl extends CorePermissionRequest {
    private final Uri origin;
    private final String[] resources;
    private String[] granted;
    private boolean answered;

    public PermissionRequestImpl(Uri origin, String[] resources) {
        this.origin = origin;
        this.resources = resources;
    }

    @Override
    public Uri getOrigin() {
        return origin;
    }

    @Override
    public String[] getResources() {
        return resources;
    }

    @Override
    public void grant(String[] resources) {
        if (answered) {
            return;
        }
        answered = true;
        granted = resources;
    }

    @Override
    public void deny() {
        if (answered) {
            return;
        }
        answered = true;
        granted = null;
    }

    public boolean isAnswered() {
        return answered;
    }

    public String[] getGranted() {
        return granted;
    }
}
