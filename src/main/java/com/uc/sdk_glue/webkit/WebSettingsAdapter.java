/*
 * Public WebSettings implementation that holds a core settings object and forwards nearly every
 * getter and setter to it, converting types only for the layout algorithm. The constructor enables
 * DOM storage and databases on the core settings as soon as the delegate is stored. Overrides up
 * to supportMultipleWindows are synchronized on the adapter instance, so calls to them through one
 * adapter run one at a time; those from getAllowContentAccess onward take no lock. A companion
 * extension object, created along with the adapter, reaches the same core settings through the
 * static getDelegate accessor.
 */
package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.CoreWebSettings;
import com.uc.aosp.android.webkit.LayoutAlgorithms;
import com.uc.aosp.android.webkit.PluginStates;
import com.uc.webkit.impl.CoreWebSettingsImpl;
import com.uc.webview.export.WebSettings;
import com.uc.webview.internal.interfaces.IWebSettingsExtension;

public final class WebSettingsAdapter extends WebSettings {

    /**
     * Core settings that every override reads from or writes to; assigned in the constructor and
     * shared with SettingsExtensionBridge through getDelegate.
     */
    private CoreWebSettings delegate;

    /**
     * Built during field initialization, before the constructor body assigns delegate. That order
     * is harmless because the bridge keeps a reference to the adapter and looks up the delegate
     * only when one of its own methods runs.
     */
    private IWebSettingsExtension extension = new SettingsExtensionBridge(this, 0);

    /**
     * Takes the concrete core implementation but keeps it as the CoreWebSettings interface. The
     * setter calls below must stay after the assignment, since they dereference delegate and would
     * throw NullPointerException if it were still null.
     */
    public WebSettingsAdapter(CoreWebSettingsImpl settingsImpl) {
        this.delegate = settingsImpl;
        // Defaults applied on every construction; callers that want DOM storage or databases off
        // must turn them off after creating the adapter.
        setAppCacheEnabled(true);
        setDomStorageEnabled(true);
        setDatabaseEnabled(true);
    }

    /**
     * Static accessor for the private delegate, used by SettingsExtensionBridge; passing a null
     * adapter throws NullPointerException.
     */
    public static CoreWebSettings getDelegate(WebSettingsAdapter webSettingsAdapter) {
        return webSettingsAdapter.delegate;
    }

    /**
     * Synchronized on the adapter, like the other overrides through supportMultipleWindows, so a
     * reader here cannot interleave with a synchronized setter called on the same adapter.
     */
    @Override
    public final synchronized boolean getBlockNetworkImage() {
        return this.delegate.getBlockNetworkImage();
    }

    @Override
    public final synchronized boolean getBlockNetworkLoads() {
        return this.delegate.getBlockNetworkLoads();
    }

    @Override
    public final synchronized String getCursiveFontFamily() {
        return this.delegate.getCursiveFontFamily();
    }

    @Override
    public final synchronized boolean getDatabaseEnabled() {
        return this.delegate.getDatabaseEnabled();
    }

    @Override
    public final synchronized int getDefaultFixedFontSize() {
        return this.delegate.getDefaultFixedFontSize();
    }

    @Override
    public final synchronized int getDefaultFontSize() {
        return this.delegate.getDefaultFontSize();
    }

    @Override
    public final synchronized String getDefaultTextEncodingName() {
        return this.delegate.getDefaultTextEncodingName();
    }

    @Override
    public final synchronized boolean getDomStorageEnabled() {
        return this.delegate.getDomStorageEnabled();
    }

    @Override
    public final synchronized String getFantasyFontFamily() {
        return this.delegate.getFantasyFontFamily();
    }

    @Override
    public final synchronized String getFixedFontFamily() {
        return this.delegate.getFixedFontFamily();
    }

    @Override
    public final synchronized boolean getJavaScriptCanOpenWindowsAutomatically() {
        return this.delegate.getJavaScriptCanOpenWindowsAutomatically();
    }

