package download2;

import download.DownloadResult;

/**
 * Callbacks a Downloader uses to report progress and the final result.
 */
public interface DownloadListener {
    /**
     * progress
     */
    void onProgress(long size);

    void onResult(DownloadResult downloadResult);
}
