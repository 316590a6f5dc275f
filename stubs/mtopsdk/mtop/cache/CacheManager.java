// Stand-in for the mtop SDK's response cache contract (mtopsdk.mtop.cache.CacheManager): whether an
// answer's headers allow caching, and storing it under a key and block.
package mtopsdk.mtop.cache;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public interface CacheManager {
    boolean isNeedWriteCache(Map<String, List<String>> headers);

    boolean putCache(String cacheKey, String cacheBlock, MtopResponse response);
}
