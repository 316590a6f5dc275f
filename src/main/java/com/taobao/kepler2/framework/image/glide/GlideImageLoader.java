/*
 * Implements RequestLoader by turning an ImageRequest into a Glide load. Bitmap requests are
 * decoded with asBitmap and passed to the request's bitmap callback. Other requests get a Drawable
 * builder from buildRequest, which then gets placeholder, error, scale and shape options, and are
 * loaded into the target view. In both paths a non-empty URL takes precedence over a resource id.
 */
package com.taobao.kepler2.framework.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.taobao.kepler2.framework.image.ScaleMode;

import app.image.request.ImageRequest;
import app.image.request.RequestLoader;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader implements RequestLoader {
    /**
     * A non-empty URL wins; otherwise a positive resource id is used; with neither, null is
     * returned, and load treats that as nothing to do.
     */
    public final RequestBuilder<Drawable> buildRequest(ImageRequest request, RequestManager manager) {
        if (!TextUtils.isEmpty(request.getUrl())) {
            return manager.load(request.getUrl());
        } else if (request.getResId() > 0) {
            return manager.load(request.getResId());
        } else {
            return null;
        }
    }


    @Override
    public void load(ImageRequest request) {
        RequestManager manager = Glide.with(request.getContext());
        if (request.isAsBitmap()) {
            Object o;
            // Same precedence as buildRequest: the URL if present, otherwise the resource id.
            if (!TextUtils.isEmpty(request.getUrl())) {
                o = request.getUrl();
            } else {
                o = request.getResId();
            }
            // Only onResourceReady is overridden, so the callback hears about successful loads
            // only.
            manager.asBitmap().load(o).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if(request.getBitmapCallback()!=null){
                        request.getBitmapCallback().onSuccess(resource);
                    }
                }
            });
        } else {
            RequestBuilder<Drawable> requestBuilder = buildRequest(request, manager);
            if (requestBuilder == null) {
                return;
            }
            BaseRequestOptions<?> options = new RequestOptions();

            // A placeholder resource id takes priority over a drawable; with neither set, no
            // placeholder is shown.
            if (request.getPlaceHolderId() > 0) {
                options = options.placeholder(request.getPlaceHolderId());
            } else if (request.getPlaceHolderDrawable() != null) {
                options = options.placeholder(request.getPlaceHolderDrawable());
            }

            if (request.getErrorId() > 0) {
                options = options.error(request.getErrorId());
            } else if (request.getErrorPlaceholder() != null) {
                options = options.error(request.getErrorPlaceholder());
            }


            // Any mode other than CENTER_CROP falls back to fitCenter.
            switch (request.getScaleMode()) {
                case CENTER_CROP:
                    options = options.centerCrop();
                    break;
                default:
                    options = options.fitCenter();
                    break;
            }

            switch (request.getShapeMode()) {
                case RECT_ROUND:
                    // In Glide this transform call replaces the scale transformation set above,
                    // here with a center crop followed by corners rounded by getRadius pixels;
                    // other shape modes keep the scale setting.
                    options = options.transform(new CenterCrop(), new RoundedCorners(request.getRadius()));
                    break;
                case OVAL:
                    options = options.transform(new CircleCrop(request.getContext()));
                    break;
            }

            requestBuilder.apply(options);

            // If the target is not an ImageView, the request is configured but never started.
            if (request.getTargetView() instanceof ImageView) {
                requestBuilder.into((ImageView) request.getTargetView());
            }
        }
    }
}
