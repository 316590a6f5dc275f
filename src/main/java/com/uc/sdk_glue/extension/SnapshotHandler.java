/*
 * Delivers snapshot results on this Handler's thread: a message whose obj is a SnapshotPayload is
 * unpacked into a Bundle with "succeed" and "bitmap" and passed to the payload's callback.
 */
package com.uc.sdk_glue.extension;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.ValueCallback;

final class SnapshotHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        // Message carrying a snapshot result.
        if (message.what == 1000) {
            SnapshotPayload snapshotPayload = (SnapshotPayload) message.obj;
            boolean succeed = snapshotPayload.succeed;
            Bitmap bitmap = snapshotPayload.bitmap;
            SnapshotRequestResult snapshotRequestResult = snapshotPayload.result;
            ValueCallback callback = snapshotPayload.callback;
            // Results without a callback or for canceled requests are dropped. The succeed flag
            // comes from the payload, not from SnapshotRequestResult.requestSucceed.
            if (callback != null && !snapshotRequestResult.requestCanceled()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("succeed", succeed);
                bundle.putParcelable("bitmap", bitmap);
                callback.onReceiveValue(bundle);
            }
        }
    }

    public SnapshotHandler() {
    }
}
