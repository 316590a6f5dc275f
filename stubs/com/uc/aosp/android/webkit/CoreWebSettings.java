// Stand-in for the web core's own settings type (com.uc.aosp.android.webkit.CoreWebSettings): the
// settings of one core web view; the engine's settings object implements it.
package com.uc.aosp.android.webkit;

public abstract class CoreWebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING }

    public enum PluginState { ON, ON_DEMAND, OFF }

    public abstract boolean getBlockNetworkImage();
    public abstract boolean getBlockNetworkLoads();
    public abstract String getCursiveFontFamily();
    public abstract boolean getDatabaseEnabled();
    public abstract int getDefaultFixedFontSize();
    public abstract int getDefaultFontSize();
    public abstract String getDefaultTextEncodingName();
    public abstract boolean getDomStorageEnabled();
    public abstract String getFantasyFontFamily();
    public abstract String getFixedFontFamily();
    public abstract boolean getJavaScriptCanOpenWindowsAutomatically();
    public abstract boolean getJavaScriptEnabled();
    public abstract LayoutAlgorithm getLayoutAlgorithm();
    public abstract boolean getLoadsImagesAutomatically();
    public abstract int getMinimumFontSize();
    public abstract int getMinimumLogicalFontSize();
    public abstract String getSansSerifFontFamily();
    public abstract String getSerifFontFamily();
    public abstract String getStandardFontFamily();
    public abstract int getTextZoom();
    public abstract boolean getUseWideViewPort();
    public abstract String getUserAgentString();
    public abstract void setBlockNetworkImage(boolean flag);
    public abstract void setBlockNetworkLoads(boolean flag);
    public abstract void setCursiveFontFamily(String str);
    public abstract void setDatabaseEnabled(boolean flag);
    public abstract void setDefaultFixedFontSize(int i);
    public abstract void setDefaultFontSize(int i);
    public abstract void setDefaultTextEncodingName(String str);
    public abstract void setDomStorageEnabled(boolean flag);
    public abstract void setFantasyFontFamily(String str);
    public abstract void setFixedFontFamily(String str);
    public abstract void setGeolocationEnabled(boolean flag);
    public abstract void setJavaScriptCanOpenWindowsAutomatically(boolean flag);
    public abstract void setJavaScriptEnabled(boolean flag);
    public abstract void setLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm);
    public abstract void setLoadsImagesAutomatically(boolean flag);
    public abstract void setMinimumFontSize(int i);
    public abstract void setMinimumLogicalFontSize(int i);
    public abstract void setPluginState();
    public abstract void setSansSerifFontFamily(String str);
    public abstract void setSerifFontFamily(String str);
    public abstract void setStandardFontFamily(String str);
    public abstract void setSupportMultipleWindows(boolean flag);
    public abstract void setTextZoom(int i);
    public abstract void setUseWideViewPort(boolean flag);
    public abstract void setUserAgentString(String str);
    public abstract boolean supportMultipleWindows();
    public abstract boolean getAllowContentAccess();
    public abstract boolean getAllowFileAccess();
    public abstract boolean getAllowFileAccessFromFileURLs();
    public abstract boolean getAllowUniversalAccessFromFileURLs();
    public abstract boolean getBuiltInZoomControls();
    public abstract int getCacheMode();
    public abstract int getDisabledActionModeMenuItems();
    public abstract boolean getDisplayZoomControls();
    public abstract int getForceDark();
    public abstract boolean getLoadWithOverviewMode();
    public abstract boolean getMediaPlaybackRequiresUserGesture();
    public abstract int getMixedContentMode();
    public abstract boolean getOffscreenPreRaster();
    public abstract boolean getSaveFormData();
    public abstract void setAllowContentAccess(boolean flag);
    public abstract void setAllowFileAccess(boolean flag);
    public abstract void setAllowFileAccessFromFileURLs(boolean flag);
    public abstract void setAllowUniversalAccessFromFileURLs(boolean flag);
    public abstract void setBuiltInZoomControls(boolean flag);
    public abstract void setCacheMode(int i);
    public abstract void setDisabledActionModeMenuItems(int i);
    public abstract void setDisplayZoomControls();
    public abstract void setForceDark(int i);
    public abstract void setHighPriWpkBid(String bid);
    public abstract void setLoadWithOverviewMode(boolean flag);
    public abstract void setLowPriWpkBid(String bid);
    public abstract void setMediaPlaybackRequiresUserGesture(boolean flag);
    public abstract void setMixedContentMode(int i);
    public abstract void setNeedInitialFocus(boolean flag);
    public abstract void setOffscreenPreRaster(boolean flag);
    public abstract void setSaveFormData(boolean flag);
    public abstract void setSupportZoom(boolean flag);
    public abstract boolean supportZoom();
    public abstract void setExportWebViewHashCode(int hashCode);
    public abstract int getExportWebViewHashCode();
    public abstract void setExposeMainFrameCallingStack(boolean flag);
    public abstract void setForceUserSelect(boolean flag);
    public abstract void setKeywordHyperlinkEnabled(boolean flag);
    public abstract boolean getKeywordHyperlinkEnabled();
    public abstract void setWebCompassInfo(boolean flag, String info);
    public abstract void setDisableBlinkFeatureStopInBackground(boolean flag);
}
