/*
 * Shows album photos and videos in a RecyclerView grid and keeps an ordered list of the user's
 * picks. Each cell is bound from mediaList by adapter position. The cell's selection badge shows
 * that item's 1-based place in checkedList. A tap on the check view, or on the cover when there is
 * no listener or TalkBack is on, goes through toggleSelect. toggleSelect enforces the count and
 * video limits, edits checkedList, renumbers the visible cells, reports to the MediaSelectListener
 * and logs a click stat. mediaList and checkedList are the caller's own lists, because replace and
 * setChecked store the reference they are given.
 */
package com.taobao.taopai2.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageDisplayHelper;
import app.time.TimeFormatUtils;
import app.util3.AccessibilityUtils;
import image.DisplayOptions;
import media.MediaCoverUtils;
import drabelor.picker.MediaSelectListener;
import drabelor.picker.UtStatHelper;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.image.album.view.CheckableView;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.taopai2.album.bean.MediaVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumMediaAdapter extends RecyclerView.Adapter<AlbumMediaAdapter.MediaItemViewHolder> {

    public Context context;
    public LayoutInflater inflater;

    /**
     * Indexed by adapter position in binding, toggling and getItem, so it must stay in step with
     * what the adapter last reported through notifyDataSetChanged.
     */
    public List<MediaBean> mediaList = new ArrayList<>();
    /**
     * Order is selection order: an item's badge number is its index here plus one, so the third
     * item picked shows 3.
     */
    public List<MediaBean> checkedList = new ArrayList<>();
    public DisplayOptions thumbnailOptions;
    public MediaSelectListener itemListener;
    public RecyclerView recyclerView;

    public final boolean talkBackOpen;
    public DrabelorParams params;


    public AlbumMediaAdapter(Context context, RecyclerView recyclerView, boolean talkBackOpen, DrabelorParams params) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        // The field is set from the accessibility query on the context, not from the talkBackOpen
        // argument.
        this.talkBackOpen = AccessibilityUtils.isTalkBackOpen(this.context);
        this.params = params;
        // Builds the thumbnail options once, so every bind reuses the same square size limit.
        initThumbnailOptions();
    }

    /**
     * Views of one grid cell; it also holds the click handlers that route taps to selection or to
     * the item listener.
     */
    public class MediaItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public CheckableView mCheckableView;
        public View bottomBg;
        public TextView durationView;
        public ImageView playButton;
        public View mSelectBg;

        public MediaItemViewHolder(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(IdRes2.iv_media_gallery_item_cover);
            mCheckableView = (CheckableView) itemView.findViewById(IdRes2.media_check);
            bottomBg = itemView.findViewById(IdRes2.tp_video_bottom_bg);
            durationView = itemView.findViewById(IdRes2.tp_video_duration_tv);

            //view控件声明
            playButton = itemView.findViewById(IdRes2.tp_video_play_button);
            mSelectBg = itemView.findViewById(IdRes2.tp_album_select_shadow);

            // A tap on the check view always toggles selection, whatever the TalkBack state.
            mCheckableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelect(mCheckableView, MediaItemViewHolder.this);
                }
            });

            // Stores the holder on the cover view so code that only has the view can get back to
            // its cell.
            mImageView.setTag(this);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A negative position means the holder is not bound to an item. Without a
                    // listener, or with TalkBack on, a cover tap falls back to toggling selection
                    // instead of opening the item.
                    if (itemListener == null || position < 0 || talkBackOpen) {
                        toggleSelect(mCheckableView, MediaItemViewHolder.this);
                        return;
                    }
                    itemListener.onItemClick(mediaList, position);
                }
            });
        }

        /**
         * Sets the video-only overlays and a spoken description for the cell; position is made
         * 1-based, so position 0 is read as item 1.
         */
        public void onBindData(MediaBean mediaBean, int position) {
            // The long literal makes the scaled timestamp a long value before it is formatted as
            // year, month, day, hour and minute.
            String time = TimeFormatUtils.timeFormat(mediaBean.getLastModifiedTime() * 1000L, "yyyy年MM月dd日HH点mm分");
            // Type 1 takes the photo branch. Every other type is treated as video and cast to
            // MediaVideo, so a non-video bean of another type would fail that cast.
            if (mediaBean.getMediaType() == 1) {
                bottomBg.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                durationView.setVisibility(View.GONE);
                mImageView.setContentDescription("图片" + (position+1) + ",拍摄时间" + time);
            } else {
                bottomBg.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(TimeFormatUtils.convertShowDuration(mediaBean.getDuration()));
                // The spoken length divides the video duration by 1000 before the Chinese time
                // format, while the visible label gets the raw duration.
                mImageView.setContentDescription("视频" + (position+1) +
                        ",拍摄时间" + time + ",拍摄时长" + TimeFormatUtils.formatTimeByChinese(((MediaVideo)mediaBean).getDuration()/1000));
            }
        }

    }

    /**
     * Checks run in this order: count limit (only when adding), a stale holder, the video
     * restriction, then the add or remove. Each failed check returns before checkedList changes.
     */
    public final void toggleSelect(CheckableView mCheckableView, MediaItemViewHolder holder) {
        // Only a new pick can exceed the limit, so removing still works when the count is already
        // at its maximum.
        if (!mCheckableView.isChecked() && AlbumLimitHelper.isCountOver(checkedList.size(), params)) {
            AlbumLimitHelper.showCountDialog(context, params);
            return;
        }

        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }

        MediaBean mediaBean = mediaList.get(position);
        if (AlbumLimitHelper.isVideoDisable(mediaBean, params)) {
            AlbumLimitHelper.showVideoDialog(context, mediaBean, params);
            // A restricted video is forced back to unchecked so the badge does not show a pick
            // that was refused.
            mCheckableView.setChecked(false);
            return;
        }

        // Captured before the list changes so the stat below records select or unselect for the
        // action the user took.
        boolean wasChecked = mCheckableView.isChecked();
        if (!mCheckableView.isChecked()) {
            checkedList.add(mediaBean);
            // The new item goes last, so its number is the new list size, for example 3 when two
            // were already picked.
            mCheckableView.setNumber(checkedList.size());
            holder.itemView.announceForAccessibility("已选中" + holder.mImageView.getContentDescription());
            if (itemListener != null)
                itemListener.onItemPicked(checkedList, mediaBean);
        } else {
            checkedList.remove(mediaBean);
            // Removing an item shifts the indexes of later picks; refreshing the visible cells
            // renumbers them, so picks 1,2,3 become 1,2 after the second is removed.
            refreshCheckState();
            holder.itemView.announceForAccessibility("取消选中" + holder.mImageView.getContentDescription());
            if (itemListener != null)
                itemListener.onItemUnPick(checkedList, mediaBean);
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("type", mediaBean.isVideo() ? "video" : "photo");
        UtStatHelper.statClick("TP_Gallery", wasChecked ? "btn_unselect" : "btn_select", param, params);

        // Rebinding this cell makes onBindViewHolder redraw its badge and shadow from checkedList.
        notifyItemChanged(position);
    }

    /**
     * 初始化缩略图参数
     */
    public final void initThumbnailOptions() {
        // The cover limit is used for both width and height, so thumbnails are decoded at most
        // that square size.
        int coverMaxWidth = MediaCoverUtils.getMediaCoverMaxWidthHeight(context);
        thumbnailOptions = new DisplayOptions.Builder()
                .asThembnail()
                .override(coverMaxWidth, coverMaxWidth)
                .build();
    }

    /**
     * Redraws the badges and shadows of the visible cells only; cells scrolled out get the same
     * treatment from onBindViewHolder when they are bound again.
     */
    public final void refreshCheckState() {
        // Requires the RecyclerView to use a GridLayoutManager, otherwise this cast throws.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        if (firstPosition != RecyclerView.NO_POSITION && lastPosition != RecyclerView.NO_POSITION) {

            for (int i = firstPosition; i <= lastPosition; i++) {
                MediaItemViewHolder holder = (MediaItemViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                // Stops at the first visible position that has no laid-out holder, leaving later
                // cells as they were.
                if (holder == null) return;
                MediaBean mediaBean = mediaList.get(i);
                if (checkedList.contains(mediaBean)) {
                    holder.mCheckableView.setNumber(checkedList.indexOf(mediaBean) + 1);
                    //虚化蒙层
                    holder.mSelectBg.setVisibility(View.VISIBLE);
                } else {
                    holder.mCheckableView.setChecked(false);
                    //虚化蒙层
                    holder.mSelectBg.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every cell.
     */
    public void replace(List<MediaBean> mediaBeans) {
        this.mediaList = mediaBeans;
        notifyDataSetChanged();
    }

    /**
     * Shares the caller's list as the selection and renumbers only the visible cells, without
     * notifying the adapter.
     */
    public void setChecked(List<MediaBean> arguments) {
        checkedList = arguments;
        refreshCheckState();
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemViewHolder holder, int position) {
        MediaBean mediaBean = mediaList.get(position);
        // The thumbnail is loaded at the size fixed in initThumbnailOptions.
        ImageDisplayHelper.displayThumbnail(holder.mImageView, mediaBean, thumbnailOptions);

        // Recycled holders keep old state, so both branches set the badge and the shadow
        // explicitly.
        if (checkedList.contains(mediaBean)) {
            holder.mCheckableView.setNumber(checkedList.indexOf(mediaBean) + 1);
            //虚化蒙层
            holder.mSelectBg.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckableView.setChecked(false);
            //虚化蒙层
            holder.mSelectBg.setVisibility(View.GONE);
        }
        // Runs last so the type overlays and spoken description match this bean.
        holder.onBindData(mediaBean, position);
    }

    @NonNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes2.drabelor_media_gallery_item
                , parent, false);
        return new MediaItemViewHolder(view);
    }

    /**
     * Returns the live list, so changes by the caller show up in the grid without a notify.
     */
    public List<MediaBean> getAll() {
        return mediaList;
    }

    public List<MediaBean> getChecked() {
        return checkedList;
    }

    public MediaBean getItem(int position) {
        return mediaList.get(position);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow positions rather than items.
        return position;
    }

    public void setOnItemClickListener(MediaSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Extends the framework item-click callback with hooks for load completion and selection
     * changes.
     */
    public interface OnAlbumMediaCallback extends AdapterView.OnItemClickListener {
        void onDataLoadFinished();

        void onCheckedChanged(MediaBean mediaBean, List<MediaBean> checkedList);
    }
}
