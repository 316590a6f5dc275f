/*
 * Thread-safe CacheStore backed by a ConcurrentHashMap that treats null or empty keys as absent.
 */
package com.alibaba.aliweex.adapter.module.prerender;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

class ConcurrentCacheStore implements CacheStore {
    @NonNull
    private final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>(8);

    @Override
    public CacheEntry get(String key) {
        // Empty or null keys yield null instead of reaching the map, which rejects null keys.
        return TextUtils.isEmpty(key) ? null : entries.get(key);
    }

    @Override
    public void put(String key, CacheEntry entry) {
        // Invalid keys or null entries are dropped silently; a put on an existing key replaces its
        // entry.
        if (TextUtils.isEmpty(key) || entry == null)
            return;
        entries.put(key, entry);
    }

    @Override
    public CacheEntry remove(String key) {
        return TextUtils.isEmpty(key) ? null : entries.remove(key);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public void clear() {
        entries.clear();
    }
}
