/*
 * Pages a list of image items for multi-image editing, decoding each item's picture into its GPU
 * image view and showing loading or retry overlays in its info container. instantiateItem attaches
 * the item's prebuilt view, may wire a compositor and marks the item not editable. It then loads
 * the image at once or through CopyMediaTask, which calls back into loadBitmap. On a decode, the
 * bitmap size is stored on the item, the item becomes editable and the optional listener is told;
 * on failure a retry button reloads the same way.
 */
package com.taobao.drabelor.business.image.edit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.IdRes;
import com.taobao.drabelor.business.StringIds;
import com.taobao.taopai.stage.StageController;

import uiconfig.RecordUiConfig;

import app.export2.MediaFactory;
import app.export2.SessionClient;

import java.util.List;

import app.common.DrabelorConfig;

import image.DisplayOptions;

import app.image.BitmapLoader;

import com.taobao.taopai2.album.MediaCopyHelper;

import image.ImageLoader2;

public class MultipleEditAdapter extends PagerAdapter {
    public Context context;
    public List<ImageMultipleEditFragment.ImageItem> items;
    public DrabelorParams params;
    /**
     * Optional; every callback site checks it for null, so it may be set or cleared at any time.
     */
    public OnBitmapLoadListener bitmapLoadedListener;
    /**
     * Used, with compositorFactory, only in the GPU compositor branch of instantiateItem.
     */
    public SessionClient compositorConfig;
    public MediaFactory compositorFactory;

    public MultipleEditAdapter(DrabelorParams params, Context context, List<ImageMultipleEditFragment.ImageItem> imgUrls,
                               SessionClient compositorConfig, MediaFactory compositorFactory) {
        this.params = params;
        this.context = context;
        this.items = imgUrls;
        this.compositorConfig = compositorConfig;
        this.compositorFactory = compositorFactory;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageMultipleEditFragment.ImageItem item = items.get(position);
        // The view is held by the item, not inflated here, so the same view is reattached if the
        // page is created again after destroyItem.
        View itemView = item.itemView;
        FeatureGPUImageView imageView = item.getGPUImageView();

        // With the new UI and the upgrade flag, the view keeps its default rendering and no
        // compositor is set; otherwise a fresh compositor is created on every instantiation.
        if (RecordUiConfig.isNewUi(params) && DrabelorConfig.isImageShowByUpGrade(params.bizScene)) {
            TLog.loge("Drabelor", "TpLog", "edit image use origin view");
        }else {
            StageController renderController = compositorFactory.createImageCompositor(compositorConfig);
            // all shards except bit 17
            renderController.setShardMask(-131073);
            imageView.setCompositor(compositorConfig, renderController);
            TLog.loge("Drabelor", "TpLog", "edit image use gpu view");
        }

        final RelativeLayout rlInfoContainer = itemView.findViewById(IdRes.rl_info_container);

        container.addView(itemView);

        // Stays false until a decode succeeds, so the item is not editable while loading or after
        // a failure.
        item.setEditable(false);

        // Posted to the container's queue, so the overlay and onBitmapLoading run after this
        // method returns rather than during it.
        container.post(new Runnable() {
            @Override
            public void run() {
                showLoadingLayout(item, rlInfoContainer);
                if (bitmapLoadedListener != null) {
                    bitmapLoadedListener.onBitmapLoading(position);
                }
            }
        });

        final String path = item.data.getRegularPath();
        final DisplayOptions bitmapLoadOptions = BitmapLoader.getBitmapLoadOptions(context);

        // On API 33 (TIRAMISU) and above with the fix flag on, the media is copied off this thread
        // first and CopyMediaTask later calls loadBitmap with the copied path; otherwise the
        // regular path is loaded right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && DrabelorConfig.isEnableTarget33EditBugfix()) {
            TLog.loge("Drabelor", "TpLog", "edit getImageBitmap, path = " + path + ", canRead " + MediaCopyHelper.isCanRead(path));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(
                    new CopyMediaTask(this, item, position, imageView, rlInfoContainer, bitmapLoadOptions));
        } else {
            loadBitmap(position, item, imageView, rlInfoContainer, path, bitmapLoadOptions);
        }

