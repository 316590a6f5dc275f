/*
 * Routes observed download events to downloaders kept in one synchronized map shared with every
 * callback. A start event picks a downloader by the task's strategy and registers it under the
 * start event. It then hands a Runnable to DownloadUtils.execute that prepares the task and starts
 * the download. Stop and cancel events look up a downloader in that map, pause or cancel it, and
 * remove the entry. Each callback relays progress and the final result to its start event, then
 * drops that entry.
 */
package com.taobao.downloader.manager;

import download2.Downloader;
import download.TaskListener;
import com.taobao.downloader.download.impl.AlternativeDownloader;
import com.taobao.downloader.download.http.HttpDownloader;
import com.taobao.downloader.manager.task.DownloadEvent;
import com.taobao.downloader.manager.task.DownloadTask;
import com.taobao.downloader.util.DownloadUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 下载转发器，起到连接性作用
 */
public class DownloadDispatcher implements Observer {
    /**
     * Keyed by event object. Stop and cancel lookups use other objects (StopEvent, CancelEvent),
     * so they reach the StartEvent's downloader only if DownloadEvent equality matches them.
     */
    private Map<DownloadEvent, Downloader> taskDownloaders
            = Collections.synchronizedMap(new HashMap<DownloadEvent, Downloader>());

    /**
     * 转发处理
     */
    @Override
    public void update(Observable o, Object arg) {
        String msg = "on update " + arg;
        // Any argument that is not one of these three event types is ignored.
        if (arg instanceof DownloadEvent.StartEvent) {
            startTask((DownloadEvent.StartEvent) arg);
        } else if (arg instanceof DownloadEvent.StopEvent) {
            pauseTask((DownloadEvent.StopEvent) arg);
        } else if (arg instanceof DownloadEvent.CancelEvent) {
            cancelTask((DownloadEvent.CancelEvent) arg);
        }
    }

    /**
     * 触发一个下载启动
     */
    private void startTask(final DownloadEvent.StartEvent startEvent) {
        String msg = "start downloading " + startEvent.task.item.url;
        final Downloader downloader;
        // A strategy of 1 selects AlternativeDownloader; any other value, such as 0 or 2, falls
        // back to HttpDownloader.
        if (1 == startEvent.task.param.downloadStrategy) {
            downloader = new AlternativeDownloader();
        } else {
            downloader = new HttpDownloader();
        }
        // The entry is put in before the Runnable is handed over, so a stop or cancel that arrives
        // before the download starts can still find this downloader.
        taskDownloaders.put(startEvent, downloader);
        DownloadUtils.execute(new Runnable() {
            @Override
            public void run() {
                DownloadTask _task = startEvent.task;
                // A task not yet marked successful has its earlier error code and message cleared,
                // so a retried run does not report a stale failure.
                if (!_task.success) {
                    _task.errorCode = 0;
                    _task.errorMsg = null;
                }
                File dirFile = new File(_task.storeDir);
                // The storage directory is created before downloading; the result of mkdirs is not
                // checked.
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                downloader.download(_task, new DownloadCallback(startEvent, taskDownloaders));
            }
        }, false);
    }

    /**
     * 停止下载
     */
    private void pauseTask(DownloadEvent.StopEvent pauseEvent) {
        String msg = "stop downloading " + pauseEvent.task.item.url;
        Downloader downloader = taskDownloaders.get(pauseEvent);
        // The lookup returns null if no start was recorded under an equal key or the entry is
        // already gone, and then nothing happens.
        if (downloader != null) {
            downloader.pause();
            taskDownloaders.remove(pauseEvent);
        }
    }

    /**
     * 取消下载
     */
    private void cancelTask(DownloadEvent.CancelEvent cancelEvent) {
        String msg = "stop downloading " + cancelEvent.task.item.url;
        Downloader downloader = taskDownloaders.get(cancelEvent);
        if (downloader != null) {
            downloader.cancel();
            taskDownloaders.remove(cancelEvent);
        }
    }

    /**
     * 下载结果回调
     */
    private static class DownloadCallback implements TaskListener {
        private DownloadEvent.StartEvent listener;
        private Map<DownloadEvent, Downloader> taskDownloaders;

        public DownloadCallback(DownloadEvent.StartEvent listener,
                                Map<DownloadEvent, Downloader> taskDownloaders) {
            this.listener = listener;
            this.taskDownloaders = taskDownloaders;
        }

        @Override
        public void onProgress(long current) {
            listener.onProgress(current);
        }

        @Override
        public void onResult(DownloadTask result) {
            String msg = "on result " + result;
            listener.onResult(result);
            // The entry is removed only after the result reaches the start event, and the removal
            // uses the same key that startTask stored.
            taskDownloaders.remove(listener);
        }
    }
}
