package com.alibaba.aliweex.adapter.module.prerender;

import com.taobao.weex.WXSDKInstance;

import java.util.List;

public interface CacheStore {
    /**
     * One cached prerendered instance, with the bookkeeping used to decide whether it may still be
     * used.
     */
    class CacheEntry {
        // file版本
        public String version;
        // list 黑名单参数数组
        public List<String> ignoreParams;

        public boolean used;
        public long lastModified;
        public long ttl;
        public WXSDKInstance data;

        /** 根据 lastModified 与 ttl 判断 主动缓存是否处于预渲染期间 */
        public boolean isFresh() {
            // lastModified and ttl must be in milliseconds to match the clock. For example, with a
            // ttl of 300000, an entry 300000 ms old is still fresh, but one 300001 ms old is not.
            return System.currentTimeMillis() - lastModified <= ttl;
        }
    }

    /**
     * check cache store for entry whose key is {@code key}
     * @param key cache store key
     * @return if not exists, null; or {@link CacheEntry}
     */
    CacheEntry get(String key);

    /**
     * put a cache entry into cache store
     * @param key cache store key
     * @param entry {@link CacheEntry}
     */
    void put(String key, CacheEntry entry);

    /**
     * remove a cached entry from cache store
     * @param key cache store key
     * @return if not exists, null; or removed {@link CacheEntry}
     */
    CacheEntry remove(String key);

    int size();

    /**
     * Removes all of the mappings from this map.
     */
    void clear();
}
