/*
 * Shows a grid of media images, each with a check box numbered in the order the images were
 * checked. Checked images are kept in checkedImages. Toggling an image either appends it or
 * removes it and renumbers the visible cells through refreshCheckedNumbers, then reports the whole
 * list to the listener. replace swaps data at once, while DiffTask computes a diff on a background
 * thread and applies it on the main thread. DiffTask chains through pendingImages so that
 * back-to-back updates are diffed against each other. refreshCheckedNumbers needs the RecyclerView
 * passed to the constructor to use a GridLayoutManager.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.view.CheckableView;
import com.taobao.android.pissarro.external.Config;

import pissarro.sdk.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import pissarro.sdk.internal.core.StringRes;
import image.DisplayOptions;
import com.taobao.android.pissarro.helper.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaImageAdapter extends RecyclerView.Adapter<MediaImageAdapter.MediaImageViewHolder> {

    public List<MediaImage> images = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public DisplayOptions options = new DisplayOptions.Builder()
            .asThembnail()
            .override(300, 300)
            .build();

    // Checked items;
    public List<MediaImage> checkedImages = new ArrayList<>();
    /**
     * Read once when the adapter is created; it supplies the multiple-selection mode and the
     * maximum selection count.
     */
    public Config config = PissarroSdk.instance().getConfig();
    public OnCheckedChangeListener checkedChangeListener;
    public AdapterView.OnItemClickListener itemClickListener;
    public RecyclerView recyclerView;
    // Target list of the most recent diff not yet applied, or null when none is pending.
    private List<MediaImage> pendingImages;

    public MediaImageAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
    }

    public List<MediaImage> getChecked() {
        return checkedImages;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow an item that moves.
        return position;
    }

    public MediaImage getItem(int position) {
        return images.get(position);
    }

    public void setChecked(List<MediaImage> checked) {
        // The given list is held itself, not copied, so later toggles change the caller's list.
        // Only the visible cells are renumbered, with no rebind.
        this.checkedImages = checked;
        refreshCheckedNumbers();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    /**
     * Replace data with the new one.
     */
    public void replace(List<MediaImage> newImages) {
        // Swaps the list at once. A DiffTask that finishes later still sets images to its own
        // target list.
        images = newImages;
        notifyDataSetChanged();
    }

    /**
     * @param newImages1 the new media image list.
     */
    public void replaceWithDiff(List<MediaImage> newImages1) {
        replaceWithDiff(newImages1, false);
    }

    /**
     * Replaces the data set in the background and dispatches the diff result to the RecyclerView.
     *
     * @param newImages1    the new media image list.
     * @param isSetSelected whether to scroll back to the first item afterwards.
     */
    public void replaceWithDiff(List<MediaImage> newImages1, final boolean isSetSelected) {
        // execute() runs on AsyncTask's default serial executor, so diffs are computed in the
        // order they were started.
        new DiffTask(this, newImages1, isSetSelected).execute();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MediaImageViewHolder holder, int position) {
        MediaImage image = images.get(position);
        PissarroSdk.getImageLoader().display(image.getPath(), options, holder.mImageView);
        if (checkedImages.contains(image)) {
            // The number is the image's index in checkedImages plus one, so the third image
            // checked shows 3.
            holder.mCheckableView.setNumber(checkedImages.indexOf(image) + 1);
        } else {
            holder.mCheckableView.setChecked(false);
        }
    }

    @Override
    public MediaImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.pissarro_image_gallery_item, parent, false);
        MediaImageViewHolder holder = new MediaImageViewHolder(view);
        // In single-selection mode the check box is hidden, so a click cannot reach
        // toggleSelection.
        if (!config.isMultiple()) {
            // Single selection: no check box.
            holder.mCheckableView.setVisibility(View.GONE);
        }
        return holder;
    }

    public class MediaImageViewHolder extends RecyclerView.ViewHolder {
        public CheckableView mCheckableView;
        public ImageView mImageView;

        public MediaImageViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(IdRes2.media_image);
            mCheckableView = (CheckableView) itemView.findViewById(IdRes2.media_check);
            mCheckableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(mCheckableView, MediaImageViewHolder.this);
                }
            });
            mImageView.setTag(this);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A negative position means the holder is no longer bound, and such clicks are
                    // dropped.
                    if (itemClickListener != null && position >= 0) {
                        itemClickListener.onItemClick(null, v, position, position);
                    }
                }
            });
        }
    }

    /**
     * Computes the difference between the list the adapter will hold once earlier diffs are
     * applied and newImages in the background.
     * onPostExecute then applies it on the main thread.
     */
    public static class DiffTask extends AsyncTask<Void, Void, DiffUtil.DiffResult> {
        public final MediaImageAdapter adapter;
        public final List<MediaImage> newImages;
        public final boolean isSetSelected;
        private final List<MediaImage> oldImages;

        public DiffTask(MediaImageAdapter adapter, List<MediaImage> newItems, boolean isSetSelected) {
            this.adapter = adapter;
            // The diff starts from the target of a task still pending, if there is one, so each
            // result fits the list the adapter will hold when it is applied. For example, with A
            // shown, replacing with B and then C makes the first task diff A to B and the second B
            // to C. Applying both in turn ends on C.
            this.oldImages = adapter.pendingImages != null ? adapter.pendingImages : adapter.images;
            adapter.pendingImages = newItems;
            this.newImages = newItems;
            this.isSetSelected = isSetSelected;
        }

        @Override
        public DiffUtil.DiffResult doInBackground(Void... voids) {
            // The new list is passed first and the old list second, matching the constructor order
            // of MediaImageDiffCallback. Passing false skips move detection.
            return DiffUtil.calculateDiff(new MediaImageDiffCallback(newImages, oldImages), false);
        }

        @Override
        public void onPostExecute(DiffUtil.DiffResult result) {
            dispatchResult(result);
        }

        public void dispatchResult(DiffUtil.DiffResult result) {
            super.onPostExecute(result);
            result.dispatchUpdatesTo(adapter);
            adapter.images = newImages;
            // pendingImages is cleared only when no later task has replaced it, so a newer diff
            // still knows which list it starts from.
            if (adapter.pendingImages == newImages) {
                adapter.pendingImages = null;
            }
            if (isSetSelected) {
                // When requested, the grid returns to the top after the update.
                adapter.recyclerView.scrollToPosition(0);
            }
        }
    }


    public final void toggleSelection(CheckableView checkableView, MediaImageViewHolder holder) {
        // The limit applies only when checking an image, so unchecking is allowed even at the
        // maximum.
        if (!checkableView.isChecked() && checkedImages.size() >= config.getMaxSelectCount()) {
            ToastHelper.showToast(context, String.format(context.getString(StringRes.pissarro_maximum_pic), config.getMaxSelectCount()));
            return;
        }
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        MediaImage image = images.get(position);
        if (!checkableView.isChecked()) {
            checkedImages.add(image);
            // The new image is last in checkedImages, so its number equals the count; with three
            // already checked it shows 4.
            checkableView.setNumberWithAnimation(checkedImages.indexOf(image) + 1);
        } else {
            checkedImages.remove(image);
            // Removing an image shifts later selections down, so visible cells are renumbered.
            // With a, b and c checked, removing a makes b show 1 and c show 2.
            refreshCheckedNumbers();
        }
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(checkedImages);
        }
    }


    public final void refreshCheckedNumbers() {
        // The cast requires the RecyclerView to use a GridLayoutManager.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        int position1 = manager.findFirstVisibleItemPosition();
        int position2 = manager.findLastVisibleItemPosition();
        // -1 means no items are laid out, so there is nothing to renumber.
        if (position1 == -1 || position2 == -1) return;
        for (int i = position1; i <= position2; i++) {
            MediaImageViewHolder holder = (MediaImageViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
            // The loop stops at the first position without a holder and leaves the rest of the
            // range as it is.
            if (holder == null) return;
            // Cells outside the visible range are left alone; onBindViewHolder numbers them when
            // they are bound.
            MediaImage image = images.get(i);
            if (checkedImages.contains(image)) {
                holder.mCheckableView.setNumber(checkedImages.indexOf(image) + 1);
            } else {
                holder.mCheckableView.setChecked(false);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(List<MediaImage> images);
    }

    public List<MediaImage> getAll() {
        return images;
    }
}
