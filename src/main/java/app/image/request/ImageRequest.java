/*
 * Describes one image load: its source (a url or a resource id), where the result goes (a target
 * view or a BitmapCallback), placeholder and error images, scale and shape mode, and a corner
 * radius. The nested Builder gathers these with chained setters. Its terminal calls, into(View)
 * and asBitmap(callback), each copy the builder into a new ImageRequest and submit it at once
 * through build() to the loader from ImageLoader2.getLoader(). context, resId, scaleMode,
 * shapeMode and radius are fixed after construction, while the url, target, placeholders and
 * bitmap settings can still be changed through setters.
 */
package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.taobao.kepler2.framework.image.ScaleMode;
import com.taobao.kepler2.framework.image.ShapeMode;

public class ImageRequest {

    /**
     * Final fields are copied once from the builder; the non-final ones can be replaced through
     * the setters below.
     */
    public final Context context;
    public View targetView;
    public String url;
    /**
     * resId is final, so a request built from a url cannot switch to a resource later.
     */
    public final int resId;
    public int placeHolderId;
    public Drawable placeHolderDrawable;
    public int errorId;
    public Drawable errorPlaceholder;
    public boolean asBitmap;
    public BitmapCallback bitmapCallback;
    public final ScaleMode scaleMode;
    public final ShapeMode shapeMode;
    public final int radius;

    /**
     * Reads each builder field through the Builder's static getters with no checks, so unset
     * values arrive as null, 0 or false, apart from the defaulted scale and shape modes.
     */
    public ImageRequest(Builder builder) {
        this.context = Builder.getContext(builder);
        this.targetView = Builder.getTargetView(builder);
        this.url = Builder.getUrl(builder);
        this.resId = Builder.getResId(builder);
        this.placeHolderId = Builder.getPlaceHolderId(builder);
        this.placeHolderDrawable = Builder.getPlaceHolderDrawable(builder);
        this.errorId = Builder.getErrorId(builder);
        this.errorPlaceholder = Builder.getErrorPlaceholder(builder);
        this.asBitmap = Builder.getAsBitmap(builder);
        this.bitmapCallback = Builder.getBitmapCallback(builder);
        this.scaleMode = Builder.getScaleMode(builder);
        this.shapeMode = Builder.getShapeMode(builder);
        this.radius = Builder.getRadius(builder);
    }

    /**
     * Both placeholder forms are kept in separate fields; setting one does not clear the other.
     */
    public void setPlaceHolder(int placeHolderId) {
        this.placeHolderId = placeHolderId;
    }

    public void setPlaceHolder(Drawable drawable) {
        this.placeHolderDrawable = drawable;
    }

    /**
     * The error overloads mirror the placeholder pair: an id and a Drawable stored separately.
     */
    public void error(int errorId) {
        this.errorId = errorId;
    }

    public void error(Drawable placeholder) {
        this.errorPlaceholder = placeholder;
    }

    public void setAsBitmap(boolean asBitmap) {
        this.asBitmap = asBitmap;
    }

    public void setBitmapCallback(BitmapCallback callback) {
        this.bitmapCallback = callback;
    }

    /**
     * Submits this request on each call, so calling it twice starts two loads.
     */
    public void build() {
        ImageLoader2.getLoader().load(this);
    }

    /**
     * Each terminal call builds a fresh ImageRequest from the builder's current values, so one
     * builder can start several loads.
     */
    public static class Builder {
        public final Context context;
        public View targetView;
        public String url;
        public int resId;
        public int placeHolderId;
        public Drawable placeHolderDrawable;
        public int errorId;
        public Drawable errorPlaceholder;
        public boolean asBitmap;
        public BitmapCallback bitmapCallback;
        /**
         * These defaults apply when scaleMode or shapeMode is never called: center-crop and a
         * plain rectangle.
         */
        public ScaleMode scaleMode = ScaleMode.CENTER_CROP;
        public ShapeMode shapeMode = ShapeMode.RECT;
        public int radius;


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

        public Builder placeHolder(int placeHolderId) {
            this.placeHolderId = placeHolderId;
            return this;
        }

        public Builder placeHolderDrawable(Drawable placeHolderDrawable) {
            this.placeHolderDrawable = placeHolderDrawable;
            return this;
        }

        public Builder error(int errorId) {
            this.errorId = errorId;
            return this;
        }

        public Builder error(Drawable errorPlaceholder) {
            this.errorPlaceholder = errorPlaceholder;
            return this;
        }

        public Builder scaleMode(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;
            return this;
        }

        public Builder shapeMode(ShapeMode shapeMode) {
            this.shapeMode = shapeMode;
            return this;
        }

        /**
         * Terminal call: it returns nothing and starts the load straight away, so all other
         * options must be set before it.
         */
        public void into(View targetView) {
            this.targetView = targetView;
            new ImageRequest(this).build();
        }

        /**
         * Also terminal; targetView stays whatever an earlier into set on this builder, null
         * otherwise, while asBitmap is forced to true.
         */
        public void asBitmap(BitmapCallback callback) {
            this.asBitmap = true;
            this.bitmapCallback = callback;
            new ImageRequest(this).build();
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * Static accessors read by the ImageRequest constructor.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static View getTargetView(Builder builder) {
            return builder.targetView;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static boolean getAsBitmap(Builder builder) {
            return builder.asBitmap;
        }

        public static ScaleMode getScaleMode(Builder builder) {
            return builder.scaleMode;
        }

        public static ShapeMode getShapeMode(Builder builder) {
            return builder.shapeMode;
        }

        public static BitmapCallback getBitmapCallback(Builder builder) {
            return builder.bitmapCallback;
        }

        public static Drawable getErrorPlaceholder(Builder builder) {
            return builder.errorPlaceholder;
        }

        public static Drawable getPlaceHolderDrawable(Builder builder) {
            return builder.placeHolderDrawable;
        }

        public static int getResId(Builder builder) {
            return builder.resId;
        }

        public static int getPlaceHolderId(Builder builder) {
            return builder.placeHolderId;
        }

        public static int getErrorId(Builder builder) {
            return builder.errorId;
        }

        public static int getRadius(Builder builder) {
            return builder.radius;
        }
    }

    public Context getContext() {
        return context;
    }

    public View getTargetView() {
        return targetView;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public BitmapCallback getBitmapCallback() {
        return bitmapCallback;
    }

    public int getPlaceHolderId() {
        return placeHolderId;
    }

    public Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    public int getErrorId() {
        return errorId;
    }

    public Drawable getErrorPlaceholder() {
        return errorPlaceholder;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * Result channel for requests made through asBitmap.
     */
    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(String error);
    }
}
