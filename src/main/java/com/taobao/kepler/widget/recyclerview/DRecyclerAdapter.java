/*
 * Adapter over a list of items plus an optional header and footer. Header and footer holders wrap
 * the stored views, body holders come from createView, and only body positions reach bindView.
 * getItemCount adds one to the list size for each extra view.
 */
package com.taobao.kepler.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class DRecyclerAdapter<T> extends AbsRecyclerAdapter<DRecyclerView.DViewHolder> {

    /**
     * setList replaces this list and getList returns it, so callers edit it directly and must
     * notify the adapter themselves.
     */
    private List<T> list = new ArrayList<T>();

    @Override
    public DRecyclerView.KViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new DRecyclerView.KViewHolder(mHeader);
        } else if (viewType == TYPE_FOOTER) {
            return new DRecyclerView.KViewHolder(mFooter);
        } else {
            return createView(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_BODY) {
            bindView((DRecyclerView.DViewHolder) holder, position);
        }
    }

    public T getDTO(int position) {
        return list.get(position);
    }

    public abstract DRecyclerView.DViewHolder createView(ViewGroup parent, int viewType);

    public abstract void bindView(DRecyclerView.DViewHolder holder, int position);

    @Override
    public int getItemCount() {
        int count = list.size();
        if (mHeader != null) {
            count += 1;
        }
        if (mFooter != null) {
            count += 1;
        }
        // For example, 5 items with both a header and a footer give 7.
        return count < 0 ? 0 : count;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
