// Stand-in for the downloader SDK's downloader contract (com.taobao.downloader.connection.DownloadTask).
package com.taobao.downloader.connection;

import com.taobao.downloader.manager.task.DownloadInfo;

import download2.DownloadListener;

public interface DownloadTask {
    void download(DownloadInfo info, DownloadListener listener);

    void pause();

    void cancel();
}
