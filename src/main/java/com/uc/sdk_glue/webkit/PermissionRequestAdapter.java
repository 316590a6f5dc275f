/*
 * Exposes a core permission request through the public PermissionRequest type. It forwards deny,
 * grant, origin and resource lookups unchanged to the wrapped object, which the constructor
 * accepts as the implementation class and stores under its core interface.
 */
package com.uc.sdk_glue.webkit;

import android.net.Uri;

import com.uc.aosp.android.webkit.CorePermissionRequest;
import com.uc.webkit.impl.PermissionRequestImpl;
import com.uc.webview.export.PermissionRequest;

final class PermissionRequestAdapter extends PermissionRequest {

    private CorePermissionRequest delegate;

    public PermissionRequestAdapter(PermissionRequestImpl permissionRequestImpl) {
        this.delegate = permissionRequestImpl;
    }

    @Override
    public final void deny() {
        this.delegate.deny();
    }

    @Override
    public final Uri getOrigin() {
        return this.delegate.getOrigin();
    }

    @Override
    public final String[] getResources() {
        return this.delegate.getResources();
    }

    @Override
    public final void grant(String[] strArr) {
        this.delegate.grant(strArr);
    }
}
