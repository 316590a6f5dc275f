/*
 * A RelativeLayout that passes each size change, after the base handling, to one optional listener
 * with the new and old width and height.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports its size changes (for example when the soft keyboard opens).
 */
public class ResizeObservableRelativeLayout extends RelativeLayout {

    public interface ResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

    private ResizeListener resizeListener;

    public ResizeObservableRelativeLayout(Context context) {
        super(context);
    }

    public ResizeObservableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeObservableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(ResizeListener listener) {
        resizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class runs first. The listener then gets every change, including the first
        // layout, where the old sizes are 0.
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            resizeListener.OnResize(w, h, oldw, oldh);
        }
    }
}
