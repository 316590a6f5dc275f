/*
 * Handles the crop confirm button of ImageClipActivity. When the crop view yields a bitmap, it
 * takes one of two paths. With the unity effect, the bitmap goes into BitmapCache and the
 * multi-edit screen opens with request 135, which ImageClipActivity.onActivityResult turns into
 * RESULT_OK and finish. Otherwise ClipSaveTask saves the bitmap in the background and closes the
 * activity.
 */
package com.taobao.android.pissarro.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.taobao.android.pissarro.cache.BitmapCache;
import com.taobao.android.pissarro.util.EditFeatures;
import com.taobao.android.pissarro.util.UsageTracker;

/**
 * 裁切完成监听器
 */
public class ClipConfirmListener implements View.OnClickListener {
    public final ImageClipActivity activity;

    public ClipConfirmListener(ImageClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UsageTracker.setIsUsageCut(true);
        Bitmap croppedBitmap = activity.mCropView.getCroppedBitmap();
        // With no cropped bitmap the click does nothing, and the crop screen stays open.
        if (croppedBitmap == null) {
            return;
        }

        if (EditFeatures.hasUnityEffect()) {
            //裁切完图片之后，将裁切好的图片暂存
            BitmapCache.setClipBitmap(croppedBitmap);
            Intent intent = new Intent(activity, ImageMultipleEditActivity.class);
            intent.putExtra("RUNTIME_BITMAP", true);
            // Request code 135 is the code ImageClipActivity.onActivityResult checks before it
            // finishes with RESULT_OK.
            activity.startActivityForResult(intent, 135);
        } else {
            //异步保存图片
            ClipSaveTask clipSaveTask = new ClipSaveTask(ClipConfirmListener.this, activity);
            clipSaveTask.execute(croppedBitmap);
        }
    }
}
