// Stand-in for the web core's hit-test result (com.uc.aosp.android.webkit.CoreHitTestResult): built from the
// platform WebView's hit-test result (type and extra); the link or image is the extra of that type.
package com.uc.aosp.android.webkit;

import android.graphics.Rect;
import android.webkit.WebView;

public class CoreHitTestResult {
    private final int type;
    private final String extra;

    public CoreHitTestResult(int type, String extra) {
        this.type = type;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public String getAnchorText() {
        return null;
    }

    public Rect getBoundingClientRect() {
        return null;
    }

    public String getImageUrl() {
        return hasImage() ? extra : null;
    }

    public String getLinkUrl() {
        return type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ? extra : null;
    }

    public boolean canEnterPictureMode() {
        return hasImage();
    }

    public boolean hasImage() {
        return type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }

    public boolean imageIsLoaded() {
        return hasImage();
    }

    public boolean imageIsVisible() {
        return hasImage();
    }
}
