package com.taobao.android.pissarro.camera;

import android.content.Context;

import com.taobao.android.pissarro.task.ContextAsyncTask;

/** Completes the preview screen with the path of the saved capture. */
public class SaveCaptureTask extends ContextAsyncTask {
    public final CameraPreviewActivity activity;

    public SaveCaptureTask(CameraPreviewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * The saved capture's path goes straight to complete(), which broadcasts it and closes the
     * preview.
     */
    @Override public void onPostExecute(String path) {
        super.onPostExecute(path);
        activity.complete(path);
    }
}
