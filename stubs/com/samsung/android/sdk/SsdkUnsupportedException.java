// Stand-in for the device maker's SDK exception (com.samsung.android.sdk.SsdkUnsupportedException): the device does
// not support the SDK.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public SsdkUnsupportedException(String message) {
        super(message);
    }
}
