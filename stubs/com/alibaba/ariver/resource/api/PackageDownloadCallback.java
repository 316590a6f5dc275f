// Stand-in for the mini-app container's package download callback (com.alibaba.ariver.resource.api.PackageDownloadCallback).
package com.alibaba.ariver.resource.api;

public interface PackageDownloadCallback {
    void onPrepare(String url);

    void onProgress(String url, int progress);

    void onFailed(String url, int errorCode, String errorMsg);

    void onCancel(String url);

    void onFinish(String savePath);
}
