package download2;

import download.DownloadResult;

/**
 * Starts, pauses or cancels a download, reporting through a DownloadListener.
 */
public interface Downloader {
    void       download(DownloadResult downloadResult, DownloadListener listener);
    void       pause();
    void       cancel();
}
