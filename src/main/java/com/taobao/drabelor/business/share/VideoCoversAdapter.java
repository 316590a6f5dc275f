/*
 * Shows a list of video cover frames in a RecyclerView, each frame a timestamp with an optional
 * bitmap, and keeps at most one frame selected. A click on a cell first reports to the item-click
 * listener, then calls selectCover, which rewrites every selected flag and rebinds all cells.
 * Binding a selected cell whose image holds a live bitmap reports that bitmap and timestamp to the
 * cover-selected listener. The caller's list is stored by reference, so changes made through
 * setBitmap reach the screen only on a later rebind, such as the refresh the constructor's scroll
 * listener runs when scrolling stops.
 */
package com.taobao.drabelor.business.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;

import com.taobao.drabelor.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;

import java.util.List;

public class VideoCoversAdapter extends RecyclerView.Adapter<VideoCoversAdapter.CoverImageViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCoverSelectedListener {
        void onCoverSelect(Bitmap coverBitmap, long timestamp);
    }

    /**
     * One cover frame: the timestamp is fixed, while the selected flag and the bitmap are changed
     * in place by the adapter.
     */
    public static class CoverFrame {

        public boolean selected;

        public final long timestamp;

        public Bitmap coverBitmap;

        public CoverFrame(long timestamp, boolean selected) {
            this.timestamp = timestamp;
            this.selected = selected;
        }
    }

    public Context context;

    public RecyclerView recyclerView;

    public List<CoverFrame> coverDataList;

    public OnItemClickListener itemClickListener;

    public OnCoverSelectedListener coverSelectedListener;

    /**
     * Sets the flag only at position and clears every other one: with five frames and position 2,
     * only index 2 ends up true. A position at or past the size returns with nothing changed. A
     * negative position passes the check and clears all flags, since no index equals it.
     */
    public void selectCover(final int position) {
        if (coverDataList == null || coverDataList.size() <= position){
            return;
        }

        for (int i = 0; i < coverDataList.size(); i++) {
            CoverFrame frameData = coverDataList.get(i);
            if (i == position) {
                frameData.selected = true;
            } else {
                frameData.selected = false;
            }
        }

        // Rebinding every cell is what makes the new selection visible and fires onCoverSelect for
        // the selected frame.
        notifyDataSetChanged();
    }

    /**
     * Only updates the data; nothing is redrawn until the next bind.
     */
    public void setBitmap(int position, Bitmap bitmap) {
        if(position >= 0 && position < coverDataList.size())
            coverDataList.get(position).coverBitmap = bitmap;
    }

    @Override
    public void onBindViewHolder(final CoverImageViewHolder holder, int position) {

        Logger.e("VideoCover", "[onBindViewHolder]position: " + position );

        final CoverFrame coverFrame = coverDataList.get(position);

        // The tag holds the frame whose bitmap was first put into this ImageView. A frame without
        // a bitmap leaves the tag null, so the image can still be set by a later bind.
        CoverFrame tag = (CoverFrame) holder.coverImage.getTag();
        if (tag == null && coverFrame.coverBitmap != null) {
            Logger.e("VideoCover", "[onBindViewHolder] ImageView has not been set before" );
            holder.coverImage.setImageBitmap(coverFrame.coverBitmap);
            holder.coverImage.setTag(coverFrame);
        } else if (tag != null && tag.timestamp != coverFrame.timestamp) {
            Logger.e("VideoCover", "[onBindViewHolder] ImageView has been set before, but not the same frame timestamp." );
            holder.coverImage.setImageBitmap(coverFrame.coverBitmap);
        }

        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // reflects the current layout.
                int pos = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }

                // only select frames whose bitmap is still usable
                BitmapDrawable drawable = (BitmapDrawable) holder.coverImage.getDrawable();
                if (drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
                    selectCover(pos);
                }
            }
        });

        holder.setSelected(coverFrame.selected);

        // This runs on every bind of the selected cell, including each full refresh, so the
        // listener can be told about the same frame many times.
        if (coverSelectedListener != null && coverFrame.selected) {
            BitmapDrawable drawable = (BitmapDrawable) holder.coverImage.getDrawable();
            if (drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
                if (drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
                    coverSelectedListener.onCoverSelect(drawable.getBitmap(), coverFrame.timestamp);
                }
            }
        }
    }

    @Override
    public CoverImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes2.drabelor_listitem_video_cover, parent, false);
        return new CoverImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if(coverDataList == null){
            return 0;
        }
        return coverDataList.size();
    }

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same position;
     * onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public VideoCoversAdapter(RecyclerView recyclerView, List<CoverFrame> coverDataList) {
        // The RecyclerView's context is kept for inflating item layouts.
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.coverDataList = coverDataList;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // refresh once scrolling has stopped (SCROLL_STATE_IDLE)
                if (newState == 0) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public List<CoverFrame> getCoverDataList() {
        return coverDataList;
    }

    public void setCoverDataList(List<CoverFrame> coverDataList) {
        this.coverDataList = coverDataList;
    }

    public void setOnCoverSelectedListener(OnCoverSelectedListener listener) {
        this.coverSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up the container and image views once, when the holder is created.
     */
    public static class CoverImageViewHolder extends RecyclerView.ViewHolder {

        public CoverImageViewHolder(View itemView) {
            super(itemView);
            this.coverContainer = itemView.findViewById(IdRes.fl_drabelor_share_covers_current_cover_container);
            this.coverImage = (ImageView) itemView.findViewById(IdRes.img_drabelor_share_covers_current_cover);
        }

        /**
         * Both views get the state, so selector-based backgrounds on either one can mark the
         * chosen cover.
         */
        public void setSelected(boolean selected) {
            this.coverContainer.setSelected(selected);
            this.coverImage.setSelected(selected);
        }

        public View coverContainer;

        public ImageView coverImage;

    }
}
