/*
 * Holds a DiskCache given through with() and hands it out on build(); once build has run, the
 * check in with() rejects further changes.
 */
package app.builder;

import rx.util.Preconditions2;
import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 *
 * 磁盘缓存存储构建器
 *
 */
public class DiskCacheStoreBuilder implements Builder<DiskCache> {
    public boolean built;
    public DiskCache cache;

    @Override
    public synchronized DiskCache build() {
        // Later calls return the one handed out by the first build.
        built = true;
        // Null when with() was never called.
        return cache;
    }

    @Override
    public DiskCacheStoreBuilder with(DiskCache cache) {
        Preconditions2.checkState(!built, "DiskCacheStoreBuilder has been built, not allow with() now");
        this.cache = cache;
        return this;
    }
}
