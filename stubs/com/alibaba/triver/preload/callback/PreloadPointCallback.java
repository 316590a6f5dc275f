// Stand-in for the mini-app kit's preload outcome callback (com.alibaba.triver.preload.callback.PreloadPointCallback).
package com.alibaba.triver.preload.callback;

public interface PreloadPointCallback {
    void onSuccess(long costTime, String sessionId);

    void onFailed(long costTime, int errorCode, String sessionId);
}
