// Stand-in for the FCanvas 2D canvas engine's instance (com.taobao.android.fcanvas.integration.FCanvasInstance):
// plain, the engine is not rebuilt: its view is an empty View of the size asked; pause/resume/destroy are kept as state.
package com.taobao.android.fcanvas.integration;

import android.content.Context;
import android.view.View;

import com.taobao.android.fcanvas.integration.adapter.OnCanvasErrorListener;

import app.callbacks.CanvasFrameListener;

/**
 * Engine-less: getCanvasView returns a plain View that draws no canvas content, where the FCanvas
 * engine would render into its view; resizeCanvas only sets the View's minimum size and ignores
 * the old size, pause, resume and destroy only set flags, and the c_2 settings are stored but
 * never read, so neither listener is ever called.
 */
public class FCanvasInstance {

    public enum ContainerType { Widget_2_0_Legacy }

    public enum RenderMode { surface, texture }

    private final String canvasId;
    private final c_2 config;
    private final View canvasView;
    private boolean paused;
    private boolean destroyed;

    FCanvasInstance(Context context, String canvasId, c_2 config) {
        this.canvasId = canvasId;
        this.config = config;
        this.canvasView = new View(context);
    }

    public String getCanvasId() {
        return canvasId;
    }

    public View getCanvasView() {
        return canvasView;
    }

    public void resizeCanvas(int width, int height, int oldWidth, int oldHeight) {
        canvasView.setMinimumWidth(width);
        canvasView.setMinimumHeight(height);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The instance's settings, made by d_2. */
    public static class c_2 {
        final int width;
        final int height;
        final float density;
        boolean jsi;
        boolean logging;
        ContainerType containerType;
        RenderMode renderMode;
        boolean opaque;
        OnCanvasErrorListener errorListener;
        CanvasFrameListener firstFrameListener;

        c_2(int width, int height, float density) {
            this.width = width;
            this.height = height;
            this.density = density;
        }
    }

    /** Builder of c_2. */
    public static class d_2 {
        private final c_2 config;

        public d_2(int width, int height, float density) {
            config = new c_2(width, height, density);
        }

        public d_2 enableJSI(boolean enable) {
            config.jsi = enable;
            return this;
        }

        public d_2 enableLogging(boolean enable) {
            config.logging = enable;
            return this;
        }

        public d_2 containerType(ContainerType type) {
            config.containerType = type;
            return this;
        }

        public d_2 renderMode(RenderMode mode) {
            config.renderMode = mode;
            return this;
        }

        public d_2 setOpaqueBackground(boolean opaque) {
            config.opaque = opaque;
            return this;
        }

        public d_2 onCanvasErrorListener(OnCanvasErrorListener listener) {
            config.errorListener = listener;
            return this;
        }

        public d_2 onCanvasFirstFrameFinishListener(CanvasFrameListener listener) {
            config.firstFrameListener = listener;
            return this;
        }

        public c_2 build() {
            return config;
        }
    }

    public static FCanvasInstance create(Context context, String canvasId, c_2 config) {
        return new FCanvasInstance(context, canvasId, config);
    }
}
