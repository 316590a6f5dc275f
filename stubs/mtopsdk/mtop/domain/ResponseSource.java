// Stand-in for the mtop SDK's cache source of a request (mtopsdk.mtop.domain.ResponseSource): the
// cache manager, key and block, and the cached answer if there is one.
package mtopsdk.mtop.domain;

import mtopsdk.mtop.cache.CacheManager;

public class ResponseSource {
    public MtopResponse cacheResponse;
    private final CacheManager cacheManager;
    private final String cacheKey;
    private final String cacheBlock;

    public ResponseSource(CacheManager cacheManager, String cacheKey, String cacheBlock) {
        this.cacheManager = cacheManager;
        this.cacheKey = cacheKey;
        this.cacheBlock = cacheBlock;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getCacheBlock() {
        return cacheBlock;
    }
}
