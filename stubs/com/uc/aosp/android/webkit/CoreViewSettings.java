// Stand-in for the web core's settings object of one view (the engine's settings behind
// com.uc.webkit.impl.CoreWebSettingsImpl): each value set is kept; a setting the platform WebView also has is
// handed on to its settings, and an unset value is read from them (else the type's default).
package com.uc.aosp.android.webkit;

import com.uc.webkit.impl.CoreWebSettingsImpl;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class CoreViewSettings extends CoreWebSettingsImpl {
    private final Map<String, Object> values = new HashMap<>();
    private final android.webkit.WebSettings platform;

    public CoreViewSettings(android.webkit.WebSettings platform) {
        this.platform = platform;
    }

    private void set(String key, Class<?> type, Object value) {
        values.put(key, value);
        try {
            platform.getClass().getMethod("set" + key, type).invoke(platform, value);
        } catch (Exception | LinkageError e) {
            // a setting of the core only
        }
    }

    private Object get(String key, String getter, Object fallback) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        try {
            Method method = platform.getClass().getMethod(getter);
            return method.invoke(platform);
        } catch (Exception | LinkageError e) {
            return fallback;
        }
    }

    @Override
    public boolean getBlockNetworkImage() {
        return (Boolean) get("BlockNetworkImage", "getBlockNetworkImage", false);
    }

    @Override
    public boolean getBlockNetworkLoads() {
        return (Boolean) get("BlockNetworkLoads", "getBlockNetworkLoads", false);
    }

    @Override
    public String getCursiveFontFamily() {
        return (String) get("CursiveFontFamily", "getCursiveFontFamily", null);
    }

    @Override
    public boolean getDatabaseEnabled() {
        return (Boolean) get("DatabaseEnabled", "getDatabaseEnabled", false);
    }

    @Override
    public int getDefaultFixedFontSize() {
        return (Integer) get("DefaultFixedFontSize", "getDefaultFixedFontSize", 0);
    }

    @Override
    public int getDefaultFontSize() {
        return (Integer) get("DefaultFontSize", "getDefaultFontSize", 0);
    }

    @Override
    public String getDefaultTextEncodingName() {
        return (String) get("DefaultTextEncodingName", "getDefaultTextEncodingName", null);
    }

    @Override
    public boolean getDomStorageEnabled() {
        return (Boolean) get("DomStorageEnabled", "getDomStorageEnabled", false);
    }

    @Override
    public String getFantasyFontFamily() {
        return (String) get("FantasyFontFamily", "getFantasyFontFamily", null);
    }

    @Override
    public String getFixedFontFamily() {
        return (String) get("FixedFontFamily", "getFixedFontFamily", null);
    }

    @Override
    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return (Boolean) get("JavaScriptCanOpenWindowsAutomatically", "getJavaScriptCanOpenWindowsAutomatically", false);
    }

    @Override
    public boolean getJavaScriptEnabled() {
        return (Boolean) get("JavaScriptEnabled", "getJavaScriptEnabled", false);
    }

    @Override
    public LayoutAlgorithm getLayoutAlgorithm() {
        Object value = values.get("LayoutAlgorithm");
        return value != null ? (LayoutAlgorithm) value : LayoutAlgorithm.NORMAL;
    }

    @Override
    public boolean getLoadsImagesAutomatically() {
        return (Boolean) get("LoadsImagesAutomatically", "getLoadsImagesAutomatically", false);
    }

    @Override
    public int getMinimumFontSize() {
        return (Integer) get("MinimumFontSize", "getMinimumFontSize", 0);
    }

    @Override
    public int getMinimumLogicalFontSize() {
        return (Integer) get("MinimumLogicalFontSize", "getMinimumLogicalFontSize", 0);
    }

    @Override
    public String getSansSerifFontFamily() {
        return (String) get("SansSerifFontFamily", "getSansSerifFontFamily", null);
    }

    @Override
    public String getSerifFontFamily() {
        return (String) get("SerifFontFamily", "getSerifFontFamily", null);
    }

    @Override
    public String getStandardFontFamily() {
        return (String) get("StandardFontFamily", "getStandardFontFamily", null);
    }

    @Override
    public int getTextZoom() {
        return (Integer) get("TextZoom", "getTextZoom", 0);
    }

    @Override
    public boolean getUseWideViewPort() {
        return (Boolean) get("UseWideViewPort", "getUseWideViewPort", false);
    }

    @Override
    public String getUserAgentString() {
        return (String) get("UserAgentString", "getUserAgentString", null);
    }

    @Override
    public void setBlockNetworkImage(boolean flag) {
        set("BlockNetworkImage", boolean.class, flag);
    }

    @Override
    public void setBlockNetworkLoads(boolean flag) {
        set("BlockNetworkLoads", boolean.class, flag);
    }

    @Override
    public void setCursiveFontFamily(String str) {
        set("CursiveFontFamily", String.class, str);
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        set("DatabaseEnabled", boolean.class, flag);
    }

    @Override
    public void setDefaultFixedFontSize(int i) {
        set("DefaultFixedFontSize", int.class, i);
    }

    @Override
    public void setDefaultFontSize(int i) {
        set("DefaultFontSize", int.class, i);
    }

    @Override
    public void setDefaultTextEncodingName(String str) {
        set("DefaultTextEncodingName", String.class, str);
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        set("DomStorageEnabled", boolean.class, flag);
    }

    @Override
    public void setFantasyFontFamily(String str) {
        set("FantasyFontFamily", String.class, str);
    }

    @Override
    public void setFixedFontFamily(String str) {
        set("FixedFontFamily", String.class, str);
    }

    @Override
    public void setGeolocationEnabled(boolean flag) {
        set("GeolocationEnabled", boolean.class, flag);
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        set("JavaScriptCanOpenWindowsAutomatically", boolean.class, flag);
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        set("JavaScriptEnabled", boolean.class, flag);
    }

    @Override
    public void setLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm) {
        values.put("LayoutAlgorithm", layoutAlgorithm);
    }

    @Override
    public void setLoadsImagesAutomatically(boolean flag) {
        set("LoadsImagesAutomatically", boolean.class, flag);
    }

    @Override
    public void setMinimumFontSize(int i) {
        set("MinimumFontSize", int.class, i);
    }

    @Override
    public void setMinimumLogicalFontSize(int i) {
        set("MinimumLogicalFontSize", int.class, i);
    }

    @Override
    public void setPluginState() {
        values.put("PluginState", true);
    }

    @Override
    public void setSansSerifFontFamily(String str) {
        set("SansSerifFontFamily", String.class, str);
    }

    @Override
    public void setSerifFontFamily(String str) {
        set("SerifFontFamily", String.class, str);
    }

    @Override
    public void setStandardFontFamily(String str) {
        set("StandardFontFamily", String.class, str);
    }

    @Override
    public void setSupportMultipleWindows(boolean flag) {
        set("SupportMultipleWindows", boolean.class, flag);
    }

    @Override
    public void setTextZoom(int i) {
        set("TextZoom", int.class, i);
    }

    @Override
    public void setUseWideViewPort(boolean flag) {
        set("UseWideViewPort", boolean.class, flag);
    }

    @Override
    public void setUserAgentString(String str) {
        set("UserAgentString", String.class, str);
    }

    @Override
    public boolean supportMultipleWindows() {
        return (Boolean) get("SupportMultipleWindows", "supportMultipleWindows", false);
    }

    @Override
    public boolean getAllowContentAccess() {
        return (Boolean) get("AllowContentAccess", "getAllowContentAccess", false);
    }

    @Override
    public boolean getAllowFileAccess() {
        return (Boolean) get("AllowFileAccess", "getAllowFileAccess", false);
    }

    @Override
    public boolean getAllowFileAccessFromFileURLs() {
        return (Boolean) get("AllowFileAccessFromFileURLs", "getAllowFileAccessFromFileURLs", false);
    }

    @Override
    public boolean getAllowUniversalAccessFromFileURLs() {
        return (Boolean) get("AllowUniversalAccessFromFileURLs", "getAllowUniversalAccessFromFileURLs", false);
    }

    @Override
    public boolean getBuiltInZoomControls() {
        return (Boolean) get("BuiltInZoomControls", "getBuiltInZoomControls", false);
    }

    @Override
    public int getCacheMode() {
        return (Integer) get("CacheMode", "getCacheMode", 0);
    }

    @Override
    public int getDisabledActionModeMenuItems() {
        return (Integer) get("DisabledActionModeMenuItems", "getDisabledActionModeMenuItems", 0);
    }

    @Override
    public boolean getDisplayZoomControls() {
        return (Boolean) get("DisplayZoomControls", "getDisplayZoomControls", false);
    }

    @Override
    public int getForceDark() {
        return (Integer) get("ForceDark", "getForceDark", 0);
    }

    @Override
    public boolean getLoadWithOverviewMode() {
        return (Boolean) get("LoadWithOverviewMode", "getLoadWithOverviewMode", false);
    }

    @Override
    public boolean getMediaPlaybackRequiresUserGesture() {
        return (Boolean) get("MediaPlaybackRequiresUserGesture", "getMediaPlaybackRequiresUserGesture", false);
    }

    @Override
    public int getMixedContentMode() {
        return (Integer) get("MixedContentMode", "getMixedContentMode", 0);
    }

    @Override
    public boolean getOffscreenPreRaster() {
        return (Boolean) get("OffscreenPreRaster", "getOffscreenPreRaster", false);
    }

    @Override
    public boolean getSaveFormData() {
        return (Boolean) get("SaveFormData", "getSaveFormData", false);
    }

    @Override
    public void setAllowContentAccess(boolean flag) {
        set("AllowContentAccess", boolean.class, flag);
    }

    @Override
    public void setAllowFileAccess(boolean flag) {
        set("AllowFileAccess", boolean.class, flag);
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        set("AllowFileAccessFromFileURLs", boolean.class, flag);
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        set("AllowUniversalAccessFromFileURLs", boolean.class, flag);
    }

    @Override
    public void setBuiltInZoomControls(boolean flag) {
        set("BuiltInZoomControls", boolean.class, flag);
    }

    @Override
    public void setCacheMode(int i) {
        set("CacheMode", int.class, i);
    }

    @Override
    public void setDisabledActionModeMenuItems(int i) {
        set("DisabledActionModeMenuItems", int.class, i);
    }

    @Override
    public void setDisplayZoomControls() {
        values.put("DisplayZoomControls", true);
    }

    @Override
    public void setForceDark(int i) {
        set("ForceDark", int.class, i);
    }

    @Override
    public void setHighPriWpkBid(String bid) {
        set("HighPriWpkBid", String.class, bid);
    }

    @Override
    public void setLoadWithOverviewMode(boolean flag) {
        set("LoadWithOverviewMode", boolean.class, flag);
    }

    @Override
    public void setLowPriWpkBid(String bid) {
        set("LowPriWpkBid", String.class, bid);
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean flag) {
        set("MediaPlaybackRequiresUserGesture", boolean.class, flag);
    }

    @Override
    public void setMixedContentMode(int i) {
        set("MixedContentMode", int.class, i);
    }

    @Override
    public void setNeedInitialFocus(boolean flag) {
        set("NeedInitialFocus", boolean.class, flag);
    }

    @Override
    public void setOffscreenPreRaster(boolean flag) {
        set("OffscreenPreRaster", boolean.class, flag);
    }

    @Override
    public void setSaveFormData(boolean flag) {
        set("SaveFormData", boolean.class, flag);
    }

    @Override
    public void setSupportZoom(boolean flag) {
        set("SupportZoom", boolean.class, flag);
    }

    @Override
    public boolean supportZoom() {
        return (Boolean) get("SupportZoom", "supportZoom", false);
    }

    @Override
    public void setExportWebViewHashCode(int hashCode) {
        set("ExportWebViewHashCode", int.class, hashCode);
    }

    @Override
    public int getExportWebViewHashCode() {
        return (Integer) get("ExportWebViewHashCode", "getExportWebViewHashCode", 0);
    }

    @Override
    public void setExposeMainFrameCallingStack(boolean flag) {
        set("ExposeMainFrameCallingStack", boolean.class, flag);
    }

    @Override
    public void setForceUserSelect(boolean flag) {
        set("ForceUserSelect", boolean.class, flag);
    }

    @Override
    public void setKeywordHyperlinkEnabled(boolean flag) {
        set("KeywordHyperlinkEnabled", boolean.class, flag);
    }

    @Override
    public boolean getKeywordHyperlinkEnabled() {
        return (Boolean) get("KeywordHyperlinkEnabled", "getKeywordHyperlinkEnabled", false);
    }

    @Override
    public void setWebCompassInfo(boolean flag, String info) {
        values.put("WebCompassInfo", info);
    }

    @Override
    public void setDisableBlinkFeatureStopInBackground(boolean flag) {
        set("DisableBlinkFeatureStopInBackground", boolean.class, flag);
    }
}
