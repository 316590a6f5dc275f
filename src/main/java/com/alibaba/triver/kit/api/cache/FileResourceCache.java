/*
 * Stores each cache entry as a local file whose name is the key passed through
 * GarberoAppUtils.getStringMD5, so any key string maps to a fixed file under the directory
 * FileUtils.getLocalFilePath resolves. Every operation first gets the application context through
 * RVProxy's RVEnvironmentService. When no context is available, reads return null and writes and
 * removals do nothing. getCacheByteArray reads through getCacheStream, and the read paths locate
 * the file through getCacheFilePath.
 */
package com.alibaba.triver.kit.api.cache;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.triver.kit.api.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.utils.GarberoAppUtils;

public class FileResourceCache implements ResourceCache {
    /**
     * Shared instance returned by getInstance; no state is kept per instance, so every holder
     * reads and writes the same files.
     */
    public static FileResourceCache instance = new FileResourceCache();

    public static FileResourceCache getInstance() {
        return instance;
    }

    /**
     * Returns null only when there is no context. The same key always hashes to the same path,
     * which removeCache and saveCache each recompute on their own.
     */
    public final String getCacheFilePath(String cacheKey) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        String cacheKeyHash = GarberoAppUtils.getStringMD5(cacheKey);
        return FileUtils.getLocalFilePath(context, cacheKeyHash).getAbsolutePath();
    }

    public final Context getContext() {
        RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
        if (environmentService == null) {
            return null;
        }
        return environmentService.getApplicationContext();
    }

    @Override
    public String getCache(String cacheKey) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // getCacheFilePath cannot be null here because the context was already checked.
        return FileUtils.loadFileOrAsset(getCacheFilePath(cacheKey), context);
    }

    @Override
    public byte[] getCacheByteArray(String cacheKey) {
        InputStream inputStream = getCacheStream(cacheKey);
        if (inputStream == null) {
            return null;
        }
        // The whole file is read into memory.
        return IOUtils.readToByte((inputStream));
    }

    /**
     * Returns null when there is no context, no path, no file for the key, or the file cannot be
     * opened; otherwise the returned stream is open on the cache file.
     */
    @Override
    public InputStream getCacheStream(String cacheKey) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        String filePath = getCacheFilePath(cacheKey);
        if (filePath == null) {
            return null;
        }
        File cacheFile = new File(filePath);
        if (!cacheFile.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(cacheFile);
        } catch (IOException e) {
            // An open failure is only printed, so inputStream stays null and the caller sees the
            // same result as a missing entry.
            e.printStackTrace();
        }
        return inputStream;
    }

    @Override
    public void removeCache(String cacheKey) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String cacheKeyHash = GarberoAppUtils.getStringMD5(cacheKey);
        FileUtils.delete(FileUtils.getLocalFilePath(context, cacheKeyHash).getAbsolutePath());
    }

    @Override
    public void saveCache(String cacheKey, String content) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Writes under the same hashed name that getCacheFilePath builds, so getCache with this
        // key reads this content back.
        FileUtils.writeString2LocalFile(context, GarberoAppUtils.getStringMD5(cacheKey), content);
    }
}
