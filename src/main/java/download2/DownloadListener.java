package download2;

import com.taobao.downloader.manager.task.DownloadInfo;

/**
 * Callbacks a Downloader uses to report progress and the final result.
 */
public interface DownloadListener {
    /**
     * progress
     */
    void onProgress(long size);

    void onResult(DownloadInfo downloadResult);

    /** Answers whether the caller changed the task's parameters (e.g. allowed another network). */
    interface ParamsChangeListener {
        void hasChangeParams(boolean changed);
    }
}
