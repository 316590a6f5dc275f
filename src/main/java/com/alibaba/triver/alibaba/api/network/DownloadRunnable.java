/*
 * Performs the download that DownloadPermissionCallback schedules, passing its url, bridge
 * callback, app id and headers to NetworkHelper.downloadFile.
 */
package com.alibaba.triver.alibaba.api.network;

import com.alibaba.ariver.app.api.App;

public class DownloadRunnable implements Runnable {
    private final DownloadPermissionCallback permissionCallback;

    public DownloadRunnable(DownloadPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void run() {
        App app = permissionCallback.app;
        // Without an app there is no app id, so the download is skipped and no response is sent
        // from here.
        if (app != null) {
            NetworkHelper.downloadFile(permissionCallback.url,
                    permissionCallback.callback,
                    permissionCallback.app.getAppId(),
                    permissionCallback.headers);
        }
    }
}
