/*
 * Holds a c_2 set through with() and calls its init() on the first build(), then returns the same
 * stored value on later calls.
 */
package app.builder;

import com.taobao.phenix.cache.disk.c_2;

/**
 *
 * 磁盘缓存构建器
 *
 */
public class DiskCacheBuilder implements Builder<c_2>{

    public boolean built;
    public c_2 cache;

    @Override
    public c_2 build() {
        if (built) {
            return cache;
        }
        built = true;
        if (cache != null) {
            cache.init();
        }
        return cache;
    }

    @Override
    public Builder<c_2> with(c_2 cache) {
        this.cache = cache;
        return this;
    }
}
