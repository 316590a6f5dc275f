// Stand-in for the image SDK's entry (PissarroSdk): the launch config and the original-picture (artwork) and mixture
// flags, kept in the app's ImageConfigManager so both pickers share them, the image loader, and the SDK's page and
// click statistics (written to the log). Its loader also hands a picture to a listener: a local file decoded at once
// (down-sampled to the options' size limit), a web address fetched over HTTP on a worker thread.
package com.taobao.android.pissarro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.taobao.android.pissarro.loader.image.ImageLoadListener;
import com.taobao.android.pissarro.loader.image.ImageResult;

import com.taobao.android.pissarro.external.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.image2.ImageConfigManager;
import image.DisplayOptions;
import image.ImageLoader2;

public class PissarroSdk {
    private static final PissarroSdk INSTANCE = new PissarroSdk();
    private final Statistic statistic = new Statistic();
    private final sdk.media.album.core.network.download.Downloader downloader = new sdk.media.album.core.network.download.Downloader();
    private static final ImageLoader IMAGE_LOADER = new ImageLoader(ImageConfigManager.getImageLoader());

    public static PissarroSdk instance() {
        return INSTANCE;
    }

    public static ImageLoader getImageLoader() {
        return IMAGE_LOADER;
    }

    public Config getConfig() {
        return ImageConfigManager.instance().getConfig();
    }

    public boolean isArtwork() {
        return ImageConfigManager.instance().isArtwork();
    }

    public void setArtwork(boolean artwork) {
        ImageConfigManager.instance().setArtwork(artwork);
    }

    public boolean isMixtureMode() {
        return ImageConfigManager.instance().isMixtureMode();
    }

    public sdk.media.album.core.network.download.Downloader getDownloader() {
        return downloader;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public static class Statistic {
        private static final String TAG = "PissarroStatistic";

        public void pageAppear(Object page) {
            Log.d(TAG, "pageAppear " + page);
        }

        public void pageDisAppear(Object page) {
            Log.d(TAG, "pageDisAppear " + page);
        }

        public void updatePageName(Object page, String name) {
            Log.d(TAG, "updatePageName " + page + " " + name);
        }

        public void updatePageProperties(Object page, Map<String, String> properties) {
            Log.d(TAG, "updatePageProperties " + page + " " + properties);
        }

        public void buttonClicked(String page, String control, String args) {
            Log.d(TAG, "buttonClicked " + page + " " + control + " " + args);
        }

        public void commitEvent(String page, int eventId, Object arg1, Object arg2, Object arg3, Map<String, String> properties) {
            Log.d(TAG, "commitEvent " + page + " " + eventId + " " + arg1 + " " + properties);
        }

        public void commitEvent(String page, int eventId, Object arg1, Object arg2, Object arg3, String properties) {
            Log.d(TAG, "commitEvent " + page + " " + eventId + " " + arg1 + " " + properties);
        }
    }

    public static class ImageLoader implements ImageLoader2 {
        private final ImageLoader2 delegate;

        ImageLoader(ImageLoader2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public void display(String url, DisplayOptions options, ImageView imageView) {
            delegate.display(url, options, imageView);
        }

        @Override
        public void display(Uri uri, ImageView imageView) {
            delegate.display(uri, imageView);
        }

        public void display(final String path, final DisplayOptions options, final ImageLoadListener listener) {
            if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
                final Handler main = new Handler(Looper.getMainLooper());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                            try (InputStream in = connection.getInputStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                connection.disconnect();
                            }
                        } catch (Exception e) {
                            Log.w("PissarroImageLoader", "load " + path, e);
                        }
                        final Bitmap result = bitmap;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                deliver(result, listener);
                            }
                        });
                    }
                }).start();
                return;
            }
            deliver(decodeFile(path, options), listener);
        }

        private static Bitmap decodeFile(String path, DisplayOptions options) {
            if (path == null) {
                return null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decodeStream(path, bounds);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            if (options != null && options.maxWidth > 0 && options.maxHeight > 0) {
                while (bounds.outWidth / (decode.inSampleSize * 2) >= options.maxWidth
                        && bounds.outHeight / (decode.inSampleSize * 2) >= options.maxHeight) {
                    decode.inSampleSize *= 2;
                }
            }
            return decodeStream(path, decode);
        }

        /** Decodes through a stream (not the file's descriptor); null when the file can't be read. */
        public static Bitmap decodeStream(String path, BitmapFactory.Options options) {
            try (InputStream in = new java.io.FileInputStream(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (java.io.IOException e) {
                return null;
            }
        }

        private static void deliver(Bitmap bitmap, ImageLoadListener listener) {
            if (bitmap == null) {
                listener.onFailure();
            } else {
                listener.onSuccess(new ImageResult(new BitmapDrawable(null, bitmap)));
            }
        }
    }
}
