/*
 * Pages a ViewPager through a list of edit items, each of which already owns its item view and a
 * GPU image view. instantiateItem attaches that prepared view and fills the GPU view in one of two
 * ways. If the item has no media data, it uses the item's in-memory bitmap. Otherwise it loads the
 * media's path asynchronously through the SDK image loader, at a size taken from BitmapUtils. The
 * registered listener hears about each bitmap that gets shown. Item views are reused from the
 * items rather than inflated, so destroyItem only detaches them.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.fragment.ImageMultipleEditFragment;
import com.taobao.android.pissarro.external.BitmapSize;
import com.taobao.android.pissarro.view.FeatureGPUImageView;

import com.taobao.android.pissarro.PissarroSdk;
import image.DisplayOptions;
import com.taobao.android.pissarro.loader.image.ImageLoadListener;
import com.taobao.android.pissarro.loader.image.ImageResult;
import app.image.BitmapUtils;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class MultipleEditAdapter extends PagerAdapter {

    /**
     * Item views live on these items and the adapter never inflates any. So each item's itemView
     * must have no parent when its page is instantiated, or addView throws.
     */
    public List<ImageMultipleEditFragment.EditItem> items;
    public Context context;
    public OnBitmapLoadedListener bitmapLoadedListener;

    public MultipleEditAdapter(Context context, List<ImageMultipleEditFragment.EditItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnBitmapLoadedListener(OnBitmapLoadedListener bitmapLoadedListener) {
        this.bitmapLoadedListener = bitmapLoadedListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageMultipleEditFragment.EditItem editItem = items.get(position);
        View view = editItem.itemView;
        final FeatureGPUImageView gpuImageView = editItem.getGPUImageView();
        container.addView(view);
        final MediaImage data = editItem.data;
        // An item without media data is shown from its preloaded bitmap. If that bitmap is also
        // null, the page stays blank and the listener is not called.
        if (null == data) {
            Bitmap bitmap = editItem.bitmap;
            if (null != bitmap) {
                // The ratio is width over height in float. For example, 1080x1920 gives 0.5625.
                // The 1.0f factor keeps the integer division from truncating to 0.
                gpuImageView.setRatio(1.0f * bitmap.getWidth() / bitmap.getHeight());
                gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                gpuImageView.setImage(editItem.bitmap);
                if (bitmapLoadedListener != null) {
                    bitmapLoadedListener.onBitmapLoaded(editItem.bitmap);
                }
            }
        } else {
            String loadPath = data.getPath();
            // The load is requested at the width and height BitmapUtils derives from the context,
            // not at the file's own size.
            BitmapSize size = BitmapUtils.getLoadedBitmapSize(context);
            DisplayOptions options = new DisplayOptions.Builder()
                    .override(size.getWidth(), size.getHeight())
                    .build();
            PissarroSdk.getImageLoader().display(loadPath, options, new ImageLoadListener() {
                @Override
                public void onSuccess(final ImageResult imageResult) {
                    // The cast expects the loader to deliver a BitmapDrawable. A result without a
                    // bitmap ends the callback before the listener or the view is touched.
                    final Bitmap bitmap = ((BitmapDrawable) imageResult.getDrawable()).getBitmap();
                    if (null == bitmap) {
                        return;
                    }
                    // Here the listener is notified before the view is updated, which is the
                    // reverse of the in-memory branch.
                    if (bitmapLoadedListener != null) {
                        bitmapLoadedListener.onBitmapLoaded(bitmap);
                    }
                    gpuImageView.setRatio(1.0f * bitmap.getWidth() / bitmap.getHeight());
                    // Loaded media is center-cropped, while preloaded bitmaps above use
                    // CENTER_INSIDE.
                    gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
                    gpuImageView.setImage(bitmap);
                }

                @Override
                public void onFailure() {
                }
            });
        }
        // The returned view is the key object that isViewFromObject and destroyItem compare
        // against.
        return view;
    }

    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
