package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch;

/**
 * Prefetch result cache read by the getPrefetchData bridge. The prefetch runner that would fill it
 * is not part of this tree, so no entry is ever present and every lookup reports "no data".
 */
public class CarClubReqListenerOwnerOne {
    private static final CarClubReqListenerOwnerOne INSTANCE = new CarClubReqListenerOwnerOne();

    /** hit with data, else status 1 expired, 3 timed out waiting, any other value no data. */
    public static class CacheSyncResult {
        public boolean hit;
        public Object data;
        public boolean isWait;
        public int status;
    }

    public static CarClubReqListenerOwnerOne getInstance() {
        return INSTANCE;
    }

    public CacheSyncResult getCacheSync(String key, int timeout) {
        CacheSyncResult result = new CacheSyncResult();
        result.status = 2;
        return result;
    }
}
