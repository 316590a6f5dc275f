package com.uc.webkit.impl;

import com.uc.aosp.android.webkit.s_2;

import org.chromium.android_webview.AwContents;

/**
 * Joins the view's contents listener to the contents. A disabled adapter hands nothing on any more.
 */
final class ContentsListenerAdapter implements AwContents.ContentsListener {
    private final s_2 listener;
    private volatile boolean enabled = true;

    ContentsListenerAdapter(s_2 listener) {
        this.listener = listener;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    s_2 getListener() {
        return enabled ? listener : null;
    }
}
