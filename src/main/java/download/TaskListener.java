package download;

import download2.DownloadListener;

import downloadcore.UserParam;
import com.taobao.downloader.manager.task.DownloadInfo;

public interface TaskListener extends DownloadListener {

    void onDownloadStateChange(String pType, boolean pIsFinish);

    @Override
    void onProgress(long progress);

    @Override
    void onResult(DownloadInfo result);

    /**
     * Passes the result code, the task's user parameters and a ParamsChangeListener for the network-limit
     * case.
     */
    void onNetworkLimit(int resultCode, UserParam userParam, DownloadListener.ParamsChangeListener callback);
}
