/*
 * Runs the download jobs that an observed task manager asks for, and picks the action from the
 * type of the notification argument: a callback starts a download, a default holder pauses one,
 * and a plain holder cancels one. Each job's downloader is kept in a synchronized map keyed by its
 * holder, so a later stop or cancel can find it, and the listener removes the entry once a result
 * is reported. Downloads run off the caller's thread through DownloadUtils.execute, and progress
 * and results flow back through the callback that started them.
 */
package com.taobao.downloader.manager;

import download2.DownloadListener;
import com.taobao.downloader.connection.DownloadTask;
import com.taobao.downloader.connection.FileDownloader;
import com.taobao.downloader.connection.parallel.ParallelDownloader;
import com.taobao.downloader.manager.task.DownloadInfo;
import com.taobao.downloader.manager.task.TaskHolder;
import com.taobao.downloader.util.DownloadLog;
import com.taobao.downloader.util.DownloadUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 文件下载管理器
 *
 */
public class DownloadManager implements Observer {

    /**
     * Shared between the notifying thread and the download worker, whose listener removes entries;
     * stop and cancel find a job only if their holder matches under TaskHolder's equality and
     * hashing.
     */
    private Map<TaskHolder, DownloadTask> downloaders = Collections.synchronizedMap(new HashMap<TaskHolder, DownloadTask>());

    @Override
    public void update(Observable o, Object arg) {
        DownloadLog.debug("DownloadManager", "on update " + arg);
        // Arguments of any other type are logged and otherwise ignored.
        if (arg instanceof TaskHolder.TaskCallback) {
            startDownload((TaskHolder.TaskCallback) arg);
        } else if (arg instanceof TaskHolder.DefaultTaskHolder) {
            stopDownload((TaskHolder.DefaultTaskHolder) arg);
        } else if (arg instanceof TaskHolder.PlainTaskHolder) {
            cancelDownload((TaskHolder.PlainTaskHolder) arg);
        }
    }

    private void startDownload(final TaskHolder.TaskCallback taskCallback) {
        DownloadLog.debug("DownloadManager", "start downloading " + taskCallback.task.item.url);

        final DownloadTask downloader;

        // A download strategy of 1 selects the parallel downloader; every other value, including
        // 0, uses the single-stream downloader.
        if (1 == taskCallback.task.param.downloadStrategy) {
            downloader = new ParallelDownloader();
        } else {
            downloader = new FileDownloader();
        }

        // Registered before the job is queued, so a pause or cancel that arrives while the job
        // waits can still reach this downloader.
        downloaders.put(taskCallback, downloader);

        DownloadUtils.execute(new Runnable() {
            @Override
            public void run() {
                DownloadInfo info = taskCallback.task;

                // A task that already succeeded keeps its fields; otherwise the error code and
                // message from an earlier attempt are cleared so they are not reported again.
                if (!info.success) {
                    //下载情况前要重置状态码。
                    info.errorCode = 0;
                    info.errorMsg = null;
                }
                //如果目录不存在，则创建。
                File dirFile = new File(info.storeDir);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                DownloadListener downloadListener = new TaskDownloadListener(
                        taskCallback,
                        downloaders);

                downloader.download(info, downloadListener);
                // Runs after download returns and reports the task's final error code, as a
                // string, and its message.
                DownloadUtils.monitorFail("url", info.item.url, String.valueOf(info.errorCode), info.errorMsg);
            }
        }, false);

    }

    private void stopDownload(TaskHolder.DefaultTaskHolder taskHolder) {
        DownloadLog.debug("DownloadManager", "stop downloading " + taskHolder.task.item.url);

        DownloadTask fileDownloader = downloaders.get(taskHolder);

        if (fileDownloader != null) {
            fileDownloader.pause();

            downloaders.remove(taskHolder);
        }
    }

    private void cancelDownload(TaskHolder.PlainTaskHolder taskHolder) {
        DownloadLog.debug("DownloadManager", "cancel downloading " + taskHolder.task.item.url);

        DownloadTask fileDownloader = downloaders.get(taskHolder);

        if (fileDownloader != null) {
            fileDownloader.cancel();

            downloaders.remove(taskHolder);
        }
    }

    /**
     * @see DownloadListener
     * 下载过程监听
     */
    private static class TaskDownloadListener implements DownloadListener {

        private TaskHolder.TaskCallback taskCallback;

        private Map<TaskHolder, DownloadTask> downloaders;

        public TaskDownloadListener(TaskHolder.TaskCallback taskCallback,
                                    Map<TaskHolder, DownloadTask> downloaders) {
            this.taskCallback = taskCallback;
            this.downloaders = downloaders;
        }

        @Override
        public void onProgress(long downloadSize) {
            taskCallback.onProgress(downloadSize);
        }

        @Override
        public void onResult(DownloadInfo result) {
            DownloadLog.debug("DownloadManager", "on result " + result);

            taskCallback.onResult(result);

            // Drops the finished job after the callback has run, so a later stop or cancel for
            // this holder finds nothing and does nothing.
            downloaders.remove(taskCallback);
        }


    }

}
