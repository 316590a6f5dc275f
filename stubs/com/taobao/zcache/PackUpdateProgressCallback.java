// Stand-in for the offline-package cache SDK's download progress callback (com.taobao.zcache.PackUpdateProgressCallback):
// the percent done and the bytes received so far.
package com.taobao.zcache;

public interface PackUpdateProgressCallback {
    void progress(long percent, long downloaded);
}
