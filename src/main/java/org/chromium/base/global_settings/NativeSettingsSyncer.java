/*
 * Pushes parallel arrays of setting indices and values to native code in one call, together with
 * the count of entries to use. A second UnsatisfiedLinkError from the retry reaches the caller.
 */
package org.chromium.base.global_settings;

import com.uc.webview.J.N;

final class NativeSettingsSyncer {
    public static NativeSettingsSyncer create() {
        return new NativeSettingsSyncer();
    }
    
    public void syncSettings(int[] keys, String[] values, int count) {
            // The native call is retried once after a link error.
            try {
                N.MxA7esNM(keys, values, count);
            } catch (UnsatisfiedLinkError e) {
                N.MxA7esNM(keys, values, count);
            }
    }

    public NativeSettingsSyncer() {}
}
