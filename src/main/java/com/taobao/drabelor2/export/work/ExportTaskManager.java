/*
 * Queues image and video export jobs and lets at most maxActingCount of the ones needing
 * compression run at a time, all driven from one HandlerThread. The add methods post work to
 * handler. The posted code builds a task and exports it at once when it needs no compression.
 * Otherwise it sets this manager as the task's callback, appends it to waitingTasks and calls
 * scheduleNext. scheduleNext moves one task from waitingTasks into actingTasks, keyed by its path,
 * and starts it. A task's onExportDone posts its removal and the next scheduleNext back to the
 * same thread, so the queue changes made through these entry points run one at a time.
 */
package com.taobao.drabelor2.export.work;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.taobao.tao.log.TLog;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config3.DrabelorConfig;
import app.export.ExportListener;
import app.log.Logger;

/**
 * 多任务管理类
 *
 */
public class ExportTaskManager implements ExportTaskObserver {
    /**
     * FIFO of tasks that need compression and are not yet started. LinkedList is not thread-safe,
     * and the entry points here touch it only from runnables posted to handler.
     */
    public LinkedList<ExportTask> waitingTasks = new LinkedList<>();
    /**
     * Running tasks keyed by getPath(). Two tasks with the same path share one entry, so the
     * second overwrites the first and the pair counts once against maxActingCount.
     */
    public Map<String, ExportTask> actingTasks = new ConcurrentHashMap<>();
    public HandlerThread workerThread;
    public Handler handler;
    // 最大并发任务数
    public int maxActingCount;
    // 最大的视频导出分辨率
    public int maxExportResolution = 0;
    /**
     * Copied into each task as bizType and sceneCode when the task is dispatched, so a later
     * change affects only tasks dispatched after it.
     */
    public String bizLine;
    public String bizScene;

    public ExportTaskManager() {
        // Started before getLooper(), which needs a running thread; every runnable this manager
        // posts runs on this single thread.
        workerThread = new HandlerThread("drabelor_media_export");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
        // Concurrency limit read from DrabelorConfig, which is given 5 as its argument.
        maxActingCount = DrabelorConfig.getExportMaxActingCount(5);
    }

    /**
     * 添加视频导出task
     */
    public void addVideoTask(Context context, boolean isOrigin, String videoDataPath, String coverPath, String exportPath,
                             int progress, String bizCode, String bizCode2, String imageQuality, Map<String, Object> params,
                             ExportListener failListener) {
        TLog.loge("TpMediaExportTaskManager", "add video upload task, " +
                "coverPath = " + coverPath + ", videoPath = " + exportPath + ", bizCode = " + bizCode2 + "|" + bizCode + ", isOrigin = " + isOrigin);
        // Posting instead of dispatching inline moves task creation and the queue change onto the
        // worker thread; VideoTaskRunnable only carries the arguments there.
        handler.post(new VideoTaskRunnable(this, context, isOrigin, videoDataPath, coverPath, exportPath, progress, bizCode, bizCode2, imageQuality, params, failListener));
    }

    /**
     * 添加图片上传
     */
    public void addImageTask(Context context, boolean isOrigin, String path, String bizCode, int progress, ExportListener listener) {
        TLog.loge("TpMediaExportTaskManager", "add image upload task, " +
                "path = " + path + ", bizCode = " + bizCode + ", size = " + progress + ", isOrigin = " + isOrigin);
        handler.post(() -> startImageTask(context, isOrigin, path, progress, bizCode, listener));
    }

    // 由 VideoTaskRunnable 在工作线程调用
    public static void runVideoTask(ExportTaskManager manager, Context context, boolean isOrigin, String videoDataPath,
                                    String coverPath, String exportPath, int progress, String bizCode, String bizCode2,
                                    String imageQuality, Map params, ExportListener failListener) {
        manager.dispatchVideoTask(context, isOrigin, videoDataPath, coverPath, exportPath, progress, bizCode, bizCode2,
                imageQuality, params, failListener);
    }

