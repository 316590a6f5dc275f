// Stands in for the media SDK's native GL entry points: hands the calls to the platform GLES.
package com.taobao.taopai.opengl;

import android.opengl.GLES20;

import java.nio.Buffer;

public class OpenGL {
    public static void glTexImage2D(int target, int level, int internalformat, int width, int height,
                                    int border, int format, int type, Buffer pixels) {
        GLES20.glTexImage2D(target, level, internalformat, width, height, border, format, type, pixels);
    }
}
