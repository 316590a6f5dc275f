/*
 * Loads Weex image URLs into ImageViews with Glide, showing a placeholder drawable while loading.
 */
package com.taobao.kepler;

import android.app.Activity;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class WeexImageAdapter implements IWXImgLoaderAdapter {


    @Override
    public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {

        // Glide rejects loads for a destroyed activity, so loading is skipped when the view's
        // activity is finishing or destroyed; isDestroyed exists only from API 17, so older
        // devices check finishing alone.
        if (view.getContext() instanceof Activity) {
            if (Build.VERSION.SDK_INT >= 17) {
                if (((Activity) view.getContext()).isDestroyed() || ((Activity) view.getContext()).isFinishing()) {
                    return;
                }
            } else {
                if (((Activity) view.getContext()).isFinishing()) {
                    return;
                }
            }
        }
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.pic_placeholder).into(view);
    }
}
