// Stand-in for the update centre's patch download outcome (com.taobao.updatecenter.hotpatch.DownloadResultListener).
package com.taobao.updatecenter.hotpatch;

public interface DownloadResultListener {
    void onFail();
}
