package com.alibaba.triver.kit.api.cache;

import java.io.InputStream;

public interface ResourceCache {
    /**
     * get cache data in string format
     * @param cacheKey
     * @return the content of cache data, null if the data doesn't exist.
     */
    public String getCache(String cacheKey);

    /**
     * get cache data in bytes format
     * @param cacheKey
     * @return the content of cache data, null if the data doesn't exist.
     */
    public byte[] getCacheByteArray(String cacheKey);

    /**
     * get cache data in stream format
     * @param cacheKey
     * @return the content of cache data, null if the data doesn't exist.
     */
    public InputStream getCacheStream(String cacheKey);

    /**
     * Removes the entry for cacheKey. Both implementations here do nothing when their storage is
     * unavailable.
     */
    public void removeCache(String cacheKey);

    /**
     * Stores content under cacheKey and replaces any earlier value.
     */
    public void saveCache(String cacheKey, String content);
}
