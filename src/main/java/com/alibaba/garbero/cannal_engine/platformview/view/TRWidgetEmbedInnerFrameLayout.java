/*
 * Reports the embedded root's size changes and window visibility changes to at most one listener
 * each, and always calls the FrameLayout behaviour first.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** Root of an embedded widget view: passes its size changes and window visibility to listeners. */
public class TRWidgetEmbedInnerFrameLayout extends FrameLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    public interface OnWindowVisibilityListener {
        void onWindowVisibilityChanged(int visibility);
    }

    private OnSizeChangedListener sizeChangedListener;
    private OnWindowVisibilityListener windowVisibilityListener;

    public TRWidgetEmbedInnerFrameLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this so that both listeners can be set in one chained call; setting a listener
     * replaces the one before.
     */
    public TRWidgetEmbedInnerFrameLayout whenSizeChanged(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
        return this;
    }

    public TRWidgetEmbedInnerFrameLayout whenWindowVisibilityChanged(OnWindowVisibilityListener listener) {
        windowVisibilityListener = listener;
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs before the listener, so the listener sees the view's layout already updated
        // to the new size.
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (windowVisibilityListener != null) {
            windowVisibilityListener.onWindowVisibilityChanged(visibility);
        }
    }
}
