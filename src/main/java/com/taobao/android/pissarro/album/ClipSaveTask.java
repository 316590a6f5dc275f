/*
 * Runs the background save of a cropped bitmap through ContextAsyncTask. On completion it
 * broadcasts the resulting path, sets RESULT_OK on the listener's ImageClipActivity and finishes
 * it.
 */
package com.taobao.android.pissarro.album;

import android.app.Activity;
import android.content.Context;

import com.taobao.android.pissarro.task.ContextAsyncTask;
import com.taobao.android.pissarro.helper.BroadcastHelper;

/**
 * 图片裁切异步任务
 */
public class ClipSaveTask extends ContextAsyncTask {
    public final ClipConfirmListener listener;

    public ClipSaveTask(ClipConfirmListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onPostExecute(String path) {
        // Base handling runs before the broadcast and before the activity is finished.
        super.onPostExecute(path);
        BroadcastHelper.sendCompleteBroadcast(listener.activity, path);
        listener.activity.setResult(Activity.RESULT_OK);
        listener.activity.finish();
    }
}
