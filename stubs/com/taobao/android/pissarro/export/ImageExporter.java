// Stand-in for the image SDK's export step (pissarro ImageExporter): renders each edited page (picture with its
// filter, mosaic, pen lines and stickers) into one bitmap, writes it as a JPEG into the cache folder on a worker
// thread and hands the written images to the callback on the main thread.
package com.taobao.android.pissarro.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.taobao.android.pissarro.album.fragment.ImageMultipleEditFragment;
import com.taobao.android.pissarro.edit.image.feature.GraffitiFeature;
import com.taobao.android.pissarro.edit.image.feature.MosaicFeature;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.task.ContextAsyncTask;
import com.taobao.android.pissarro.view.FeatureGPUImageView;
import com.taobao.android.pissarro.view.SinglePointTouchView;

import java.util.ArrayList;
import java.util.List;

public class ImageExporter {

    public interface ExportCallback {
        void onComplete(List<Image> images);
    }

    private final Context context;

    public ImageExporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Bitmap captureBitmap(ImageMultipleEditFragment.EditItem item) {
        FeatureGPUImageView view = item.getGPUImageView();
        Bitmap source = view.getBitmap();
        if (source == null) {
            throw new IllegalStateException("no picture loaded");
        }
        Bitmap filtered = view.getGPUImage().getBitmapWithFilterApplied();
        Bitmap result = filtered.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        MosaicFeature mosaic = view.getMosaicFeature();
        if (mosaic != null) {
            mosaic.draw(canvas, filtered);
        }
        GraffitiFeature graffiti = view.getGraffitiFeature();
        if (graffiti != null) {
            graffiti.draw(canvas);
        }
        float sx = view.getWidth() > 0 ? result.getWidth() / (float) view.getWidth() : 1f;
        float sy = view.getHeight() > 0 ? result.getHeight() / (float) view.getHeight() : 1f;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof SinglePointTouchView && ((SinglePointTouchView) child).getBitmap() != null) {
                RectF rect = ((SinglePointTouchView) child).getContentRect();
                canvas.drawBitmap(((SinglePointTouchView) child).getBitmap(), null,
                        new RectF(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy), null);
            }
        }
        return result;
    }

    public void handle(List<ImageMultipleEditFragment.EditItem> items, final ExportCallback callback) {
        final List<Bitmap> bitmaps = new ArrayList<>();
        for (ImageMultipleEditFragment.EditItem item : items) {
            bitmaps.add(captureBitmap(item));
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Image> images = new ArrayList<>();
                for (Bitmap bitmap : bitmaps) {
                    Image image = new Image();
                    image.setPath(ContextAsyncTask.saveBitmap(context, bitmap));
                    image.setWidth(bitmap.getWidth());
                    image.setHeight(bitmap.getHeight());
                    images.add(image);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(images);
                    }
                });
            }
        }).start();
    }
}