    @Override
    public final synchronized boolean getJavaScriptEnabled() {
        return this.delegate.getJavaScriptEnabled();
    }

    @Override
    public final synchronized WebSettings.LayoutAlgorithm getLayoutAlgorithm() {
        // Converts the core layout value to a name with LayoutAlgorithms.toName, then looks that
        // name up in the public enum. A name with no matching public constant makes valueOf throw
        // IllegalArgumentException.
        return WebSettings.LayoutAlgorithm.valueOf(LayoutAlgorithms.toName(this.delegate.getLayoutAlgorithm()));
    }

    @Override
    public final synchronized boolean getLoadsImagesAutomatically() {
        return this.delegate.getLoadsImagesAutomatically();
    }

    @Override
    public final synchronized int getMinimumFontSize() {
        return this.delegate.getMinimumFontSize();
    }

    @Override
    public final synchronized int getMinimumLogicalFontSize() {
        return this.delegate.getMinimumLogicalFontSize();
    }

    @Override
    public final synchronized String getSansSerifFontFamily() {
        return this.delegate.getSansSerifFontFamily();
    }

    @Override
    public final synchronized String getSerifFontFamily() {
        return this.delegate.getSerifFontFamily();
    }

    @Override
    public final synchronized String getStandardFontFamily() {
        return this.delegate.getStandardFontFamily();
    }

    @Override
    public final synchronized int getTextZoom() {
        return this.delegate.getTextZoom();
    }

    @Override
    public final synchronized boolean getUseWideViewPort() {
        return this.delegate.getUseWideViewPort();
    }

    @Override
    public final synchronized String getUserAgentString() {
        return this.delegate.getUserAgentString();
    }

    @Override
    public final synchronized void setAppCacheEnabled(boolean flag) {
        synchronized (this.delegate) {
        }
    }

    @Override
    public final synchronized void setAppCachePath(String str) {
        synchronized (this.delegate) {
        }
    }

    @Override
    public final synchronized void setBlockNetworkImage(boolean flag) {
        // Stores the flag only on the core settings; getBlockNetworkImage reads it back from
        // there, so the adapter has no separate copy to keep in step.
        this.delegate.setBlockNetworkImage(flag);
    }

    @Override
    public final synchronized void setBlockNetworkLoads(boolean flag) {
        this.delegate.setBlockNetworkLoads(flag);
    }

    @Override
    public final synchronized void setCursiveFontFamily(String str) {
        this.delegate.setCursiveFontFamily(str);
    }

    @Override
    public final synchronized void setDatabaseEnabled(boolean flag) {
        this.delegate.setDatabaseEnabled(flag);
    }

    @Override
    public final synchronized void setDatabasePath(String str) {
        synchronized (this.delegate) {
        }
    }

    @Override
    public final synchronized void setDefaultFixedFontSize(int i) {
        this.delegate.setDefaultFixedFontSize(i);
    }

    @Override
    public final synchronized void setDefaultFontSize(int i) {
        this.delegate.setDefaultFontSize(i);
    }

    @Override
    public final synchronized void setDefaultTextEncodingName(String str) {
        this.delegate.setDefaultTextEncodingName(str);
    }

    @Override
    public final synchronized void setDomStorageEnabled(boolean flag) {
        this.delegate.setDomStorageEnabled(flag);
    }

    @Override
    public final synchronized void setFantasyFontFamily(String str) {
        this.delegate.setFantasyFontFamily(str);
    }

    @Override
    public final synchronized void setFixedFontFamily(String str) {
        this.delegate.setFixedFontFamily(str);
    }

    @Override
    public final synchronized void setGeolocationDatabasePath(String str) {
        synchronized (this.delegate) {
        }
    }

    @Override
    public final synchronized void setGeolocationEnabled(boolean flag) {
        // Write-only through this class; no matching getter reads the geolocation flag back.
        this.delegate.setGeolocationEnabled(flag);
    }

