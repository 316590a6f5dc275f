// Stand-in for the Weex 2 render component contract (com.taobao.android.weex_framework.ui.IRenderComponent):
// the checks a widget's launch monitor asks of the rendered surface.
package com.taobao.android.weex_framework.ui;

import java.util.Map;

public interface IRenderComponent {
    /**
     * Whether the platform view with this id shows a blank (white) area: key "isWhiteScreen".
     * The unicorn component in this tree takes no screenshots, so by default nothing was checked (empty map).
     */
    default Map<String, String> checkPlatformViewWhiteScreen(int viewId) {
        return new java.util.HashMap<>();
    }

    /**
     * JSON of the last screenshot's pixel check ("account_for", "frame_size", "platform_view_rects"), or null.
     * By default no screenshot was taken (null), as for the unicorn component in this tree.
     */
    default String getScreenshotPixelCheckInfo() {
        return null;
    }

    void validRenderSurface();

    void invalidRenderSurface();

    void invalidGlContext();
}
