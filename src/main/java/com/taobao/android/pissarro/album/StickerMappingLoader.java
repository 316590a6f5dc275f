/*
 * Fetches a JSON sticker mapping and hands the parsed result to a callback. A local cache file is
 * used for six hours after the last stored download timestamp. A fresh cache is read on a single
 * background thread; a stale or absent one is deleted and downloaded again through the SDK
 * downloader. Parsing and the callbacks are posted to the main thread through a Handler, and a
 * parse failure clears the stored timestamp so the next start downloads again.
 */
package com.taobao.android.pissarro.album;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;

import com.taobao.android.pissarro.PissarroSdk;
import sdk.media.album.core.network.download.Downloader;
import sdk.media.album.core.network.download.DownloadCallback;
import sdk.media.album.core.network.download.DownloadRequest;
import com.taobao.kepler.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Mapping Loader
 */

public class StickerMappingLoader {

    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms, compared with the time since the stored "timestamp"
     * preference.
     */
    public static final long CACHE_VALIDITY_INTERVAL = 6 * 60 * 60 * 1000; // 6 hours

    public Handler handler;

    public Executor executor;

    public Downloader downloader;

    /**
     * Holds the last successfully parsed mapping; a failed parse leaves it unchanged.
     */
    public Mapping mapping;

    public SharedPreferences preferences;

    public static final String MAPPING_URL = "https://cdn.sticker.example/app/sticker/config/mapping.js";

    public Context context;

    public StickerMappingLoader(Context context) {
        handler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
        this.context = context;
        this.downloader = PissarroSdk.instance().getDownloader();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void start(final MappingCallback callback) {
        final DownloadRequest request = new DownloadRequest();
        request.setUrl(MAPPING_URL);
        request.setContext(context);

        long lastTimestamp = preferences.getLong("timestamp", 0);
        // With no stored timestamp the default of 0 makes the difference huge, so the first start
        // always downloads; a download 1 hour ago gives 3,600,000 ms, under the limit, so the
        // cache is used if present.
        boolean needDownload = (System.currentTimeMillis() - lastTimestamp) > CACHE_VALIDITY_INTERVAL;

        final File cacheFile = downloader.getCacheFile(request);
        // Both conditions are needed; a fresh timestamp with a missing file still takes the
        // download branch.
        if (cacheFile.exists() && !needDownload) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String content = FileUtils.readFile(cacheFile, "UTF-8");
                        parseMapping(content, callback);
                    } catch (final Exception e) {
                        // Only read errors land here, because parsing runs later on the main
                        // thread. In this case the callback is told of the failure.
                        FileUtils.deleteFile(cacheFile);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onMappingFailed(e.getMessage());
                            }
                        });
                    }
                }
            });
        } else {
            // When the timestamp is stale, the cached file is discarded rather than read.
            FileUtils.deleteFile(cacheFile);

            downloader.download(request, new DownloadCallback() {
                @Override
                public void onDownloadFinish(String url, String filepath) {
                    // Saved synchronously with commit before the content is read or parsed, so it
                    // marks the download and not a good parse; parseMapping removes it again if
                    // parsing fails.
                    preferences.edit().putLong("timestamp", System.currentTimeMillis()).commit();
                    String content = FileUtils.readFile(new File(filepath), "UTF-8");
                    parseMapping(content, callback);
                }

                @Override
                public void onDownloadError(String url, final String message) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMappingFailed(message);
                        }
                    });
                }
            });
        }
    }

    public final void parseMapping(final String json, final MappingCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A JSON error removes the timestamp and reports failure, so onMappingSuccess
                    // is called only when parseObject returns without throwing.
                    mapping = JSON.parseObject(json, Mapping.class);
                } catch (Exception e) {
                    preferences.edit().remove("timestamp").apply();
                    callback.onMappingFailed(e.getMessage());
                    return;
                }
                callback.onMappingSuccess(mapping);
            }
        });
    }

    public static class Mapping implements Serializable {

        public List<MappingItem> mapping;

        @Override
        public String toString() {
            return "Mapping{" +
                    "mapping=" + mapping +
                    '}';
        }
    }

    public static class MappingItem implements Serializable {
        public String id;
        public String desc;
        public String url;

        @Override
        public String toString() {
            return "MappingItem{" +
                    "id='" + id + '\'' +
                    ", desc='" + desc + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Both methods are called from the main looper's thread through the handler in each path
     * shown.
     */
    public interface MappingCallback {
        void onMappingSuccess(Mapping mapping);
        void onMappingFailed(String message);
    }
}
