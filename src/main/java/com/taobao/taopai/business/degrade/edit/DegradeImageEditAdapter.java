/*
 * Shows one page per image item, using a view that each item inflated for itself rather than one
 * the adapter creates. When a page is created, the adapter finds the image view inside that item's
 * view, loads the item's regular path into it and adds the view to the pager. When a page is
 * destroyed, the adapter only detaches the view.
 */
package com.taobao.taopai.business.degrade.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.taobao.taopai.business.IdRes2;

import java.util.List;

import image.ImageLoader2;

public class DegradeImageEditAdapter extends PagerAdapter {

    public Context context;
    public List<DegradeImageEditFragment.ImageItem> items;

    public DegradeImageEditAdapter(Context context, List<DegradeImageEditFragment.ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DegradeImageEditFragment.ImageItem imageItem = items.get(position);
        ImageView imageView = (ImageView) imageItem.itemView.findViewById(IdRes2.image_view);
        ImageLoader2.setImageUrl(imageView, imageItem.data.getRegularPath());
        // Each item owns a single view object, so destroyItem must have removed it before the same
        // position is created again.
        container.addView(imageItem.itemView);
        return imageItem.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
