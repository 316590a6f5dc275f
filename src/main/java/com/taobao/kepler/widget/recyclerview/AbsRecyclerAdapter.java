/*
 * Base adapter that reports an optional header at position 0 and an optional footer at the last
 * position as their own view types. Subclasses supply the item count and the views. The click
 * listener starts as a no-op, so it can be called without a null check.
 */
package com.taobao.kepler.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected static final int TYPE_BODY = 0;
    protected static final int TYPE_HEADER = 1;
    protected static final int TYPE_FOOTER = 2;
    protected View mFooter, mHeader;
    protected ItemClickListener mListener = (holder, index) -> {
    };

    @Override
    public int getItemCount() {
        return 0;
    }

    public void addFooter(View footer, ViewGroup.LayoutParams params) {
        mFooter = footer;
        if (params != null) {
            mFooter.setLayoutParams(params);
        }
    }

    public void addFooter(View footer) {
        mFooter = footer;
    }

    @Override
    public int getItemViewType(int position) {
        // The header wins at position 0. For example, a count of 5 with both views gives 0 as
        // header, 4 as footer and 1 to 3 as body, since super returns 0, which is TYPE_BODY.
        if (mHeader != null && (position == 0)) {
            return TYPE_HEADER;
        } else if (mFooter != null && (position == getItemCount() - 1)) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    public interface ItemClickListener {
        void itemClick(DRecyclerView.KViewHolder holder, int index);
    }

}
