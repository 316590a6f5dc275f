/*
 * Wraps an EGL surface from an EglBackend as a RenderOutput and caches its width and height as EGL
 * reports them. The size is read when the object is built and again on each onSizeChanged call.
 * close hands the surface back to the backend to destroy.
 */
package render.gl;

import static android.opengl.EGL14.*;

import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import app.log.Logger;

public final class EglRenderOutput extends RenderOutput {

    public final EglBackend display;
    public EGLSurface surface;
    public int width;
    public int height;

    public EglRenderOutput(EglBackend backend, EGLSurface eglSurface) {
        this.display = backend;
        this.surface = eglSurface;
        // The size is queried at construction, so getWidth and getHeight are valid as soon as the
        // constructor returns.
        this.queryDimensions();
    }

    @Override
    public void close() {
        display.destroySurface(surface);
        // Resetting to EGL_NO_SURFACE stops later calls from using a surface handle that has been
        // destroyed.
        surface = EGL_NO_SURFACE;
    }

    /**
     * Asks EGL for the surface's width and then its height. A failed query is only logged; it does
     * not throw.
     */
    public final void queryDimensions() {
        final EGLDisplay display = this.display.display;
        final int[] value = new int[1];
        if (!eglQuerySurface(display, surface, EGL_WIDTH, value, 0)) {
            Logger.fe("RenderOutputEGL", "error getting surface width: %d", eglGetError());
        }
        this.width = value[0];
        if (!eglQuerySurface(display, surface, EGL_HEIGHT, value, 0)) {
            Logger.fe("RenderOutputEGL", "error getting surface height: %d", eglGetError());
        }
        this.height = value[0];
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public EGLSurface getSurface() {
        return surface;
    }

    @Override
    public void onSizeChanged() {
        // Re-reads the size from EGL rather than taking it from the caller.
        queryDimensions();
    }
}
