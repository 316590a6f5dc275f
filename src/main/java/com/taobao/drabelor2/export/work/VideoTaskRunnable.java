/*
 * Carries the arguments of one video export from ExportTaskManager.addVideoTask to the manager's
 * worker thread, where run forwards them unchanged to ExportTaskManager.runVideoTask.
 */
package com.taobao.drabelor2.export.work;

import android.content.Context;

import java.util.Map;

import app.export.ExportListener;

public final class VideoTaskRunnable implements Runnable {

    /**
     * The manager whose limits, queue and biz fields the video task is dispatched with.
     */
    public final ExportTaskManager manager;

    public final Context context;

    public final boolean isOrigin;

    public final String videoDataPath;

    public final String coverPath;

    public final String exportPath;

    public final int progress;

    public final String bizCode;

    public final String bizCode2;

    public final String imageQuality;

    /**
     * Raw Map, passed to runVideoTask, which also takes a raw Map and hands it on to
     * dispatchVideoTask.
     */
    public final Map params;

    public final ExportListener listener;

    public VideoTaskRunnable(ExportTaskManager manager, Context context, boolean isOrigin, String videoDataPath, String coverPath, String exportPath, int progress, String bizCode, String bizCode2, String imageQuality, Map params, ExportListener listener) {
        this.manager = manager;
        this.context = context;
        this.isOrigin = isOrigin;
        this.videoDataPath = videoDataPath;
        this.coverPath = coverPath;
        this.exportPath = exportPath;
        this.progress = progress;
        this.bizCode = bizCode;
        this.bizCode2 = bizCode2;
        this.imageQuality = imageQuality;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Runs on whichever thread executes this runnable; addVideoTask posts it to the manager's
        // handler.
        ExportTaskManager.runVideoTask(manager, context, isOrigin, videoDataPath, coverPath, exportPath, progress, bizCode, bizCode2, imageQuality, params, listener);
    }
}
