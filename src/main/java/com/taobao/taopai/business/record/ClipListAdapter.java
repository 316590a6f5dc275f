/*
 * Binds the clips of a VideoListModel into a thumbnail strip and keeps the highlighted item in
 * step with the model's current clip. Each holder requests a thumbnail from the Thumbnailer and
 * sets the bitmap when it arrives. A click moves the model's current clip by stable id. The model
 * then raises property 13, and the adapter answers by redrawing the old and new highlighted
 * positions.
 */
package com.taobao.taopai.business.record;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import android.taobao.windvane.util.DPUtil;
import com.taobao.taopai.business.image.preview.view.roundedimageview.RoundedImageView;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.tixel.dom.v1.VideoTrack;

import io.reactivex.disposables.Disposable;

import thumbnail.ThumbnailRequest;
import thumbnail.Thumbnailer;

import io.reactivex.functions.BiConsumer;

public class ClipListAdapter extends RecyclerView.Adapter<ClipListAdapter.ClipViewHolder> {

    public final VideoListModel videoModel;

    public final Thumbnailer thumbnailLoader;

    /**
     * -1 means no item has been highlighted yet. It is updated both by updateSelection and by
     * onBindViewHolder.
     */
    public int selectedPosition = -1;

    public final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            switch (propertyId) {
                // Only property id 13 is handled; every other change notification is ignored.
                case 13:
                    updateSelection();
                    break;
            }
        }
    };

    /**
     * Redraws the item that was highlighted before and the model's new current item. For example,
     * going from 2 to 5 calls notifyItemChanged(5) and then notifyItemChanged(2). With no earlier
     * selection (-1), only the new item is redrawn.
     */
    public final void updateSelection() {
        final int previousSelectionPosition = selectedPosition;
        selectedPosition = videoModel.getCurrentIndex();
        notifyItemChanged(selectedPosition);
        if (previousSelectionPosition >= 0) {
            notifyItemChanged(previousSelectionPosition);
        }
    }

    public ClipListAdapter(VideoListModel videoModel, Thumbnailer thumbnailLoader) {
        // Stable ids come from the model's getItemId. The click handler relies on the same id to
        // find the clip.
        setHasStableIds(true);

        this.videoModel = videoModel;
        this.thumbnailLoader = thumbnailLoader;

        // The adapter registers its own callback on the model, which keeps the adapter reachable
        // from the model until the callback is removed.
        this.videoModel.addOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    public void onBindViewHolder(ClipViewHolder holder, int position) {
        VideoTrack clip = videoModel.getItem(position);
        holder.bind(thumbnailLoader, clip);

        // The activated state drives the highlight. Recording the position here keeps
        // selectedPosition correct even when it was set by binding rather than by a property
        // change.
        boolean selected = videoModel.isPositionSelected(position);
        holder.itemView.setActivated(selected);
        if (selected) {
            selectedPosition = position;
        }
    }

    @Override
    public ClipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.drabelor_item_preview_thumb, parent, false);
        if (itemView instanceof RoundedImageView) {
            RoundedImageView imageView = (RoundedImageView) itemView;
            imageView.setCornerRadius(DPUtil.dip2px(6));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        return new ClipViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return videoModel.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return videoModel.getItemCount();
    }

    /**
     * Each holder is both the click target and the consumer of its own thumbnail result, so a late
     * result always lands in the view of the holder that asked for it.
     */
    public class ClipViewHolder extends RecyclerView.ViewHolder implements BiConsumer<Bitmap, Throwable>, View.OnClickListener {

        public Disposable thumbnailDisposable;

        public ThumbnailRequest thumbnailRequest;

        public ClipViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void accept(Bitmap bitmap, Throwable error) {
            ((ImageView) itemView).setImageBitmap(bitmap);
        }

        public void bind(Thumbnailer thumbnailLoader, VideoTrack clip) {
            // A recycled holder first cancels any pending request for its previous clip, so an
            // older thumbnail cannot overwrite the new clip's image.
            if (null != thumbnailDisposable) {
                thumbnailDisposable.dispose();
                thumbnailDisposable = null;
            }

            thumbnailRequest = new ThumbnailRequest();
            thumbnailRequest.path = clip.getPath();
            // The thumbnail is capped at 80 and taken from timestamp 0, the start of the clip.
            thumbnailRequest.sizeLimit = 80;
            thumbnailRequest.timestampUs = 0;
            thumbnailDisposable = thumbnailLoader.requestThumbnail(thumbnailRequest).subscribe(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's stable id rather than its position. The highlight update then
            // comes back through the model's property callback.
            videoModel.setCurrentById(getItemId());
        }
    }
}
