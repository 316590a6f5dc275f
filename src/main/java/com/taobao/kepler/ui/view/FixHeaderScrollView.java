package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView whose chosen header views stick to the top once scrolled up to it; a header can
 * stick under another one (its anchor) at a given offset instead.
 */
public class FixHeaderScrollView extends ScrollView {

    private static class FixHeader {
        final View view;
        final View anchor;
        final int offset;

        FixHeader(View view, View anchor, int offset) {
            this.view = view;
            this.anchor = anchor;
            this.offset = offset;
        }
    }

    private final List<FixHeader> headers = new ArrayList<>();
    private boolean touchBelowPinnedHeader;
    private float downX, downY;

    public FixHeaderScrollView(Context context) {
        super(context);
    }

    public FixHeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHeaderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFixHeader(View header) {
        addFixHeader(header, null, 0);
    }

    /** The header sticks offset pixels below the top (the anchor's place when it sticks). */
    public void addFixHeader(View header, View anchor, int offset) {
        removeFixHeader(header);
        headers.add(new FixHeader(header, anchor, offset));
        header.bringToFront();
        updateHeaders();
    }

    public void removeFixHeader(View header) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i).view == header) {
                header.setTranslationY(0);
                headers.remove(i);
            }
        }
    }

    /** The header's top inside the scrolled content, without its sticking shift. */
    private int naturalTop(View view) {
        int top = 0;
        View v = view;
        while (v != null && v != this) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }

    private void updateHeaders() {
        int scrollY = getScrollY();
        for (FixHeader h : headers) {
            int stickAt = scrollY + h.offset;
            int top = naturalTop(h.view);
            h.view.setTranslationY(Math.max(0, stickAt - top));
        }
    }

    /**
     * A move that starts below a stuck header belongs to the content there (its own scroll or pull), not to this view.
     * Any other pull down is this view's scroll from its first move while it can scroll up, so the content's pull
     * waits until the headers stick.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchBelowPinnedHeader = false;
            for (FixHeader h : headers) {
                touchBelowPinnedHeader |= getScrollY() + h.offset >= naturalTop(h.view) && ev.getY() >= h.offset + h.view.getHeight();
            }
            downX = ev.getX();
            downY = ev.getY();
        }
        boolean pullDown = ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > Math.abs(ev.getX() - downX);
        return !touchBelowPinnedHeader && (pullDown && canScrollVertically(-1) || super.onInterceptTouchEvent(ev));
    }

    /** While a move that starts below a stuck header goes to the content there, a pull of this whole view waits. */
    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 && touchBelowPinnedHeader || super.canScrollVertically(direction);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateHeaders();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHeaders();
    }
}
