// Stand-in for the image library's fetch entry (phenix-style instance().load(url).succListener().failListener()
// .fetch()): decodes the picture off the main thread (a path or file:// url through ImageLoader2.getImageBitmap,
// an http(s) url from its stream) and reports the drawable or the failure to the listeners on the main thread.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ImageFetcher {
    static final ImageFetcher INSTANCE = new ImageFetcher();

    public Request load(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;
        private ResultListener<ImageResult> succListener;
        private ResultListener<FailureResult> failListener;

        Request(String url) {
            this.url = url;
        }

        public Request succListener(ResultListener<ImageResult> listener) {
            this.succListener = listener;
            return this;
        }

        public Request failListener(ResultListener<FailureResult> listener) {
            this.failListener = listener;
            return this;
        }

        public Disposable fetch() {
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
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)));
            } else {
                single = ImageLoader2.getImageBitmap(url.startsWith("file://") ? url.substring("file://".length()) : url, null);
            }
            return single.subscribe(drawable -> {
                if (succListener != null) {
                    succListener.onHappen(new ImageResult(drawable));
                }
            }, error -> {
                if (failListener != null) {
                    failListener.onHappen(new FailureResult(error));
                }
            });
        }
    }
}
