/*
 * Keeps the container of a widget's render views and parks its children while the widget is
 * detached. onDetach moves the children into a list, and onAttach puts them back in the same
 * order. Once release runs the container is null, so every later call does nothing.
 */
package com.alibaba.triver.cannal_engine.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import io.unicorn.embedding.android.IUnicornComponent;

/**
 * Ties a widget's render component to the lifecycle of the screen that shows it: in texture mode a
 * detached widget takes its views out of the container and puts them back on attach.
 */
public class TRWidgetContextLifecycleObserver implements DefaultLifecycleObserver {
    private ViewGroup container;
    private final List<View> detachedViews = new ArrayList<>();

    public TRWidgetContextLifecycleObserver(FragmentActivity activity, IUnicornComponent renderComponent, ViewGroup container) {
        this.container = container;
    }

    /**
     * Children regain their original order; a view that got another parent meanwhile is skipped,
     * as addView would throw for it.
     */
    public void onAttach() {
        if (container == null) {
            return;
        }
        for (View view : detachedViews) {
            if (view.getParent() == null) {
                container.addView(view);
            }
        }
        // Cleared so a later attach does not add the same views again.
        detachedViews.clear();
    }

    public void onDetach() {
        if (container == null) {
            return;
        }
        // Children are copied out before removeAllViews empties the container. A second detach
        // with no attach between finds it empty and adds nothing.
        for (int i = 0; i < container.getChildCount(); i++) {
            detachedViews.add(container.getChildAt(i));
        }
        container.removeAllViews();
    }

    public void onVisibilityChanged(int visibility) {
        if (container != null) {
            container.setVisibility(visibility);
        }
    }

    /**
     * Lifecycle destroy and a direct onDestroy call both end in release.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        release();
    }

    public void onDestroy() {
        release();
    }

    public void release() {
        detachedViews.clear();
        container = null;
    }
}
