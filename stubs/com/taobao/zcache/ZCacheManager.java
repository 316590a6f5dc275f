// Stand-in for the offline-package cache SDK's manager (com.taobao.zcache.ZCacheManager): updates, lookups and removal
// of packages on the disk store that ZCache keeps (one process, so there is no config to sync).
package com.taobao.zcache;

import java.io.File;

public class ZCacheManager {
    private static final ZCacheManager INSTANCE = new ZCacheManager();

    public static ZCacheManager instance() {
        return INSTANCE;
    }

    public void syncSubProcessConfig() {
        // single process: nothing to hand over
    }

    public void updatePack(String packName, String packInfo, int flags, final callbacks.PackUpdateCallback callback) {
        ZCache.updatePack(new PackRequest(packName, packInfo), new PackUpdateFinishedCallback() {
            @Override
            public void finish(String name, Error error) {
                if (callback != null) {
                    callback.finish(name, new com.taobao.zcachecorewrapper.model.Error(error));
                }
            }
        });
    }

    /** Path of the stored package folder (filePath empty) or of a file in it; "" when not stored. */
    public String getMiniAppFilePath(String packName, String filePath) {
        File dir = ZCache.packDir(packName);
        if (dir == null || !dir.isDirectory()) {
            return "";
        }
        File target = filePath == null || filePath.isEmpty() ? dir : new File(dir, filePath);
        return target.exists() ? target.getAbsolutePath() : "";
    }

    public void removeAZCache(String packName) {
        ZCache.removeACache(packName, null);
    }
}
