/*
 * Runs the upload that UploadPermissionCallback schedules, forwarding that callback's fields to
 * NetworkHelper.arupUpload.
 */
package com.alibaba.triver.alibaba.api.network;

import android.app.Activity;

public class UploadRunnable implements Runnable {
    private final UploadPermissionCallback permissionCallback;

    public UploadRunnable(UploadPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException when the stored context is not an Activity.
        NetworkHelper.arupUpload((Activity) permissionCallback.context,
                permissionCallback.callback,
                permissionCallback.filePath,
                permissionCallback.xArupMeta,
                permissionCallback.bizType);
    }
}
