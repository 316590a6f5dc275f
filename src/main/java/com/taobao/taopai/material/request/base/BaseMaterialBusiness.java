/*
 * A template for a material request that a subclass fills in. The subclass gives the cache path,
 * parses cached text, delivers a cache hit, sends the network request and can cancel it. The
 * params object decides whether the cache is read and how old it may be. The listener methods here
 * only write the answer's data to the cache file or log failures.
 */
package com.taobao.taopai.material.request.base;

import android.text.TextUtils;
import android.util.Log;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import callback.MusicResultCallback;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * One material request: execute() answers from the cache file when the params allow it and the
 * file is fresh, otherwise it sends the mtop request (requestNet) and keeps the answer's data in
 * the cache file for the next time.
 */
public abstract class BaseMaterialBusiness<T> implements IRemoteBaseListener {
    private static final String TAG = "MaterialBusiness";

    protected final BaseRequestParams params;
    protected final MusicResultCallback callback;

    public BaseMaterialBusiness(BaseRequestParams params, MusicResultCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public abstract String getUtRequestKey();

    public abstract T parseCacheData(String cacheData);

    public abstract String getCacheFilePath();

    public abstract void handleCacheLoaded(T cacheData);

    public abstract void requestNet();

    public abstract void cancel();

    /**
     * A cache hit ends the call without any network request; a miss, a stale or unreadable file,
     * or caching turned off all go to requestNet.
     */
    public void execute() {
        if (params.isUseCache()) {
            T cached = readCache();
            if (cached != null) {
                handleCacheLoaded(cached);
                return;
            }
        }
        requestNet();
    }

    private T readCache() {
        String path = getCacheFilePath();
        // An empty path means this request has no cache, so it counts as a miss.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        long ageMillis = System.currentTimeMillis() - file.lastModified();
        // cacheTime is in seconds and the file age is in milliseconds. With cacheTime 60 and a
        // file 90 s old, 90000 > 60000, so the request goes to the network. A cacheTime of 0 or
        // less sets no age limit.
        if (params.getCacheTime() > 0 && ageMillis > params.getCacheTime() * 1000) {
            return null;
        }
        // Read or parse errors are logged and count as a miss, so a broken file leads to a network
        // request and is not thrown.
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return parseCacheData(new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w(TAG, getUtRequestKey() + " cache unreadable", e);
            return null;
        }
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        String path = getCacheFilePath();
        // The answer is written to the cache only when caching is on, a path exists and a response
        // came back.
        if (!params.isUseCache() || TextUtils.isEmpty(path) || response == null) {
            return;
        }
        // Only the response's data object is stored, so parseCacheData later gets that JSON and
        // not the whole envelope.
        JSONObject data = response.getDataJsonObject();
        if (data == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // The parent folders are created first so that opening the file does not fail the first
        // time.
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w(TAG, getUtRequestKey() + " cache not written", e);
        }
    }

    @Override
    public void onError(int requestType, MtopResponse response, Object o) {
        // The failure is only logged here, with the code or null when there is no response.
        Log.w(TAG, getUtRequestKey() + " error " + (response == null ? null : response.getRetCode()));
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object o) {
        Log.w(TAG, getUtRequestKey() + " system error " + (response == null ? null : response.getRetCode()));
    }
}
