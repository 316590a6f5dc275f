/*
 * Creates an EGL display connection, a GLES 2 context and a pbuffer surface of the given size,
 * then makes them current on the calling thread so GL calls there draw offscreen. eglInit must run
 * before gl or any GL call is used, and destroy undoes it. Passing another context to eglInit lets
 * the new context share that context's textures. surfaceType is read only inside eglInit, so
 * setSurfaceType has an effect only before that call.
 */
package com.alibaba.garbero.embed.camera.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/** An offscreen (pbuffer) GLES 2 context sharing its textures with the camera's context. */
public class EglHelper {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private EGL10 egl;
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface surface;
    private EGLContext sharedContext;
    /**
     * 0 means unset; eglInit then stores EGL_PBUFFER_BIT here, and that value stays for later
     * calls.
     */
    private int surfaceType;
    /** The context's GL interface, set by eglInit. */
    public GL10 gl;

    public void setSurfaceType(int surfaceType) {
        this.surfaceType = surfaceType;
    }

    /** An offscreen pbuffer context of its own (no shared textures). */
    public void eglInit(int width, int height) {
        if (surfaceType == 0) {
            surfaceType = EGL10.EGL_PBUFFER_BIT;
        }
        eglInit(width, height, null);
    }

    public void eglInit(int width, int height, EGLContext sharedContext) {
        this.sharedContext = sharedContext;
        if (surfaceType == 0) {
            surfaceType = EGL10.EGL_PBUFFER_BIT;
        }
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The version out-array is required by the call, but its values are never read.
        if (!egl.eglInitialize(display, new int[2])) {
            throw new GlUtil.GLException("eglInitialize failed");
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        egl.eglChooseConfig(display, new int[]{
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_SURFACE_TYPE, surfaceType, EGL10.EGL_NONE},
                configs, 1, count);
        // Only one config is asked for, so a count of 0 means no config has 8-bit RGBA, GLES 2
        // support and the requested surface type.
        if (count[0] <= 0) {
            throw new GlUtil.GLException("no EGL config for surface type " + surfaceType);
        }
        context = egl.eglCreateContext(display, configs[0],
                sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        // The surface is always a pbuffer, whatever surfaceType was set to.
        surface = egl.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
        // When this throws, egl and whatever was created stay in the fields, so destroy can still
        // free them.
        if (context == null || context == EGL10.EGL_NO_CONTEXT || surface == null || surface == EGL10.EGL_NO_SURFACE) {
            throw new GlUtil.GLException("eglCreate failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
        // Binds the context and surface to the calling thread only.
        if (!egl.eglMakeCurrent(display, surface, surface, context)) {
            throw new GlUtil.GLException("eglMakeCurrent failed");
        }
        gl = (GL10) context.getGL();
    }

    public EGLContext getSharedContext() {
        return sharedContext;
    }

    public void destroy() {
        if (egl == null) {
            return;
        }
        // The context is released from the thread before its surface and context are destroyed.
        // egl is nulled at the end, so a second call returns early; display and sharedContext are
        // left as they are.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
        }
        if (context != null && context != EGL10.EGL_NO_CONTEXT) {
            egl.eglDestroyContext(display, context);
        }
        surface = null;
        context = null;
        egl = null;
        gl = null;
    }
}
