/*
 * Passes a native handle, three ints and two strings through to N.M9HrNVsn in the same order;
 * create simply returns a new instance on each call.
 */
package org.chromium.base;

import com.uc.webview.J.N;

final class NativeBridge {
    public static NativeBridge create() {
        return new NativeBridge();
    }

    public final void sendNativeEvent(long nativeHandle, int value1, int value2, int value3, String text1, String text2) {
        // Retry once after an UnsatisfiedLinkError.
        try {
            N.M9HrNVsn(nativeHandle, value1, value2, value3, text1, text2);
        } catch (UnsatisfiedLinkError e) {
            N.M9HrNVsn(nativeHandle, value1, value2, value3, text1, text2);
        }
    }

    public NativeBridge() {}
}
