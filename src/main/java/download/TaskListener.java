package download;

import download2.DownloadListener;

import downloadcore.UserParam;
import downloadcore.NetworkLimit.LimitCallback;

public interface TaskListener extends DownloadListener {

    void onDownloadStateChange(String pType, boolean pIsFinish);

    @Override
    void onProgress(long progress);

    @Override
    void onResult(DownloadResult result);

    /**
     * Passes the result code, the task's user parameters and a LimitCallback for the network-limit
     * case.
     */
    void onNetworkLimit(int resultCode, UserParam userParam, LimitCallback callback);
}
