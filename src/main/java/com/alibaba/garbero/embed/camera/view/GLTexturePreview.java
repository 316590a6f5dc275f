/*
 * Shows the camera preview in a TextureView inflated into the given container and hands all
 * drawing to a GLRenderer. The TextureView's surface callbacks drive the renderer: initialising
 * when the surface appears, resizing on size changes, shutting down when the surface is destroyed,
 * and counting a frame as consumed on each update. Size updates and change notifications are
 * posted to the render thread, after the GL work queued just before them.
 */
package com.alibaba.garbero.embed.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.garbero.embed.camera.CameraIds;
import com.alibaba.garbero.embed.camera.CameraLayouts;

import camerabase.PreviewImpl;

import javax.microedition.khronos.egl.EGLContext;

/**
 * OpenGL AVCapture Render; 基于TextureView的实现
 */
public class GLTexturePreview extends PreviewImpl {

    public TextureView textureView;

    public GLRenderer renderer;

    public GLTexturePreview(Context context, ViewGroup container) {
        View view = View.inflate(context, CameraLayouts.garbero_gl_texture_view, container);

        textureView = (TextureView)view.findViewById(CameraIds.gl_texture_view);
        textureView.setSurfaceTextureListener(new GLSurfaceListener());

        // With a non-null root, View.inflate attaches the layout and returns the root, so the
        // renderer receives the container itself.
        renderer = new GLRenderer((ViewGroup)view, textureView);
    }

    @Override
    public void setFrameSize(int width, int height) {
        super.setFrameSize(width, height);
        renderer.setFrameSize(width, height);
    }

    @Override
    public int getExternalTexture() {
        return renderer.getTextureId();
    }

    @Override
    public EGLContext getSharedContext() {
        return renderer.getEglContext();
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return renderer.getSurfaceTexture();
    }

    @Override
    public View getView() {
        return textureView;
    }

    public class GLSurfaceListener implements TextureView.SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceTextureAvailable " + width + " " + height);

            // Surface初始化好了之后
            renderer.initEgl(surface, width, height);

            // Posted to the same looper after the init message, so setSize and the change notice
            // run only after the GL setup has been processed.
            renderer.post(new Runnable() {
                @Override
                public void run() {
                    GLTexturePreview.this.setSize(width, height);
                    dispatchSurfaceChanged();
                }
            });
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true tells TextureView to release the surface itself; the renderer quits
            // its thread and a later available callback restarts it.
            renderer.exit();

            setSize(0, 0);

            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int height) {
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceChanged " + width + " " + height);

            renderer.updateSize(surface, width, height);

            renderer.post(new Runnable() {
                @Override
                public void run() {
                    GLTexturePreview.this.setSize(width, height);
                    dispatchSurfaceChanged();
                }
            });
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceTextureUpdated");

            // Each update means the view has shown a frame, which lowers the renderer's backlog.
            renderer.notifyConsume();
        }
    }

    /**
     * Ready once the render thread has created the renderer's SurfaceTexture in initGl.
     */
    @Override
    public boolean isReady() {
        return renderer.getSurfaceTexture() != null;
    }
}
