package com.uc.sdk_glue.extension;

import com.uc.webview.internal.interfaces.ISnapshotRequestResult;

/**
 * Both flags start false. cancelRequest cannot be undone, and success changes only through
 * setSucceed.
 */
final class SnapshotRequestResult implements ISnapshotRequestResult {
    private SnapshotRequestResult() {
    }

    // The argument is ignored; it only gives code outside this class a way to create the instance.
    public SnapshotRequestResult(int i) {
        this();
    }

    @Override
    public final void cancelRequest() {
        this.canceled = true;
    }

    @Override
    public final boolean requestCanceled() {
        return this.canceled;
    }

    @Override
    public final boolean requestSucceed() {
        return this.succeed;
    }

    public final void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    private boolean canceled = false;
    private boolean succeed = false;
}
