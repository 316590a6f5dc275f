/*
 * Lets a main-thread SurfaceHolder feed a SurfaceTextureImage that the host uses as its second
 * source image. start creates the texture on the host command queue, registers it with the host
 * along with a Surface, and gives its SurfaceTexture to the holder; stop undoes these steps in
 * reverse. Image descriptors from the holder are forwarded to the command queue, where the preview
 * rotation is applied. displayRotation is kept in a field so a texture created by a later start
 * gets the latest value.
 */
package com.taobao.taopai.stage;

import android.view.Surface;
import android.view.SurfaceHolder;

import app.media.OrientedSize;
import render.surface.MainThreadSurfaceHolder;

public class PreviewSurfaceStage
    extends BaseStage
    implements
        PreviewStage
{

    public final RenderHost host;

    public final MainThreadSurfaceHolder surfaceHolder;

    public SurfaceTextureImage previewTexture;

    public int displayRotation;

    public PreviewSurfaceStage(RenderHost host) {
        this.host = host;
        this.surfaceHolder = new MainThreadSurfaceHolder();
        surfaceHolder.setImageDescriptorConsumer(this::onImageDescriptor);
    }

    @Override
    public void start() {
        previewTexture = new SurfaceTextureImage(getClass().getSimpleName(), host.getCommandQueue(), this);
        previewTexture.setDisplayRotation(displayRotation);
        host.setSecondSourceImage(previewTexture, new Surface(previewTexture.getSurfaceTexture()));
        surfaceHolder.setSurfaceTexture(previewTexture.getSurfaceTexture());
    }

    @Override
    public void stop() {
        // The holder is detached and the host cleared before the texture is released.
        surfaceHolder.setSurfaceTexture(null);

        host.setSecondSourceImage(null, null);

        if (null != previewTexture) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    public final void setDisplayRotation2(int rotation) {
        // The field is stored even with no texture, so start applies the value later.
        this.displayRotation = rotation;
        if (null != previewTexture) {
            previewTexture.setDisplayRotation(rotation);
        }
    }

    private void applyPreviewRotation(OrientedSize size) {
        setDisplayRotation2(size.previewSurfaceRotation);
    }

    @Override
    public void clear() {
        previewTexture.doClear();
    }

    @Override
    public void onReadyStateChanged(Object state) {
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public final void onImageDescriptor(OrientedSize size) {
        // The rotation change is enqueued, so it is applied on the command queue in order with
        // rendering.
        host.getCommandQueue().enqueue(() -> {
            applyPreviewRotation(size);
        });
    }

    public void setOutputRect(int x, int y, int w, int h) {
        this.host.setOutputRect(x, y, w, h);
    }

    public void setScreenViewPort(int x, int y, int w, int h) {
        this.host.setScreenViewPort(x, y, w, h);
    }
}
