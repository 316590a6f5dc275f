/*
 * All GL state lives in static fields, so there is one drawer per process, bound to one context.
 * The calls run in order: ShaderLoader.compileShader, then initShader, generateTexture and
 * updateVertexParam once. After that, each frame runs uploadTexture, optionally identity and
 * scale, and then draw. release deletes the textures and the shared program, after which the
 * sequence must start again.
 */
package com.alibaba.garbero.embed.camera.egl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a camera preview frame given as an NV21 pair of planes (Y, then interleaved VU at half
 * size) with the program ShaderLoader built. The sensor image lies on its side, so the texture
 * coordinates turn it a quarter (the other way for the front camera); identity/scale set the
 * model matrix the quad is drawn with. All calls run on the thread that owns the GL context.
 */
public final class TextureDrawer {

    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Paired with POSITIONS vertex by vertex: bottom-left samples (1,1) and bottom-right (1,0).
     * Moving right therefore walks t from 1 to 0, while s goes from 1 at the bottom to 0 at the
     * top.
     */
    private static final float[] TEX_BACK = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    /**
     * Same t path as TEX_BACK, but s runs from 0 at the bottom to 1 at the top, flipping the
     * turned image across.
     */
    private static final float[] TEX_FRONT = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    /**
     * scale multiplies into this matrix, so repeated calls compound until identity resets it.
     */
    private static final float[] matrix = new float[16];
    private static final int[] textures = new int[2];
    private static FloatBuffer positionBuffer;
    private static FloatBuffer texCoordBuffer;
    private static int positionLocation;
    private static int texCoordLocation;
    private static int matrixLocation;
    private static int textureYLocation;
    private static int textureUVLocation;

    private TextureDrawer() {
    }

    /**
     * Needs ShaderLoader.program already linked in the current context. It must run again whenever
     * that program is rebuilt, because the locations belong to it.
     */
    public static void initShader() {
        int program = ShaderLoader.program;
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord");
        matrixLocation = GLES20.glGetUniformLocation(program, "uMatrix");
        textureYLocation = GLES20.glGetUniformLocation(program, "uTextureY");
        textureUVLocation = GLES20.glGetUniformLocation(program, "uTextureUV");
        Matrix.setIdentityM(matrix, 0);
    }

    public static void generateTexture() {
        GLES20.glGenTextures(2, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GlUtil.checkGlError("generateTexture");
    }

    public static void updateVertexParam(boolean mirror) {
        positionBuffer = floats(POSITIONS);
        texCoordBuffer = floats(mirror ? TEX_FRONT : TEX_BACK);
    }

    public static void clearBackground() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static void identity() {
        Matrix.setIdentityM(matrix, 0);
    }

    public static void scale(float x, float y, float z) {
        Matrix.scaleM(matrix, 0, x, y, z);
    }

    public static void uploadTexture(int width, int height, Buffer[] planes) {
        // Rows are read byte-packed; with the default 4-byte alignment, a row whose byte length is
        // not a multiple of 4 (for example a 642-pixel Y row) would be misread.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, planes[0]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        // Two-byte texels at half size: a 640x480 frame gives 320x240 texels, which is 153600
        // bytes, beside the 307200-byte Y plane. Odd sizes round down.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, width / 2, height / 2, 0,
                GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, planes[1]);
        GlUtil.checkGlError("uploadTexture");
    }

    public static void draw() {
        // Samplers are pointed at units 0 and 1, but nothing is bound here, so the textures
        // uploadTexture left on those units must still be bound.
        GLES20.glUseProgram(ShaderLoader.program);
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
        GLES20.glUniform1i(textureYLocation, 0);
        GLES20.glUniform1i(textureUVLocation, 1);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GlUtil.checkGlError("draw");
    }

    public static void release() {
        // Both names are zeroed, so a second release skips this step.
        if (textures[0] != 0 || textures[1] != 0) {
            GLES20.glDeleteTextures(2, textures, 0);
            textures[0] = 0;
            textures[1] = 0;
        }
        if (ShaderLoader.program != 0) {
            // This also clears ShaderLoader.program, so compileShader and initShader must run
            // again before the next draw.
            GLES20.glDeleteProgram(ShaderLoader.program);
            ShaderLoader.program = 0;
        }
    }

    private static FloatBuffer floats(float[] values) {
        // Direct, native-order storage is what GLES20.glVertexAttribPointer needs for client-side
        // arrays.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
