/*
 * Wraps a core hit-test result so it can be handed out through the enhanced hit-test interface.
 * The anchor text, bounds, extra, image URL, link URL and type getters pass straight through to
 * the wrapped result. The four image checks first consult the owning view adapter's settings
 * through WebViewAdapter2.peekSettings. When those settings exist and block network images, each
 * check reports false without asking the wrapped result. When the settings are absent, or images
 * are not blocked, the wrapped result decides.
 */
package com.uc.sdk_glue.webkit;

import android.graphics.Rect;

import com.uc.aosp.android.webkit.CoreHitTestResult;
import com.uc.webview.internal.interfaces.IEnhancedHitTestResult;

final class HitTestResultAdapter implements IEnhancedHitTestResult {

    private CoreHitTestResult delegate;

    final WebViewAdapter2 owner;

    public HitTestResultAdapter(WebViewAdapter2 webViewAdapter2, CoreHitTestResult hitTestResult) {
        this.owner = webViewAdapter2;
        this.delegate = hitTestResult;
    }

    @Override
    public final String getAnchorText() {
        return this.delegate.getAnchorText();
    }

    @Override
    public final Rect getBoundingClientRect() {
        return this.delegate.getBoundingClientRect();
    }

    @Override
    public final String getExtra() {
        return this.delegate.getExtra();
    }

    @Override
    public final String getImageUrl() {
        return this.delegate.getImageUrl();
    }

    @Override
    public final String getLinkUrl() {
        return this.delegate.getLinkUrl();
    }

    @Override
    public final int getType() {
        return this.delegate.getType();
    }

    @Override
    public final Object invoke(int i, Object[] args) {
        return null;
    }

    @Override
    public final boolean canEnterPictureMode() {
        // Example: if the settings are present and getBlockNetworkImage() is true, this returns
        // false even when the wrapped result could enter picture mode. If peekSettings returns
        // null, the answer comes from the delegate.
        return (WebViewAdapter2.peekSettings(this.owner) == null ? false : WebViewAdapter2.peekSettings(this.owner).getBlockNetworkImage()) ? false : this.delegate.canEnterPictureMode();
    }

    @Override
    public final boolean hasImage() {
        return (WebViewAdapter2.peekSettings(this.owner) == null ? false : WebViewAdapter2.peekSettings(this.owner).getBlockNetworkImage()) ? false : this.delegate.hasImage();
    }

    @Override
    public final boolean imageIsLoaded() {
        return (WebViewAdapter2.peekSettings(this.owner) == null ? false : WebViewAdapter2.peekSettings(this.owner).getBlockNetworkImage()) ? false : this.delegate.imageIsLoaded();
    }

    @Override
    public final boolean imageIsVisible() {
        return (WebViewAdapter2.peekSettings(this.owner) == null ? false : WebViewAdapter2.peekSettings(this.owner).getBlockNetworkImage()) ? false : this.delegate.imageIsVisible();
    }
}
