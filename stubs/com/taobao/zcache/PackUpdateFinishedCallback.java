// Stand-in for the offline-package cache SDK's update-finished callback (com.taobao.zcache.PackUpdateFinishedCallback).
package com.taobao.zcache;

public interface PackUpdateFinishedCallback {
    void finish(String packName, Error error);
}
