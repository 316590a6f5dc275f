/*
 * Puts a TextureView into the given parent and hands its surface lifecycle to a GLRenderer, so
 * this preview reports the renderer's texture id, EGL context and SurfaceTexture rather than the
 * view's own. When the view's surface appears or resizes, the renderer is set up or resized first.
 * The size update and surface-changed dispatch are then given to renderer.post instead of running
 * inline. Destruction makes the renderer exit and zeroes the size, and each displayed frame tells
 * the renderer through notifyConsume.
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

import javax.microedition.khronos.egl.EGLContext;

import camerabase.PreviewImpl;

/**
 * Uses a TextureView whose frames are drawn by a GL renderer.
 */
public class GLSurfaceTextureRender extends PreviewImpl {

    public TextureView textureView;
    public GLRenderer renderer;

    public GLSurfaceTextureRender(Context context, ViewGroup res) {
        // With a non-null parent, View.inflate attaches the layout and returns the parent itself,
        // so the lookup and the ViewGroup cast below act on res.
        final View view = View.inflate(context, CameraLayouts.garbero_gl_texture_view, res);
        textureView = (TextureView) view.findViewById(CameraIds.gl_texture_view);
        // Registered in the constructor so the renderer is set up from the view's first
        // availability callback.
        textureView.setSurfaceTextureListener(new SurfaceListener());
        renderer = new GLRenderer((ViewGroup)view, textureView);
    }

    @Override
    public void setFrameSize(int width, int height) {
        super.setFrameSize(width, height);
        // The base class and the renderer both keep the frame size, so the two stay in step.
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

    @Override
    public boolean isReady() {
        // Readiness follows the renderer's SurfaceTexture, not the view's, so this stays false
        // until initEgl has produced one.
        return renderer.getSurfaceTexture() != null;
    }

    public class SurfaceListener implements TextureView.SurfaceTextureListener {
         @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, final int height) {
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceTextureAvailable " + width + " " + height);
            // EGL setup is called before the size work is posted, so the posted dispatch follows
            // initialisation in call order.
            renderer.initEgl(surface, width, height);
            renderer.post(new Runnable() {

                @Override
                public void run() {
                    setSize(width, height);
                    dispatchSurfaceChanged();
                }
            });
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            renderer.exit();
            setSize(0, 0);
            // Returning true tells TextureView to release the SurfaceTexture itself once this
            // callback returns.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int height) {
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceChanged " + width + " " + height);
            renderer.updateSize(surface, width, height);
            renderer.post(new Runnable() {

                @Override
                public void run() {
                    setSize(width, height);
                    dispatchSurfaceChanged();
                }
            });
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceTextureUpdated");
           // Each frame shown by the view is reported to the renderer.
           renderer.notifyConsume();
        }

    }
}
