// Stand-in for the device maker's fingerprint SDK entry (com.samsung.android.sdk.pass.Spass): this machine has no
// such device, so initialize reports the SDK unsupported and no feature is enabled.
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("fingerprint SDK not supported on this device");
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
