/*
 * Keeps the media items for a strip of thumbnails and highlights at most one position as checked.
 * add and remove change the list and notify only the affected position, while replace and
 * setChecked refresh every row. A click on a thumbnail is passed to the external item listener
 * with the holder's current adapter position. The adapter itself never changes the checked
 * position on a click.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.android.pissarro.album.view.BorderImageView;

import pissarro.sdk.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import image.DisplayOptions;
import com.taobao.android.pissarro.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomPreviewAdapter extends RecyclerView.Adapter<BottomPreviewAdapter.BottomViewHolder> {
    public LayoutInflater inflater;
    public List<MediaBean> images = new ArrayList<>();
    public DisplayOptions options = new DisplayOptions.Builder()
            .asThembnail()
            .override(300, 300)
            .build();
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * -1 means no thumbnail is checked. The value is compared with positions in onBindViewHolder,
     * not with items, so it stays on the same position when items before it are added or removed.
     */
    public int checkedPosition = -1;

    public BottomPreviewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Add data to the end position.
     */
    public void add(MediaBean image) {
        images.add(image);
        notifyItemInserted(images.size() - 1);
    }

    /**
     * Remove data from list.
     */
    public void remove(MediaBean image) {
        // The index is read before removal because the item is gone afterwards. remove(Object)
        // drops the first equal item, which is the same one indexOf found.
        int position = images.indexOf(image);
        images.remove(image);
        notifyItemRemoved(position);
    }

    /**
     * Replace data in list with the new list.
     */
    @SuppressWarnings("unchecked")
    public void replace(List<? extends MediaBean> newImages) {
        // The cast is unchecked and the caller's list is held as is, so later add and remove calls
        // change that list.
        images = (List<MediaBean>) newImages;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setChecked(int position) {
        checkedPosition = position;
        // A full refresh rebinds both the previously checked thumbnail and the new one.
        notifyDataSetChanged();
    }

    public int getChecked() {
        return checkedPosition;
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(images)) return 0;
        return images.size();
    }

    @Override
    public void onBindViewHolder(final BottomViewHolder holder, int position) {
        MediaBean image = images.get(position);
        PissarroSdk.getImageLoader().display(image.getPath(), options, holder.imageView);
        // The checked state is set on every bind, so a recycled view never keeps a highlight from
        // another position.
        holder.imageView.setChecked(position == checkedPosition);
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.pissarro_bottom_item, parent, false);
        BottomViewHolder holder = new BottomViewHolder(view);
        return holder;
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {
        public BorderImageView imageView;

        public BottomViewHolder(View itemView) {
            super(itemView);
            imageView = (BorderImageView) itemView.findViewById(IdRes2.bottom_image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // There is no AdapterView here, so the parent is null and the adapter
                        // position also serves as the id.
                        onItemClickListener.onItemClick(null, view, getAdapterPosition(), getAdapterPosition());
                    }
                }
            });
        }

    }
}
