/*
 * Runs one background thread per call that walks a copy of the picked media in order and builds
 * one Image per item. The whole list goes back through a single callback posted to the main
 * looper.
 */
package app.imageedit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Compresses the picked pictures off the main thread and hands the results back on it, in the
 * order given: a smaller copy for a picture over the export size limit, the picture itself
 * otherwise.
 */
public class ImageCompressor {

    public interface CompressCallback {
        void onComplete(List<Image> checkedList);
    }

    private final Context context;

    public ImageCompressor(Context context) {
        // Keeps the application context, so the worker thread holds no reference to the caller's
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public void startCompress(List<MediaBean> medias, final CompressCallback callback) {
        // Copies the list so later changes by the caller do not reach the loop; null becomes an
        // empty list, and the callback still gets an empty result.
        final List<MediaBean> input = medias == null ? new ArrayList<MediaBean>() : new ArrayList<>(medias);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Image> result = new ArrayList<>();
                for (MediaBean media : input) {
                    Image image = app.imageutil.ImageCompressor.compressImageIfNeed(context, media.getPath(), Float.MAX_VALUE);
                    // With no compressed copy returned, the Image points at the original path,
                    // with the media's sizes cast to int.
                    if (image == null) {
                        image = new Image();
                        image.setPath(media.getPath());
                        image.width = (int) media.getWidth();
                        image.height = (int) media.getHeight();
                    }
                    // Set on both branches, so the caller can always map each result back to its
                    // source path.
                    image.setOriginalPath(media.getPath());
                    image.id = String.valueOf(media.getId());
                    result.add(image);
                }
                // The callback must be non-null, since it is called here on the main thread
                // without a check.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(result);
                    }
                });
            }
        }).start();
    }
}
