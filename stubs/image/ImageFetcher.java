// Stand-in for the image library's fetch entry (phenix-style instance().load(url).succListener().failListener()
// .fetch()): decodes the picture off the main thread (a path or file:// url through ImageLoader2.getImageBitmap,
// an http(s) url from its stream), scales it down to the limit view's size, runs the bitmap processors and reports
// the drawable or the failure to the listeners on the main thread; the ticket cancels the fetch.
package image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import imageevent.FailureResult;
import imageevent.ImageResult;
import imageevent.ResultListener;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class ImageFetcher {
    static final ImageFetcher INSTANCE = new ImageFetcher();

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }

    /** Turns a loaded bitmap into the one shown (blur, rounded corners, ...). */
    public interface BitmapProcessor {
        Bitmap process(String url, Bitmap source);
    }

    public static class ImageRequest {
        private final String url;
        private ResultListener<ImageResult> succListener;
        private ResultListener<FailureResult> failListener;
        private BitmapProcessor[] processors = new BitmapProcessor[0];
        private android.view.View limitView;

        ImageRequest(String url) {
            this.url = url;
        }

        public ImageRequest succListener(ResultListener<ImageResult> listener) {
            this.succListener = listener;
            return this;
        }

        public ImageRequest failListener(ResultListener<FailureResult> listener) {
            this.failListener = listener;
            return this;
        }

        public ImageRequest bitmapProcessors(BitmapProcessor... processors) {
            this.processors = processors;
            return this;
        }

        /** Decodes no larger than the view's laid-out size (when it has one). */
        public ImageRequest limitSize(android.view.View view) {
            this.limitView = view;
            return this;
        }

        /** The drawable may be released by the cache when no view shows it (no cache here). */
        public ImageRequest releasableDrawable(boolean releasable) {
            return this;
        }

        /** Scales down to the limit size (when it has one) and runs the processors; off the main thread. */
        private BitmapDrawable finish(BitmapDrawable drawable, int limitWidth, int limitHeight) {
            Bitmap bitmap = drawable.getBitmap();
            Bitmap result = bitmap;
            if (limitWidth > 0 && limitHeight > 0
                    && (bitmap.getWidth() > limitWidth || bitmap.getHeight() > limitHeight)) {
                float scale = Math.min(limitWidth / (float) bitmap.getWidth(), limitHeight / (float) bitmap.getHeight());
                result = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            for (BitmapProcessor processor : processors) {
                result = processor.process(url, result);
            }
            return result == bitmap ? drawable : new BitmapDrawable(Resources.getSystem(), result);
        }

        public ImageTicket fetch() {
            // the view's size is read here, on the caller's thread; the scaling and processors run on the io thread
            int limitWidth = limitView != null ? limitView.getWidth() : 0;
            int limitHeight = limitView != null ? limitView.getHeight() : 0;
            Single<BitmapDrawable> single;
            if (url.startsWith("http")) {
                single = Single.fromCallable(() -> {
                    try (InputStream in = new URL(url).openStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap == null) {
                            throw new IOException("can't decode " + url);
                        }
                        return new BitmapDrawable(Resources.getSystem(), bitmap);
                    }
                }).subscribeOn(Schedulers.io());
            } else {
                single = ImageLoader2.decodeImageBitmap(url.startsWith("file://") ? url.substring("file://".length()) : url, null);
            }
            return new ImageTicket(single.map(drawable -> finish(drawable, limitWidth, limitHeight))
                    .observeOn(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)))
                    .subscribe(drawable -> {
                if (succListener != null) {
                    succListener.onHappen(new ImageResult(drawable));
                }
            }, error -> {
                if (failListener != null) {
                    failListener.onHappen(new FailureResult(error));
                }
            }));
        }
    }
}
