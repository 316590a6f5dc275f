/*
 * Core web view subclass that lets an owning WebViewAdapter2 take over selected view callbacks.
 * For scrolling, touch dispatch, configuration changes, visibility, layout requests, overscroll
 * and destroy, each override checks WebViewAdapter2.peekOverrideObject(owner). When that returns
 * non-null, the override calls the object's matching core* method; otherwise it falls back to the
 * superclass. The public super* methods reach the superclass directly, so an override object can
 * get default behaviour without re-entering these overrides and looping. Top-controls and
 * content-view-core events go only to the listener from peekTopControlsListener and are dropped
 * when it is absent.
 */
package com.uc.sdk_glue.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.uc.aosp.android.webkit.CoreWebView;

import java.util.Map;

import org.chromium.base.l0_2;

public final class WebViewAdapter extends CoreWebView {

    /**
     * Owner whose override object and top-controls listener are looked up on every callback, so
     * either can be installed or removed after construction.
     */
    final WebViewAdapter2 owner;

    public WebViewAdapter(WebViewAdapter2 webViewAdapter2, Context context, AttributeSet attributeSet, Map map) {
        super(context, attributeSet, map);
        this.owner = webViewAdapter2;
    }

    /**
     * Calls the superclass directly, skipping the override-object check that
     * onConfigurationChanged below applies.
     */
    public final void superOnConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onContentViewCoreDestroyed(int i) {
        // With no listener present the event is ignored; the superclass is never called on this
        // path.
        if (WebViewAdapter2.peekTopControlsListener(owner) != null) {
            WebViewAdapter2.peekTopControlsListener(owner).coreOnContentViewCoreDestroyed(i);
        }
    }

    @Override
    public final void computeScroll() {
        // Example: with an override object installed, each scroll step goes to coreComputeScroll,
        // and this path skips super.computeScroll unless that object calls superComputeScroll.
        if (WebViewAdapter2.peekOverrideObject(owner) != null) {
            WebViewAdapter2.peekOverrideObject(owner).coreComputeScroll();
        } else {
            super.computeScroll();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return WebViewAdapter2.peekOverrideObject(owner) != null ? WebViewAdapter2.peekOverrideObject(owner).coreDispatchTouchEvent(motionEvent) : super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (WebViewAdapter2.peekOverrideObject(owner) != null) {
            WebViewAdapter2.peekOverrideObject(owner).coreOnConfigurationChanged(configuration);
        } else {
            super.onConfigurationChanged(configuration);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Saving and restoring around the superclass drawing keeps any transform or clip it leaves
        // on the canvas from affecting later drawing by the parent.
        canvas.save();
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (WebViewAdapter2.peekOverrideObject(owner) != null) {
            WebViewAdapter2.peekOverrideObject(owner).coreOnScrollChanged(x, y, oldX, oldY);
        } else {
            super.onScrollChanged(x, y, oldX, oldY);
        }
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        // Queues message 1 on the shared main handler only when none is already pending, so a
        // burst of visibility changes leaves a single queued report rather than one per change.
        Handler mainHandler = WebViewAdapter2.getMainHandler();
        if (!mainHandler.hasMessages(1)) {
            mainHandler.sendMessage(mainHandler.obtainMessage(1));
        }
        if (WebViewAdapter2.peekOverrideObject(owner) != null) {
            WebViewAdapter2.peekOverrideObject(owner).coreOnVisibilityChanged(view, visibility);
        } else {
            super.onVisibilityChanged(view, visibility);
        }
        l0_2.a("WebViewAdapter.onVisibilityChanged, visibility:" + visibility + ", this:" + this + ", changedView:" + view);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return WebViewAdapter2.peekOverrideObject(owner) != null ? WebViewAdapter2.peekOverrideObject(owner).coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent) : super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * With an override object present, super.destroy is skipped here; that object has to call
     * superDestroy for the core view to be torn down on this path.
     */
    @Override
    public final void destroy() {
        if (WebViewAdapter2.peekOverrideObject(owner) != null) {
            WebViewAdapter2.peekOverrideObject(owner).coreDestroy();
        } else {
            super.destroy();
        }
    }

    @Override
    public final void requestLayout() {
        if (WebViewAdapter2.peekOverrideObject(owner) != null) {
            WebViewAdapter2.peekOverrideObject(owner).coreRequestLayout();
        } else {
            super.requestLayout();
        }
    }

    /**
     * Same routing as the other overrides, with a log line written after whichever branch ran.
     */
    @Override
    public final void setVisibility(int visibility) {
        if (WebViewAdapter2.peekOverrideObject(owner) != null) {
            WebViewAdapter2.peekOverrideObject(owner).coreSetVisibility(visibility);
        } else {
            super.setVisibility(visibility);
        }
        l0_2.a("WebViewAdapter.setVisibility, this:" + this + ", visibility:" + visibility);
    }

    /**
     * This and the other super* methods bypass the override-object check and run the superclass
     * version, for use by code that has replaced the matching override.
     */
    public final void superOnVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
    }

    public final void superOnScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
    }

    public final boolean superDispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    public final boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public final void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    /**
     * Forwards the offset and int argument unchanged to the top-controls listener, doing nothing
     * when there is none.
     */
    @Override
    public final void onTopControlsOffsetChanged(float offset, int i) {
        if (WebViewAdapter2.peekTopControlsListener(owner) != null) {
            WebViewAdapter2.peekTopControlsListener(owner).coreOnTopControlsOffsetChanged(offset, i);
        }
    }

    @Override
    public final boolean awakenScrollBars(int startDelay, boolean invalidate) {
        return super.awakenScrollBars(startDelay, invalidate);
    }

    public final void superComputeScroll() {
        super.computeScroll();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public final void superDestroy() {
        super.destroy();
    }

    @Override
    public final void onCoreWindowVisibilityChanged(int i) {
        super.onCoreWindowVisibilityChanged(i);
    }

    public final void superRequestLayout() {
        super.requestLayout();
    }

    public final void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public final boolean performLongClick() {
        return super.performLongClick();
    }

    @Override
    public final void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
    }
}
