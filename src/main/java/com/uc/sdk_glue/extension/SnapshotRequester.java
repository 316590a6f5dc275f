package com.uc.sdk_glue.extension;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;

import com.uc.sdk_glue.webkit.WebViewAdapter;

/**
 * Takes snapshots of one core view: the view is drawn into the caller's bitmap and the result reaches
 * the callback through SnapshotHandler (what 1000), unless the request is canceled first.
 */
public final class SnapshotRequester {
    private final WebViewAdapter webView;
    private final SnapshotHandler handler = new SnapshotHandler();

    public SnapshotRequester(WebViewAdapter webView) {
        this.webView = webView;
    }

    public final SnapshotRequestResult requestSnapshot(boolean withBitmap, Bitmap bitmap, ValueCallback<Boolean> callback) {
        SnapshotRequestResult result = new SnapshotRequestResult(0);
        boolean succeed = this.webView.getCurrentPageSnapshot(bitmap);
        result.setSucceed(succeed);
        SnapshotPayload payload = new SnapshotPayload();
        payload.succeed = succeed;
        payload.bitmap = withBitmap ? bitmap : null;
        payload.result = result;
        payload.callback = callback;
        this.handler.sendMessage(this.handler.obtainMessage(1000, payload));
        return result;
    }
}
