package com.uc.webkit.impl;

import org.chromium.android_webview.AwSettings;

/**
 * The view's settings as its provider hands them out: they write through to the contents' AwSettings (swapped for
 * the settings of replacement contents). Changes are taken only once initialised and until released.
 */
public final class ContentSettingsAdapter {
    private AwSettings awSettings;
    private boolean initialized;
    private boolean released;

    public ContentSettingsAdapter(AwSettings awSettings) {
        this.awSettings = awSettings;
    }

    public AwSettings getAwSettings() {
        return awSettings;
    }

    public void setAwSettings(AwSettings awSettings) {
        this.awSettings = awSettings;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void release() {
        released = true;
    }

    public void setMixedContentMode(int mode) {
        if (initialized && !released) {
            awSettings.setMixedContentMode(mode);
        }
    }

    public void setAcceptThirdPartyCookies(boolean accept) {
        if (initialized && !released) {
            awSettings.setAcceptThirdPartyCookies(accept);
        }
    }
}
