// Stand-in for the offline-package cache SDK (com.taobao.zcache.ZCache): no packages are downloaded, so
// nothing is cached; set-up values are kept.
package com.taobao.zcache;

import android.content.Context;

public class ZCache {
    private static volatile Environment env = Environment.Release;
    private static volatile String appKey;

    public static void setEnv(Environment environment) {
        env = environment;
    }

    public static void setup(Context context, String key, String appVersion) {
        appKey = key;
    }

    public static Environment getEnv() {
        return env;
    }

    public static void removeACache(String packName, String cacheInfo) {
        // nothing is cached, so there is nothing to remove
    }

    public static ResourceResponse getResource(ResourceRequest request) {
        // no offline package is downloaded, so no URL is served from the cache
        return new ResourceResponse(null, "not cached: " + (request != null ? request.getUrl() : null));
    }
}
