/*
 * Sets up EGL for GLES 2 drawing: eglInit makes a display, an RGBA 8888 context and a surface,
 * then makes them current. setSurfaceType must be called before eglInit to get a window surface;
 * without it, an offscreen pbuffer of the given size is used instead. makeCurrent and swap do
 * nothing before eglInit or after destroy.
 */
package com.alibaba.garbero.embed.camera.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** An EGL display, context and window surface on the surface the renderer draws to (GLES 2). */
public class EglCore {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private EGL10 egl;
    // Null until eglInit: EGL classes are touched only once a surface is there to draw on.
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface surface;
    /**
     * surfaceType is stored but not read by any shown method.
     */
    private int surfaceType;
    private Object nativeSurface;

    public void setSurfaceType(int surfaceType, Object nativeSurface) {
        this.surfaceType = surfaceType;
        this.nativeSurface = nativeSurface;
    }

    public void eglInit(int width, int height) {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is asked for, and it must support ES 2 rendering with 8 bits in each
        // colour and alpha channel.
        egl.eglChooseConfig(display, new int[]{
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE}, configs, 1, count);
        context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        // nativeSurface chooses between a window surface and an offscreen pbuffer, whose size
        // comes from width and height.
        if (nativeSurface != null) {
            surface = egl.eglCreateWindowSurface(display, configs[0], nativeSurface, new int[]{EGL10.EGL_NONE});
        } else {
            surface = egl.eglCreatePbufferSurface(display, configs[0],
                    new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
        }
        makeCurrent();
    }

    public void makeCurrent() {
        if (egl != null) {
            egl.eglMakeCurrent(display, surface, surface, context);
        }
    }

    public void swap() {
        if (egl != null) {
            egl.eglSwapBuffers(display, surface);
        }
    }

    public EGLContext getEGLContext() {
        return context;
    }

    public void destroy() {
        if (egl == null) {
            return;
        }
        // The context and surface are unbound first, so that they can be destroyed.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
        }
        if (context != null && context != EGL10.EGL_NO_CONTEXT) {
            egl.eglDestroyContext(display, context);
        }
        // The fields are nulled, so that a second destroy returns early and makeCurrent and swap
        // become no-ops.
        egl.eglTerminate(display);
        surface = null;
        context = null;
        display = null;
        egl = null;
    }
}
