/*
 * Keeps one scroll listener bound to whichever list the helper is attached to, and moves it when
 * the helper is attached again. Whenever scrolling stops, the listener asks the helper for the
 * snap view.
 */
package com.taobao.taopai.business.degrade.record;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Centres the record-mode list on one cell and, each time the list comes to rest, tells the
 * callback which cell it rests on.
 */
public class CustomSnapHelper extends LinearSnapHelper {

    public interface SnapHelperCallback {
        void onTargetViewFind(View targetView);
    }

    private SnapHelperCallback callback;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener idleListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            // The helper's own listener is added first and may start a snap scroll on this same
            // idle state, so the callback can run again when that scroll stops. A list with no
            // layout manager is skipped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && callback != null && rv.getLayoutManager() != null) {
                View target = findSnapView(rv.getLayoutManager());
                if (target != null) {
                    callback.onTargetViewFind(target);
                }
            }
        }
    };

    public void setSnapHelperCallback(SnapHelperCallback callback) {
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Removing the listener from the old list first stops a detached list from firing the
        // callback, and passing null detaches fully.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(idleListener);
        }
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(idleListener);
        }
    }
}
