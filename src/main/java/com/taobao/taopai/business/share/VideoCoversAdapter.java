/*
 * Shows captured video frames as selectable cover thumbnails in a RecyclerView and reports the
 * chosen frame. Each CoverItem holds a frame's timestamp, bitmap and selected flag. selectCover
 * leaves at most one item selected and rebinds, and onBindViewHolder passes the selected item's
 * displayed bitmap and timestamp to the CoverSelectListener. A tap calls the ItemClickListener and
 * then selects the tapped item, and whenever scrolling stops the whole list is rebound, which
 * repeats that report.
 */
package com.taobao.taopai.business.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;

import app.log.Logger;

import java.util.List;

public class VideoCoversAdapter
    extends RecyclerView.Adapter<VideoCoversAdapter.CoverImageViewHolder> {
    public ItemClickListener itemClickListener;
    public RecyclerView recyclerView;
    public CoverSelectListener coverSelectListener;
    /**
     * List shared with the caller; selectCover and setBitmap change its items in place.
     */
    public List<CoverItem> coverDataList;
    public Context context;

    public VideoCoversAdapter(RecyclerView recyclerView, List<CoverItem> coverDataList) {
        context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.coverDataList = coverDataList;
        // Rebinds every item once scrolling stops; because binding reports the selected cover, the
        // listener may be called again after each scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Marks only the item at position as selected, clears the rest, then rebinds. A position at or
     * past the size is ignored, but a negative one passes the size check and clears every
     * selection; for example, -1 on a list of 5 leaves none selected.
     */
    public void selectCover(int position) {
        if (coverDataList != null && coverDataList.size() > position) {
            for (int i = 0; i < coverDataList.size(); ++i) {
                CoverItem item = coverDataList.get(i);
                if (i == position) {
                    item.selected = true;
                } else {
                    item.selected = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the bitmap without notifying, so it appears only when the item is next bound;
     * out-of-range positions are ignored.
     */
    public void setBitmap(int position, Bitmap bitmap) {
        if (0 <= position && position < coverDataList.size()) {
            coverDataList.get(position).coverBitmap = bitmap;
        }
    }

    @Override
    public void onBindViewHolder(final CoverImageViewHolder holder, int position) {
        Logger.e("VideoCover", "[onBindViewHolder]" + "position: " + position);

        // The tag records the CoverItem whose bitmap was first shown in this ImageView. Because
        // getItemViewType gives each position its own view type, a holder is reused only for the
        // same position, so a different timestamp means the list now holds another item there.
        final CoverItem coverItem = coverDataList.get(position);
        CoverItem tagCoverItem = (CoverItem) holder.coverImage.getTag();
        // With neither a tag nor a bitmap, nothing is set here, and a later bind tries again.
        if (tagCoverItem == null && coverItem.coverBitmap != null) {
            Logger.e("VideoCover", "[onBindViewHolder] ImageView has not been set before");
            // 如果这个ImageView之前没有Set过，则保存当前封面信息作为TAG
            holder.coverImage.setImageBitmap(coverItem.coverBitmap);
            holder.coverImage.setTag(coverItem);
        } else if (tagCoverItem != null && tagCoverItem.timestamp != coverItem.timestamp) {
            // ImageView之前Set过，但不是同一帧，直接set图片的Bitmap进去
            Logger.e("VideoCover",
                "[onBindViewHolder] ImageView has been set before, but not the same frame timestamp.");
            // The tag is not updated here, so later binds still compare against the first item's
            // timestamp; when the timestamps match, the image is left as it is.
            holder.coverImage.setImageBitmap(coverItem.coverBitmap);
        }
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows the holder's current layout
                // place rather than the one bound earlier.
                int pos = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }
                // Selection happens only when the view shows a bitmap that is not recycled; the
                // click listener is notified either way.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) holder.coverImage.getDrawable();

                if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
                    if (!bitmapDrawable.getBitmap().isRecycled()) {
                        selectCover(pos);
                    }
                }
            }
        });

        // The selected state is applied before the early returns below, so it is shown even when
        // no report is made.
        holder.setSelected(coverItem.selected);

        // Reports the ImageView's current bitmap, not coverItem.coverBitmap, together with this
        // item's timestamp; nothing is reported when the view has no drawable or its bitmap is
        // null or recycled.
        if (coverSelectListener != null && coverItem.selected) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) holder.coverImage.getDrawable();
            if (bitmapDrawable == null) {
                return;
            }
            if (bitmapDrawable.getBitmap() == null || bitmapDrawable.getBitmap().isRecycled()) {
                return;
            }
            if (bitmapDrawable != null
                && bitmapDrawable.getBitmap() != null
                && !bitmapDrawable.getBitmap().isRecycled()) {
                coverSelectListener.onCoverSelect(bitmapDrawable.getBitmap(), coverItem.timestamp);
            }
        }
    }

    @Override
    public CoverImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the RecyclerView's context and does not attach to parent; parent only
        // supplies layout params.
        return new CoverImageViewHolder(
            LayoutInflater.from(context).inflate(LayoutRes2.drabelor_listitem_video_cover, parent, false)
        );
    }

    public List<CoverItem> getCoverDataList() {
        return coverDataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return coverDataList == null ? 0 : coverDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps holders from moving between positions, which the tag
        // check in onBindViewHolder relies on.
        return position;
    }

    /**
     * Replaces the list without notifying; callers must trigger a rebind.
     */
    public void setCoverDataList(List<CoverItem> coverDataList) {
        this.coverDataList = coverDataList;
    }

    public void setOnCoverSelectedListener(CoverSelectListener coverSelectListener) {
        this.coverSelectListener = coverSelectListener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class CoverItem {
        /**
         * Identifies the frame; onBindViewHolder compares it with the tagged item to decide
         * whether to replace the image.
         */
        public final long timestamp;
        public Bitmap coverBitmap;
        public boolean selected;

        public CoverItem(long timestamp, boolean selected) {
            this.timestamp = timestamp;
            this.selected = selected;
        }
    }

    public static class CoverImageViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView coverImage;

        public CoverImageViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(IdRes2.fl_drabelor_share_covers_current_cover_container);
            this.coverImage = (ImageView) itemView.findViewById(IdRes2.img_drabelor_share_covers_current_cover);
        }

        /**
         * Sets the selected state on both the container and the image.
         */
        public void setSelected(boolean selected) {
            container.setSelected(selected);
            coverImage.setSelected(selected);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface CoverSelectListener {
        void onCoverSelect(Bitmap bitmap, long timestamp);
    }
}
