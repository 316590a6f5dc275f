/*
 * Base adapter whose default methods create no holder, bind nothing and report zero items, so
 * subclasses must override them. Registering a click listener is left abstract.
 */
package com.taobao.kepler.widget.older.recyclerView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerItemHolder> {

    @Override
    public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public abstract void setItemClick(OnItemClickListener listener);

    public interface OnItemClickListener {
        void itemClick(RecyclerItemHolder holder, int position);
    }
}
