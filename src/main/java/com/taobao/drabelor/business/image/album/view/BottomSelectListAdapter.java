/*
 * Backs a RecyclerView strip of selected media, where each row shows a thumbnail, a duration badge
 * for videos, and a remove button. The list changes through add, remove and setData, and each of
 * them redraws everything with notifyDataSetChanged. Taps on a row or its remove button reach the
 * view holder's onClick, which looks up the item by adapter position and reports it to the
 * OnItemActionListener. A remove tap takes the item out of the list before the listener is called.
 */
package com.taobao.drabelor.business.image.album.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.util.android.CollectionUtils;

import com.taobao.kepler.utils.DisplayUtils;

import image.DisplayOptions;

import app.time.TimeFormatUtils;

public class BottomSelectListAdapter extends RecyclerView.Adapter<BottomSelectListAdapter.BottomViewHolder> {

    /**
     * Replaced by setData with the caller's own list, so removals made here also change that list.
     */
    public List<MediaBean> items = new ArrayList<>();
    public OnItemActionListener itemClickListener;
    public LayoutInflater inflater;
    public DisplayOptions thumbnailOptions;

    public BottomSelectListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        initThumbnailOptions(context);
    }

    public void add(MediaBean item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Thumbnails are limited to a 58 dp square; the method is final, so no subclass override can
     * run from the constructor.
     */
    public final void initThumbnailOptions(Context context) {
        int thumbnailSize = DisplayUtils.dp2px(58.0F, context);
        thumbnailOptions = new DisplayOptions.Builder().asThembnail()
                .setSizeLimit(thumbnailSize, thumbnailSize).build();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Matches by getPathOrUri, so a different MediaBean instance with the same path still matches.
     * Only the first match is removed, and the view is notified even when nothing matched.
     */
    public void remove(MediaBean removeItem) {
        ListIterator<MediaBean> it = items.listIterator();
        MediaBean item;
        while (it.hasNext()) {
            item = it.next();
            if (TextUtils.equals(item.getPathOrUri(), removeItem.getPathOrUri())) {
                it.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<MediaBean> bottomItems) {
        items = bottomItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BottomSelectListAdapter.BottomViewHolder holder, int position) {
        MediaBean item = items.get(position);
        // Rows are recycled, so both branches must set the badge visibility; otherwise a reused
        // video row would keep its badge when showing a photo.
        if (!item.isVideo()) {
            holder.durationBackground.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.GONE);
        } else {
            holder.durationBackground.setVisibility(View.VISIBLE);
            holder.durationText.setVisibility(View.VISIBLE);
            String stringForTime = TimeFormatUtils.convertShowDuration(item.getDuration());
            holder.durationText.setText(stringForTime);
        }
        app.image2.ImageDisplayHelper.displayThumbnail(holder.coverImage, item, thumbnailOptions);
    }

    @Override
    public BottomSelectListAdapter.BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes2.drabelor_gallery_select_bottom_item, parent, false);
        return new BottomViewHolder(view);
    }

    /**
     * Static accessors used by the inner view holder to reach the adapter's listener and list.
     */
    public static OnItemActionListener getItemClickListener(BottomSelectListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static List<MediaBean> getItems(BottomSelectListAdapter adapter) {
        return adapter.items;
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView coverImage;
        public TextView durationText;
        public View durationBackground;
        public View removeButton;

        /**
         * The row itself and its remove button share this holder as click listener, and onClick
         * tells them apart by the clicked view.
         */
        public BottomViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            coverImage =
                    (ImageView) itemView.findViewById(IdRes.tp_gallery_select_cover_iv);
            durationText =
                    (TextView) itemView.findViewById(IdRes.tp_gallery_select_video_time_tv);
            durationBackground = itemView.findViewById(IdRes.tp_gallery_select_video_bg);
            removeButton = itemView.findViewById(IdRes.tp_gallery_select_remove_button);
            removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getItemClickListener(BottomSelectListAdapter.this) == null) {
                return;
            }
            int currentPosition = getAdapterPosition();
            // NO_POSITION comes back when the row is no longer bound to a valid adapter position,
            // for example while it is being removed; such taps are dropped.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            MediaBean currentItem = BottomSelectListAdapter.getItems(BottomSelectListAdapter.this).get(currentPosition);
            // The item is removed from the list before the listener is told, so onItemRemoveClick
            // receives the list without it; the adapter itself is not notified here.
            if (v == removeButton) {
                BottomSelectListAdapter.getItems(BottomSelectListAdapter.this).remove(currentItem);
                getItemClickListener(BottomSelectListAdapter.this).onItemRemoveClick(
                        BottomSelectListAdapter.getItems(BottomSelectListAdapter.this), currentItem);
            } else {
                getItemClickListener(BottomSelectListAdapter.this).onItemClick(
                        BottomSelectListAdapter.getItems(BottomSelectListAdapter.this), currentPosition);
            }
        }

    }

    public void setOnItemClickListener(OnItemActionListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemActionListener {
        void onItemClick(List<MediaBean> data, int currentItem);

        void onItemRemoveClick(List<MediaBean> data, MediaBean currentItem);
    }

}
