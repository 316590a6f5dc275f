/*
 * Binds a list of places, supplied through a DataAdapter, into rows showing a title and an
 * address. Each bound row holds on to its own item, and a click passes it to the listener's
 * overload for its type. setData swaps the whole source and redraws every row.
 */
package com.alibaba.garbero.basic.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.taobao.kepler.R;

import java.util.List;

import app.pha.bridge.ViewIds;

/**
 * The picker's result list: one row per place (title and address); a tap on a row hands its
 * PoiItem or Tip to the selection listener.
 */
public class ChooseLocationListAdapter extends RecyclerView.Adapter<ChooseLocationListAdapter.ItemHolder> {

    public interface LocationSelectedListener {
        void onLocationSelected(PoiItem item);

        void onLocationSelected(Tip tip);
    }

    /** The rows' data: PoiItem or Tip objects. */
    public interface DataAdapter {
        /**
         * The count drives getItemCount, and getItem is asked for positions 0 up to count minus 1.
         */
        int getCount();

        Object getItem(int position);
    }

    public static class PoiDataAdapter implements DataAdapter {
        private final List<PoiItem> items;

        public PoiDataAdapter(List<PoiItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        ItemHolder(View itemView) {
            super(itemView);
            // Both text views are looked up once, when the holder is made, and then reused for
            // every item bound to it.
            title = itemView.findViewById(ViewIds.choose_location_item_text);
            detail = itemView.findViewById(ViewIds.choose_location_item_detail);
        }
    }

    private DataAdapter data;
    private LocationSelectedListener locationSelectedListener;

    public ChooseLocationListAdapter(DataAdapter data) {
        this.data = data;
    }

    public void setLocationSelectedListener(LocationSelectedListener listener) {
        this.locationSelectedListener = listener;
    }

    /**
     * notifyDataSetChanged redraws every row, since it is not known which items changed.
     */
    public void setData(DataAdapter data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_choose_location_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The item is captured here, so a click sends the item bound at that moment, even if the
        // data changes later.
        final Object item = data.getItem(position);
        if (item instanceof PoiItem) {
            holder.title.setText(((PoiItem) item).getTitle());
            holder.detail.setText(((PoiItem) item).getSnippet());
        } else if (item instanceof Tip) {
            holder.title.setText(((Tip) item).getName());
            holder.detail.setText(((Tip) item).getAddress());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after the rows are bound;
                // with none set, clicks do nothing.
                if (locationSelectedListener == null) {
                    return;
                }
                if (item instanceof PoiItem) {
                    locationSelectedListener.onLocationSelected((PoiItem) item);
                } else if (item instanceof Tip) {
                    locationSelectedListener.onLocationSelected((Tip) item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no data source the list has zero rows.
        return data == null ? 0 : data.getCount();
    }
}
