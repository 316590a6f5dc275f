// Stand-in for the file cache SDK's manager (com.taobao.alivfssdk.cache.AVFSCacheManager): one cache per
// module, each a folder under the app's cache folder; objects are stored with Java serialization.
package com.taobao.alivfssdk.cache;

import android.app.Application;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import global.AppGlobals;

public class AVFSCacheManager {
    private static final AVFSCacheManager INSTANCE = new AVFSCacheManager();
    private final Map<String, AVFSCache> caches = new HashMap<>();

    public static AVFSCacheManager getInstance() {
        return INSTANCE;
    }

    /** The module's cache, or null when the app has no cache folder. */
    public synchronized AVFSCache cacheForModule(String module) {
        AVFSCache cache = caches.get(module);
        if (cache == null) {
            Application app = AppGlobals.getApplication();
            File root = app == null ? null : app.getCacheDir();
            if (root == null) {
                return null;
            }
            cache = new AVFSCache(new File(new File(root, "avfs"), module));
            caches.put(module, cache);
        }
        return cache;
    }
}
