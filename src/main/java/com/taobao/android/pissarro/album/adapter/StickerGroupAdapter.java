/*
 * Shows paster group names as a selectable tab row in a RecyclerView and tracks a single selected
 * index. Tapping a row calls setSelected, which rebinds every row so that only the selected label
 * is in the selected state, then tells the group listener. Binding also hides the divider after
 * the last row. replace swaps in a new list wholesale.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.album.entities.PasterGroup;

import app.pissarro.sdk.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class StickerGroupAdapter extends RecyclerView.Adapter<StickerGroupAdapter.StickerGroupViewHolder> {

    public List<PasterGroup> groups = new ArrayList<>();
    /**
     * Starts at 0, so the first group shows as selected before any tap. replace does not reset it.
     */
    public int selectedIndex = 0;
    public LayoutInflater inflater;
    // 贴纸组选中监听回调
    public OnGroupSelectedListener groupSelectedListener;

    public StickerGroupAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void replace(List<PasterGroup> newGroups) {
        // Keeps the caller's list and refreshes every row.
        this.groups = newGroups;
        notifyDataSetChanged();
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener groupSelectedListener) {
        this.groupSelectedListener = groupSelectedListener;
    }

    public void setSelected(int position) {
        // Reselecting the current index does nothing, so the listener fires only on a real change.
        // For example, tapping index 2 twice notifies once.
        if (this.selectedIndex != position) {
            this.selectedIndex = position;
            notifyDataSetChanged();
            if (groupSelectedListener != null) {
                // notifyDataSetChanged only schedules the rebind, so the listener is called before
                // rows are redrawn.
                groupSelectedListener.onGroupSelected(position);
            }
        }

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(StickerGroupViewHolder viewHolder, int i) {
        PasterGroup group = groups.get(i);
        viewHolder.label.setText(group.getName());
        // Only the row whose index equals selectedIndex is marked selected.
        viewHolder.label.setSelected(i == selectedIndex);
        // With 4 groups, rows 0 to 2 show a divider and row 3 hides it.
        viewHolder.divider.setVisibility(i == groups.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public StickerGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(LayoutRes.pissarro_bottom_sticker_group_item, viewGroup, false);
        return new StickerGroupViewHolder(view);
    }


    public class StickerGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public View divider;
        public LinearLayout item;

        public StickerGroupViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(IdRes2.group_image);
            divider = itemView.findViewById(IdRes2.divider);
            item = itemView.findViewById(IdRes2.group_item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole item area, not just the label, selects the group.
                    setSelected(getAdapterPosition());
                }
            });
        }
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(int index);
    }
}
