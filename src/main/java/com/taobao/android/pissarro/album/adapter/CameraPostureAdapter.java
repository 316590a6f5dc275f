/*
 * Lists posture items in a RecyclerView and smoothly scrolls the list to any item that is clicked.
 * The RecyclerView is captured when the adapter is attached, and each holder is its own click
 * listener. Clicks therefore depend on the adapter having been attached first.
 */
package com.taobao.android.pissarro.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import pissarro.sdk.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import sdk.pissarro.internal.core.media.entity.PostureItem;
import image.DisplayOptions;

import java.util.List;

public class CameraPostureAdapter extends RecyclerView.Adapter<CameraPostureAdapter.PostureViewHolder> {
    /**
     * The caller's list is used directly, and both getItemCount and getItem read it, so it must
     * not be null.
     */
    public List<PostureItem> postures;
    /**
     * Assigned only in onAttachedToRecyclerView, and null until then.
     */
    public RecyclerView recyclerView;

    public CameraPostureAdapter(List<PostureItem> postures) {
        new DisplayOptions.Builder()
                .asThembnail()
                .override(300, 300)
                .build();
        this.postures = postures;
    }

    @Override
    public PostureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.pissarro_posture_item, parent, false);
        PostureViewHolder viewHolder = new PostureViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PostureViewHolder holder, int position) {
        PostureItem item = postures.get(position);
    }

    public PostureItem getItem(int postion) {
        return postures.get(postion);
    }

    @Override
    public int getItemCount() {
        return postures.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so holders can scroll the list. If the adapter is attached to several
        // RecyclerViews, the last one attached is kept.
        this.recyclerView = recyclerView;
    }

    public class PostureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PostureViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ImageView imageView = (ImageView) itemView.findViewById(IdRes2.image);
        }

        @Override
        public void onClick(View view) {
            // Scrolls with animation so the clicked item comes into view.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
