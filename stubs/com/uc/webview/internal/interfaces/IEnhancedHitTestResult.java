// Stand-in for the UC web core's enhanced hit-test result (com.uc.webview.internal.interfaces.IEnhancedHitTestResult):
// what lies under a touch point, with its link, image and anchor details.
package com.uc.webview.internal.interfaces;

import android.graphics.Rect;

public interface IEnhancedHitTestResult extends IWebView.IHitTestResult {
    String getAnchorText();

    Rect getBoundingClientRect();

    String getImageUrl();

    String getLinkUrl();

    Object invoke(int id, Object[] args);

    boolean canEnterPictureMode();

    boolean hasImage();

    boolean imageIsLoaded();

    boolean imageIsVisible();
}
