package com.taobao.kepler2.framework.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.taobao.kepler2.framework.image.glide.GlideImageLoader;

import app.image.request.ImageRequest;

/**
 * Entry of the image loading chain: with() starts an ImageConfig, and ImageConfig.build() hands it to
 * the loader, which runs it through GlideImageLoader.
 */
public class ImageLoader {

    private static final GlideImageLoader GLIDE = new GlideImageLoader();

    private static final ILoader LOADER = config -> {
        ImageRequest.Builder builder = new ImageRequest.Builder(config.getContext())
                .url(config.getUrl())
                .res(config.getResId())
                .placeHolder(config.getPlaceHolderId())
                .placeHolderDrawable(config.getPlaceHolderDrawable())
                .error(config.getErrorId())
                .error(config.getErrorPlaceholder())
                .scaleMode(config.getScaleMode())
                .shapeMode(config.getShapeMode())
                .radius(config.getRadius());
        builder.targetView = config.getTargetView();
        if (config.isAsBitmap()) {
            builder.asBitmap = true;
            ImageConfig.ImageBitmapCallback callback = config.getBitmapCallback();
            builder.bitmapCallback = callback == null ? null : new ImageRequest.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    callback.onSuccess(bitmap);
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            };
        }
        GLIDE.load(new ImageRequest(builder));
    };

    public static ImageConfig.Builder with(Context context) {
        return new ImageConfig.Builder(context);
    }

    public static ILoader getLoader() {
        return LOADER;
    }
}
