/*
 * Copies one image item's media on a background pool thread, then hands the image load back to the
 * adapter. MultipleEditAdapter creates this task on newer Android versions when a config flag is
 * on. run copies first and reads the path afterwards, so the load uses the copied location. It
 * then posts loadBitmap through MainThread.post, using the adapter, position, views and options
 * captured at construction.
 */
package com.taobao.drabelor.business.image.edit.adapter;

import android.widget.RelativeLayout;

import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.taopai2.album.MediaCopyHelper;

import image.DisplayOptions;

import threads.MainThread;

public class CopyMediaTask implements Runnable {
    private final MultipleEditAdapter adapter;
    private final ImageMultipleEditFragment.ImageItem item;
    private final int index;
    private final FeatureGPUImageView gpuImageView;
    private final RelativeLayout layout;
    private final DisplayOptions options;

    public CopyMediaTask(MultipleEditAdapter adapter, ImageMultipleEditFragment.ImageItem item, int position, FeatureGPUImageView imageView, RelativeLayout rlInfoContainer, DisplayOptions bitmapLoadOptions) {
        this.adapter = adapter;
        this.item = item;
        this.index = position;
        this.gpuImageView = imageView;
        this.layout = rlInfoContainer;
        this.options = bitmapLoadOptions;
    }

    @Override
    public void run() {
        MediaCopyHelper.copyMedia(adapter.context, item.data);

        // Read after the copy, and through getPath rather than the regular path the adapter uses
        // when it loads directly.
        final String path = item.data.getPath();

        TLog.loge("Drabelor", "TpLog", "edit getImageBitmap,  copied path = " + path);
        MainThread.post(() -> {
            adapter.loadBitmap(index, item, gpuImageView, layout, path, options);
        });
    }
}
