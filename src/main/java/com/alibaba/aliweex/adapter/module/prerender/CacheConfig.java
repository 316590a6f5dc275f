/*
 * Settings contract for the prerender cache, with defaults of a five-minute (300000 ms) TTL and
 * one entry.
 */
package com.alibaba.aliweex.adapter.module.prerender;

interface CacheConfig {
    long DEFAULT_CACHE_TTL = 5 * 60 * 1000;
    int DEFAULT_MAX_CACHE_NUM = 1;

    /** 根据配置决定是否开启缓存功能 */
    boolean isEnabled();
    /**
     * 获取缓存的有效期时间
     */
    long getTtl();

    /**
     * 获取缓存的最大限制个数
     *
     */
    int getMaxCacheNum();
}
