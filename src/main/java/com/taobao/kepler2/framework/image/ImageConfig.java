/*
 * Holds the options of one image request and hands itself to the loader returned by
 * ImageLoader.getLoader(). Callers fill the nested Builder fluently and finish with into(view) or
 * asBitmap(callback). Both copy the builder into a new config and start loading at once, so
 * builder calls made afterwards do not reach the request already started. Scale mode defaults to
 * CENTER_CROP and shape to RECT. Unset ints stay 0 and unset references stay null.
 */
package com.taobao.kepler2.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 统一Image加载入口
 */
public class ImageConfig {
    private final Context context;
    private View targetView;
    private String url;
    /**
     * Final fields are fixed at construction. The other fields have setters and can still be
     * changed on a built config.
     */
    private final int resId;
    private int placeholderId;
    private Drawable placeHolderDrawable;
    private int errorId;
    private Drawable errorPlaceholder;
    private boolean asBitmap;
    private ImageBitmapCallback bitmapCallback;
    private final ScaleMode scaleMode;
    private final ShapeMode shapeMode;
    private final int radius;

    /**
     * Copies the builder's values, so later calls on the builder do not change this instance.
     */
    public ImageConfig(Builder builder) {
        this.context = builder.context;
        this.targetView = builder.targetView;
        this.url = builder.url;
        this.resId = builder.resId;
        this.placeholderId = builder.placeHolderResId;
        this.placeHolderDrawable = builder.placeHolderDrawable;
        this.errorId = builder.errorId;
        this.errorPlaceholder = builder.errorPlaceholder;
        this.asBitmap = builder.asBitmap;
        this.bitmapCallback = builder.bitmapCallback;
        this.scaleMode = builder.scaleMode;
        this.shapeMode = builder.shapeMode;
        this.radius = builder.radius;
    }

    public Context getContext() {
        return context;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public int getPlaceHolderId() {
        return placeholderId;
    }

    public Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    /**
     * The int and Drawable placeholder setters fill separate fields, so both can hold a value at
     * the same time.
     */
    public void setPlaceHolder(int placeHolderId) {
        this.placeholderId = placeHolderId;
    }

    public void setPlaceHolder(Drawable placeHolderDrawable) {
        this.placeHolderDrawable = placeHolderDrawable;
    }

    /**
     * error(...) is a setter despite its name. Its overloads fill separate fields, like the
     * placeholder ones.
     */
    public void error(int error) {
        errorId = error;
    }

    public void error(Drawable error) {
        errorPlaceholder = error;
    }

    public int getErrorId() {
        return errorId;
    }

    public Drawable getErrorPlaceholder() {
        return errorPlaceholder;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public void setAsBitmap(boolean asBitmap) {
        this.asBitmap = asBitmap;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public ShapeMode getShapeMode() {
        return shapeMode;
    }

    public int getRadius() {
        return radius;
    }

    public ImageBitmapCallback getBitmapCallback() {
        return bitmapCallback;
    }

    public void setBitmapCallback(ImageBitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    // 主动触发加载
    public void build() {
        // Passes this config to the current global loader. The builder's terminal methods call it,
        // and it can be called again after using the setters.
        ImageLoader.getLoader().load(this);
    }


    public static class Builder {
        private final Context context;
        private View targetView;
        private String url;
        private int resId;
        private int placeHolderResId;
        private Drawable placeHolderDrawable;
        private int errorId;
        private Drawable errorPlaceholder;
        private boolean asBitmap;
        private ImageBitmapCallback bitmapCallback;
        /**
         * Defaults used when the caller does not choose: centre crop and a plain rectangle. Radius
         * stays 0.
         */
        private ScaleMode scaleMode = ScaleMode.CENTER_CROP;
        private ShapeMode shapeMode = ShapeMode.RECT;
        private int radius;

        /**
         * A context is the only required value; every other option is optional.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder res(int resId) {
            this.resId = resId;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolderResId = placeHolder;
            return this;
        }

        public Builder placeHolderDrawable(Drawable placeHolder) {
            this.placeHolderDrawable = placeHolder;
            return this;
        }

        public Builder error(int error) {
            this.errorId = error;
            return this;
        }

        public Builder error(Drawable error) {
            this.errorPlaceholder = error;
            return this;
        }

        /**
         * 获取加载后的图片对象
         */
        public void asBitmap(ImageBitmapCallback bitmapCallback) {
            // Terminal call that returns nothing, so it must end the chain. targetView stays null
            // unless an earlier into on this same builder set it.
            this.asBitmap = true;
            this.bitmapCallback = bitmapCallback;
            new ImageConfig(this).build();
        }

        public Builder scaleMode(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;
            return this;
        }

        public Builder shapeMode(ShapeMode shapeMode) {
            this.shapeMode = shapeMode;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public void into(View view) {
            // Terminal call that records the view and loads right away. asBitmap stays false
            // unless asBitmap was called on this builder before.
            this.targetView = view;
            new ImageConfig(this).build();
        }
    }

    /**
     * Receives the decoded bitmap, or a failure message, for asBitmap requests.
     */
    public interface ImageBitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(String msg);
    }
}
