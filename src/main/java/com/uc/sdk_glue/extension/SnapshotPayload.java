package com.uc.sdk_glue.extension;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;

/**
 * The obj of a snapshot result message (what 1000) for SnapshotHandler.
 */
final class SnapshotPayload {
    boolean succeed;
    Bitmap bitmap;
    SnapshotRequestResult result;
    ValueCallback callback;
}
