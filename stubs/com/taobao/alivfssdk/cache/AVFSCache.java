// Stand-in for the file cache SDK's module cache (com.taobao.alivfssdk.cache.AVFSCache).
package com.taobao.alivfssdk.cache;

import java.io.File;

public class AVFSCache {
    private final IAVFSCache fileCache;

    AVFSCache(File dir) {
        this.fileCache = new IAVFSCache(dir);
    }

    public IAVFSCache getFileCache() {
        return fileCache;
    }
}
