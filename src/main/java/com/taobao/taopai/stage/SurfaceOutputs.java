/*
 * Tracks up to two SurfaceHolders, slot 0 for main and slot 1 for sticker, and turns their Android
 * surface callbacks into window-surface render outputs on the host's render device. The callbacks
 * never touch GL directly: each one enqueues a task on the host's command queue. Those tasks
 * create, resize or close the RenderOutput for the matching slot and report it to the host through
 * setRenderOutput. holders records what callers registered, while outputHolders records the holder
 * a live output was actually built for, so teardown still finds the right slot after a holder is
 * replaced.
 */
package com.taobao.taopai.stage;

import android.view.SurfaceHolder;

import render.gl.RenderDevice;
import render.gl.RenderOutput;
import render.gl.RenderQueue;

import app.log.Logger;

/**
 * 负责GL环境Surface的生命周期管理
 */
public class SurfaceOutputs extends BaseStage implements SurfaceHolder.Callback {
    public static final int RENDER_OUTPUT_INDEX_MAIN = 0;
    public static final int RENDER_OUTPUT_INDEX_STICKER = 1;

    public static final int MAX_RENDER_OUTPUT_NUM = 2;

    public final RenderHost host;
    /**
     * Written by setSurfaceHolder on the caller's thread and read by attachOutput on the queue.
     */
    public SurfaceHolder[] holders = new SurfaceHolder[MAX_RENDER_OUTPUT_NUM];
    public SurfaceHolder[] outputHolders = new SurfaceHolder[MAX_RENDER_OUTPUT_NUM];
    /**
     * Parallel to outputHolders: the output in slot i belongs to outputHolders[i].
     */
    public RenderOutput[] renderOutputs = new RenderOutput[MAX_RENDER_OUTPUT_NUM];
    public final RenderQueue commandQueue;

    public final void attachOutput(SurfaceHolder holder) {
        int i;
        // Identity lookup against the registered holders; an unregistered holder leaves i at 2,
        // and nothing is created.
        for (i = 0; i < MAX_RENDER_OUTPUT_NUM; i++) {
            if (holder == holders[i]) {
                break;
            }
        }
        if (i < MAX_RENDER_OUTPUT_NUM) {
            final RenderDevice device = commandQueue.getDevice();
            try {
                renderOutputs[i] = device.createWindowSurfaceRenderOutput(holder);
                outputHolders[i] = holder;
            } catch (Exception e) {
                Logger.e("SurfaceOutput", "surface maybe invalid", e);
                return;
            }
        }
    }

    public final void detachOutput(SurfaceHolder holder) {
        // 销毁之前记录的 surfaceholder，而非 holder
        int i;
        for (i = 0; i < MAX_RENDER_OUTPUT_NUM; i++) {
            if (holder == outputHolders[i]) {
                break;
            }
        }
        if (i < MAX_RENDER_OUTPUT_NUM) {
            // The host is told to drop the output before it is closed, so it no longer holds a
            // closed one.
            host.setRenderOutput(null, i, 0, 0);
            if (renderOutputs[i] != null) {
                renderOutputs[i].close();
                renderOutputs[i] = null;
            }
            // 将记录去掉
            outputHolders[i] = null;
        }
    }

    public final void resizeOutput(SurfaceHolder holder, int width, int height) {
        int i;
        for (i = 0; i < MAX_RENDER_OUTPUT_NUM; i++) {
            if (holder == outputHolders[i]) {
                break;
            }
        }
        if (i < MAX_RENDER_OUTPUT_NUM) {
            // A resize for a slot whose output failed to attach is ignored.
            if (renderOutputs[i] == null) {
                Logger.w("SurfaceOutput", "ignoring size change, no surface");
                return;
            }
            renderOutputs[i].onSizeChanged();

            // For example, a sticker surface resized to 720×1280 yields setRenderOutput(output, 1,
            // 720, 1280).
            host.setRenderOutput(renderOutputs[i], i, width, height);
        }
    }

    public SurfaceOutputs(RenderHost host) {
        this.host = host;
        commandQueue = host.getCommandQueue();
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        SurfaceHolder prev = holders[0];
        if (null != prev) {
            prev.removeCallback(this);
            // Queued after any pending attach or resize task for the old holder; detachOutput
            // matches outputHolders, so it still finds the slot after holders[0] is overwritten
            // below.
            commandQueue.enqueue(() -> releaseMainSurface(prev));
        }
        holders[0] = holder;
        if (null != holder) {
            holder.addCallback(this);
        }
    }

    public void setSurfaceHolder(SurfaceHolder holder, int index) {
        // Indexes outside 0..1 are ignored without any message.
        if (index >= 0 && index < 2) {
            SurfaceHolder prev = holders[index];
            if (null != prev) {
                prev.removeCallback(this);
                commandQueue.enqueue(() -> releaseIndexedSurface(prev));
            }
            holders[index] = holder;
            if (null != holder) {
                holder.addCallback(this);
            }
        }
    }

    private void releaseIndexedSurface(SurfaceHolder prev) {
        detachOutput(prev);
    }

    private void releaseMainSurface(SurfaceHolder prev) {
        detachOutput(prev);
    }

    private void resizeOutputTask(SurfaceHolder holder, int width, int height) {
        resizeOutput(holder, width, height);
    }

    private void attachOutputTask(SurfaceHolder holder) {
        attachOutput(holder);
    }

    private void detachOutputTask(SurfaceHolder holder) {
        detachOutput(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Width and height are captured into the task, and the callback returns at once.
        commandQueue.enqueue(() -> resizeOutputTask(holder, width, height));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        commandQueue.enqueue(() -> attachOutputTask(holder));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        commandQueue.enqueue(() -> detachOutputTask(holder));
    }
}
