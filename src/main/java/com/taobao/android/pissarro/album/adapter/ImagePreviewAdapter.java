/*
 * Supplies zoomable full-page photo views to a ViewPager, one page per media item. instantiateItem
 * creates a new PhotoView for each page, adds it to the container and returns it as the page's
 * key, and destroyItem removes it again. The image loader fills each page from the item's path,
 * and an optional tap listener is attached when the page is created.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.android.pissarro.photoview.PhotoView;

import com.taobao.android.pissarro.PissarroSdk;
import image.DisplayOptions;
import com.taobao.android.pissarro.photoview.OnViewTapListener;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
    public List<? extends MediaBean> images;
    public Context context;
    /**
     * Read only when a page is created, so setting it later does not reach pages that already
     * exist.
     */
    public OnViewTapListener tapListener;
    public DisplayOptions options = new DisplayOptions.Builder()
            .placeholder(0)
            .build();

    public ImagePreviewAdapter(Context context, List<? extends MediaBean> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnViewTapListener(OnViewTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page after
        // notifyDataSetChanged, so a changed list always gets fresh pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaBean image = images.get(position);
        final String path = image.getPath();
        PhotoView photoView = new PhotoView(context);
        // Filling the page in both directions with FIT_CENTER shows the whole image scaled to fit.
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(photoView);
        PissarroSdk.getImageLoader().display(path, options, photoView);
        if (tapListener != null) {
            photoView.setOnViewTapListener(tapListener);
        }
        return photoView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
