package com.alibaba.garbero.embed.camera.egl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a camera texture into the current viewport through a filter. The clip cuts that fraction of the
 * texture off each side (horizontal, vertical), so the part left fills the viewport.
 */
public class GlRenderer {

    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final TextureFilter filter;
    private final FloatBuffer positions = floatBuffer(POSITIONS);
    private final FloatBuffer texCoords = floatBuffer(new float[8]);
    private float clipX;
    private float clipY;

    public GlRenderer(TextureFilter filter) {
        this.filter = filter;
        updateTexCoords();
    }

    /** The quad always fills the viewport; the clip left after scaling sets what part of the texture shows. */
    public void setScale(float scaleX, float scaleY) {
    }

    public void setClip(float horizontalClip, float verticalClip) {
        clipX = horizontalClip;
        clipY = verticalClip;
        updateTexCoords();
    }

    public void draw(int texture, float[] texMatrix) {
        filter.draw(texture, texMatrix, positions, texCoords);
    }

    public void release() {
        filter.release();
    }

    private void updateTexCoords() {
        float l = clipX, r = 1f - clipX, b = clipY, t = 1f - clipY;
        texCoords.clear();
        texCoords.put(new float[]{l, b, r, b, l, t, r, t});
        texCoords.position(0);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
