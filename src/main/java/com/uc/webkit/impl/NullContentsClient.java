package com.uc.webkit.impl;

import android.os.Looper;

/**
 * The contents client a wrapper falls back to once its web view is gone: it takes every callback
 * and acts on none.
 */
public class NullContentsClient extends org.chromium.android_webview.z1_2 {
    public NullContentsClient(Looper looper) {
    }
}
