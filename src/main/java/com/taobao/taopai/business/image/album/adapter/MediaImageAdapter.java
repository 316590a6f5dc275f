/*
 * Shows media thumbnails in a grid and tracks a numbered multi-selection. `mItems` holds the shown
 * beans and `mCheckedItems` holds the selected ones in pick order, so a bean's badge number is its
 * index in that list plus one. Items are replaced either at once with `replace` or through a
 * background diff with `replaceWithDiff`. Clicks on the check view go through `toggleItemChecked`,
 * which enforces the configured maximum, updates badges and tells the listener. Clicks on the
 * image report the position to the listener. `refreshCheckNumbers` rewrites badges only for
 * visible rows and needs the recycler to use a `GridLayoutManager`.
 */
package com.taobao.taopai.business.image.album.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.image.album.view.CheckableView;
import com.taobao.android.pissarro.external.Config;
import com.taobao.taopai2.album.bean.MediaBean;

import image.DisplayOptions;

import app.image2.ImageConfigManager;
import app.image2.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import media.MediaCoverUtils;

import drabelor.picker.MediaSelectListener;

public class MediaImageAdapter extends RecyclerView.Adapter<MediaImageAdapter.MediaImageViewHolder> {
    public Context mContext;
    public LayoutInflater mInflater;
    public RecyclerView mRecyclerView;

    /**
     * Read by `DiffRunnable` as the old list during a diff.
     */
    public List<MediaBean> mItems = new ArrayList<>();
    /**
     * Order matters: a bean's position here decides its badge number.
     */
    public List<MediaBean> mCheckedItems = new ArrayList<>();
    public Config mConfig = ImageConfigManager.instance().getConfig();
    public MediaSelectListener mItemClickListener;
    public DisplayOptions mThumbnailOptions;

    public MediaImageAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, false);
    }

    public MediaImageAdapter(Context context, RecyclerView recyclerView, boolean mSingleSelect) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;

        initThumbnailOptions();
    }

    /**
     * Keeps the given list itself and rebinds every row, without animation.
     */
    public void replace(List<MediaBean> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void replaceWithDiff(List<MediaBean> items){
        replaceWithDiff(items,false);
    }

    /**
     * The diff is calculated on `AsyncTask`'s shared pool, so this returns before the result is
     * applied.
     */
    public void replaceWithDiff(List<MediaBean> items,boolean refreshLocal){
        Executor commandPool = AsyncTask.THREAD_POOL_EXECUTOR;
        commandPool.execute(new DiffRunnable(this,items,refreshLocal));
    }

    public List<MediaBean> getAll() {
        return mItems;
    }

    /**
     * Stores the caller's list directly, so later toggles change that same list, then renumbers
     * visible badges.
     */
    public void setChecked(List<MediaBean> checked) {
        mCheckedItems = checked;
        refreshCheckNumbers();
    }

    public List<MediaBean> getChecked() {
        return mCheckedItems;
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    public MediaBean getItem(int position) {
        return mItems.get(position);
    }


    @Override
    public MediaImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(LayoutRes2.drabelor_image_gallery_item, parent, false);
        MediaImageViewHolder itemHolder = new MediaImageViewHolder(itemView);

        // hide the check box when only single selection is allowed
        if (!mConfig.isMultiple()) {
            itemHolder.mCheckableView.setVisibility(View.GONE);
        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(MediaImageViewHolder holder, int position) {
        MediaBean item = mItems.get(position);
        // bind image
        ImageView imageView = holder.mImageView;
        ImageDisplayHelper.displayThumbnail(imageView,item,mThumbnailOptions);

        // Badge is the pick order, 1-based; the third bean picked shows 3.
        if (mCheckedItems.contains(item)) {
            // bind checked number
            holder.mCheckableView.setNumber(mCheckedItems.indexOf(item) + 1);
        } else {
            holder.mCheckableView.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnItemClickListener(MediaSelectListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public final void initThumbnailOptions() {
        int maxSize = MediaCoverUtils.getMediaCoverMaxWidthHeight(mContext);
        mThumbnailOptions = new DisplayOptions.Builder()
            .asThembnail()
            .override(maxSize, maxSize).build();
    }

    /**
     * Toggles the check state of an item and updates the shown numbers.
     *
     * @param checkBox    item's checkBox
     * @param holder itemHolder
     */
    public final void toggleItemChecked(CheckableView checkBox, MediaImageViewHolder holder) {
        int maxCount = mConfig.getMaxSelectCount();
        // The limit is checked only when adding; unchecking is always allowed even at the maximum.
        if (!checkBox.isChecked() && mCheckedItems.size() >= maxCount) {
            // Select the maximum number of prompts
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(String.format(mContext.getString(StringIds.drabelor_pissarro_maximum_pic), maxCount));
            builder.setPositiveButton(mContext.getString(StringIds.drabelor_pissarro_permission_dialog_ok), null);

            builder.show();
            return;
        }

        // The position is -1 when the holder is not bound to a current item, such as during a
        // pending layout update, so the toggle is ignored.
        int index = holder.getAdapterPosition();
        if(index < 0){
            return;
        }
        MediaBean item = mItems.get(index);
        if (!checkBox.isChecked()) {
            // Appending puts the new bean last, so its number is the selection size, for example 4
            // after three earlier picks.
            mCheckedItems.add(item);
            int num = mCheckedItems.indexOf(item) + 1;
            checkBox.setNumber(num);
            if (mItemClickListener != null) {
                // The listener gets a copy, so changes it makes to that list do not change
                // `mCheckedItems`.
                mItemClickListener.onItemPicked(new ArrayList<>( mCheckedItems),item);
            }
        } else {
            // Removing a bean shifts the numbers of every bean picked after it, so visible badges
            // are rewritten.
            mCheckedItems.remove(item);
            refreshCheckNumbers();
            if (mItemClickListener != null) {
                mItemClickListener.onItemUnPick(new ArrayList<>(mCheckedItems), item);
            }
        }
    }

    public final void refreshCheckNumbers() {
        // The cast fails unless the recycler uses a `GridLayoutManager`; rows that are off screen
        // get correct numbers when they are bound next.
        GridLayoutManager manager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int start = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        // -1 means no rows are laid out, so there is nothing to update.
        if (start == -1 || end == -1) {
            return;
        }
        for (int i = start; i <= end; i++) {
            MediaImageViewHolder holder = (MediaImageViewHolder) mRecyclerView.findViewHolderForLayoutPosition(i);
            // The loop ends at the first visible position that has no attached holder.
            if(holder==null) return;
            MediaBean item = mItems.get(i);
            if (mCheckedItems.contains(item)) {
                holder.mCheckableView.setNumber(mCheckedItems.indexOf(item) + 1);
            } else {
                holder.mCheckableView.setChecked(false);
            }
        }
    }

    public class MediaImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public CheckableView mCheckableView;

        public MediaImageViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(IdRes2.media_image);
            mCheckableView = itemView.findViewById(IdRes2.media_check);

            // clicking the check box toggles the selection.
            mCheckableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItemChecked(mCheckableView, MediaImageViewHolder.this);
                }
            });

            // save holder.
            mImageView.setTag(MediaImageViewHolder.this);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at creation, because holders
                    // are reused for different rows.
                    int index = getAdapterPosition();
                    if (mItemClickListener != null && index>=0) {
                        mItemClickListener.onItemClick(new ArrayList<>(mItems), index);
                    }
                }
            });
        }
    }
}
