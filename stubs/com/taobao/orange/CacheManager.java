// Stand-in for the config centre SDK's config cache (com.taobao.orange.CacheManager): the config stand-in
// reads each group from its local setting on every call and keeps no copy, so there is nothing to clear.
package com.taobao.orange;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
    }
}
