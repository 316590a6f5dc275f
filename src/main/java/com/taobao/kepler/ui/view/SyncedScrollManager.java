package com.taobao.kepler.ui.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a group of SyncedHorizontalScrollViews at the same horizontal offset: scrolling one
 * scrolls all the others.
 */
public class SyncedScrollManager implements OnScrollChangeListener {

    private final List<SyncedHorizontalScrollView> views = new ArrayList<>();
    private int scrollX;
    private boolean syncing;

    public void addScrollView(SyncedHorizontalScrollView view) {
        if (!views.contains(view)) {
            views.add(view);
            view.setScrollChangeListener(this);
        }
    }

    /** Adds every SyncedHorizontalScrollView in the given view's tree. */
    public void addAllScrollView(View view) {
        if (view instanceof SyncedHorizontalScrollView) {
            addScrollView((SyncedHorizontalScrollView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addAllScrollView(group.getChildAt(i));
            }
        }
    }

    public void removeView(SyncedHorizontalScrollView view) {
        if (views.remove(view)) {
            view.setScrollChangeListener(null);
        }
    }

    /** Moves the given view to the group's current offset. */
    public void syncScroll(final SyncedHorizontalScrollView view) {
        // A view just attached has no width yet, so the move waits for its layout.
        view.post(() -> view.scrollTo(scrollX, 0));
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (syncing) {
            return;
        }
        syncing = true;
        this.scrollX = scrollX;
        for (SyncedHorizontalScrollView view : views) {
            if (view != v) {
                view.scrollTo(scrollX, 0);
            }
        }
        syncing = false;
    }
}
