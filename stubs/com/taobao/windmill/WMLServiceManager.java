// Stand-in for the mini-app runtime's service registry (com.taobao.windmill.WMLServiceManager): services are kept by
// interface; until one is registered, the log service writes to the platform log and the image service decodes a
// local file at once or fetches a web address over HTTP on a worker thread.
package com.taobao.windmill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taobao.windmill.service.IWMLImageService;
import com.taobao.windmill.service.IWMLLogService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WMLServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        SERVICES.put(IWMLLogService.class, new IWMLLogService() {
            @Override
            public void loge(String tag, String msg) {
                Log.e(tag, msg);
            }
        });
        SERVICES.put(IWMLImageService.class, new DefaultImageService());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) SERVICES.get(clazz);
    }

    public static <T> void registerService(Class<T> clazz, T service) {
        if (service == null) {
            SERVICES.remove(clazz);
        } else {
            SERVICES.put(clazz, service);
        }
    }

    static class DefaultImageService implements IWMLImageService {
        @Override
        public void loadImage(final String url, Object strategy, final ImageListener listener) {
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                final Handler main = new Handler(Looper.getMainLooper());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                            try (InputStream in = connection.getInputStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                connection.disconnect();
                            }
                        } catch (Exception e) {
                            Log.w("WMLImageService", "load " + url, e);
                        }
                        final Bitmap result = bitmap;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                deliver(url, result, listener);
                            }
                        });
                    }
                }).start();
                return;
            }
            deliver(url, url == null ? null : BitmapFactory.decodeFile(url), listener);
        }

        private static void deliver(String url, Bitmap bitmap, ImageListener listener) {
            if (bitmap == null) {
                listener.onImageFail(url);
            } else {
                listener.onImageReady(url, new BitmapDrawable(null, bitmap));
            }
        }
    }
}
