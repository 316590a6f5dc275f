/*
 * Keeps string resources in an Android SharedPreferences file, with one cache object per file name
 * held in a concurrent registry. If no application context exists at construction, preferences
 * stays null: every read then returns null, every write is ignored, and the listener form of the
 * download reports failure at once. Downloads fetch a URL through HttpDownloader, store the text
 * under the cache key and return it, either directly or through a DownloadListener on a background
 * AsyncTask thread. Byte and stream reads are built on getCache.
 */
package com.alibaba.triver.kit.api.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.kit.api.network.HttpDownloader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreferenceResourceCache implements ResourceCache {
    public SharedPreferences preferences;
    /**
     * Maps a preferences file name to its cache object and is filled by getInstance(String). The
     * default instance is not put here, so getInstance("tr_resource_cache_default") creates a
     * second object over the same file.
     */
    public static Map<String, PreferenceResourceCache> instances = new ConcurrentHashMap<>();
    public static PreferenceResourceCache instance = new PreferenceResourceCache();

    public static synchronized PreferenceResourceCache getInstance(){
        return instance;
    }

    /**
     * The method is synchronized, so the containsKey check and the put happen together, and two
     * threads asking for the same new name get one object.
     */
    public static synchronized PreferenceResourceCache getInstance(String name){
        if (instances.containsKey(name)) {
            return instances.get(name);
        } else {
            PreferenceResourceCache instance = new PreferenceResourceCache(name);
            instances.put(name, instance);
            return instance;
        }
    }

    public PreferenceResourceCache() {
        this("tr_resource_cache_default");
    }

    public PreferenceResourceCache(String name) {
        Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        if (context != null) {
            // MODE_PRIVATE limits the preferences file to this app.
            preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /**
     * Blocks the calling thread on the network. It returns the downloaded text, or null when
     * preferences is missing or the download yields nothing. A result is also saved, so a later
     * getCache(cacheKey) returns it.
     */
    public String downloadResourceToCache(String resourceUrl, String cacheKey){
        if (preferences == null) {
            return null;
        }
        String resourceContent = HttpDownloader.download(resourceUrl);
        if (resourceContent != null) {
            saveCache(cacheKey, resourceContent);
            return resourceContent;
        }
        return null;
    }

    /**
     * Asynchronous form: the listener is optional. Exactly one of its callbacks fires per call,
     * either immediately on the caller's thread when preferences is missing, or later from the
     * background task.
     */
    public void downloadResourceToCache(final String resourceUrl, final String cacheKey, final DownloadListener listener){
        if (preferences == null) {
            if (listener != null) {
                listener.onDownloadFailed(resourceUrl, cacheKey);
            }
            return;
        }
        // AsyncTask.execute(Runnable) uses AsyncTask's shared serial executor, so downloads from
        // all callers run one at a time. The callbacks arrive on that worker thread, not on the
        // main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String resourceContent = downloadResourceToCache(resourceUrl, cacheKey);
                if (resourceContent == null) {
                    if (listener != null) {
                        listener.onDownloadFailed(resourceUrl, cacheKey);
                    }
                } else {
                    if (listener != null) {
                        listener.onDownloadSuccess(resourceUrl, cacheKey, resourceContent);
                    }
                }
            }
        });
    }

    @Override
    public String getCache(String cacheKey) {
        if (preferences != null) {
            return preferences.getString(cacheKey, null);
        } else {
            return null;
        }
    }

    @Override
    public byte[] getCacheByteArray(String cacheKey) {
        String cacheData = getCache(cacheKey);
        if (cacheData == null) {
            return null;
        } else {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            return cacheData.getBytes();
        }
    }

    @Override
    public InputStream getCacheStream(String cacheKey) {
        byte[] cacheData = getCacheByteArray(cacheKey);
        if (cacheData == null) {
            return null;
        } else {
            return new ByteArrayInputStream(cacheData);
        }
    }

    @Override
    public void removeCache(String cacheKey){
        if (preferences != null) {
            // apply() updates the in-memory preferences right away and writes to disk later, so an
            // immediate getCache already reflects the removal.
            preferences.edit().remove(cacheKey).apply();
        }
    }

    @Override
    public void saveCache(String cacheKey, String content){
        if (preferences != null) {
            // A null content stores null, which SharedPreferences treats as removing the key.
            preferences.edit().putString(cacheKey, content).apply();
        }
    }

    public interface DownloadListener {
        void onDownloadSuccess(String url, String cacheKey, String resourceContent);

        void onDownloadFailed(String url, String cacheKey);
    }
}
