/*
 * Provides a generic icon button. getView lazily creates a padded ImageView. The two setButton
 * overloads fill it either from a URL through the registered IImageProxy or from a Drawable, make
 * it visible, and attach the click listener.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;

import app.utils.AppMonitorBasics;

public class ImageAction extends titlebar.Action {

    public ImageView icon;

    @Override
    public View getView(Context context) {
        if(icon==null) {
            icon = new ImageView(context);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(AppMonitorBasics.dip2px(context, 45), AppMonitorBasics.dip2px(context, 48));
            icon.setLayoutParams(iconParams);
            // Padding of 11 on each side and 12.5 on top and bottom, inside a 45 by 48 box, leaves
            // an image area of 23 by 23 in the units passed to dip2px, before rounding.
            icon.setPadding(AppMonitorBasics.dip2px(context, 11), AppMonitorBasics.dip2px(context, 12.5f), AppMonitorBasics.dip2px(context, 11), AppMonitorBasics.dip2px(context, 12.5f));
        }
        return icon;
    }

    /**
     * Does nothing when getView has not run yet or when url is null or empty, leaving the current
     * visibility and listener unchanged.
     */
    public void setButton(String url, View.OnClickListener listener) {
        if(icon!=null && !TextUtils.isEmpty(url)) {
            icon.setVisibility(View.VISIBLE);
            RVProxy.get(IImageProxy.class).setImageUrl(icon, url, null);
            icon.setOnClickListener(listener);
        }
    }

    /**
     * Unlike the URL overload, this one applies a null drawable too, which clears the image while
     * still making the icon visible.
     */
    public void setButton(Drawable iconDrawable, View.OnClickListener listener) {
        if(icon!=null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(iconDrawable);
            icon.setOnClickListener(listener);
        }
    }
}
