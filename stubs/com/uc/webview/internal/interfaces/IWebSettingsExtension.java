// Stand-in for the UC web core's settings-extension contract
// (com.uc.webview.internal.interfaces.IWebSettingsExtension): the core-only settings beyond WebSettings.
package com.uc.webview.internal.interfaces;

import com.uc.webview.export.internal.interfaces.InvokeObject;

public interface IWebSettingsExtension extends InvokeObject {
    void setExportWebViewHashCode(int hashCode);

    void setExposeMainFrameCallingStack(boolean flag);

    void setForceUserSelect(boolean flag);

    void setKeywordHyperlinkEnabled(boolean flag);

    boolean getKeywordHyperlinkEnabled();

    void setWebCompassInfo(boolean flag, String info);

    void setBlockNavigationPattern(int index, String pattern);

    void setDisableBlinkFeatureStopInBackground(boolean flag);
}
