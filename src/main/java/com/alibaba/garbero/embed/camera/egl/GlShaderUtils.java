/*
 * Compiles vertex and fragment shader source and links them into a program in the GL context
 * current on the calling thread. Failures are logged with GL's info log and reported as 0 rather
 * than thrown, so callers must check for 0.
 */
package com.alibaba.garbero.embed.camera.egl;

import android.opengl.GLES20;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/** Compiles and links a GLES 2 shader program; 0 when either step fails. */
public final class GlShaderUtils {

    private GlShaderUtils() {
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            RVLogger.e("GlShaderUtils", "compile shader failed: " + GLES20.glGetShaderInfoLog(shader));
            // The failed shader object is freed here, so a 0 return leaves no shader behind.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            // glDeleteShader ignores 0, so this frees only the shader that did compile.
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Shaders still attached are only flagged here; they stay alive until the program itself
        // is deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE) {
            RVLogger.e("GlShaderUtils", "link program failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
