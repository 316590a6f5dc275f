/*
 * Shows a list of recorded clips as rounded thumbnails and reports taps by position. Thumbnails
 * are taken from each clip file with MediaMetadataRetriever and cached per file path. Because the
 * cache is shared by every holder, a path is decoded once until destroy() recycles and clears the
 * cache. setList replaces the whole list and redraws everything.
 */
package com.taobao.taopai.business.record;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import android.taobao.windvane.util.DPUtil;
import com.taobao.android.litecreator.util.ThreadUtil;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.image.preview.view.roundedimageview.RoundedImageView;
import com.taobao.drabelor.business.LayoutRes2;

import app.clip.VideoClip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordClipListAdapter extends RecyclerView.Adapter<RecordClipListAdapter.RecordClipViewHolder> {

    public final List<VideoClip> clips = new ArrayList<>();
    /**
     * Keyed by clip file path and shared by all holders. Entries stay until destroy(), even for
     * clips that setList later removes.
     */
    public final Map<String, Bitmap> thumbnailCache = new HashMap<>();

    public ItemClickListener clickListener = null;

    public RecordClipListAdapter() {
        setHasStableIds(true);
    }

    public void destroy() {
        // Recycles every cached bitmap. Any ImageView still showing one must not be drawn
        // afterwards, so this belongs at teardown.
        for (Bitmap bitmap : thumbnailCache.values()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        thumbnailCache.clear();
    }

    public void setList(List<VideoClip> list) {
        // The list is copied rather than kept by reference, so later changes to the caller's list
        // are not seen until setList is called again.
        clips.clear();
        clips.addAll(list);


        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(RecordClipViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public RecordClipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.drabelor_item_preview_thumb, parent, false);
        if (itemView instanceof RoundedImageView) {
            RoundedImageView imageView = (RoundedImageView) itemView;
            imageView.setCornerRadius(DPUtil.dip2px(6));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        return new RecordClipViewHolder(itemView);
    }

    public class RecordClipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RecordClipViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        private void showThumbnail(String path, Bitmap bitmap) {

            // The bitmap is cached even if this holder has moved on to another clip. It is only
            // shown if the holder is still bound and still shows the same path, which guards
            // against recycled holders.
            thumbnailCache.put(path, bitmap);
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && path.equals(clips.get(pos).videoFile)) {
                ((ImageView) itemView).setImageBitmap(thumbnailCache.get(path));
            }
        }

        private void generateThumbnail(final String path) {
            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // The frame is taken at 1 microsecond, which is near the start. A null frame is
                // logged and not cached, so the next bind tries again.
                final Bitmap bitmap = retriever.getFrameAtTime(1);
                if (bitmap != null) {
                    ThreadUtil.postInMainThread(() -> showThumbnail(path, bitmap));
                } else {
                    TLog.loge("TpLog", "Record", "gen clip thumb is null:" + path);
                }
            } catch (Exception e) {
                TLog.loge("TpLog", "Record", "gen clip thumb fail:" + path);
            } finally {
                try {
                    // release() can throw on its own; that exception is swallowed so that it does
                    // not replace the logged result.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        public void onBind(int position) {

            final String path = clips.get(position).videoFile;

            // On a cache hit the image is set at once. On a miss the old image is cleared first,
            // so a recycled holder does not briefly show another clip.
            if (thumbnailCache.containsKey(path)) {
                ((ImageView) itemView).setImageBitmap(thumbnailCache.get(path));
            } else {
                ((ImageView) itemView).setImageDrawable(null);
                // Decoding is posted to the main thread with a 200 ms delay, and the result is
                // posted back to the main thread again. Rapid rebinds queue one decode each,
                // because nothing is cancelled.
                ThreadUtil.postInMainThread(() -> generateThumbnail(path), 200);
            }

        }

        @Override
        public void onClick(View v) {
            // If the holder is no longer bound, the listener receives RecyclerView.NO_POSITION
            // (-1), so implementations should check the value.
            int adapterPosition = getAdapterPosition();
            if (clickListener != null) {
                clickListener.onItemClick(adapterPosition);
            }
        }
    }


    @Override
    public long getItemId(int position) {
        // The ids are just positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        final int itemCount = clips.size();
        return itemCount;
    }

    public void setClipClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
