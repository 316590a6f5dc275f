/*
 * Shows sticker thumbnails in a RecyclerView, one image view per paster loaded from its image URL,
 * and forwards taps to an AdapterView-style click listener. The list starts empty with the
 * one-argument constructor and is replaced by reference with the two-argument one.
 */
package com.taobao.drabelor.business.image.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.image.edit.entities.Paster;
import com.taobao.drabelor.business.IdRes;
import com.taobao.drabelor.business.LayoutRes;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader2;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts as an empty list, so getItemCount is 0 until pasters are supplied.
     */
    public List<Paster> pasters = new ArrayList<>();
    public AdapterView.OnItemClickListener onItemClickListener;

    public StickerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public StickerAdapter(Context context, List<Paster> pasters) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Stores the caller's list itself, not a copy, so the adapter reads whatever that list
        // holds.
        this.pasters = pasters;
    }

    public Paster getItem(int pos) {
        return pasters.get(pos);
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View itemView = inflater.inflate(LayoutRes.drabelor_bottom_sticker_item, parent, false);
        StickerViewHolder viewHolder = new StickerViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        final Paster paster = pasters.get(position);
        // Only the image is bound here; the click handler is set once per holder in its
        // constructor, so it needs no rebinding.
        ImageLoader2.setImageUrl(holder.imageView, paster.getImgUrl());
    }

    @Override
    public int getItemCount() {
        return pasters.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(IdRes.sticker_imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes null for the parent and the adapter position as both position and
                        // id, read at click time; during a pending update this can be
                        // RecyclerView.NO_POSITION (-1).
                        onItemClickListener.onItemClick(null, v, getAdapterPosition(), getAdapterPosition());
                    }
                }
            });
        }
    }
}
