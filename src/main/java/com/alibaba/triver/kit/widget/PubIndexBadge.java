/*
 * Lays out a 24dp logo and a single-line name side by side, centered vertically. setData sets the
 * name at once and fills the logo when the image proxy's listener fires. scaleShort and
 * scaleRevert only hide or show the name, which shrinks or restores the badge's width.
 */
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;

import app.utils.AppMonitorBasics;

/**
 * Badge of a public-frame app in the title bar: the app's logo and name. It can shrink to the logo
 * (scaleShort) and grow back (scaleRevert).
 */
public class PubIndexBadge extends LinearLayout {
    public ImageView logoView;
    public TextView nameView;

    public PubIndexBadge(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(context);
        // dip2px turns 24dp into pixels, so the logo keeps its size across screen densities.
        int size = AppMonitorBasics.dip2px(context, 24);
        addView(logoView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = AppMonitorBasics.dip2px(context, 4);
        addView(nameView, nameParams);
    }

    public void setData(String logo, String name) {
        nameView.setText(name);
        // The image proxy is looked up through RVProxy on every call, and the logo changes only
        // when onImageFinish runs.
        RVProxy.get(IImageProxy.class).loadImage(logo, null, new IImageProxy.ImageListener() {
            @Override
            public void onImageFinish(Drawable drawable) {
                logoView.setImageDrawable(drawable);
            }
        });
    }

    public void scaleShort() {
        // GONE, not INVISIBLE, so the name stops taking space and the badge narrows to the logo.
        nameView.setVisibility(GONE);
    }

    public void scaleRevert() {
        nameView.setVisibility(VISIBLE);
    }
}
