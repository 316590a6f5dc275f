/*
 * Turns Android Canvas drawing into an external OES texture. A SurfaceTexture bound to a generated
 * GL texture name receives canvas posts through a Surface, and each frame-available callback
 * latches the image and passes it to the TextureElement base with its transform matrix. Redrawing
 * is driven by onAlphaChanged, which lazily creates the Surface at the layer size and, only while
 * frameAvailable is set, lets subclasses draw through onDrawCanvas. The frameAvailable flag is
 * shared by the frame listener, requestRedraw, size changes and surface release. onPrepared must
 * run before any drawing, and onReset frees the Surface, SurfaceTexture and texture name.
 */
package com.taobao.taopai.stage;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES10;
import android.opengl.GLES11Ext;
import android.os.Handler;
import android.view.Surface;

import compat.ListenerCompat;
import app.log.Logger;

public class CanvasElement
        extends TextureElement
        implements SurfaceTexture.OnFrameAvailableListener
{

    public final Handler handler;

    public final float[] transformMatrix = new float[16];

    public Surface surface;

    public SurfaceTexture surfaceTexture;

    public int textureId;

    public boolean frameAvailable;

    public int layerWidth;

    public int layerHeight;

    public CanvasElement(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onPrepared() {
        super.onPrepared();

        final int[] names = new int[1];
        GLES10.glGenTextures(1, names, 0);
        textureId = names[0];

        surfaceTexture = new SurfaceTexture(textureId, true);
        // 720x1280 is only an initial buffer size; ensureSurface replaces it with the layer size
        // before the Surface is built.
        surfaceTexture.setDefaultBufferSize(720, 1280);
        // Frame-available callbacks are delivered on the handler given to the constructor.
        ListenerCompat.setOnFrameAvailableListener(surfaceTexture, this, handler);

        // Releasing here also sets frameAvailable, so the first alpha change after a layer size is
        // known draws the canvas.
        releaseSurface();
    }

    @Override
    public void onReset() {
        releaseSurface();

        // The Surface built on this SurfaceTexture has already been released by releaseSurface
        // above.
        surfaceTexture.release();
        surfaceTexture = null;
        GLES10.glDeleteTextures(1, new int[]{textureId}, 0);

        resetTexture();

        super.onReset();
    }

    /**
     * Runs on every alpha change, including ones where the surface is missing or no redraw is
     * pending.
     */
    public void onBeforeRender(float alpha) {
        // hook for subclasses, called before the canvas is redrawn
    }

    @Override
    public final void onAlphaChanged(float alpha) {
        onBeforeRender(alpha);

        /* make sure there is a surface */
        if (!ensureSurface()) {
            return;
        }

        /* check if we have a frame */
        if (!frameAvailable) {
            return;
        }

        // Drops the latched image before drawing. An IllegalStateException from this call is
        // swallowed and the draw still happens.
        try {
            surfaceTexture.releaseTexImage();
        } catch (IllegalStateException e) {
            /* ignored, the canvas is drawn regardless */
        }

        drawCanvas();

        // Cleared after posting; a later onFrameAvailable, requestRedraw or surface release sets
        // it again.
        frameAvailable = false;

        // The texture is detached and the element marked not ready until updateTexture latches the
        // newly posted frame.
        resetTexture();
        setReadyState(false);
    }

    public void onDrawCanvas(Canvas canvas) {
    }

    public final void drawCanvas() {
        try {
            // A null dirty rect locks the whole surface. The finally block posts the canvas even
            // if onDrawCanvas throws, and any throwable from locking, drawing or posting is only
            // logged.
            final Canvas canvas = surface.lockCanvas(null);
            try {
                onDrawCanvas(canvas);
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (Throwable t) {
            Logger.e("CanvasElement", "", t);
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable = true;
        updateTexture();
    }

    public final void updateTexture() {
        // Callbacks arriving after onReset has nulled the SurfaceTexture do nothing.
        if (null == surfaceTexture) {
            return;
        }

        // Texture unit 0 is made active before updateTexImage binds the external texture.
        GLES10.glActiveTexture(GLES10.GL_TEXTURE0);
        try {
            // If the update throws, the previous texture and ready state are left as they were.
            surfaceTexture.updateTexImage();
        } catch (Throwable ignore) {
            return;
        }

        surfaceTexture.getTransformMatrix(transformMatrix);
        setTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId, transformMatrix);
        setReadyState(true);
    }

    public final boolean ensureSurface() {
        // A Surface is made only when none exists, the SurfaceTexture is alive and both layer
        // sizes are positive. The buffer is sized to the layer first so the canvas matches it.
        // When false is returned, onAlphaChanged skips drawing.
        if ((null == surface)
         && (null != surfaceTexture) && (layerWidth > 0) && (layerHeight > 0)) {
            surfaceTexture.setDefaultBufferSize(layerWidth, layerHeight);
            surface = new Surface(surfaceTexture);

            requestRedraw();
        }

        return (null != surface);
    }

    public final void releaseSurface() {
        if (null != surface) {
            surface.release();
            surface = null;
        }

        frameAvailable = true;
    }

    public final void setLayerSize(int width, int height) {
        // An unchanged size is a no-op. A new size drops the Surface so the next ensureSurface
        // rebuilds it at that size.
        if ((width == this.layerWidth)
         && (height == this.layerHeight)) {
            return;
        }

        this.layerWidth = width;
        this.layerHeight = height;

        releaseSurface();
    }

    public long getTimestamp() {
        if(this.surfaceTexture != null) {
            return this.surfaceTexture.getTimestamp();
        }

        // Long.MIN_VALUE marks that there is no SurfaceTexture to read a timestamp from.
        return Long.MIN_VALUE;
    }

    public void requestRedraw() {
        frameAvailable = true;
    }
}
