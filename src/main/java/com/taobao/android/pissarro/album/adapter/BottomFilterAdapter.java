/*
 * Shows filter items in a RecyclerView, each as a name and a round preview bitmap, and marks one
 * filter type as selected with an orange border. Every row shares itemClickListener. It finds the
 * holder through the view's tag, passes the position to the external listener, then selects that
 * row's type, which rebinds all rows. Selection is kept by filter type, not by position, so it
 * carries over a replace as long as the new list still has an item of that type.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.util.GPUImageFilterTools;
import com.taobao.android.pissarro.view.CircleImageView;

import app.resources.ColorRes;
import pissarro.sdk.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import pissarro.sdk.core.base.effect.filter.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class BottomFilterAdapter extends RecyclerView.Adapter<BottomFilterAdapter.FilterViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    public List<FilterItem> items = new ArrayList<>();
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Starts as NORMAL, so the item of that type has the border before any click.
     */
    public GPUImageFilterTools.FilterType selectedType = GPUImageFilterTools.FilterType.NORMAL;

    public BottomFilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public FilterItem getItem(int postion) {
        return items.get(postion);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the index of the first item whose type equals type, or items.size() when nothing
     * matches. For example, three items with no match give 3, which is one past the last index.
     */
    public int getPosition(GPUImageFilterTools.FilterType type) {
        int position = 0;
        for (FilterItem item : items) {
            if (item.getType().equals(type)) {
                return position;
            }
            position++;
        }
        return position;
    }

    /**
     * Replace data with the new one.
     */
    public void replace(List<FilterItem> newItems) {
        // The adapter keeps the passed list itself, and the full refresh rebinds every row.
        items = newItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * One listener serves every holder. The holder is recovered from the tag set in the
     * FilterViewHolder constructor.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FilterViewHolder holder = (FilterViewHolder) view.getTag();
            int position = holder.getAdapterPosition();
            // A negative position means the holder is no longer bound to an adapter item, so the
            // click is dropped.
            if (position < 0) return;
            if (onItemClickListener != null) {
                // There is no AdapterView here, so the parent is null and the position also serves
                // as the id.
                onItemClickListener.onItemClick(null, view, position, position);
            }
            FilterItem item = getItem(position);
            setSelected(item.getType());

        }
    };

    public void setSelected(GPUImageFilterTools.FilterType type) {
        selectedType = type;
        // A full refresh is needed because both the previously selected row and the new one change
        // their border.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
        FilterItem item = items.get(position);
        holder.nameView.setText(item.getFilterName());
        holder.imageView.setImageBitmap(item.getEffectBitmap());
        // The match is by type, so several items sharing the selected type would all get the
        // orange border.
        if (item.getType().equals(selectedType)) {
            holder.imageView.setBorderColor(context.getResources().getColor(ColorRes.pissarro_orange));
        } else {
            holder.imageView.setBorderColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.pissarro_bottom_filter_item, parent, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        return holder;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CircleImageView imageView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(IdRes2.filter_name);
            imageView = (CircleImageView) itemView.findViewById(IdRes2.filter_image);
            // The tag lets the shared click listener get back to this holder from the clicked
            // view.
            itemView.setTag(this);
            itemView.setOnClickListener(itemClickListener);
        }
    }
}
