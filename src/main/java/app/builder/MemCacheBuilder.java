package app.builder;

import rx.util.Preconditions2;
import com.bumptech.glide.load.engine.cache.MemoryCache;

/**
 *
 * 内存缓存构建器
 *
 */
public class MemCacheBuilder implements Builder<MemoryCache> {
    public boolean built;
    public MemoryCache cache;

    @Override
    public synchronized MemoryCache build() {
        // Later calls return the one handed out by the first build.
        built = true;
        return cache;
    }

    @Override
    public MemCacheBuilder with(MemoryCache cache) {
        Preconditions2.checkState(!built, "MemCacheBuilder has been built, not allow with() now");
        this.cache = cache;
        return this;
    }
}
