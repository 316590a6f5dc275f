/*
 * Ignores the received value and reports init status 2 as true to CoreSdkBridge.
 */
package com.uc.sdk_glue.extension;

import android.webkit.ValueCallback;

final class PermissionValueCallback implements ValueCallback {
    @Override
    public void onReceiveValue(Object object) {
        CoreSdkBridge.notifyInitStatus(2, true);
    }
}
