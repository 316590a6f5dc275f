/*
 * Holds the inputs shared by export tasks and checks them before work begins. validateParams must
 * run first: on bad input it logs, reports to failListener and signals callback so the task counts
 * as done. On good input it swaps an Activity for its application context.
 */
package com.taobao.drabelor2.export.work;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taobao.tao.log.TLog;

import app.export.ExportListener;
import app.util.android.FileUtils2;

public abstract class BaseExportTask implements ExportTask {
    protected static final String ERROR_MSG_NET = "net error";
    protected static final String ERROR_MSG_VIDEO_COMPRESS_FAIL = "video compress fail";
    public Context context;

    public String filePath;
    /**
     * Both ids default to tp_default until a caller overrides them.
     */
    public String bizType = "tp_default";
    public String sceneCode = "tp_default";
    public String bizCode;
    public int maxResolution = 720;
    public boolean compressEnabled = false;
    public boolean exportStarted = false;
    public int progress = 0;

    public ExportTaskObserver callback;
    public ExportListener failListener;
    public reactive.BitmapFuture.Subscription disposable;

    // returns true when the input is invalid and the failure has already been reported
    public boolean validateParams() {
        if (context == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(bizCode) || failListener == null || !FileUtils2.isExist(filePath)) {
            // The first failing check in this order decides the message, e.g. an empty bizCode
            // with a valid context and path reports "biz_code is empty".
            String error = context == null ? "context is null" :
                    TextUtils.isEmpty(filePath) ? "file path is empty" :
                    TextUtils.isEmpty(bizCode) ? "biz_code is empty" :
                    failListener == null ? "fail listener is null" : "file does not exist";
            TLog.loge("TpMediaExport", "export fail, input params is invalid, error = " + error);
            // Only the file-existence check picks the code: a missing file gives 9992 even when
            // another field is also bad, and every other failure gives -10000.
            int errorCode = !FileUtils2.isExist(filePath) ? 9992 : -10000;
            if (failListener != null) {
                failListener.onExportFail(filePath, errorCode, "", error);
            }
            // Done is signalled even on failure, so an observer waiting on this task is not left
            // pending.
            if (callback != null) {
                callback.onExportDone(this);
            }
            return true;
        }
        // Keeps the application context so a long export does not hold on to the Activity.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        return false;
    }

    public void setMaxResolution(int maxResolution) {
        this.maxResolution = maxResolution;
    }

    public void setCallback(ExportTaskObserver callback) {
        this.callback = callback;
    }


    @Override
    public String getPath() {
        return filePath;
    }
}