    @Override
    public final synchronized void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        this.delegate.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    @Override
    public final synchronized void setJavaScriptEnabled(boolean flag) {
        this.delegate.setJavaScriptEnabled(flag);
    }

    @Override
    public final synchronized void setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm) {
        // Reverse of getLayoutAlgorithm: the public constant's name goes through
        // LayoutAlgorithms.fromName, so the two enums must share constant names for a value to
        // survive a round trip. A null argument throws NullPointerException at name().
        this.delegate.setLayoutAlgorithm(LayoutAlgorithms.fromName(layoutAlgorithm.name()));
    }

    @Override
    public final synchronized void setLoadsImagesAutomatically(boolean flag) {
        this.delegate.setLoadsImagesAutomatically(flag);
    }

    @Override
    public final synchronized void setMinimumFontSize(int i) {
        // No clamping happens here; the size goes to the core settings exactly as given.
        this.delegate.setMinimumFontSize(i);
    }

    @Override
    public final synchronized void setMinimumLogicalFontSize(int i) {
        this.delegate.setMinimumLogicalFontSize(i);
    }

    @Override
    public final synchronized void setPluginState(WebSettings.PluginState pluginState) {
        PluginStates.fromName(pluginState.name());
        this.delegate.setPluginState();
    }

    @Override
    public final synchronized void setSansSerifFontFamily(String str) {
        this.delegate.setSansSerifFontFamily(str);
    }

    @Override
    public final synchronized void setSerifFontFamily(String str) {
        this.delegate.setSerifFontFamily(str);
    }

    @Override
    public final synchronized void setStandardFontFamily(String str) {
        this.delegate.setStandardFontFamily(str);
    }

    @Override
    public final synchronized void setSupportMultipleWindows(boolean flag) {
        // Read back by supportMultipleWindows, which asks the core settings rather than a local
        // field.
        this.delegate.setSupportMultipleWindows(flag);
    }

    @Override
    public final synchronized void setTextZoom(int i) {
        // No range check on the zoom percentage; the core settings receive the value as given.
        this.delegate.setTextZoom(i);
    }

    @Override
    public final synchronized void setUseWideViewPort(boolean flag) {
        this.delegate.setUseWideViewPort(flag);
    }

    @Override
    public final synchronized void setUserAgentString(String str) {
        // The string is passed on unchanged, null included; how null is treated depends entirely
        // on the core settings.
        this.delegate.setUserAgentString(str);
    }

    @Override
    public final synchronized boolean supportMultipleWindows() {
        return this.delegate.supportMultipleWindows();
    }

    /**
     * Returns the same bridge instance on every call, the one created with this adapter.
     */
    public final IWebSettingsExtension getExtension() {
        return this.extension;
    }

    /**
     * From here to the end the overrides are not synchronized. They run without the adapter's
     * lock, even while a synchronized method above is executing on another thread.
     */
    @Override
    public final boolean getAllowContentAccess() {
        return this.delegate.getAllowContentAccess();
    }

    @Override
    public final boolean getAllowFileAccess() {
        return this.delegate.getAllowFileAccess();
    }

    @Override
    public final boolean getAllowFileAccessFromFileURLs() {
        return this.delegate.getAllowFileAccessFromFileURLs();
    }

    @Override
    public final boolean getAllowUniversalAccessFromFileURLs() {
        return this.delegate.getAllowUniversalAccessFromFileURLs();
    }

    @Override
    public final boolean getBuiltInZoomControls() {
        return this.delegate.getBuiltInZoomControls();
    }

    @Override
    public final int getCacheMode() {
        return this.delegate.getCacheMode();
    }

    @Override
    public final int getDisabledActionModeMenuItems() {
        return this.delegate.getDisabledActionModeMenuItems();
    }

    @Override
    public final boolean getDisplayZoomControls() {
        this.delegate.getDisplayZoomControls();
        return false;
    }

    @Override
    public final int getForceDark() {
        return this.delegate.getForceDark();
    }

    @Override
    public final boolean getLoadWithOverviewMode() {
        return this.delegate.getLoadWithOverviewMode();
    }

    @Override
    public final boolean getMediaPlaybackRequiresUserGesture() {
        return this.delegate.getMediaPlaybackRequiresUserGesture();
    }

    @Override
    public final int getMixedContentMode() {
        return this.delegate.getMixedContentMode();
    }

    @Override
    public final boolean getOffscreenPreRaster() {
        return this.delegate.getOffscreenPreRaster();
    }

    @Override
    public final boolean getSaveFormData() {
        return this.delegate.getSaveFormData();
    }

    @Override
    public final boolean getSavePassword() {
        this.delegate.getClass();
        return false;
    }

    @Override
    public final boolean getUseWebViewBackgroundForOverscrollBackground() {
        this.delegate.getClass();
        return false;
    }

    @Override
    public final void setAllowContentAccess(boolean flag) {
        this.delegate.setAllowContentAccess(flag);
    }

    @Override
    public final void setAllowFileAccess(boolean flag) {
        this.delegate.setAllowFileAccess(flag);
    }

    @Override
    public final void setAllowFileAccessFromFileURLs(boolean flag) {
        this.delegate.setAllowFileAccessFromFileURLs(flag);
    }

    @Override
    public final void setAllowUniversalAccessFromFileURLs(boolean flag) {
        this.delegate.setAllowUniversalAccessFromFileURLs(flag);
    }

    @Override
    public final void setBuiltInZoomControls(boolean flag) {
        this.delegate.setBuiltInZoomControls(flag);
    }

    @Override
    public final void setCacheMode(int i) {
        // The mode int is passed through unchecked, so it must use the same numbering the core
        // settings expect.
        this.delegate.setCacheMode(i);
    }

    @Override
    public final void setDisabledActionModeMenuItems(int i) {
        this.delegate.setDisabledActionModeMenuItems(i);
    }

    @Override
    public final void setDisplayZoomControls(boolean flag) {
        this.delegate.setDisplayZoomControls();
    }

    @Override
    public final void setForceDark(int i) {
        this.delegate.setForceDark(i);
    }

    /**
     * Both priority ids are forwarded unchanged; this class keeps no record of either, and no
     * getter returns them.
     */
    @Override
    public final void setHighPriWpkBid(String bid) {
    	this.delegate.setHighPriWpkBid(bid);
    };

    @Override
    public final void setLoadWithOverviewMode(boolean flag) {
        this.delegate.setLoadWithOverviewMode(flag);
    }

    @Override
    public final void setLowPriWpkBid(String bid) {
        this.delegate.setLowPriWpkBid(bid);
    };

    @Override
    public final void setMediaPlaybackRequiresUserGesture(boolean flag) {
        this.delegate.setMediaPlaybackRequiresUserGesture(flag);
    }

    @Override
    public final void setMixedContentMode(int i) {
        // Forwarded unchecked, so the value must follow the core settings' numbering.
        this.delegate.setMixedContentMode(i);
    }

    @Override
    public final void setNeedInitialFocus(boolean flag) {
        // Write-only here; no getter in this class reports the initial-focus flag.
        this.delegate.setNeedInitialFocus(flag);
    }

    @Override
    public final void setOffscreenPreRaster(boolean flag) {
        this.delegate.setOffscreenPreRaster(flag);
    }

    @Override
    public final void setSaveFormData(boolean flag) {
        this.delegate.setSaveFormData(flag);
    }

    @Override
    public final void setSavePassword(boolean flag) {
        this.delegate.getClass();
    }

    @Override
    public final void setSupportZoom(boolean flag) {
        this.delegate.setSupportZoom(flag);
    }

    @Override
    public final void setUseWebViewBackgroundForOverscrollBackground(boolean flag) {
        this.delegate.getClass();
    }

    @Override
    public final boolean supportZoom() {
        // Answers from the core settings, so it reflects the last setSupportZoom call made through
        // this adapter or directly on the delegate.
        return this.delegate.supportZoom();
    }
}
