// Stand-in for the image SDK's copy of DiscreteScrollView (com.taobao.android.pissarro.discretescrollview): a
// horizontal RecyclerView that snaps one item to the centre, scales items by the transformer as they scroll, and tells
// its listeners which item sits in the centre.
package com.taobao.android.pissarro.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sdk.pissarro.internal.core.scroll.transform.ScaleTransformer;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ScaleTransformer transformer;
    private int current = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransform();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyCurrent();
                }
            }
        });
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        listeners.add(listener);
    }

    public void removeItemChangedListener(OnItemChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty in this stub, so the flag changes nothing. In the public DiscreteScrollView library,
     * this setting lets one fling move past several items.
     */
    public void setSlideOnFling(boolean slideOnFling) {
    }

    /**
     * Ignored here, so snaps keep the speed that LinearSnapHelper gives them. In the public
     * library, this value sets how long the snap animation takes.
     */
    public void setItemTransitionTimeMillis(int millis) {
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
    }

    private void applyTransform() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float position = child.getWidth() == 0 ? 0 : (childCentre - centre) / child.getWidth();
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    private void notifyCurrent() {
        View snap = snapHelper.findSnapView(getLayoutManager());
        int position = snap == null ? NO_POSITION : getChildAdapterPosition(snap);
        if (position != NO_POSITION && position != current) {
            current = position;
            for (OnItemChangedListener listener : new ArrayList<>(listeners)) {
                listener.onCurrentItemChanged(getChildViewHolder(snap), position);
            }
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
