/*
 * A HorizontalScrollView that, after its base scroll handling, reports each scroll change to one
 * listener together with itself, so the listener knows which view moved.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports its scrolls, so a SyncedScrollManager can move the others of
 * its group along with it.
 */
public class SyncedHorizontalScrollView extends HorizontalScrollView {

    /**
     * Named in full because an inherited member type, View.OnScrollChangeListener, would otherwise
     * be picked over this package's listener.
     */
    private com.taobao.kepler.ui.view.OnScrollChangeListener scrollChangeListener;

    public SyncedHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangeListener(com.taobao.kepler.ui.view.OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener sees the offset after the base class has applied it. A null listener stops
        // the reports.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
