package com.taobao.taopai.business.image.album.adapter;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Main-thread half of DiffRunnable: the adapter takes the new list and gets the computed changes.
 */
public class DiffResultRunnable implements Runnable {

    public final DiffRunnable diff;
    public final DiffUtil.DiffResult result;

    public DiffResultRunnable(DiffRunnable diff, DiffUtil.DiffResult result) {
        this.diff = diff;
        this.result = result;
    }

    @Override
    public void run() {
        diff.adapter.mItems = diff.list;
        result.dispatchUpdatesTo(diff.adapter);
    }
}
