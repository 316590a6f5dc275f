package com.alibaba.garbero.embed.camera.egl;

import android.opengl.GLES20;

/** GL error checks for the frame readback. */
public final class GlUtil {

    /** A GL or EGL call that failed. */
    public static class GLException extends RuntimeException {
        public GLException(String message) {
            super(message);
        }
    }

    private GlUtil() {
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new GLException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
