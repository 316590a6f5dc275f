/*
 * Wraps an external OES texture in a SurfaceTexture and latches producer frames into it on the
 * command queue's thread. A three-state latch using the inherited state field controls this.
 * doFrameAvailable latches a frame and notifies the PreviewStage, while later arrivals only mark a
 * frame pending. doClear, which the stage calls after consuming, latches the pending frame or
 * returns to waiting. Consumers take counted references to the texture through acquireImage.
 */
package com.taobao.taopai.stage;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

import app.log.Logger;
import app.util.android.ThreadUtils;
import com.taobao.taopai.ref.PassRef;
import render.gl.GlUtils;
import render.gl.MatrixUtils;
import render.gl.RenderQueue;
import render.gl.Texture;
import pool.PoolFrame;

public
class SurfaceTextureImage extends ImageHost implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * A pooled handle to the texture, released and nulled by release.
     */
    public PoolFrame<Texture> textureRef;

    public final RenderQueue commandQueue;

    public final PreviewStage listener;

    public SurfaceTexture surfaceTexture;

    public String name = "";

    public long timestamp;

    public int displayRotation;

    public SurfaceTextureImage(String name, RenderQueue commandQueue, PreviewStage listener) {
        this.name = name;
        this.commandQueue = commandQueue;

        this.listener = listener;

        Texture texture = GlUtils.createTextureObject(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        this.textureRef = new PoolFrame<>(texture, Texture.RECYCLER);

        surfaceTexture = new SurfaceTexture(textureRef.get().id);
        // Frame callbacks are delivered on the command queue's handler.
        surfaceTexture.setOnFrameAvailableListener(this, commandQueue.getHandler());
    }

    public final void doFrameAvailable() {
        if (null == surfaceTexture) {
            Logger.i("SurfaceTextureImageHost", "doFrameAvailable error return");
            return;
        }

        // state: 0 = waiting for a frame, 1 = frame latched, 2 = newer frame pending
        switch (state) {
            case 0:
                updateTexture();
                state = 1;
                listener.onReadyStateChanged(this);
                break;
            case 1:
                state = 2;
                break;
            case 2:
                Logger.w("SurfaceTextureImageHost", "unexpected frame available event");
                break;
        }
    }

    /**
     * Latches the newest image, then rotates the transform by displayRotation about the texture
     * centre (0.5, 0.5). A failure in updateTexImage is only logged, leaving matrix and timestamp
     * unchanged.
     */
    public final void updateTexture() {
        final SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture == null) {
            return;
        }
        try {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(matrix);
            final int transform = displayRotation;
            if (0 != transform) {
                MatrixUtils.preRotateZFast(matrix, 0, 0.5f, 0.5f, transform);
            }
            timestamp = surfaceTexture.getTimestamp();
        } catch (Throwable e) {
            Logger.e("SurfaceTextureImageHost", "", e);
        }
    }

    /**
     * Called after a frame is consumed; with no frame latched it does nothing.
     */
    public void doClear() {
        switch (state) {
            case 2:
                updateTexture();
                state = 1;
                break;
            case 1:
                state = 0;
                break;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // A callback that arrives off the command queue's thread is re-posted there, so the state
        // is only touched on that thread.
        if (!ThreadUtils.isCurrentThread(commandQueue.getHandler())) {
            commandQueue.enqueue(this::doFrameAvailable);
        } else {
            doFrameAvailable();
        }
    }

    public void release() {
        if (textureRef != null) {
            textureRef.release();
            textureRef = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Each call adds a reference that the caller must release, as captureWriter does after
     * drawing.
     */
    @Override
    @PassRef
    public PoolFrame<Texture> acquireImage() {
        return this.textureRef.addRef();
    }

    @Override
    public void setImageSize(int width, int height) {

    }

    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setDisplayRotation(int rotation) {
        this.displayRotation = rotation;
    }
}
