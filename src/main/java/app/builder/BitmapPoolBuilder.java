/*
 * Builds the bitmap pool once per builder, and maxSize() and with() are only allowed before
 * build() has run. When ashmem is supported, build() returns null without marking the builder
 * built. Otherwise it uses the pool passed to with(), or reuses the shared memory cache when that
 * cache also implements BitmapPool, and then applies the size limit.
 */
package app.builder;

import bitmap.AshmemSupport;
import bufferpool.Preconditions;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.taobao.phenix.cache.memory.b;
import image.ImageLoader2;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 *
 * 图像内存池构建器
 *
 */
public class BitmapPoolBuilder implements Builder<BitmapPool> {
    /**
     * Stays null when neither with() nor the memory cache supplies a pool.
     */
    public BitmapPool pool;
    /**
     * A null value means the pool gets one quarter of the memory cache's maxSize().
     */
    public Integer maxSize;
    public boolean built;

    public BitmapPoolBuilder() {
    }
    /**
     * 应用bitmap内存池大小，默认为内存缓存大小的1/4
     * @param size bitmap pool size
     */
    public BitmapPoolBuilder maxSize(Integer size) {
        Preconditions.checkState(!built, "BitmapPoolBuilder has been built, not allow maxSize() now");
        this.maxSize = size;
        return this;
    }

    @Override
    public synchronized BitmapPool build() {
        if(AshmemSupport.isAshmemSupported()) {
            // no bitmap pool when ashmem is supported
            return null;
        }
        // Returns early only once a pool exists, so a previous build that found none runs the
        // lookup again.
        if(built && pool != null) {
            return pool;
        }
        built = true;
        if (pool == null) {
            // reuse the memory cache as bitmap pool when it supports pooling
            MemoryCache<String, b> memoryCache = ImageLoader2.instance().memCacheBuilder().memoryCache();
            if (memoryCache instanceof BitmapPool) {
                pool = (BitmapPool) memoryCache;
                // Uses integer division: a cache maxSize() of 40 gives a pool size of 10, and 7
                // gives 1.
                pool.maxPoolSize(maxSize != null ? maxSize : memoryCache.maxSize() / 4);
            }
        } else {
            // A pool given through with() keeps its own size unless maxSize() was set.
            if(maxSize != null) {
                pool.maxPoolSize(maxSize);
            }
        }
        return pool;
    }

    @Override
    public BitmapPoolBuilder with(BitmapPool pool) {
        Preconditions.checkState(!built, "BitmapPoolBuilder has been built, not allow with() now");
        this.pool = pool;
        return this;
    }
}
