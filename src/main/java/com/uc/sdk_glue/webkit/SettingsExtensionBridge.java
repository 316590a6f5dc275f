/*
 * Implements the settings-extension interface on top of a WebSettingsAdapter. Each setter or
 * getter fetches the adapter's core settings through WebSettingsAdapter.getDelegate and forwards
 * the call to them. Because the lookup happens on every call rather than once at construction, the
 * bridge acts on whatever core settings the adapter holds at that moment. WebSettingsAdapter
 * creates one bridge per instance in a field initializer and returns it from getExtension.
 */
package com.uc.sdk_glue.webkit;

import com.uc.webview.internal.interfaces.IWebSettingsExtension;

final class SettingsExtensionBridge implements IWebSettingsExtension {

    final WebSettingsAdapter settings;

    private SettingsExtensionBridge(WebSettingsAdapter webSettingsAdapter) {
        this.settings = webSettingsAdapter;
    }

    /**
     * The int argument is not used; this constructor only chains to the private one, and
     * WebSettingsAdapter passes 0.
     */
    public SettingsExtensionBridge(WebSettingsAdapter webSettingsAdapter, int i) {
        this(webSettingsAdapter);
    }

    @Override
    public final Object invoke(int methodId, Object[] args) {
        return null;
    }

    @Override
    public final void setExportWebViewHashCode(int i) {
        WebSettingsAdapter.getDelegate(this.settings).setExportWebViewHashCode(i);
    }

    @Override
    public final void setExposeMainFrameCallingStack(boolean flag) {
        WebSettingsAdapter.getDelegate(this.settings).setExposeMainFrameCallingStack(flag);
    }

    @Override
    public final void setForceUserSelect(boolean flag) {
        WebSettingsAdapter.getDelegate(this.settings).setForceUserSelect(flag);
    }

    @Override
    public final void setKeywordHyperlinkEnabled(boolean flag) {
        WebSettingsAdapter.getDelegate(this.settings).setKeywordHyperlinkEnabled(flag);
    }

    @Override
    public final boolean getKeywordHyperlinkEnabled() {
        return WebSettingsAdapter.getDelegate(this.settings).getKeywordHyperlinkEnabled();
    }

    @Override
    public final void setWebCompassInfo(boolean flag, String str) {
        WebSettingsAdapter.getDelegate(this.settings).setWebCompassInfo(flag, str);
    }

    @Override
    public final void setBlockNavigationPattern(int i, String str) {
        WebSettingsAdapter.getDelegate(this.settings).getClass();
    }

    @Override
    public final void setDisableBlinkFeatureStopInBackground(boolean flag) {
        WebSettingsAdapter.getDelegate(this.settings).setDisableBlinkFeatureStopInBackground(flag);
    }
}
