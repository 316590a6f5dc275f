// Stand-in for the image SDK's output step (pissarro CompressManager): turns the picked pictures into result images
// on a worker thread. With the original-picture flag set a picture is handed back as it is; otherwise one larger
// than the configured output size is scaled down and written as a JPEG into the cache folder. The callback runs on
// the main thread.
package com.taobao.android.pissarro.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.taobao.android.pissarro.PissarroSdk;
import com.taobao.android.pissarro.external.BitmapSize;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.image.edit.entities.MediaImage;

import java.util.ArrayList;
import java.util.List;

public class CompressManager {

    public interface OnCompleteListener {
        void onComplete(List<Image> images);
    }

    private final Context context;

    public CompressManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startCompress(List<MediaImage> images, final OnCompleteListener listener) {
        final List<MediaImage> input = images == null ? new ArrayList<MediaImage>() : new ArrayList<>(images);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Image> result = new ArrayList<>();
                for (MediaImage image : input) {
                    result.add(compress(context, image));
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(result);
                    }
                });
            }
        }).start();
    }

    /** One picture as a result image (its own file, or a scaled-down copy). */
    public static Image compress(Context context, MediaImage media) {
        Image image = new Image();
        image.setOriginalPath(media.getPath());
        image.setPath(media.getPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        PissarroSdk.ImageLoader.decodeStream(media.getPath(), bounds);
        image.setWidth(bounds.outWidth);
        image.setHeight(bounds.outHeight);
        BitmapSize limit = PissarroSdk.instance().getConfig().getBitmapSize();
        if (PissarroSdk.instance().isArtwork() || limit == null || limit.getWidth() <= 0 || limit.getHeight() <= 0
                || (bounds.outWidth <= limit.getWidth() && bounds.outHeight <= limit.getHeight())) {
            return image;
        }
        Bitmap source = PissarroSdk.ImageLoader.decodeStream(media.getPath(), null);
        if (source == null) {
            return image;
        }
        float scale = Math.min(limit.getWidth() / (float) source.getWidth(), limit.getHeight() / (float) source.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        String path = ContextAsyncTask.saveBitmap(context, scaled);
        if (path != null) {
            image.setPath(path);
            image.setWidth(scaled.getWidth());
            image.setHeight(scaled.getHeight());
        }
        return image;
    }
}
