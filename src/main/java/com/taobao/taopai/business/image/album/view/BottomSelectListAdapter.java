/*
 * Shows the selected media as RecyclerView rows, each with a thumbnail and, for videos, a duration
 * label over a background view. The adapter holds one mutable list. Callers replace it with
 * setData or change it with add and remove, and each of these refreshes every row. Taps on a row
 * or on its remove button go to a single listener together with the current list, and a remove tap
 * takes the item out of that list before the listener is called.
 */
package com.taobao.taopai.business.image.album.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.image2.ImageDisplayHelper;
import app.time.TimeFormatUtils;
import app.util.android.CollectionUtils;
import image.DisplayOptions;
import com.taobao.kepler.utils.DensityUtils;

public class BottomSelectListAdapter extends RecyclerView.Adapter<BottomSelectListAdapter.BottomViewHolder> {

    public LayoutInflater inflater;
    /**
     * setData stores the caller's list reference rather than a copy, so add, remove and
     * remove-button taps change that same list.
     */
    public List<MediaBean> items = new ArrayList();
    public OnItemClickListener itemClickListener;
    public DisplayOptions thumbnailOptions;

    public BottomSelectListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        initThumbnailOptions(context);
    }

    public void add(MediaBean item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public final void initThumbnailOptions(Context context) {
        // The thumbnail is bounded to a square 58 dp on each side, converted to pixels for this
        // context's screen density.
        int size = DensityUtils.dp2px(context, 58f);
        thumbnailOptions = new DisplayOptions.Builder()
            .asThembnail()
            .setSizeLimit(size, size)
            .build();
    }

    @Override
    public int getItemCount() {
        // The row count reads the list directly, so any change to items must be followed by a
        // notify call, as add, setData and remove do.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    public void setData(List<MediaBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Items are matched by path or URI, not by object identity, and only the first match is
     * removed; TextUtils.equals treats two null paths as equal.
     */
    public void remove(MediaBean item) {
        Iterator<MediaBean> it = items.listIterator();
        while (it.hasNext()) {
            MediaBean bean = it.next();
            if (TextUtils.equals(bean.getPathOrUri(), item.getPathOrUri())) {
                it.remove();
                break;
            }
        }

        // Rows are refreshed even when no item matched.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BottomViewHolder holder, int position) {
        MediaBean data = items.get(position);

        // Both views are set on every bind because holders are recycled; without this, a photo row
        // reusing a former video row would keep its duration label.
        if (!data.isVideo()) {
            holder.videoBackground.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.GONE);
        } else {
            holder.videoBackground.setVisibility(View.VISIBLE);
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(TimeFormatUtils.convertShowDuration(data.getDuration()));
        }

        // The cover is loaded with the shared thumbnail options, so every row uses the same 58 dp
        // size limit.
        ImageDisplayHelper.displayThumbnail(holder.coverImage, data, thumbnailOptions);
    }

    @NonNull
    @Override
    public BottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = inflater.inflate(LayoutRes2.drabelor_gallery_select_bottom_item, parent, false);
        return new BottomViewHolder(view);
    }

    /**
     * One click handler serves both the whole row and the remove button, and tells them apart by
     * comparing the clicked view with removeButton.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView coverImage;
        public TextView durationText;
        public View videoBackground;
        public View removeButton;

        public BottomViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            coverImage = (ImageView) itemView.findViewById(IdRes2.tp_gallery_select_cover_iv);
            durationText = (TextView) itemView.findViewById(IdRes2.tp_gallery_select_video_time_tv);
            videoBackground = itemView.findViewById(IdRes2.tp_gallery_select_video_bg);
            removeButton = itemView.findViewById(IdRes2.tp_gallery_select_remove_button);
            removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener == null) {
                return;
            }

            // The position is read at click time, so it reflects rows that moved since the last
            // bind. An unbound position (a data change pending) or one past the list is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position >= items.size()) {
                return;
            }
            MediaBean data = items.get(position);
            // The item leaves the adapter's list first, so the listener's first argument is
            // already the remaining list.
            if (v == removeButton) {
                items.remove(data);
                itemClickListener.onItemRemoveClick(items, data);
            } else {
                // A row tap passes the whole list and the tapped position, unchanged.
                itemClickListener.onItemClick(items, position);
            }
        }
    }


    /**
     * 选中列表点击事件
     */
    public interface OnItemClickListener {

        void onItemClick(List<MediaBean> beans, int pos);

        /**
         * 选中列表删除按钮点击事件
         *
         * @param rest 剩余列表
         * @param item 被删除 item
         */
        void onItemRemoveClick(List<MediaBean> rest, MediaBean item);
    }

    /**
     * Passing null turns off both kinds of click, because onClick returns early when no listener
     * is set.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
