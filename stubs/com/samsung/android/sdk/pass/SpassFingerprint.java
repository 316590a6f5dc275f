// Stand-in for the device maker's fingerprint SDK (com.samsung.android.sdk.pass.SpassFingerprint): no fingerprint
// device here, so none is registered.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }
}
