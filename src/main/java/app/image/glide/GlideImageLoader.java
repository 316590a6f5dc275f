package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fluid.afm.AppLifeCycleManager;

import androidx.annotation.NonNull;

import imageloader.DrawableLoader;

import loadcallback.LoadCallback;

import com.taobao.kepler.utils.DensityUtils;

public class GlideImageLoader implements DrawableLoader {

    // Looks up a field of the given inner class of the app's R class by reflection; 0 if not found.
    public static int resolveResourceId(String appPackageName, String drawableName, String name) {
        int result = 0;
        try {
            Class[] classes = Class.forName(appPackageName + ".R").getClasses();
            Class<?> desireClass = null;
            for (Class classz : classes) {
                // Nested R classes are named like "pkg.R$drawable", so the part after '$' is
                // compared with the requested type, e.g. "drawable" or "raw".
                if (classz.getName().split("\\$")[1].equals(drawableName)) {
                    desireClass = classz;
                    break;
                }
            }
            if (desireClass != null)
                result = desireClass.getField(name).getInt(desireClass);
        } catch (ClassNotFoundException
                | IllegalAccessException
                | NoSuchFieldException
                | SecurityException
                | IllegalArgumentException e) {
            // Any of these failures is only printed; result stays 0, which callers treat as not
            // found.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * format:
     * local://drawable/icon_back
     * local://raw/test
     */
    public static Drawable loadLocalDrawable(Context context, String path, int targetWidth, int targetHeight) {
        Uri uri = Uri.parse(path);
        String type = uri.getHost();
        String name = uri.getPathSegments().get(0);
        int resId = resolveResourceId(context.getPackageName(), type, name);
        if (0 == resId) {
            return null;
        }
        Drawable bmp = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        // Only bitmap drawables with both target sides positive are resized; other drawable kinds,
        // or the 0 size used by the unsized loaders, come back as loaded.
        if (bmp instanceof BitmapDrawable && targetWidth > 0 && targetHeight > 0) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) bmp;
            if (bitmapDrawable.getBitmap().getWidth() != targetWidth || bitmapDrawable.getBitmap().getHeight() != targetHeight) {
                //图片的尺寸不一致,执行center-crop
                Bitmap sourceBm = bitmapDrawable.getBitmap();
                int srcWidth = sourceBm.getWidth();
                int srcHeight = sourceBm.getHeight();
                float originH = srcHeight;
                float originW = srcWidth;
                // The larger of the two scale factors makes the scaled image cover the target on
                // both sides, so one side fits and the other overflows and is cropped evenly.
                // Example: source 200x100, target 50x50 gives ratio = max(0.5, 0.25) = 0.5, scaled
                // 100x50, and the crop starts at x = 25, y = 0.
                float ratio = Math.max(targetHeight / originH, targetWidth / originW);
                int scaledW = Math.round(originW * ratio);
                int scaledH = Math.round(originH * ratio);
                Bitmap scaleBm = Bitmap.createScaledBitmap(sourceBm, scaledW, scaledH, true);
                Bitmap cropBitmap = Bitmap.createBitmap(scaleBm, (scaledW - targetWidth) / 2, (scaledH - targetHeight) / 2, targetWidth, targetHeight);
                // The result is wrapped with resources from AppLifeCycleManager's context, not the
                // passed context.
                return new BitmapDrawable(AppLifeCycleManager.getContext().getResources(), cropBitmap);
            }
        }
        return bmp;
    }

    @Override
    public void loadImage(Context context, String url, final LoadCallback<Drawable> callback) {
        if (url.startsWith("local://")) {
            Drawable bitmap = loadLocalDrawable(context, url, 0, 0);
            if (bitmap != null) {
                // When the resource is not found, the callback is not called at all.
                callback.onSuccess(bitmap);
            }
            return;
        }

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The size target is the screen width less a 24dp margin, converted to pixels by
        // DensityUtils.
        screenWidth -= DensityUtils.dpToPx(context, 24.0F);
        // The single-value override asks Glide for that size on both sides.
        RequestOptions requestOptions = new RequestOptions()
                .override(screenWidth);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        callback.onSuccess(resource);
                    }
                });
    }

    @Override
    public Drawable loadImageSync(Context context, String url) {
        if (url.startsWith("local://")) {
            return loadLocalDrawable(context, url, 0, 0);
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenWidth -= DensityUtils.dpToPx(context, 24.0F);
        try {
            // get() blocks until Glide finishes; any failure, including Glide refusing to block on
            // the calling thread, is turned into null.
            return Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .into(screenWidth, screenWidth)
                    .get();
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public Drawable loadImageSync(Context context, String url, int sizeWidth, int sizeHeight) {
        if (url.startsWith("local://")) {
            return loadLocalDrawable(context, url, sizeWidth, sizeHeight);
        }
        // Loads at exactly the caller's size, with no screen-width fallback.
        try {
            return Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .into(sizeWidth, sizeHeight)
                    .get();
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public void loadImage(Context context, String url, int sizeWidth, int sizeHeight, final LoadCallback<Drawable> callback) {
        if (url.startsWith("local://")) {
            Drawable bitmap = loadLocalDrawable(context, url, sizeWidth, sizeHeight);
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            }
            return;
        }

        // Unlike the single-size loadImage, the caller's width and height are used as given.
        RequestOptions requestOptions = new RequestOptions()
                .override(sizeWidth, sizeHeight);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        callback.onSuccess(resource);
                    }
                });
    }
}
