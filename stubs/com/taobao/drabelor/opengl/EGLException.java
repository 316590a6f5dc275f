// Stand-in for the GL layer's EGL error (drabelor.opengl.EGLException): an EGL call failed; carries the EGL error code.
package com.taobao.drabelor.opengl;

import android.opengl.EGL14;

public class EGLException extends RuntimeException {
    public final int error;

    public EGLException() {
        this(null);
    }

    public EGLException(String call) {
        this(call, EGL14.eglGetError());
    }

    private EGLException(String call, int error) {
        super((call != null ? call + ": " : "") + "EGL error 0x" + Integer.toHexString(error));
        this.error = error;
    }
}
