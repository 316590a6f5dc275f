/*
 * Computes, off the main thread, the difference between a new media list and the adapter's current
 * `mItems`, then posts the result back through `MainThread` for it to be applied. The adapter's
 * `replaceWithDiff` creates one of these and runs it on a thread pool.
 */
package com.taobao.taopai.business.image.album.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import threads.MainThread;

public class DiffRunnable implements Runnable{

    public final MediaImageAdapter adapter;
    public final List list;
    public final boolean unused;

    public DiffRunnable(MediaImageAdapter adapter, List list, boolean refreshLocal) {
        this.adapter = adapter;
        this.list = list;
        this.unused = refreshLocal;
    }

    @Override
    public void run() {
        // The callback takes the new list first and the old list second; here the old list is
        // whatever the adapter holds at the moment the diff runs.
        DiffUtil.Callback diffCallback = new MediaImageDiffCallback(list, adapter.mItems);
        DiffUtil.DiffResult result =
            DiffUtil.calculateDiff(diffCallback, false);
        MainThread.post(new DiffResultRunnable(this,result));
    }
}
