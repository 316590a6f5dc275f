// Stand-in for the web SDK's process status listener (com.uc.webview.export.extension.IMultiProcessStatus).
package com.uc.webview.export.extension;

public interface IMultiProcessStatus {
    void onProcessState(int state, int event);

    void onProcessStateDetail(int procType, boolean readyState, int errorCode);
}
