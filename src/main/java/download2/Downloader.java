/*
 * Starts, pauses and cancels a download, reporting progress and results through DownloadListener.
 */
package download2;

import com.taobao.downloader.manager.task.DownloadInfo;

public interface Downloader {
    void       download(DownloadInfo downloadResult, DownloadListener listener);
    void       pause();
    void       cancel();
}
