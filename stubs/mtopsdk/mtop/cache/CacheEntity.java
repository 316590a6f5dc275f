// Stand-in for the mtop SDK's per-request cache state (mtopsdk.mtop.cache.CacheEntity): whether the
// api's cache is on and where a cached answer comes from.
package mtopsdk.mtop.cache;

import mtopsdk.mtop.domain.ResponseSource;

public class CacheEntity {
    public boolean apiCacheSwitchOpen;
    public ResponseSource responseSource;
}
