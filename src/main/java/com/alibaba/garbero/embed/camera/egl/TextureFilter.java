/*
 * Draws one quad from caller-supplied vertex and texture-coordinate buffers, sampling an external
 * OES texture through texMatrix. The program is built on the first draw, in whatever GL context is
 * current then. release deletes it, so the next draw builds it again.
 */
package com.alibaba.garbero.embed.camera.egl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/** Draws an external (camera) texture on a quad, with the texture's transform matrix. */
public class TextureFilter {

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";

    /**
     * The external sampler type needs the OES extension line first, and such textures are bound to
     * GL_TEXTURE_EXTERNAL_OES, not GL_TEXTURE_2D.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                    + "}\n";

    private int program;
    private int positionLocation;
    private int texCoordLocation;
    private int texMatrixLocation;
    private int textureLocation;

    public void draw(int texture, float[] texMatrix, FloatBuffer positions, FloatBuffer texCoords) {
        // Locations are looked up only together with the build, because they belong to this
        // program.
        if (program == 0) {
            program = GlShaderUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            if (program == 0) {
                throw new GlUtil.GLException("camera texture program failed");
            }
            positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
            texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord");
            texMatrixLocation = GLES20.glGetUniformLocation(program, "uTexMatrix");
            textureLocation = GLES20.glGetUniformLocation(program, "uTexture");
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // Each buffer holds two floats per vertex for four vertices, drawn as a triangle strip.
        // The shader's vec4 attribute fills z with 0 and w with 1, so texMatrix acts on (s, t, 0,
        // 1).
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // The external binding is cleared after each draw; any GL error raised by the draw is then
        // thrown as GLException.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GlUtil.checkGlError("draw camera texture");
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
