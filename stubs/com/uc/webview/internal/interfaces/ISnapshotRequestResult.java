// Stand-in for the UC web core's snapshot request handle
// (com.uc.webview.internal.interfaces.ISnapshotRequestResult): cancel and query a page snapshot request.
package com.uc.webview.internal.interfaces;

public interface ISnapshotRequestResult {
    void cancelRequest();

    boolean requestCanceled();

    boolean requestSucceed();
}