        return itemView;
    }

    public void loadBitmap(int position, final ImageMultipleEditFragment.ImageItem item, final FeatureGPUImageView imageView,
                    RelativeLayout rlInfoContainer, String path, DisplayOptions bitmapLoadOptions) {
        // Both the direct path and CopyMediaTask end here; success goes to onImageDecoded with the
        // page position, failure to onImageLoadFailed.
        ImageLoader2.getImageBitmap(path, bitmapLoadOptions)
                .subscribe(drawable -> onImageDecoded(item, imageView, rlInfoContainer, position, drawable), e -> onImageLoadFailed(rlInfoContainer, item, e));
    }

    private void onImageDecoded(final ImageMultipleEditFragment.ImageItem item, final FeatureGPUImageView imageView,
                                final RelativeLayout rlInfoContainer, int position, BitmapDrawable drawable) throws Exception {
        final Bitmap bitmap = drawable.getBitmap();
        // A null bitmap only logs: the item stays not editable, the overlay is left as it is and
        // the listener is not called.
        if (bitmap == null) {
            TLog.loge("Drabelor", "TpLog", "edit getImageBitmap fail, bitmap is null");
            return;
        }
        item.setEditable(true);
        item.data.setWidth(bitmap.getWidth());
        item.data.setHeight(bitmap.getHeight());

        // Aspect ratio as width over height in float, e.g. 1080 by 1920 gives 0.5625; the 1.0f
        // avoids integer division, which would give 0.
        imageView.setRatio(bitmap.getWidth() * 1.0f / bitmap.getHeight());
        imageView.setImage(bitmap);

        // Hiding the overlay and calling onBitmapLoaded are posted to the image view's queue,
        // after the image has been set.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                hideLoadingLayout(item, rlInfoContainer);
                if (bitmapLoadedListener != null) {
                    bitmapLoadedListener.onBitmapLoaded(bitmap, position);
                }
            }
        });
    }

    private void onImageLoadFailed(final RelativeLayout rlInfoContainer, final ImageMultipleEditFragment.ImageItem item,
                                   Throwable e) throws Exception {
        TLog.loge("Drabelor", "TpLog", "edit getImageBitmap fail, show retry view");
        // Unlike the loading overlay, the retry overlay is shown for local items too.
        showRetryLayout(rlInfoContainer, item);
        item.setEditable(false);
        if (bitmapLoadedListener != null) {
            // Reports the item's current index in the list rather than the instantiate position;
            // indexOf gives -1 if the item is no longer in the list.
            bitmapLoadedListener.onBitmapLoadFailed(items.indexOf(item));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the item keeps it for reuse by instantiateItem.
        container.removeView((View) object);
    }

    public void setOnBitmapLoadedListener(OnBitmapLoadListener listener) {
        bitmapLoadedListener = listener;
    }

    public final void showLoadingLayout(ImageMultipleEditFragment.ImageItem item, RelativeLayout rlInfoContainer) {
        if (rlInfoContainer == null) {
            return;
        }
        // Local items get no loading overlay, and hideLoadingLayout skips them the same way.
        if (item.data.isLocal()) {
            return;
        }
        rlInfoContainer.setVisibility(View.VISIBLE);
        TextView tvActionBtn = rlInfoContainer.findViewById(IdRes.tv_action_btn);
        // The action button stays hidden while loading and is shown only by showRetryLayout.
        tvActionBtn.setVisibility(View.GONE);

        ImageView tivIcon = rlInfoContainer.findViewById(IdRes.tiv_icon);
        tivIcon.setImageResource(DrawableRes.drabelor_image_edit_downloading);

        TextView tvTitle = rlInfoContainer.findViewById(IdRes.tv_title);
        tvTitle.setText(context.getString(StringIds.drabelor_image_loading));
        tvTitle.setVisibility(View.VISIBLE);
    }

    public final void showRetryLayout(final RelativeLayout rlInfoContainer, final ImageMultipleEditFragment.ImageItem item) {
        if (rlInfoContainer == null) {
            return;
        }
        rlInfoContainer.setVisibility(View.VISIBLE);
        final TextView tvActionBtn = rlInfoContainer.findViewById(IdRes.tv_action_btn);
        tvActionBtn.setVisibility(View.VISIBLE);

        ImageView tivIcon = rlInfoContainer.findViewById(IdRes.tiv_icon);
        tivIcon.setImageResource(DrawableRes.drabelor_image_edit_dowload_failed);

        final FeatureGPUImageView imageView = item.getGPUImageView();
        // The click listener is replaced each time showRetryLayout runs, so a failed retry binds
        // it again; every click starts a new, separate load.
        tvActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries always load the regular path, even when the first load went through the
                // copy step.
                final String imgUrl = item.data.getRegularPath();
                ImageLoader2.getImageBitmap(imgUrl, BitmapLoader.getBitmapLoadOptions(context))
                        .subscribe(drawable -> retryDecoded(item, imageView, rlInfoContainer, drawable), e -> retryFailed(rlInfoContainer, item, e));
            }

            private void retryDecoded(ImageMultipleEditFragment.ImageItem item, FeatureGPUImageView imageView,
                                      RelativeLayout rlInfoContainer, BitmapDrawable drawable) throws Exception {
                final Bitmap bitmap = drawable.getBitmap();
                if (bitmap == null) {
                    return;
                }
                item.data.setWidth(bitmap.getWidth());
                item.data.setHeight(bitmap.getHeight());
                // Unlike the first load, the listener gets onBitmapLoaded before the image is set,
                // with the item's current list index, and the container is hidden directly without
                // the local check.
                item.setEditable(true);
                if (bitmapLoadedListener != null) {
                    bitmapLoadedListener.onBitmapLoaded(bitmap, items.indexOf(item));
                }
                imageView.setRatio(bitmap.getWidth() * 1.0f / bitmap.getHeight());
                imageView.setImage(bitmap);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        rlInfoContainer.setVisibility(View.GONE);
                    }
                });
            }

            private void retryFailed(RelativeLayout rlInfoContainer, ImageMultipleEditFragment.ImageItem item,
                                       Throwable e) throws Exception {
                // Shows the retry overlay again, which also binds this click handler again.
                showRetryLayout(rlInfoContainer, item);
                item.setEditable(false);
                if (bitmapLoadedListener != null) {
                    bitmapLoadedListener.onBitmapLoadFailed(items.indexOf(item));
                }
            }
        });
        TextView tvTitle = rlInfoContainer.findViewById(IdRes.tv_title);
        tvTitle.setText(context.getString(StringIds.drabelor_image_load_fail));
        tvTitle.setVisibility(View.VISIBLE);
    }

    public final void hideLoadingLayout(ImageMultipleEditFragment.ImageItem item, RelativeLayout rlInfoContainer) {
        if (rlInfoContainer == null) {
            return;
        }
        if (item.data.isLocal()) {
            return;
        }
        rlInfoContainer.setVisibility(View.GONE);
    }

    /**
     * Positions come from the instantiate position on the first load and from items.indexOf(item)
     * on failure and retry paths.
     */
    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap, int position);
        void onBitmapLoading(int position);
        void onBitmapLoadFailed(int position);
    }
}