    // 分发视频任务
    public final void dispatchVideoTask(Context context, boolean isOrigin, String videoDataPath, String coverPath, String exportPath,
                                   int progress, String bizType, String bizCode2, String imageQuality, Map<String, Object> params, ExportListener failListener) {
        TpMediaExport mediaExport = new TpMediaExport();
        // Zero, the initial value, means setMaxResolution is never called on the exporter.
        if (maxExportResolution > 0) {
            // 设置最大视频导出分辨率
            mediaExport.setMaxResolution(maxExportResolution);
        }
        mediaExport.bizType = bizLine;
        mediaExport.sceneCode = bizScene;
        mediaExport.setExportParams(context, videoDataPath, coverPath, exportPath, progress, bizType, bizCode2,
                imageQuality, params, failListener);
        // Exports that need no compression bypass the queue and the concurrency limit, and get no
        // callback to this manager.
        if (mediaExport.needCompress()) {
            mediaExport.setCallback(this);
            waitingTasks.add(mediaExport);
            scheduleNext();
        } else {
            mediaExport.export();
        }
    }

    private void startImageTask(Context context, boolean isOrigin, String path, int progress, String bizCode, ExportListener listener) {
        // dispatchImageTask may already have called scheduleNext. Each call starts at most one
        // waiting task, so this second call can start one more if a slot is still free.
        dispatchImageTask(context, isOrigin, path, progress, bizCode, listener);
        scheduleNext();
    }

    /**
     * Same flow as dispatchVideoTask, applied to an ImageExportTask: biz fields are copied, then
     * the task is either queued with this manager as callback or exported at once.
     */
    public final void dispatchImageTask(Context context, boolean isOrigin, String path, int progress, String bizCode, ExportListener listener) {
        ImageExportTask task = new ImageExportTask();
        task.bizType = bizLine;
        task.sceneCode = bizScene;
        task.init(context, isOrigin, path, progress, bizCode, listener);
        if (task.needCompress()) {
            task.setCallback(this);
            waitingTasks.add(task);
            scheduleNext();
        } else {
            task.export();
        }
    }

    public final void scheduleNext() {
        // Starts at most one task per call. For example, with maxActingCount 5 and 5 acting tasks,
        // it does nothing until an onExportDone frees a slot.
        if (actingTasks.size() < maxActingCount && waitingTasks.size() > 0) {
            ExportTask tmpTask = waitingTasks.pop();
            // Registered before export() so the slot is taken even if the task reports done at
            // once; that report's removal is posted and runs after this call returns.
            actingTasks.put(tmpTask.getPath(), tmpTask);
            Logger.i("TpMediaExportTaskManager", "current acting task = " + tmpTask.getPath());
            try {
                tmpTask.export();
            } catch (Throwable throwable) {
                Logger.e("TpMediaExportTaskManager", "task do error = " + throwable.getMessage());
                throwable.printStackTrace();
                // A throwing export is cancelled. For ImageExportTask, cancel() reports
                // onExportDone, which frees the slot and schedules the next task.
                tmpTask.cancel();
            }
        }
    }

    public void setBizLine(String bizLine) {
        this.bizLine = bizLine;
    }

    public void setBizScene(String bizScene) {
        this.bizScene = bizScene;
    }

    /**
     * 根据path 取消任务
     */
    public void cancel(String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (actingTasks.containsKey(path)) {
                    actingTasks.get(path).cancel();
                    actingTasks.remove(actingTasks.get(path));
                }
                // Drops only the first waiting task with a matching path; breaking right after
                // remove stops the for-each before it continues over the modified list.
                for (ExportTask task : waitingTasks) {
                    if (TextUtils.equals(task.getPath(), path)) {
                        waitingTasks.remove(task);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 销毁所有任务
     */
    public void destroy() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only forgets tasks. Acting tasks are not cancelled and may still call
                // onExportDone, whose removal then finds nothing.
                actingTasks.clear();
                waitingTasks.clear();
            }
        });
    }

    /**
     * 每个任务的回调
     */
    @Override
    public void onExportDone(BaseExportTask task) {
        // Posted so that the removal and the scheduling run on the worker thread, whatever thread
        // the task reports from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removing by path tolerates repeated reports for one task, since removing an
                // absent key changes nothing.
                actingTasks.remove(task.getPath());
                if (waitingTasks.size() > 0) {
                    Logger.i("TpMediaExportTaskManager", "current waiting task = " + waitingTasks.size());
                    scheduleNext();
                } else {
                    Logger.i("TpMediaExportTaskManager", "no waiting task");
                }
            }
        });
    }

    /**
     * Applies only to video tasks dispatched after the call; values of zero or below mean no cap
     * is set.
     */
    public void setMaxExportResolution(int maxExportResolution) {
        this.maxExportResolution = maxExportResolution;
    }
}
