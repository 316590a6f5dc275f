// Stand-in for the mini-app container's download request model (com.alibaba.ariver.kernel.common.network.download.RVDownloadRequest).
package com.alibaba.ariver.kernel.common.network.download;

public class RVDownloadRequest {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public RVDownloadRequest setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}
