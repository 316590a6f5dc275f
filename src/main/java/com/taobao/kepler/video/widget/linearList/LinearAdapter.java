/*
 * Adapter base for LinearListView, which builds every row at once instead of recycling rows.
 * Subclasses supply the data list and create the holders. Count and items are read from getList,
 * and holders added through addItemHolder can be fetched back by position.
 */
package com.taobao.kepler.video.widget.linearList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract  class LinearAdapter extends BaseAdapter {

    /**
     * Holders are kept in the order they were added, so indices match positions only if callers
     * add them in position order.
     */
    public List<LinearViewHolder> mHolders = new ArrayList<>();
    public ItemClickListener mListener;
    public abstract List<?> getList();
    public abstract LinearViewHolder createHolder(int position, View view, ViewGroup parent);
    public abstract void bindView(LinearViewHolder holder,int position);

    protected List<LinearViewHolder> getHolders() {
        return mHolders;
    }

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public LinearViewHolder getItemHoler(int position) {
        // Negative or out-of-range positions return null instead of throwing.
        if (mHolders != null && position >= 0 && position < mHolders.size()) {
            return mHolders.get(position);
        }

        return null;
    }

    public void addItemHolder(LinearViewHolder holder) {
        if (mHolders != null) {
            mHolders.add(holder);
        }
    }

    @Override public int getCount() {
        return getList() != null ? getList().size() : 0;
    }

    @Override public Object getItem(int position) {
        return getList() != null ? getList().get(position) : null;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
