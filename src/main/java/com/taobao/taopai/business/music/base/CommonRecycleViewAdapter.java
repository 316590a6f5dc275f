/*
 * Generic RecyclerView adapter that holds a list of items and creates each row view from an
 * ItemViewFactory. Rows are bound by passing the position and item to the view's bindData.
 */
package com.taobao.taopai.business.music.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewBinder;
import app.adapter.ItemViewFactory;

import java.util.ArrayList;
import java.util.List;

public class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter {

    public List<T> items = new ArrayList<>();

    public ItemViewFactory itemFactory;

    public CommonRecycleViewAdapter(ItemViewFactory<T> itemFactory){
        this.itemFactory = itemFactory;
    }

    public void addDataList(List<T> items) {
        int oldSize = this.items.size();
        this.items.addAll(items);
        // The insert notice starts at the old size and covers only the new items. For example, 3
        // existing items plus 2 new ones is reported as 2 items inserted at position 3.
        notifyItemRangeInserted(oldSize, items.size());
    }

    public void addDataListWithSetChanged(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position){
        // Positions at or past the end return null instead of throwing. A negative position still
        // throws from List.get.
        if (position >= items.size()){
            return null;
        }
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonRecycleViewAdapter.ItemViewHolder){
            ((ItemViewHolder)holder).itemView.bindData(position, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(itemFactory.getItemView(parent.getContext()));
    }


    public void remove(T item) {
        // indexOf and remove(Object) both act on the first equal element, so only one duplicate is
        // removed per call.
        if (items.contains(item)) {
            int position = items.indexOf(item);
            items.remove(item);
            notifyItemRemoved(position);
        }
    }

    public void setDataList(List<T> items) {
        // The caller's list object is stored, not copied. Later adds through this adapter change
        // that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        public ItemViewBinder itemView;

        public ItemViewHolder(ItemViewBinder itemView) {
            // The factory's binder is cast to View, so a binder that is not a View fails here with
            // a ClassCastException.
            super((View)itemView);
            this.itemView = itemView;
        }
    }
}
